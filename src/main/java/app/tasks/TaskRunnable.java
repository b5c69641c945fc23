/*
 * Carries out one deferred UI step against a single target object, chosen by an integer id and run
 * through the Runnable interface. The constructor fixes both values, and run() switches on the id,
 * casts the target to the class that case works on, and reads or changes that object's fields and
 * views. Some steps hide hint or progress views, some restore a seekbar from stored values, and
 * others restart playback, speech or loading. Several cases check lifecycle or visibility state
 * first so that they do nothing on a closing screen. Running the instance again repeats the same
 * step, since it keeps no state of its own between calls.
 */
package app.tasks;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import com.airbnb.lottie.LottieAnimationView;
import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.MusicFilterType;
import com.dralatro.maker.publik.IVideoMusicEditor;
import com.dralatro.maker.publik.adapter.GraffitiAdapter;
import com.dralatro.maker.publik.model.GraffitiInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.ui.RulerSeekbar;
import com.dralatro.maker.publik.ui.SubInfo;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.ui.screen.video.VidoPreviewActivity;
import java.util.ArrayList;
import app.ui.binding.SelectMediaBinding;
import app.subtitle.edit.AudioPickerFragment;
import app.subtitle.edit.EditorPanel;
import app.subtitle.edit.SubtitleEditFragment;
import app.subtitle.edit.CollageEditFragment;
import app.subtitle.edit.GraffitiFragment;
import transition.DubbingFragment;
import app.subtitle.edit.SpeedFragment;
import app.subtitle.edit.MusicEffectFragment;
import kotlin.jvm.functions.Function0;
import app.editor.dialogs.MusicTrimDialog;
import app.editor.dialogs.VideoInfoDialog;

/**
 * Runs one of many small actions, picked by taskId. The target must have the type that the
 * matching case casts it to, or run() throws ClassCastException. An id not listed does nothing.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the switch case in run(); ids 10, 12, 14, 15, 17 and 19 to 22 have no case.
     */
    public final int taskId;
    /**
     * Object the chosen case acts on; its class must match the cast in that case, and for id 18 it
     * is the callback itself.
     */
    public final Object target;

    @Override
    public final void run() {
        int id = this.taskId;
        switch (id) {
            case 1:
                AudioPickerFragment target = (AudioPickerFragment) this.target;
                LottieAnimationView lottieAnimationView = null;

                // The binding may be null, so both the cancel and the hide steps check it again on
                // their own rather than assuming it exists.
                SelectMediaBinding binding = target.binding;
                if (binding != null) lottieAnimationView = binding.lottieAnimation;
                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                }
                SelectMediaBinding binding2 = target.binding;
                LottieAnimationView lottieAnimationView2 = binding2 != null ? binding2.lottieAnimation : null;
                if (lottieAnimationView2 != null) {
                    // 8 is View.GONE, so the loading animation stops taking up layout space.
                    lottieAnimationView2.setVisibility(8);
                }
                // The folder list is shown and initStarted is reset only while the fragment is
                // attached and its activity is not finishing; otherwise initStarted keeps its
                // value.
                if (!target.isRemoving() && !target.isDetached() && target.getActivity() != null && !target.getBaseActivity().isFinishing()) {
                    target.showFolder(0);
                    target.initStarted = false;
                    return;
                }
                return;

            case 2:
                RadioButton radioButton = (RadioButton) this.target;
                radioButton.setChecked(true);
                return;
            case 3:
                ((CollageEditFragment) this.target).wordHintView.setVisibility(8);
                return;

            case 4:
                GraffitiFragment graffitiFragment = (GraffitiFragment) this.target;
                View view = graffitiFragment.wordHintView;
                // getClass() here and in later cases makes a null field fail at once with
                // NullPointerException.
                view.getClass();
                view.setVisibility(8);
                // Builds one SubInfo per graffiti item from its timeline start, end and id, in
                // list order, so the thumbnail lines mark the same spans the adapter lists.
                ArrayList<SubInfo> subInfos = new ArrayList<>();
                ArrayList graffitiList = graffitiFragment.graffitiList;
                graffitiList.getClass();
                int size = graffitiList.size();
                for (int i = 0; i < size; i++) {
                    ArrayList currentList = graffitiFragment.graffitiList;
                    currentList.getClass();
                    GraffitiInfo graffitiInfo = (GraffitiInfo) currentList.get(i);
                    graffitiInfo.getClass();
                    subInfos.add(new SubInfo(graffitiInfo.getTimelineFrom(), graffitiInfo.getTimelineTo(), graffitiInfo.getId()));
                }
                OSDThumbNailLines thumbNailLines = graffitiFragment.subtitleLines;
                thumbNailLines.getClass();
                thumbNailLines.prepareData(subInfos);
                GraffitiAdapter graffitiAdapter = graffitiFragment.graffitiAdapter;
                graffitiAdapter.getClass();
                // The -1 argument, together with selectedGraffitiId set to -1 below, leaves no
                // item selected.
                graffitiAdapter.addAll(graffitiFragment.graffitiList, -1);
                graffitiFragment.selectedGraffitiId = -1;
                return;
            case 5:
                MusicEffectFragment musicEffectFragment = (MusicEffectFragment) this.target;
                MediaObject mediaObject = musicEffectFragment.mediaObject;
                // A media object set on the fragment takes the custom pitch directly; only without
                // one does the pitch go to the editor's video as a music filter.
                if (mediaObject != null) {
                    mediaObject.setMusicFilterType(MusicFilterType.MUSIC_FILTER_CUSTOM, musicEffectFragment.customPitch);
                    return;
                }
                IVideoMusicEditor iVideoMusicEditor = musicEffectFragment.musicEditor;
                iVideoMusicEditor.getClass();
                iVideoMusicEditor.getEditorVideo().setMusicFilter(MusicFilterType.MUSIC_FILTER_CUSTOM, musicEffectFragment.customPitch);
                return;
            case 6:
                ((EditorPanel) this.target).savedPosition.setVisibility(8);
                return;
            case 7:
                SpeedFragment speedFragment = (SpeedFragment) this.target;
                SpeedFragment.Companion companion = SpeedFragment.Companion;
                // The speed text is refreshed first, and then the seekbar is moved to the progress
                // that matches currentSpeed.
                speedFragment.updateSpeedText();

                RulerSeekbar rulerSeekbar = speedFragment.speedSeekBar;
                rulerSeekbar.getClass();
                rulerSeekbar.setProgress(SpeedFragment.speedToProgress(speedFragment.currentSpeed));
                return;
            case 8:
                SubtitleEditFragment subtitleEditFragment = (SubtitleEditFragment) this.target;
                // selectedFont must hold a WordInfo; its text is spoken with the fragment's
                // defaultText and the mp3 and 44100 settings passed to the speech helper.
                subtitleEditFragment.ttsBasic.startTts(((WordInfo) subtitleEditFragment.selectedFont).getText(), true, subtitleEditFragment.defaultText, "mp3", "44100");
                return;
            case 9:
                DubbingFragment transitionFragment = (DubbingFragment) this.target;
                try {
                    RangeSeekBar rangeSeekBar = transitionFragment.getSbTransitionTime();
                    rangeSeekBar.getClass();
                    RangeSeekBar rangeSeekBar2 = transitionFragment.getSbTransitionTime();
                    rangeSeekBar2.getClass();
                    float max = rangeSeekBar2.getMax();
                    // Maps the duration onto the bar: with duration 1.5, minDuration 0.5, bar max
                    // 100 and maxDuration 2, progress is (1.5 - 0.5) * 100 / 2 = 50.
                    rangeSeekBar.setProgress((int) ((transitionFragment.transitionDuration - transitionFragment.minDuration) * max / transitionFragment.maxDuration));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 11:
                CropActivity cropActivity = (CropActivity) this.target;
                // When the activity asks for the crop view to stay hidden, this step does nothing.
                if (cropActivity.getHideCropView()) return;
                View cropView = cropActivity.getBinding().cvVideoCrop;
                cropView.getClass();
                try {
                    // 0 is View.VISIBLE; an exception while showing the view is ignored.
                    cropView.setVisibility(0);
                } catch (Exception ignored) {
                }
                return;
            case 13:
                ((EditText) this.target).requestFocus();
                return;
            case 16:
                ((VidoPreviewActivity) this.target).delayPending = false;
                return;
            case 18:
                Function0<?> pendingAction = (Function0<?>) this.target;
                // Runs the stored callback on whatever thread runs this Runnable.
                pendingAction.invoke();
                return;
            case 23:
                MusicTrimDialog rangePlayerDialog = (MusicTrimDialog) this.target;
                // Playback of the full range, from 0 to the stored duration, restarts only while
                // the dialog is still on screen.
                if (rangePlayerDialog.getDialog().isShowing()) {
                    rangePlayerDialog.playRange(0, rangePlayerDialog.duration);
                    return;
                }
                return;
            case 24:
                VideoInfoDialog videoInfoLoader = (VideoInfoDialog) this.target;
                try {
                    // Loading is skipped once the host activity is finishing, and any exception
                    // from the check or the load is swallowed.
                    if (videoInfoLoader.activity.isFinishing()) {
                        return;
                    }
                    videoInfoLoader.loadVideoInfo();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }

    /**
     * Arguments come in the order target, then id, the reverse of the field order.
     */
    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }
}
