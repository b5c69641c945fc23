/*
 * Turns a three-argument result callback into an export coroutine. The success flag and message
 * are joined with the app, file, project, name and short-video flag captured at construction, and
 * ExportPageCoroutine is launched in the project's view-model scope. invoke returns at once while
 * that coroutine runs on; it is cancelled if the scope is cleared.
 */
package app.ads6;

import androidx.lifecycle.ViewModelKt;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import app.callback2.ThreeArgFunction;
import app.core2.CoroutineBuilders;
import app.net.request2.TemplateClient;

import java.io.File;

public final class ProjectSaveFunction implements ThreeArgFunction {
    public final StatusLoader project;
    public final App app;
    public final File file;
    public final String name;
    public final boolean isShortVideo;

    public ProjectSaveFunction(StatusLoader statusLoader, App app, File file, String name, boolean isShortVideo) {
        this.project = statusLoader;
        this.app = app;
        this.file = file;
        this.name = name;
        this.isShortVideo = isShortVideo;
    }

    @Override // app.callback2.ThreeArgFunction
    public final Object invoke(Object success, Object exportState, Object message) {
        // Unboxing makes a null success throw; the middle argument is cast but never passed on.
        boolean success2 = (Boolean) success;
        TemplateClient.ConfigResult configResult = (TemplateClient.ConfigResult) exportState;
        String message2 = (String) message;
        ExportPageCoroutine coroutine = new ExportPageCoroutine(success2, this.app, message2, this.file, this.project, this.name, this.isShortVideo);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this.project), null, null, (scope, continuation) -> coroutine.execute(continuation), 3);
        return CommonValues.UnitResult.INSTANCE;
    }
}
