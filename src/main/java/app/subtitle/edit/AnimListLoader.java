/*
 * Fills the animation picker once the animation list arrives. The fetched entries go behind a
 * leading "none" entry in the fragment's shared items list. The current clip's animation is then
 * looked up by name in that list, and the time controls are shown or hidden to match. Finally the
 * adapter is reloaded with the list and the position to mark as checked, and the fragment's
 * checkedIndex is updated along the way.
 */
package app.subtitle.edit;

import android.view.View;

import app.ui.binding.AnimFragmentBinding;
import app.data.DataCallback;
import com.core.models.MediaObject;
import com.dralatro.maker.publik.adapter.AnimDataAdapter;
import com.dralatro.maker.publik.model.AnimInfo;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

public final class AnimListLoader
implements DataCallback {
    public final AnimationFragment host;

    public AnimListLoader(AnimationFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void dataFetch(Object object) {
        int index;
        ArrayList list = (ArrayList)object;
        AnimationFragment fragment = this.host;
        // Clearing first makes each fetch replace the list instead of appending to it, so the none
        // entry always sits at position 0, which the name search and the checked logic rely on.
        fragment.items.clear();
        ArrayList items = fragment.items;
        items.add(new AnimInfo(fragment.getString(R.string.anim_none), Integer.toString(R.drawable.edit_none_p)));
        items.addAll(list);
        MediaObject mediaObject = fragment.mediaObject;
        int checked = -1;
        if (mediaObject != null) {
            Object tag = mediaObject.getTag();
            if (tag instanceof VideoOb) {
                AnimInfo animInfo = ((VideoOb)tag).getAnimInfo();
                if (animInfo != null) {
                    String name = animInfo.getName();
                    int size = items.size();
                    // index 0 is the "none" entry, also used when no name matches
                    index = 0;
                    // Linear search by name. For example, fetched [A, B] becomes [none, A, B], so
                    // a clip animated with B yields index 2, and an unknown name falls back to 0.
                    do {
                        if (index >= size) {
                            index = 0;
                            break;
                        }
                        if (android.text.TextUtils.equals(((AnimInfo)items.get(index)).getName(), name)) break;
                        ++index;
                    } while (true);
                    AnimFragmentBinding binding = fragment.binding;
                    View timeLayout;
                    // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the time controls are hidden
                    // for the none entry and shown for any real animation.
                    if (index == 0) {
                        if (binding != null && (timeLayout = binding.timeLayout) != null) {
                            try {
                                timeLayout.setVisibility(4);
                            }
                            catch (Exception exception) {}
                        }
                    } else if (binding != null && (timeLayout = binding.timeLayout) != null) {
                        try {
                            timeLayout.setVisibility(0);
                        }
                        catch (Exception exception) {}
                    }
                } else {
                    AnimFragmentBinding binding = fragment.binding;
                    View timeLayout;
                    if (binding != null && (timeLayout = binding.timeLayout) != null) {
                        try {
                            timeLayout.setVisibility(4);
                        }
                        catch (Exception exception) {}
                    }
                    // -1 marks a clip with no animation, and the same value is used when there is
                    // no media object or its tag is not a VideoOb.
                    index = -1;
                }
            } else {
                index = -1;
            }
        } else {
            index = -1;
        }
        // A result of 0 resets a previously set checkedIndex to 0 but leaves checked at -1, so the
        // adapter marks nothing. Any other result, including -1, is stored and passed on as the
        // checked position. If checkedIndex is already -1 and the result is 0, neither value
        // changes.
        if (fragment.checkedIndex != -1 && index == 0) {
            fragment.checkedIndex = 0;
        } else if (index != 0) {
            fragment.checkedIndex = index;
            checked = index;
        }
        AnimDataAdapter adapter = fragment.animAdapter;
        if (adapter != null) {
            adapter.addAll(items, checked);
        }
    }

    @Override
    public final void showError() {
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void showNoInternet() {
    }
}
