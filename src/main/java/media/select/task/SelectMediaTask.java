/*
 * One callback object serves two uses, picked by kind. Kind 1 handles the string path
 * SelectMediaActivity receives for a chosen item: it closes the loader, builds a MediaObject and
 * adds it to the selection. Every other kind handles a tap on a ColorAdapter row. invoke casts
 * target and payload to the types that branch expects, so a kind paired with the wrong captured
 * objects fails with a ClassCastException. Both branches return Unit.INSTANCE.
 */
package media.select.task;

import kotlin.Unit;
import android.view.View;

import analytics.Analytics;
import app.activity.DialogHelper;
import app.callback2.OneArgFunction;
import app.layers.ColorAdapter;
import com.core.models.MediaObject;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.media.picker.SelectMediaActivity;
import logging.Logger2;
import app.common.AdTraceNames;
import app.connectivity.UiHelpersKt;

// Shared callback whose behaviour is chosen by kind; target and payload are its captured values.
public final class SelectMediaTask implements OneArgFunction {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SelectMediaTask(int i, Object o, Object o1) {
        kind = i;
        target = o;
        payload = o1;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            // Kind 0 (a record builder of a library's internals) has no caller in the app and is
            // left out.
            case 1:
                SelectMediaActivity activity = (SelectMediaActivity) target;
                MediaObject object = (MediaObject) payload;
                String s = (String) input;
                SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
                // Throws NullPointerException on a null input before any dialog or list is
                // touched.
                s.getClass();
                // The loader is dismissed before the add is tried, so it closes whether or not the
                // add succeeds.
                DialogHelper mediaLoader = activity.mediaLoader;
                if (mediaLoader != null) {
                    mediaLoader.dismiss();
                }
                try {
                    // The new entry takes the received path, and its original path is set to the
                    // selected item's media path.
                    MediaObject object1 = new MediaObject(s);
                    object1.setMediaOrignalPath(object.getMediaPath());
                    activity.addMediaToList(object1);
                    activity.updateSelectionText();
                    Unit unitValue = Unit.INSTANCE;
                } catch (Exception e) {
                    Logger2.tagged(AdTraceNames.TAG)
                            .error(e);
                    Analytics.logError(Analytics.instance, e);
                    e.getMessage();
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    stackTrace.getClass();
                    for (StackTraceElement element : stackTrace) {
                        String.valueOf(element);
                    }
                    UiHelpersKt.showToastRes(activity,
                            R.string.sorry_somethin_went_wrong_psoi);
                    Unit unitValue = Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Any kind other than 1 lands here; kind is not range-checked.
            default:
                ColorAdapter adapter = (ColorAdapter) target;
                ColorAdapter.ColorViewHolder holder = (ColorAdapter.ColorViewHolder) payload;
                View view = (View) input;
                // The tapped view is only null-checked; the new selection comes from the holder
                // captured when this callback was built.
                view.getClass();
                adapter.setSelectedPosition(holder.boundColor);
                return Unit.INSTANCE;
        }
    }
}
