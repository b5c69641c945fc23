package app.download2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.callback2.TwoArgFunction;
import app.connectivity.UiHelpersKt;
import app.photo.PhotoTemplateInfoItem;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import java.io.File;

/**
 * Opens a downloaded photo template in the poster editor: a zip is unpacked (with the config's
 * zip password) into the folder of
 * its name beside it, the folder is searched for the template's file.cdr, and the editor starts on
 * the folder that holds it, with the template's id.
 */
public final class PosterEditorLauncher extends SuspendLambda implements TwoArgFunction {
    public final File file;
    public final PhotoSaver saver;
    public final PhotoTemplateInfoItem item;

    public PosterEditorLauncher(File file, PhotoSaver saver, PhotoTemplateInfoItem item, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.saver = saver;
        this.item = item;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PosterEditorLauncher(this.file, this.saver, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PosterEditorLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        File folder = this.file;
        if (this.file.isFile()) {
            String name = this.file.getName();
            int dot = name.lastIndexOf('.');
            folder = new File(this.file.getParentFile(), dot > 0 ? name.substring(0, dot) : name + "_files");
            // The template zip is locked with the config's zip password; ResourceLoadTask unpacks it
            // (it never suspends) and reports a failure as an unzip-error event.
            new app.ads4.ResourceLoadTask(this.file, this.saver.activity, folder.getPath(), this.item.getId(), null)
                    .invokeSuspend(Unit.INSTANCE);
        }
        File cdrFile = PhotoSaver.findCdrFile(folder);
        if (cdrFile == null) {
            UiHelpersKt.showToastRes(this.saver.activity, R.string.sorry_somethin_went_wrong_ptal);
            return Unit.INSTANCE;
        }
        this.saver.activity.startActivity(PosterEditorActivity.Companion.newIntent(
                this.saver.activity, -1, this.item.getId(), cdrFile.getParent()));
        return Unit.INSTANCE;
    }
}
