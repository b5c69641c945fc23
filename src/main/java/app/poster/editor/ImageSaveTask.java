/*
 * Bundles two background task bodies behind one no-argument callback, chosen by taskId, with the
 * target and up to three arguments stored as untyped objects. Id 0 forwards a Uri, share type and
 * image options to the poster editor so it opens the share screen. Id 1 writes a Bitmap as JPEG to
 * a content Uri through the activity's ContentResolver, then reports the Uri on the UI thread. Any
 * exception, including checked IOExceptions, is rethrown unwrapped through a generic cast.
 */
package app.poster.editor;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;


import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.dralatro.ui.screen.share.ShareActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import org.apache.commons.io.IOUtils;

import app.ads4.MappingFunction;
import app.callback2.NoArgFunction;
import app.callback2.OneArgFunction;
import app.connectivity.UiHelpersKt;
import kotlin.jvm.internal.Ref;
import app.photo.ImageOptions;
import app.text2.StringUtils2;

public final class ImageSaveTask implements NoArgFunction {
    public final int taskId;
    public final Object target;
    /**
     * Meaning depends on taskId: the Uri in both cases.
     */
    public final Object firstArg;
    /**
     * The share type for id 0, the Bitmap to encode for id 1.
     */
    public final Object secondArg;
    /**
     * The image options for id 0, the callback that receives the saved Uri for id 1.
     */
    public final Object thirdArg;


    public ImageSaveTask(Object target, Object firstArg, Object secondArg, Object thirdArg, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Unchecked generic cast lets a checked Throwable escape invoke(), which declares no checked
     * exceptions, without wrapping it; erasure makes the cast a no-op at runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable it) throws T {
        throw (T) it;
    }

    @Override // app.callback2.NoArgFunction
    public final Object invoke() {
        try {
            final int i = this.taskId;
            final Object obj = this.thirdArg;
            final Object obj2 = this.secondArg;
            final Object obj3 = this.firstArg;
            final Object obj4 = this.target;
            // taskId selects which of the bundled task bodies runs
            switch (i) {
                case 0:
                    PosterEditorActivity.Companion companion = PosterEditorActivity.Companion;
                    ((PosterEditorActivity) obj4).openShareScreen((Uri) obj3, (ShareActivity.Companion.ShareType) obj2, (ImageOptions) obj);
                    return Unit.INSTANCE;
                case 1:
                    Uri uri2 = (Uri) obj3;
                    BaseActivity baseActivity = (BaseActivity) obj4;
                    MappingFunction mappingFunction = (MappingFunction) obj;
                    OutputStream openOutputStream = baseActivity.getContentResolver().openOutputStream((Uri) obj3);
                    try {
                        // JPEG at quality 100; the callback fires only if a stream was opened and
                        // compress returned true, so a null stream or failed encode ends silently
                        // with Unit.
                        if (openOutputStream != null && ((Bitmap) obj2).compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream)) {
                            // Hops to the main thread so the callback can touch views even when
                            // invoke() runs on a worker thread.
                            baseActivity.runOnUiThread(() -> mappingFunction.invoke(uri2));
                        }
                        Unit unit1 = Unit.INSTANCE;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            // On failure the stream and the caught throwable go to closeFinally
                            // before that same throwable is rethrown.
                            UiHelpersKt.closeFinally(openOutputStream, th);
                            throw th2;
                        }
                    }
                    // Success path: closeFinally gets null as the cause, and runs even when
                    // openOutputStream returned null.
                    UiHelpersKt.closeFinally(openOutputStream, null);
                    return Unit.INSTANCE;
            }
            // Ids other than 0 and 1 do nothing and still return Unit.
            return Unit.INSTANCE;
        } catch (Throwable it) {
            throw rethrow(it);
        }
    }
}
