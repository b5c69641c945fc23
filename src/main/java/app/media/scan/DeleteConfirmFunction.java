/*
 * Callback run with a Boolean result after a saved item's deletion. It removes the adapter row at
 * the stored index, refreshes the fragment's state layout and logs a SAVED_VIDEO_DELETED analytics
 * event. The which field picks the mode: 0 acts whatever the result is, and any other value acts
 * only when the result is true.
 */
package app.media.scan;

import kotlin.Unit;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

import app.search.adapter.AdapterBase;

import analytics.ShareAnalytics;

import app.search.result.TemplateListFragment;

import app.callback2.OneArgFunction;


public final class DeleteConfirmFunction implements OneArgFunction {
    public final int which;
    public final AdapterBase task;
    /**
     * Adapter position captured at construction; it is not looked up again when the callback
     * fires, so the row at this index is the one removed.
     */
    public final int index;
    public final TemplateListFragment state;

    public DeleteConfirmFunction(AdapterBase adapterBase, int index, TemplateListFragment videoToolFragment, int which) {
        this.which = which;
        this.task = adapterBase;
        this.index = index;
        this.state = videoToolFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.which;
        TemplateListFragment templateListFragment = this.state;
        int i2 = this.index;
        AdapterBase adapterBase = this.task;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                // Only a null check: this mode never reads the Boolean's value, so a false result
                // still removes the row.
                bool.getClass();
                adapterBase.removeItem(i2);
                // Runs after removeItem so the layout is updated against the adapter without the
                // removed row.
                templateListFragment.updateStateLayout();
                ShareAnalytics shareAnalytics = ShareAnalytics.INSTANCE;
                shareAnalytics.getClass();
                ShareAnalytics.trackEvent$default(shareAnalytics, AnalyticsEvent.SAVED_VIDEO_DELETED, null, null, null, null, null, null, null, null, 510);
                // Unit is returned because the callback is consumed as a Kotlin function type.
                return Unit.INSTANCE;
            default:
                // Only remove the item when the deletion was confirmed
                if (((Boolean) obj).booleanValue()) {
                    adapterBase.removeItem(i2);
                    templateListFragment.updateStateLayout();
                    ShareAnalytics shareAnalytics2 = ShareAnalytics.INSTANCE;
                    shareAnalytics2.getClass();
                    ShareAnalytics.trackEvent$default(shareAnalytics2, AnalyticsEvent.SAVED_VIDEO_DELETED, null, null, null, null, null, null, null, null, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
