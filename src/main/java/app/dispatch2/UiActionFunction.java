/*
 * A callback whose invoke runs one of three bodies, picked by kind, on values captured at
 * construction. Kind 1 handles a click in the pattern list. Kind 4 shares a video Uri to a list of
 * apps. Any other kind takes the Boolean argument and updates the premium badge and create button
 * of a template details screen. invoke casts the fields differently for each kind, so callers must
 * supply objects that match the kind they set.
 */
package app.dispatch2;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ViewUtils;
import app.callback2.OneArgFunction;
import app.colorpicker.dialog.PickerDialogFragment;
import app.pattern.PatternFragment;
import app.poster.editor.ActionClickListener;
import app.poster.editor.UiActionLambda;
import app.ui.binding.ActivityTemplateDetailsBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;

import java.util.ArrayList;

/**
 * One function object that runs one of several bodies chosen by kind. The three fields carry whatever
 * that body captured, and their types depend on kind.
 */
public final class UiActionFunction implements OneArgFunction {
    /**
     * Only 1 and 4 have their own cases; 5, which the three-argument constructor sets, and every
     * other value run the default body.
     */
    public final int kind;
    /**
     * These fields are never reassigned after construction, and a value that does not match its
     * kind's cast fails with ClassCastException inside invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        switch (kind) {
            case 1:
                {
                    // For kind 1, first is the clicked view holder, second the owning fragment and
                    // third its adapter, while p is the clicked View.
                    RecyclerView.ViewHolder holder = (PatternFragment.PatternAdapter.PatternViewHolder) first;
                    Fragment fragment = (PatternFragment) second;
                    PatternFragment.PatternAdapter adapter = (PatternFragment.PatternAdapter) third;
                    View view = (View) p;
                    // getClass on the View throws NullPointerException if p is null, so a null
                    // argument never gets past this line.
                    view.getClass();
                    Unit result;
                    // The first item opens the pattern picker, the others are selected directly
                    if (holder.getAbsoluteAdapterPosition() == 0) {
                        fragment.getClass();
                        // The reference starts empty and is handed to onPicked before show runs,
                        // so the callback can read whatever show returns through pickerRef.element
                        // once it is assigned below.
                        Ref.ObjectRef pickerRef = new Ref.ObjectRef();
                        PickerDialogFragment.Companion companion = PickerDialogFragment.Companion;
                        FragmentActivity activity = fragment.requireActivity();
                        activity.getClass();
                        PickerDialogFragment.Category category = PickerDialogFragment.Category.BG_PATTERN;
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        childFragmentManager.getClass();
                        UiActionLambda onPicked = new UiActionLambda(5, pickerRef, fragment);
                        companion.getClass();
                        pickerRef.element = PickerDialogFragment.Companion.show(activity, category,
                                childFragmentManager, onPicked);
                        result = Unit.INSTANCE;
                    } else {
                        // The row is selected by its binding adapter position, while the check
                        // above uses the absolute position.
                        adapter.selectPosition(holder.getBindingAdapterPosition());
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            case 4:
                {
                    // For kind 4, first holds the chosen app entries, second the share screen and
                    // third the video to send.
                    ArrayList shareApps = (ArrayList) first;
                    ShareActivity activity = (ShareActivity) second;
                    Uri videoUri = (Uri) third;
                    View view = (View) p;
                    view.getClass();
                    // One entry is wrapped in a new single-element list. Two or more are passed as
                    // they are. An empty list matches neither branch, so nothing is shared and
                    // Unit is still returned.
                    if (shareApps.size() == 1) {
                        activity.shareToApps(CollectionsKt.arrayListOf(new String[]{(String) CollectionsKt.first(shareApps)}),
                                videoUri);
                    } else if (shareApps.size() > 1) {
                        activity.shareToApps(shareApps, videoUri);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // For the default body, first is the template id, second the template type and
                    // third the details screen.
                    BindingActivity activity = (TemplateDetailsActivity) third;
                    String tempId = (String) first;
                    String typeTemp = (String) second;
                    // Unboxing throws NullPointerException if p is null rather than a Boolean.
                    boolean isPro = (Boolean) p;
                    TemplateDetailsActivity.Companion companion = TemplateDetailsActivity.Companion;
                    AssetImageView aivPremium = ((ActivityTemplateDetailsBinding) activity.getBinding()).aivPremium;
                    aivPremium.getClass();
                    // The badge shows only for pro templates. The button below gets tempId when
                    // isPro is true and typeTemp when it is false, together with the flag and a
                    // click listener built from the activity and typeTemp.
                    ViewUtils.setVisible(aivPremium, isPro);
                    ((ActivityTemplateDetailsBinding) activity.getBinding()).createButton
                            .setState(!isPro ? typeTemp : tempId, isPro,
                            new ActionClickListener(9, activity, typeTemp));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * No range check is done here: kinds 1 and 4 pick their own case, and every other value falls
     * to the default body.
     */
    public UiActionFunction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public UiActionFunction(TemplateDetailsActivity third, String first, String second) {
        // Kind 5 has no case of its own, so objects made here always run the default body, whose
        // casts expect exactly these three types.
        this.kind = 5;
        this.third = third;
        this.first = first;
        this.second = second;
    }
}
