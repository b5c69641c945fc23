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

import editor.MediaTimelineController;

import progress.ProgressUpdate;

/**
 * Runs one of several small tasks, selected by {@code opCode}, on {@code target} with {@code argument}.
 */
public final class DispatchRunnable implements Runnable {
    public final int opCode;
    public final Object target;
    public final Object argument;

    /**
     * target and argument must have the types the chosen opCode casts them to; a mismatch surfaces
     * as ClassCastException in run, not here.
     */
    public DispatchRunnable(int i, Object obj, Object obj2) {
        opCode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int opCode1 = opCode;
        int i2 = 1;
        // Each case reads only its own pair of objects and returns; none falls through to the
        // next.
        switch (opCode1) {
            case 3:
                ShareActivity shareActivity = (ShareActivity) target;
                shareitems.ShareItem event = (shareitems.ShareItem) argument;
                Glide.with(shareActivity.getBinding().previewImage)
                        .load(event.getSource())
                        .into(shareActivity.getBinding().previewImage);
                return;
            case 4:
                DownloadProgressDialog progressDialog = (DownloadProgressDialog) this.target;
                String str = (String) this.argument;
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
                // A failed launch, for example no activity matching the intent, is printed and
                // swallowed so the caller's thread does not crash.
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
                // Start and end are cast to int before they reach the timeline view.
                wordTimeline.thumbNailLines.addRect((int) wordInfo.getStart(), (int) wordInfo.getEnd(), wordInfo.getText(), wordInfo.getId());
                return;
            case 9:
                MediaTimelineController.applyMedia((MediaTimelineController) target, (MediaObject) this.argument);
                return;
            case 12:
                CropActivity cropActivity = (CropActivity) target;
                ProgressUpdate progressUpdate = (ProgressUpdate) argument;
                cropActivity.getCropBinding().progressBar.setProgress(progressUpdate.value);
                // The label shows the value cast to int, so a fractional value such as 42.7 would
                // read 42.
                cropActivity.getCropBinding().progressLabel.setText("" + ((int) progressUpdate.value));
                return;
            case 13:
                TextActivity textActivity = (TextActivity) this.target;
                ArrayList matchesFromAudio = (ArrayList) this.argument;
                // Nothing changes when the activity is finishing or the list is empty, or when the
                // adapter is null.
                if (!textActivity.isFinishing() && matchesFromAudio.size() > 0) {
                    var wordAdapter = textActivity.wordAdapter;
                    if (wordAdapter != null) {
                        wordAdapter.setItems(matchesFromAudio);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                TrimMediaActivity trimMediaActivity = (TrimMediaActivity) target;
                ProgressUpdate trimProgress = (ProgressUpdate) argument;
                trimMediaActivity.getBinding().progressBar.setProgress(trimProgress.value);
                // Same display rule as case 12: the label shows the integer cast of the progress
                // value.
                trimMediaActivity.getBinding().progressLabel.setText("" + ((int) trimProgress.value));
                return;
            case 20:
                ComponentActivity componentActivity = (ComponentActivity) target;
                pending.PendingAction pendingAction = (pending.PendingAction) argument;
                componentActivity.getLifecycle().addObserver(new observers.MultiObserver(i2, pendingAction, componentActivity));
                return;
            case 21:
                MediaPickerFragment pickerFragment = (MediaPickerFragment) target;
                ArrayList finalList = (ArrayList) argument;
                try {
                    // Work is skipped once the host activity is finishing; any exception in this
                    // block is swallowed.
                    if (!pickerFragment.requireActivity().isFinishing()) {
                        // The list passed in is modified: the camera tile is inserted at index 0,
                        // ahead of every loaded entry.
                        finalList.add(0, new AdItem(AdItem.TYPE_CAMERA, 1));
                        MediaListAdapter gridAdapter = pickerFragment.gridAdapter;
                        if (gridAdapter != null) {
                            gridAdapter.setItems(finalList);
                        }
                        SelectMediaBinding pickerBinding = pickerFragment.binding;
                        if (pickerBinding != null) {
                            LottieAnimationView animationView = pickerBinding.lottieAnimation;
                            animationView.cancelAnimation();
                            // 8 is View.GONE, so the loading animation stops and also gives up
                            // its layout space.
                            animationView.setVisibility(8);
                        }
                    }
                } catch (Exception e3) {
                }
                return;
            default:
                return;
        }
    }
}
