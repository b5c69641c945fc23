/*
 * Handles the taps of the subtitle editor's buttons, one listener object per button, and forwards
 * each tap to the SubtitleEditFragment it holds. Taps move the playhead to the start or end, apply
 * or drop the edited text, copy the caption under the playhead, start automatic recognition, and
 * open or close the text-to-speech speaker panel. The speaker panel and the confirm step share
 * state through the fragment: opening the panel records the current voice in defaultText, and
 * action 6 later compares the chosen voice with it.
 */
package app.subtitle.edit;

import android.text.TextUtils;
import android.view.View;

import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.tts.SpeakerData;
import com.dralatro.maker.publik.ui.PopViewUtil;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/**
 * One listener type serves several buttons, and action picks the behaviour. Any value other than 0
 * to 6 and 8 ends in the switch default, which shows the voice panel.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Fixed at construction; onClick reads it on every tap.
     */
    public final int action;

    /**
     * Every branch reads or changes this fragment's views and fields; the listener keeps no state
     * of its own.
     */
    public final SubtitleEditFragment fragment;

    public ActionClickListener2(SubtitleEditFragment halt, int input) {
        this.action = input;
        this.fragment = halt;
    }

    // The action index given at construction selects what the click does
    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Jump to end: pause first so the playing clock does not move the position again, then
        // scroll the strip to its far end and set progress to the full duration.
        if (action == 3) {
            this.fragment.pausePlayback();
            SubtitleEditFragment beatHandler = this.fragment;
            beatHandler.subtitleScrollView.appScrollTo((int) (beatHandler.thumbNailLines.getThumbWidth() / this.fragment.duration * ((double) (long) this.fragment.duration)), false);
            this.fragment.setPlayProgress(this.fragment.duration, false);
            // The player goes where the strip shows, as a drag of the strip takes it.
            this.fragment.videoEditorHandler.seekTo(this.fragment.duration);
            this.fragment.updateCurrentPosition(this.fragment.duration);
        } else if (action == 6) {
            if (this.fragment.speakerAdapter.getLastCheck() != -1) {
                int b = 0;
                int size = this.fragment.audioList.size();
                while (true) {
                    if (b >= size) {
                        this.fragment.resetCaptionState(false);
                        break;
                    } else if (((AudioInfo) this.fragment.audioList.get(b)).getId() == ((WordInfo) this.fragment.selectedFont).getId()) {
                        if (((AudioInfo) this.fragment.audioList.get(b)).getFontName().equals(this.fragment.defaultText)) {
                            this.fragment.showVoicePanel();
                        } else {
                            this.fragment.resetCaptionState(true);
                        }
                        break;
                    } else {
                        b++;
                    }
                }
            } else {
                // No speaker is checked (-1), so nothing is applied and the voice panel comes
                // back.
                this.fragment.showVoicePanel();
            }
        } else if (action != 5) {
            switch (action) {
                case 0:
                    this.fragment.onBackPressed();
                    return;
                case 1:
                    SubtitleEditFragment beat = this.fragment;
                    // An empty text box drops the edit instead of applying an empty caption.
                    if (TextUtils.isEmpty(beat.editText.getText().toString())) {
                        this.fragment.detachTextEditor();
                        // Removing any pending message 101 first leaves only one queued, so
                        // repeated taps within 150 ms do not stack.
                        this.fragment.handler.removeMessages(101);
                        this.fragment.handler.sendEmptyMessageDelayed(101, 150);
                    } else {
                        beat.applyEditedSubtitle();
                    }
                    return;
                // Jump to start, the mirror of action 3, with position 0 for the scroll, progress,
                // player and time display.
                case 2:
                    this.fragment.pausePlayback();
                    this.fragment.subtitleScrollView.appScrollTo(0, false);
                    this.fragment.setPlayProgress(0, false);
                    this.fragment.videoEditorHandler.seekTo(0);
                    this.fragment.updateCurrentPosition(0);
                    return;
                case 8:
                    // Copy: a copy of the caption under the playhead, which updateMenuState (Add)
                    // adds in its look at the playhead; with none there, Add adds a new caption.
                    WordInfo word = this.fragment.getCurrentWord();
                    this.fragment.cacheSubtitleInfo = word == null ? null : word.copy();
                    return;
                case 4:
                    PopViewUtil.cancelPopWind();
                    // Recognition needs a loaded video and at least one caption; if either is
                    // missing, only the failure toast appears.
                    if (!(this.fragment.virtualVideo == null || this.fragment.listWord == null || this.fragment.listWord.size() <= 0)) {
                        SubtitleEditFragment beat3 = this.fragment;
                        // Cleared before the request, and the cancel listener on the loading
                        // dialog can act on it while the request runs.
                        beat3.destroyed = false;
                        SysAlertDialog.showLoadingDialog(beat3.getContext(), R.string.auto_recognition_ing).setOnCancelListener(new CancelDialogListener(this.fragment, 1));
                        this.fragment.pausePlayback();
                        // Playback is paused before the request, and the result comes back through
                        // SubtitleItemClickListener with index 2.
                        this.fragment.model.onAI(this.fragment.getContext(), this.fragment.listWord, new SubtitleItemClickListener(this.fragment, 2));
                        return;
                    }
                    this.fragment.onToast(R.string.auto_recognition_failed);
                    return;
                default:
                    SubtitleEditFragment beat4 = this.fragment;
                    beat4.showVoicePanel();
                    return;
            }
        } else {
            // Open the speaker panel. A failed TTS start falls back to the voice panel with an
            // error toast.
            this.fragment.pausePlayback();
            if (this.fragment.ttsBasic.initTts()) {
                this.fragment.bottomTitle.setText(R.string.speaker_bar_txt);
                this.fragment.bottomLayout.setVisibility(View.GONE);
                this.fragment.fontRecycler.setVisibility(View.VISIBLE);
                this.fragment.recyclerView.setVisibility(View.GONE);
                SubtitleEditFragment beat5 = this.fragment;
                // The speaker list is filled on each opening, before any preselection below.
                beat5.speakerAdapter.addAll(SpeakerData.getData(this.fragment.getContext()));
                // Only captions already marked as dubbed get a preselected speaker; all other
                // captions open with nothing checked.
                if (this.fragment.textToMusicMenu.getText().equals(this.fragment.getString(R.string.dubbed))) {
                    if (!(this.fragment.audioList == null || this.fragment.selectedFont == null)) {
                        int b2 = 0;
                        int size = this.fragment.audioList.size();
                        while (true) {
                            if (b2 >= size) {
                                this.fragment.speakerAdapter.setChecked(-1);
                                break;
                            } else if (((AudioInfo) this.fragment.audioList.get(b2)).getId() == ((WordInfo) this.fragment.selectedFont).getId()) {
                                // Stores the current voice name, which action 6 compares with the
                                // new choice.
                                this.fragment.defaultText = ((AudioInfo) this.fragment.audioList.get(b2)).getFontName();
                                this.fragment.speakerAdapter.setChecked(((AudioInfo) this.fragment.audioList.get(b2)).getSepakerId());
                                this.fragment.speakerAdapter.setCurrent(false);
                                break;
                            } else {
                                b2++;
                            }
                        }
                    }
                } else {
                    this.fragment.speakerAdapter.setChecked(-1);
                }
            } else {
                this.fragment.showVoicePanel();
                this.fragment.onToast(R.string.tts_init_failed);
            }
        }
    }
}
