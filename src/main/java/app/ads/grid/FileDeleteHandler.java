/*
 * Handles the Boolean outcome of deleting one item from a MediaListAdapter. A false outcome shows
 * a "file not deleted" toast on the adapter's activity. A true outcome removes the item at the
 * stored position, and if that empties the list, asks a TemplateListFragment host to refresh its
 * state layout. Both branches of the switch run the same steps, and the handler always returns
 * UnitResult.INSTANCE.
 */
package app.ads.grid;

import CommonValues.UnitResult;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dralatro.particle.ly.lyrical.status.maker.R;


import app.callback2.OneArgFunction;
import app.connectivity.UiHelpersKt;
import app.search.result.TemplateListFragment;

public final class FileDeleteHandler implements OneArgFunction {
    public final int actionId;
    public final MediaListAdapter adapter;
    public final int position;

    /**
     * The argument order differs from the field order: the second argument is the position and the
     * third is the action id.
     */
    public FileDeleteHandler(MediaListAdapter mediaListAdapter, int i, int i2) {
        this.actionId = i2;
        this.adapter = mediaListAdapter;
        this.position = i;
    }

    @Override // app.callback2.OneArgFunction
    public final Object invoke(Object obj) {
        int i = this.actionId;
        final int i2 = this.position;
        final MediaListAdapter adapter = this.adapter;
        switch (i) {
            case 0:
                // The result must be a non-null Boolean, because the cast and the unboxing throw
                // on anything else.
                if (!((Boolean) obj).booleanValue()) {
                    Activity activity = adapter.activity;
                    // This throws NullPointerException at once if the adapter has no activity,
                    // rather than failing inside the toast helper.
                    activity.getClass();
                    UiHelpersKt.showToastRes(activity, R.string.file_not_delete);
                } else {
                    adapter.removeItem(i2);
                    // This is checked after removal, so deleting the only item (count 1 to 0)
                    // triggers the empty-state refresh.
                    if (adapter.getItemCount() < 1) {
                        Fragment fragment = adapter.fragment;
                        if (fragment != null && (fragment instanceof TemplateListFragment)) {
                            ((TemplateListFragment) fragment).updateStateLayout();
                        }
                    }
                }
                break;
            default:
                if (!((Boolean) obj).booleanValue()) {
                    Activity activity2 = adapter.activity;
                    activity2.getClass();
                    UiHelpersKt.showToastRes(activity2, R.string.file_not_delete);
                } else {
                    adapter.removeItem(i2);
                    if (adapter.getItemCount() < 1) {
                        Fragment fragment2 = adapter.fragment;
                        if (fragment2 != null && (fragment2 instanceof TemplateListFragment)) {
                            ((TemplateListFragment) fragment2).updateStateLayout();
                            break;
                        }
                    }
                }
                break;
        }
        return UnitResult.INSTANCE;
    }
}
