/*
 * Holds one deferred UI action as a plain Runnable. The constructor stores an operation code and
 * two untyped objects, and run() switches on the code, casts both objects to the types that branch
 * expects, and applies the action: loading a preview, animating text, starting an activity,
 * syncing a seekbar label or filling a list adapter. A code must be paired with matching objects,
 * because a mismatch only shows up as a ClassCastException inside run().
 */
package app.runner;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.core.models.MediaObject;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.media.picker.MediaPickerFragment;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;
import com.dralatro.ui.screen.share.ShareActivity;

import java.util.ArrayList;

import app.activity.DownloadProgressDialog;
import app.activity.ExportDialog;
import app.ads.grid.MediaListAdapter;
import app.ui.binding.SelectMediaBinding;

import items.AdItem;

import app.subtitle.edit.WatermarkFragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Runs one of several small tasks, selected by {@code opCode}, on {@code target} with {@code argument}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); codes with no case, such as 6 or 10, make run() do nothing.
     */
    public final int opCode;
    /**
     * The object acted on; its class depends on opCode, for example a ShareActivity for 3.
     */
    public final Object target;
    /**
     * The action's payload, cast per branch; for 12 and 14 it must be a non-null Float, since
     * unboxing null throws NullPointerException.
     */
    public final Object argument;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        opCode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int opCode1 = opCode;
        int i2 = 1;
        switch (opCode1) {
            case 3:
                ShareActivity shareActivity = (ShareActivity) target;
                Object source = argument;
                // Glide.with(view) ties the request to that view's host, and the result is drawn
                // into the same view.
                Glide.with(shareActivity.getBinding().previewImage)
                        .load(source)
                        .into(shareActivity.getBinding().previewImage);
                return;
            case 4:
                DownloadProgressDialog progressDialog = (DownloadProgressDialog) this.target;
                String str = (String) this.argument;
                // Branches 4 and 5 differ only in which dialog and view receive the animated fact
                // text.
                progressDialog.getBinding().factView.setTextAnimated(str);
                return;
            case 5:
                ExportDialog exportDialog = (ExportDialog) this.target;
                String str2 = (String) this.argument;
                exportDialog.getBinding().factText.setTextAnimated(str2);
                return;
            case 7:
                Activity activity = (Activity) target;
                Intent intent = (Intent) this.argument;
                // Any exception from startActivity, such as no activity matching the intent, is
                // printed and otherwise ignored.
                try {
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                app.subtitle.edit.SubtitleEditFragment wordTimeline = (app.subtitle.edit.SubtitleEditFragment) target;
                WordInfo wordInfo = (WordInfo) argument;
                // Start and end are narrowed to int before the word is drawn on the timeline with
                // its text and id.
                wordTimeline.thumbNailLines.addRect((int) wordInfo.getStart(), (int) wordInfo.getEnd(), wordInfo.getText(), wordInfo.getId());
                return;
            case 9:
                WatermarkFragment.onMediaSelected((WatermarkFragment) target, (MediaObject) this.argument);
                return;
            case 12:
                CropActivity cropActivity = (CropActivity) target;
                float progressUpdate = (Float) argument;
                cropActivity.getBinding().filterStrengthBar.setProgress(progressUpdate);
                // The bar gets the exact float but the label is truncated toward zero: 42.7 shows
                // "42" and -3.5 shows "-3".
                cropActivity.getBinding().seekbatText.setText("" + ((int) progressUpdate));
                return;
            case 13:
                TextActivity textActivity = (TextActivity) this.target;
                ArrayList matchesFromAudio = (ArrayList) this.argument;
                // An empty list, a finishing activity or a missing adapter all leave the current
                // items in place.
                if (!textActivity.isFinishing() && matchesFromAudio.size() > 0) {
                    MediaListAdapter wordAdapter = (MediaListAdapter) textActivity.getBinding().recyclerView.getAdapter();
                    if (wordAdapter != null) {
                        wordAdapter.setItems(matchesFromAudio);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                TrimMediaActivity trimMediaActivity = (TrimMediaActivity) target;
                float trimProgress = (Float) argument;
                trimMediaActivity.getBinding().sbarStrength.setProgress(trimProgress);
                // Same truncation as code 12, applied to the trim screen's label.
                trimMediaActivity.getBinding().seekbatText.setText("" + ((int) trimProgress));
                return;
            case 20:
                ComponentActivity componentActivity = (ComponentActivity) target;
                androidx.activity.OnBackPressedDispatcher pendingAction = (androidx.activity.OnBackPressedDispatcher) argument;
                // Once the activity is created, its back invocations go to the dispatcher.
                componentActivity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    // If the activity is already past creation, the lifecycle registry replays
                    // ON_CREATE to this new observer, so the link is still made.
                    if (event == Lifecycle.Event.ON_CREATE) {
                        pendingAction.setOnBackInvokedDispatcher(componentActivity.getOnBackInvokedDispatcher());
                    }
                });
                return;
            case 21:
                MediaPickerFragment pickerFragment = (MediaPickerFragment) target;
                ArrayList finalList = (ArrayList) argument;
                try {
                    // requireActivity() throws when the fragment is detached; the empty catch
                    // turns that, or any failure in this block, into a silent no-op.
                    if (!pickerFragment.requireActivity().isFinishing()) {
                        // The list passed in is modified: the camera tile is inserted at index 0,
                        // ahead of every loaded entry.
                        finalList.add(0, new AdItem(AdItem.TYPE_CAMERA, 1));
                        // Adapter and binding are null-checked separately, so either update can
                        // happen without the other.
                        MediaListAdapter gridAdapter = pickerFragment.gridAdapter;
                        if (gridAdapter != null) {
                            gridAdapter.setItems(finalList);
                        }
                        SelectMediaBinding pickerBinding = pickerFragment.binding;
                        if (pickerBinding != null) {
                            LottieAnimationView animationView = pickerBinding.lottieAnimation;
                            animationView.cancelAnimation();
                            // 8 is View.GONE, so the loading animation stops and leaves the
                            // layout.
                            animationView.setVisibility(8);
                        }
                    }
                } catch (Exception e3) {
                }
                return;
            default:
                // Unlisted codes return without touching target or argument.
                return;
        }
    }
}
