/*
 * Callback that, when invoked with a Boolean, asks the AdLoader2 repository to retry for the
 * stored activity and albumId starting from the index after pageIndex.
 */
package app.ads6;

import app.callback2.FunctionProvider;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

public final class LoadMoreAction implements FunctionProvider.OneArgFunction {
    public final AdLoader2 repository;
    public final BaseActivity activity;
    public final int albumId;
    public final int pageIndex;

    public LoadMoreAction(AdLoader2 repository, BaseActivity activity, int albumId, int pageIndex) {
        this.repository = repository;
        this.activity = activity;
        this.albumId = albumId;
        this.pageIndex = pageIndex;
    }

    @Override // app.callback2.FunctionProvider.OneArgFunction
    public final Object invoke(Object obj) {
        ((Boolean) obj).getClass();
        // Example: pageIndex 2 makes the retry start at index 3.
        this.repository.retryFromIndex(this.activity, this.albumId, this.pageIndex + 1);
        return CommonValues.UnitResult.INSTANCE;
    }
}
