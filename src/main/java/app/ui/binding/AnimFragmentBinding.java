/*
 * Inflates the animation fragment layout without attaching it to the parent, then looks up its
 * child views by id in a fixed order, wrapping the included bottom bar in its own
 * BottomTitleBinding. Each lookup must succeed before the next one runs. The first missing id is
 * reported through ErrorHandler, and inflate then returns null instead of a binding. On success
 * the LinearLayout root and the found views are kept in final fields, and getRoot hands back that
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


import com.core.base.lib.ui.VTextView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import androidx.viewbinding.ViewBinding;
import bindingsupport.ViewFinder;
import errors.ErrorHandler;

public final class AnimFragmentBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final CheckBox applyAllCheckBox;

    public final BottomTitleBinding bottom;

    public final LinearLayout timeLayout;

    public final RecyclerView animList;

    public final RecyclerView sortList;

    public final RangeSeekBar animSeekBar;

    private AnimFragmentBinding(LinearLayout rootLayout, VTextView vTextViewRandom, CheckBox applyAllCb, BottomTitleBinding bottomTitleBinding, LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerView2, RangeSeekBar rangeSeekBar) {
        this.rootLayout = rootLayout;
        this.applyAllCheckBox = applyAllCb;
        this.bottom = bottomTitleBinding;
        this.timeLayout = linearLayout;
        this.animList = recyclerView;
        this.sortList = recyclerView2;
        this.animSeekBar = rangeSeekBar;
    }

    public static AnimFragmentBinding inflate(LayoutInflater layoutInflate, ViewGroup viewGroup) {
        // Passing false leaves the view unattached, so the caller must add the returned root to a
        // parent itself.
        View inflate = layoutInflate.inflate(R.layout.fragment_anim, viewGroup, false);
        // id is overwritten just before each lookup, so after a failed check it names the missing
        // view; if rv_sort is absent, id holds R.id.rv_sort when control falls out of the nesting.
        int id = R.id.btn_random;
        VTextView vTextViewRandom = (VTextView) ViewFinder.findChildViewById(id, inflate);
        if (vTextViewRandom != null) {
            id = R.id.cb_apply_all;
            CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(id, inflate);
            if (checkBox != null) {
                id = R.id.incBottom;
                View bottomView = ViewFinder.findChildViewById(id, inflate);
                if (bottomView != null) {
                    // The included bottom bar is bound as its own binding as soon as its root is
                    // found, before the remaining views are checked.
                    BottomTitleBinding bottomTitleBinding = BottomTitleBinding.bind(bottomView);
                    id = R.id.llTime;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
                    if (linearLayout != null) {
                        id = R.id.rv_anim;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, inflate);
                        if (recyclerView != null) {
                            id = R.id.rv_sort;
                            RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findChildViewById(id, inflate);
                            if (recyclerView2 != null) {
                                id = R.id.sb_anim;
                                RangeSeekBar rangeSeekBar = (RangeSeekBar) ViewFinder.findChildViewById(id, inflate);
                                if (rangeSeekBar != null) {
                                    // This cast requires fragment_anim to have a LinearLayout as
                                    // its top element, otherwise a ClassCastException is thrown
                                    // here.
                                    return new AnimFragmentBinding((LinearLayout) inflate, vTextViewRandom, checkBox, bottomTitleBinding, linearLayout, recyclerView, recyclerView2, rangeSeekBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the id of the first view that was not found
        ErrorHandler.handleError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
