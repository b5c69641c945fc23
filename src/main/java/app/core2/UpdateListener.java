/*
 * Handles both update-complete and info-requested events in the same way. Each completes the task
 * source through the module's provider and then calls the AppOpenAds callback with the matching
 * method name and no arguments. The Bundle argument is never read.
 */
package app.core2;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import internal.AccessMarker;
import internal.AppOpenAds;

public class UpdateListener extends AccessMarker {

    public final Lazy module;

    public final AppOpenAds callback;

    public final TaskCompletionSource taskSource;

    public UpdateListener(final Lazy module, final AppOpenAds callback,
                                     final TaskCompletionSource taskSource) {
        super();
        this.module = module;
        this.callback = callback;
        this.taskSource = taskSource;
    }

    @Override
    public void onUpdateComplete(final Bundle bundle) {
        // The task is completed before the callback is notified.
        module.provider.complete(taskSource);
        callback.call("onCompleteUpdate", new Object[0]);
    }

    @Override
    public void onInfoRequested(final Bundle bundle) {
        module.provider.complete(taskSource);
        callback.call("onRequestInfo", new Object[0]);
    }

}
