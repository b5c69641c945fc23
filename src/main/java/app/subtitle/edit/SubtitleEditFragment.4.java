package app.subtitle.edit;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.data.RemoteResources;
import app.download.EditTextHelper;
import com.core.VirtualVideoView;
import com.dralatro.maker.publik.IVideoEditorHandler;
import com.dralatro.maker.publik.adapter.DataPageAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionFunctionHandler;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.listener.OnSubGlobalLayoutListener;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.tts.SpeakerAdapter;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.widgets.IViewTouchListener;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {

    public CaptionDrawRect captionDrawRect;
    public View contentView;
    public FrameLayout containerLayout;
    public RemoteResources.FontRequest captionCanvasHolder;
    public OnSubGlobalLayoutListener layoutListener;
    public View emptyStateView;
    public SortAdapter sortAdapter;
    public DataPageAdapter dataPageAdapter;
    public VirtualVideoView videoView;
    public int currentPage;
    public SpeakerAdapter speakerAdapter;
    public EditText editText;
    public UIAnimHandler uiAnimHandler;
    public ImageView clearButton;
    public CaptionFunctionHandler captionFunctionHandler;
    public final ArrayList pendingList = new ArrayList<>();
    public boolean wasPlaying = false;
    public int frameLimit = 1024;
    /**
     * -1 means no caption is shown. Otherwise it holds the id of the shown WordInfo.
     */
    public int currentIndex = -1;
    public int selectedIndex = -1;
    public boolean captionsDirty = false;
    public int duration = 1000;
    public boolean isPreviewing = false;
    public boolean isReleased = false;
    public boolean captionChanged = false;
    public final boolean isReadOnly;
    public int currentStyle;
    public boolean isNewItem;
    public final Handler handler;
    public final View.OnClickListener saveListener;
    public final View.OnClickListener clickListener;
    public final IViewTouchListener touchListener;
    public final CaptionDrawRect.onClickListener captionClickListener;
    public final IVideoEditorHandler.EditorPreivewPositionListener editorProgressListener;
    public int seekPosition;
    public int animIndex;
    public boolean loadFailed;
    public boolean destroyed;
    public boolean hasEdits;
    public final Runnable gestureListener;
    public boolean hasLayoutListener;
    public WordInfo currentWord;
    public boolean canvasEditPending;
    public String originalText;

    public SubtitleEditFragment() {
        // This final flag is fixed to true for every instance.
        isReadOnly = true;
        currentStyle = 0;
        isNewItem = false;
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                SubtitleEditFragment.traceCaptionTagB(fragment);
                SubtitleEditFragment.logRunningState(fragment);
                switch (message.what) {

                    default:
                        break;
                    case 71357:
                        SysAlertDialog.cancelLoadingDialog();
                        fragment.textToMusicMenu.setText(fragment.requireContext().getString(R.string.dubbing));
                        fragment.showVoicePanel();
                        break;
                    case 71358:
                        fragment.speakerAdapter.setPlaying(true);
                        break;
                    case 71359:
                        fragment.speakerAdapter.setPlaying(false);
                        break;
                    case 71360:
                        fragment.rebuildAudioTracks();
                        break;
                    case 52701:
                        SysAlertDialog.showLoadingListerDialog(fragment.getContext(), R.string.dubbing_txt, new CancelLoadingClickListener(this));
                        fragment.speakerAdapter.setPlaying(true);
                        break;
                    case 315310:
                        SysAlertDialog.cancelLoadingDialog();
                        fragment.showVoicePanel();
                        break;
                    case 5701:
                        fragment.onToast(R.string.timeout);
                        break;

                    case 201:
                        // The message object must be a WordInfo, or the cast throws.
                        fragment.addSubtitle((WordInfo) message.obj);
                        break;
                    case 100:
                        fragment.applyEditedSubtitle();
                        break;
                    case 101:
                        if (!fragment.captionChanged) {
                            fragment.onDownloadsChanged();
                        } else {
                            fragment.hideSpecialMenu();
                        }
                        break;
                    case 5690:
                        fragment.updateMenuState();
                        break;

                    case 5692:
                        // The style is applied only while the editor is running, and arg1 is
                        // passed through as the style argument.
                        if (isEditorRunning(fragment)) {
                            fragment.applyStyleItem(message.arg1, (WordInfo) fragment.selectedFont);
                        }
                        break;
                    case 5693:
                        fragment.adapter.notifyDataSetChanged();
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
        saveListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                EditText input = fragment.editText;
                Handler fragmentHandler = fragment.handler;
                // Empty text posts message 101 and other text posts 100. Pending copies are
                // removed first, so quick repeated taps yield a single message 150 ms later.
                if (TextUtils.isEmpty(input.getText().toString())) {
                    detachTextEditor();
                    fragmentHandler.removeMessages(101);
                    fragmentHandler.sendEmptyMessageDelayed(101, 150L);

                } else {
                    detachTextEditor();
                    fragmentHandler.removeMessages(100);
                    fragmentHandler.sendEmptyMessageDelayed(100, 150L);
                }
            }
        };
        clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the input hides the keyboard when the input is showing. Any other view
                // selects the item by its id and clears the menu reset flag.
                if (view.getId() == R.id.subtitle_input) {
                    if (layoutListener != null && layoutListener.isShowInput()) {
                        layoutListener.setResetRbMenu(true);
                        EditTextHelper.hideKeyboard(editText);
                    } else {
                        scheduleDelayedUpdate();
                    }
                } else {
                    if (layoutListener != null) {
                        layoutListener.setResetRbMenu(false);
                    }
                    setItemSelected(view.getId());
                }
            }
        };
        touchListener = new IViewTouchListener() {
            @Override
            public void onActionDown() {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                // Cleared on touch down and set again on touch up, so it is false only while a
                // finger is on the timeline.
                fragment.captionsDirty = false;
                enableScrollListenerOnReset(fragment);
                fragment.pausePlayback();
                if (fragment.captionChanged) {
                    fragment.addItemMenu.setText(fragment.requireContext().getString(R.string.add_text));
                    fragment.updateClearButton();
                    fragment.showAddTextMode();
                } else {
                    int progress = fragment.subtitleScrollView.getProgress();
                    fragment.videoEditorHandler.seekTo(progress);
                    fragment.setPlayProgress(progress, false);
                }
            }

            @Override
            public void onActionMove() {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                int progress = fragment.subtitleScrollView.getProgress();
                // Clamps the scroll progress to the video length. With a duration of 5000, 5200
                // becomes 5000 and -30 becomes 0.
                progress = Math.max(0, Math.min(fragment.videoEditorHandler.getDuration(), progress));
                fragment.videoEditorHandler.seekTo(progress);
                fragment.setPlayProgress(progress, false);
                fragment.updateCurrentPosition(progress);
            }

            @Override
            public void onActionUp() {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                fragment.captionsDirty = true;
                fragment.subtitleScrollView.resetForce();
                int progress = fragment.subtitleScrollView.getProgress();
                // Clamped the same way as during a move before the position is shown.
                progress = Math.max(0, Math.min(fragment.videoEditorHandler.getDuration(), progress));
                fragment.setPlayProgress(progress, false);
                // While the canvas edit button is active, the current position is left as it is.
                if (!fragment.captionDrawRect.mIsCanvasEditBtn) {
                    fragment.updateCurrentPosition(progress);
                }

            }
        };
        captionClickListener = new CaptionDrawRect.onClickListener() {
            @Override
            public void onClick(float x, float y) {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                if (fragment.specialMenuLayout.getVisibility() == View.VISIBLE) {
                    if (fragment.captionDrawRect.isVisible() && fragment.captionDrawRect.isShowControl()) {
                        // Removing before adding keeps the watcher registered once, so repeated
                        // taps don't make each edit reach it twice.
                        fragment.editText.removeTextChangedListener(fragment.inputWatcher);
                        fragment.editText.addTextChangedListener(fragment.inputWatcher);
                        EditTextHelper.showKeyboard(fragment.editText);
                    } else {
                        WordInfo word = fragment.getCurrentWord();
                        if (word != null) {
                            if (Utils.isContains(word.getListPointF(), x, y)) {
                                WordInfo selected = (WordInfo) fragment.selectedFont;
                                // Restarts editing only when nothing is selected, the selection is
                                // not editing, or the tap hit a different caption.
                                if (selected == null || !selected.getCaptionObject().isEditing() || word.id != selected.id) {
                                    fragment.startEditWord(false, word);
                                    fragment.scheduleDelayedUpdate();
                                }
                            }
                        }
                    }
                }

            }
        };
        editorProgressListener = new IVideoEditorHandler.EditorPreivewPositionListener() {
            @Override
            public void onEditorPrepred() {
                if (videoEditorHandler != null) {
                    videoEditorHandler.cancelLoading();
                }
                // A prepare callback during preview or after release leaves the timeline and the
                // list untouched.
                if (!isPreviewing && !isReleased) {
                    scrollToPosition(currentStyle, false);
                    refreshSubtitleList();
                }
            }

            @Override
            public void onEditorGetPosition(int position, int duration) {
                // Position updates are ignored while previewing.
                if (!isPreviewing) {
                    updateCurrentPosition(position);
                    scrollToPosition(position, false);
                }
            }

            @Override
            public void onEditorPreviewComplete() {
                if (!isPreviewing) {
                    // At the end of playback the timeline scrolls to the full thumbnail width and
                    // shows the full duration, with the play icon shown and adding disabled.
                    int thumbWidth = (int) thumbNailLines.getThumbWidth();
                    subtitleScrollView.appScrollTo(thumbWidth, false);
                    setPlayProgress(SubtitleEditFragment.this.duration, false);
                    playerStateIcon.setImageResource(R.drawable.edit_music_play);
                    addItemMenu.setEnabled(false);
                }
            }
        };
        seekPosition = -1;
        animIndex = 0;
        loadFailed = false;
        destroyed = false;
        hasEdits = false;
        // Keeps the caption overlay in step with the playback position
        gestureListener = new Runnable() {
            @Override
            public void run() {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                ArrayList list = fragment.dataList;
                int position = fragment.videoEditorHandler.getCurrentPosition();
                WordInfo word;
                // A pending canvas edit is used once and targets the checked list row instead of
                // the caption under the playhead. It gives up when the list is empty or nothing is
                // checked.
                if (fragment.canvasEditPending) {
                    fragment.canvasEditPending = false;
                    if (list.size() < 1 || fragment.adapter.getChecked() < 0) {
                        return;
                    }
                    word = (WordInfo) list.get(fragment.adapter.getChecked());
                } else {
                    word = (WordInfo) Utils.getTopItem(list, position, -1);
                }
                if (fragment.adapter.getChecked() < 0 && word != null) {
                    ((SubtitleAdapter) fragment.adapter).setChecked(word);
                }
                int lastIndex = fragment.currentIndex;
                if (word != null) {
                    // Switches only to a different caption, and never while the canvas edit button
                    // is active, so repeated ticks on the same caption don't restart editing.
                    if (lastIndex != word.getId() && !fragment.captionDrawRect.mIsCanvasEditBtn) {
                        fragment.currentWord = word;
                        fragment.selectedFont = word;
                        fragment.startEditWord(false, word);
                        fragment.specialMenuLayout.setVisibility(View.GONE);
                        fragment.subtitleAddLayout.setVisibility(View.VISIBLE);
                        fragment.captionDrawRect.setIsCanvasEditBtn(true);
                        fragment.detachTextEditor();
                    } else {
                        WordInfo shown = fragment.currentWord;
                        if (shown != null) {
                            long start = shown.getStart();
                            long current = position;
                            // A shown caption covers its start inclusive to its end exclusive.
                            // With start 2000 and end 4000, position 4000 already leaves it, so
                            // editing ends and the indices are cleared before returning.
                            if (start > current || current >= fragment.currentWord.getEnd()) {
                                fragment.captionDrawRect.setIsCanvasEditBtn(false);
                                fragment.currentIndex = -1;
                                fragment.currentWord = null;
                                fragment.applyEditedSubtitle();
                                return;
                            }
                            UIAnimHandler anim = fragment.uiAnimHandler;
                            if (anim != null) {
                                anim.setProgress(position);
                            }
                        }
                    }
                    // Reached both after switching and while still inside the same caption, so
                    // both indices follow the caption last seen.
                    fragment.selectedIndex = word.getId();
                    fragment.currentIndex = word.getId();
                    return;
                }
                // With no caption under the playhead, the edited text is applied only if one was
                // shown before. The index and the edit button are reset either way.
                if (lastIndex != -1) {
                    fragment.applyEditedSubtitle();
                    fragment.currentIndex = -1;
                }
                fragment.currentIndex = -1;
                fragment.captionDrawRect.setIsCanvasEditBtn(false);
            }
        };
        hasLayoutListener = false;
        currentWord = null;
        canvasEditPending = false;
        originalText = null;
    }
}
