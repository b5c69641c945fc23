/*
 * Wraps a deferred call on a PhotoSaver as a no-argument function, so one class can serve several
 * callbacks; the step fixed at construction picks which saver method runs on invoke.
 */
package app.download2;

import kotlin.Unit;
import app.callback2.FunctionProvider;
import app.photo.PhotoTemplateInfoItem;

public final class DownloadAction implements FunctionProvider.NoArgFunction {
    public final int step;
    public final PhotoSaver state;
    public final PhotoTemplateInfoItem request;
    
    public DownloadAction(PhotoSaver action, PhotoTemplateInfoItem request, int step) {
        this.step = step;
        this.state = action;
        this.request = request;
    }
    
    @Override
    public final Object invoke() {
        // Step 0 passes 4 and step 1 passes 2 to checkNameAsync; any other step, negative ones
        // included, falls through to onCreateClick with the same request.
        switch (this.step) {
            case 0:
                PhotoSaver.checkNameAsync(this.state, this.request, 4);
                return Unit.INSTANCE;
            case 1:
                PhotoSaver.checkNameAsync(this.state, this.request, 2);
                return Unit.INSTANCE;
            default:
                this.state.onCreateClick(this.request);
                return Unit.INSTANCE;
        }
    }
}
