/*
 * A data callback that feeds style entries into a BackgroundFragment. The loading, no-internet and
 * error hooks do nothing. dataFetch builds a new list that starts with two built-in drawable
 * entries, followed by the fetched results, and passes it to the owner's music with 0 as the
 * second argument.
 */
package app.subtitle.edit;

import app.data.DataCallback;

import com.dralatro.maker.publik.model.IStyle;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import util.ListUtils;

import java.util.ArrayList;

public final class StyleDataCallback implements DataCallback {

    public final BackgroundFragment owner;

    public StyleDataCallback(BackgroundFragment backgroundFragment) {
        owner = backgroundFragment;
    }

    /**
     * None of these three hooks gives feedback, so loading, offline and error states leave the
     * owner unchanged.
     */
    @Override
    public final void showLoading() {
    }

    @Override
    public final void showNoInternet() {
    }

    @Override
    public final void showError() {
    }

    // Puts the "none" and local-style entries in front of the fetched styles.
    @Override
    public final void dataFetch(Object datas) {
        // datas must be an ArrayList, or the cast throws ClassCastException.
        ArrayList results = (ArrayList) datas;
        ArrayList mergeList = new ArrayList<>();
        // The "none" entry keys on one drawable and passes a second one, while the local entry
        // uses the same drawable for both.
        mergeList.add(new IStyle(ListUtils.indexedKey(R.drawable.edit_none_n,
                "res://drawable-xxhdpi/"), R.drawable.edit_none_p));
        mergeList.add(new IStyle(ListUtils.indexedKey(R.drawable.bg_style_local,
                "res://drawable-xxhdpi/"), R.drawable.bg_style_local));
        mergeList.addAll(results);
        // The owner receives the merged list, with the two built-in entries first, rather than the
        // raw results.
        owner.music.addAll(mergeList, 0);
    }
}
