package app.poster.editor;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk.zhmhbsshxfvoudmdslvxchpxkbruafkc_2;

import com.unity3d.ads.adplayer.model.ShowStatus;
import com.unity3d.ads.core.data.model.Listeners;
import com.unity3d.ads.core.domain.LegacyShowUseCase;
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
import app.connectivity.DialogHelper;
import app.crop.CropImageTask;
import app.dispatch5.UriCallbackAction;
import kotlin.jvm.internal.Ref;
import app.photo.ImageOptions;
import app.runner.Runner;
import app.sticker.layer.ActivityAction;
import app.text2.StringUtils2;
import tasks.dispatch.TaskDispatcher;

/**
 * One NoArgFunction holding several unrelated task bodies. taskId picks the body, and the type of
 * target and of each argument depends on that taskId, so every cast must match the id the caller
 * passed.
 */
public final class ImageSaveTask implements NoArgFunction {
    public final int taskId;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;


    public ImageSaveTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.taskId = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.thirdArg = obj4;
    }

    /**
     * Throws any Throwable unchanged, including checked IOExceptions from the stream calls, so
     * invoke() needs no throws clause and callers get the original exception, not a wrapper.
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
                    ((PosterEditorActivity) obj4).shareTemplate((Uri) obj3, (ShareActivity.Launcher.ShareType) obj2, (ImageOptions) obj);
                    return Unit.INSTANCE;
                case 1:
                    Uri uri2 = (Uri) obj3;
                    BaseActivity baseActivity = (BaseActivity) obj4;
                    MappingFunction mappingFunction = (MappingFunction) obj;
                    OutputStream openOutputStream = baseActivity.getContentResolver().openOutputStream((Uri) obj3);
                    try {
                        // openOutputStream can return null. The success callback is posted only
                        // when a stream exists and compress reports success. Otherwise the method
                        // returns quietly.
                        if (openOutputStream != null && ((Bitmap) obj2).compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream)) {
                            baseActivity.runOnUiThread(new TaskDispatcher(23, baseActivity, mappingFunction, (Uri) obj3));
                        }
                        Unit unit1 = Unit.INSTANCE;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            // The stream is closed on both paths: here with the pending throwable,
                            // and below with null after success.
                            DialogHelper.closeFinally(openOutputStream, th);
                            throw th2;
                        }
                    }
                    DialogHelper.closeFinally(openOutputStream, null);
                    return Unit.INSTANCE;
                case 2:
                    Uri uri3 = (Uri) obj3;
                    BaseActivity baseActivity2 = (BaseActivity) obj4;
                    FileInputStream inputStream = (FileInputStream) obj2;
                    OneArgFunction callback = (OneArgFunction) obj;
                    OutputStream openOutputStream2 = baseActivity2.getContentResolver().openOutputStream((Uri) obj3);
                    try {
                        try {
                            IOUtils.copy(inputStream, openOutputStream2);
                        } catch (Exception e) {
                            // A copy failure is handled here and not rethrown. The callback below
                            // still runs afterwards.
                            baseActivity2.runOnUiThread(new ActivityAction(baseActivity2, 20));
                        }
                        // Posted to the UI thread because this body can run off it.
                        baseActivity2.runOnUiThread(new UriCallbackAction(29, callback, (Uri) obj3));
                        Unit unit2 = Unit.INSTANCE;
                    } catch (Throwable th3) {
                        try {
                            throw th3;
                        } catch (Throwable th4) {
                            DialogHelper.closeFinally(openOutputStream2, th3);
                            throw th4;
                        }
                    }
                    DialogHelper.closeFinally(openOutputStream2, null);
                    return Unit.INSTANCE;
                case 3:
                    zhmhbsshxfvoudmdslvxchpxkbruafkc_2 effect = (zhmhbsshxfvoudmdslvxchpxkbruafkc_2) obj4;
                    ViewGroup container = (ViewGroup) obj3;
                    Ref.ObjectRef deepLinkData = (Ref.ObjectRef) obj;
                    effect.agizlomrbknhymlrnzhegfapbstpgndv = effect.emgkhbshigxhpbslivlfkznurdhiqcow.zlwpkswzhwpupfndneropaynxgildgrd((ViewGroup) obj3, obj2);
                    zhmhbsshxfvoudmdslvxchpxkbruafkc_2 effect2 = (zhmhbsshxfvoudmdslvxchpxkbruafkc_2) obj4;
                    // Without a result, only the flag is set and no Runner is attached to
                    // deepLinkData.
                    if (effect2.agizlomrbknhymlrnzhegfapbstpgndv == null) {
                        effect2.mfjqamixgmsbxsmdapffsusclukmpmyt = true;
                        return Unit.INSTANCE;
                    }
                    // Runner gets the same effect, argument and container that produced the
                    // result.
                    deepLinkData.runner = new Runner(effect, obj2, container);
                    if (FragmentManager.isLoggingEnabled(2)) {
                        zhmhbsshxfvoudmdslvxchpxkbruafkc_2 effect3 = (zhmhbsshxfvoudmdslvxchpxkbruafkc_2) obj4;
                        Objects.toString(effect3.izjxnxcdfycewtznagbrnegndghjpvro);
                        Objects.toString(effect3.vdvwtymvdmxrncjekgbhsljxssucmupk);
                    }
                    return Unit.INSTANCE;
                case 4:
                    Context context = (Context) obj4;
                    Uri uri = (Uri) obj3;
                    Bitmap bitmap = (Bitmap) obj2;
                    CropImageTask cropImageTask = (CropImageTask) obj;
                    int initFlag = CropImageTask.initFlag;
                    OutputStream openOutputStream3 = context.getContentResolver().openOutputStream(uri);
                    // With a null stream nothing is written, and the bitmap is neither compressed
                    // nor recycled.
                    if (openOutputStream3 != null) {
                        try {
                            // PNG when the file name has a .png suffix, otherwise JPEG. Quality
                            // 100 is the top of the 0 to 100 range.
                            bitmap.compress(StringUtils2.endsWith(cropImageTask.fileName, ".png", true) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, openOutputStream3);
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                // The bitmap is recycled right after compressing, so the caller
                                // must not draw or reuse it after this task.
                                bitmap.recycle();
                            } catch (IOException e2) {
                                e2.getLocalizedMessage();
                            }
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } catch (Throwable th5) {
                                DialogHelper.closeFinally(openOutputStream3, e);
                                throw th5;
                            }
                        }
                    }
                    Unit unit4 = Unit.INSTANCE;
                    // Reached only after the write finished or was skipped. A failed write closes
                    // the stream in the catch above.
                    DialogHelper.closeFinally(openOutputStream3, null);
                    return Unit.INSTANCE;
                default:
                    // Every taskId other than 0 to 4 delegates to the show use case and returns
                    // its result.
                    return LegacyShowUseCase.vdvwtymvdmxrncjekgbhsljxssucmupk((Listeners) obj4, (String) obj3, (ShowStatus) obj2, (LegacyShowUseCase) obj);
            }
        } catch (Throwable it) {
            // Rethrows as is. Nothing is wrapped or swallowed at this level.
            throw rethrow(it);
        }
    }
}
