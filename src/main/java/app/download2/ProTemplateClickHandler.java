/*
 * Handles a boolean result about a photo template. When the template is locked, it builds and
 * shows an unlock dialog, and the dialog reports its reward result back to a second instance of
 * this class. When the template is unlocked, or once a reward arrives, it runs the stored
 * callback. The order of the constructor arguments picks the mode, and both instances share the
 * same item, view and callback.
 */
package app.download2;

import kotlin.Unit;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

import analytics.ShareAnalytics;
import app.callback2.NoArgFunction;
import app.callback2.OneArgFunction;
import app.delayed.reveal.CoroutineCollectorAction;
import app.editor.dialogs.WatermarkRemoveDialog;
import org.greenrobot.eventbus.EventBus;
import app.events.AppEvent;
import app.events.EventData;
import app.photo.PhotoTemplateInfoItem;

/**
 * Both roles share one class and are chosen by the constructor. Mode 0 handles the locked check
 * and mode 1 handles the reward result. Either mode throws on a null argument while unboxing, and
 * both return Unit.INSTANCE.
 */
public final class ProTemplateClickHandler implements OneArgFunction {
    public final int mode;
    public final PhotoSaver view;
    public final NoArgFunction callback;
    public final PhotoTemplateInfoItem host;

    /**
     * Putting the item first selects mode 1. This is the instance the mode 0 branch creates and
     * passes to the dialog as its reward handler.
     */
    public ProTemplateClickHandler(PhotoTemplateInfoItem item, PhotoSaver view, NoArgFunction callback) {
        this.mode = 1;
        this.host = item;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {

        // Any mode other than 0 takes the default branch, so the constructors are what keep mode
        // at 0 or 1.
        switch (this.mode) {
            case 0:
                boolean isLocked = (Boolean) obj;
                if (isLocked) {
                    PhotoSaver photoSaver = this.view;
                    // The dialog gets a CoroutineCollectorAction on the same view and a new mode 1
                    // handler, so a reward result from the dialog runs the default branch below
                    // with this item and callback.
                    WatermarkRemoveDialog dialog = new WatermarkRemoveDialog(this.view.activity,
                            this.view.getStringRes(R.string.pre_temp),
                            this.view.getStringRes(R.string.pre_temp_msg),
                            this.view.getStringRes(R.string.cancel),

                            new CoroutineCollectorAction(this.view, 1),
                            this.view.getStringRes(R.string.temp_unloc),
                            this.view.getStringRes(R.string.pre_temp_rew_msg),
                            this.view.getStringRes(R.string.ok),
                            this.view.getStringRes(R.string.rew_ad_delay_msg),
                            new ProTemplateClickHandler( this.host, this.view, this.callback),
                            false,
                            0L,
                            "Photo Template",
                            true,
                            false,
                            16384, null);

                    // The dialog is stored in the view's callback field before it is shown,
                    // replacing whatever that field held.
                    photoSaver.callback = dialog;
                    dialog.show3();
                } else {
                    // An unlocked template skips the dialog and goes straight to the callback.
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                boolean isRewarded2 = (Boolean) obj;
                // A false result does nothing, so in this mode the callback runs only after a
                // reward.
                if (isRewarded2) {
                    ShareAnalytics.trackEvent$default(
                            ShareAnalytics.INSTANCE,
                            AnalyticsEvent.UNLOCK_PRO_TEMPLATE,
                            null, null, null, null,
                            null, null, "ptemp", null, 382);
                    // The event carries the template id to EventBus subscribers.
                    EventData eventData = new EventData(AppEvent.PRE_P_TEMP, this.host.getId());
                    EventBus.getDefault().post(eventData);
                    // The key is the id with a "p" prefix, so an id of 12 gives "p12".
                    this.view.activity.getAppLaunchTask().fetchData("p" + this.host.getId());
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Putting the view first selects mode 0, which performs the locked check.
     */
    public ProTemplateClickHandler(PhotoSaver view, NoArgFunction callback, PhotoTemplateInfoItem item) {
        this.mode = 0;
        this.view = view;
        this.callback = callback;
        this.host = item;
    }
}
