/*
 * A subtitle editing panel for a video editor: onViewCreated copies the project's captions into a
 * working list (list1) and backup copies (list2), lays them on a thumbnail timeline and a list,
 * and adds a CaptionDrawRect frame over the preview. Player ticks, timeline scrolls, touches and
 * thumb drags mostly end in onPlayProgressChanged, which selects the caption under the playhead
 * and shows its frame. Editing opens tabbed panels that change selectedFont, and the save button
 * posts a Handler message leading to applyEditedSubtitle, or with empty text to removal.
 * refreshTimeline commits list1 to TempVideoParams; onExit restores list2 when nothing changed,
 * otherwise asks first.
 */
package app.subtitle.edit;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.dralatro.maker.publik.TTFHandler;
import com.dralatro.maker.publik.adapter.DataPageAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionFunctionHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionPositionHandler;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.listener.OnSubGlobalLayoutListener;
import com.dralatro.maker.publik.model.ISubStickerInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.tts.AudioPlayer;
import com.dralatro.maker.publik.tts.SpeakerAdapter;
import com.dralatro.maker.publik.tts.TtsBasic;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.ui.VViewPager;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import java.util.ArrayList;
import android.text.Editable;
import android.text.TextWatcher;
import app.download.EditTextHelper;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.widgets.ScrollViewListener;
import exceptions.MediaException;
import android.os.Handler;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.ui.IThumbLineListener;
import com.dralatro.maker.publik.utils.Utils;
import java.util.Collections;
import android.os.Message;
import android.text.TextUtils;
import com.dralatro.maker.publik.IVideoEditorHandler;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.widgets.IViewTouchListener;
import android.content.Context;
import android.content.IntentFilter;
import android.util.SparseArray;
import com.core.models.caption.CaptionAnimation;
import com.core.models.caption.TimeArray;
import com.dralatro.maker.publik.model.FrameInfo;
import com.dralatro.maker.publik.model.IAnim;
import com.dralatro.maker.publik.model.ITimeLine;
import com.dralatro.maker.publik.utils.StringUtils;
import java.util.List;
import java.util.Objects;
import app.common.MultiComponent;
import com.core.models.caption.CaptionObject;
import com.dralatro.maker.publik.TempVideoParams;
import app.data.FontRequest;
import android.view.WindowManager;
import com.dralatro.maker.publik.database.TTFData;
import com.dralatro.maker.publik.listener.IMainBarCallBack;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import app.download.ScreenUtils;
import android.widget.RadioButton;
import app.download.TaskExecutor;
import com.dralatro.maker.publik.ui.SubInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import app.data.LoaderFactory;
import android.graphics.Color;
import app.poster.editor.ActionClickListener;
import app.connectivity.UiHelpersKt;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.adapter.BaseScrollAdapter;
import com.dralatro.maker.publik.fragment.BaseFragment;
import com.dralatro.maker.publik.ui.PopViewUtil;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.utils.CommonStyleUtils;
import java.util.Arrays;
import com.dralatro.maker.publik.model.ISortApi;
import android.widget.Button;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.download.FileUtils2;
import app.download.ScreenUtils;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager;
import android.view.Gravity;
import app.tasks.TaskRunnable;

public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {

    /**
     * Center of the last newly added caption's display rect, stored by applyEditedSubtitle.
     * Because it is static it outlives the fragment, and addSubtitle copies it into each blank
     * caption so the next one starts where the previous new one ended up.
     */
    public static float[] captionCenterPoint;
    public static boolean firstLaunch;

    public View positionPanel;
    public VirtualVideoView videoView;
    public VirtualVideo virtualVideo;
    public ViewGroup container;
    public CaptionDrawRect captionDrawRect;
    public FrameLayout frameLayout;
    public RadioGroup radioGroup;
    public OnSubGlobalLayoutListener layoutListener;
    public ImageView cancelButton;
    public TextView bottomTitle;
    public RecyclerView recyclerView2;
    public LinearLayout editContainer;
    public View animPanel;
    public EditText editText;
    public View stylePanel;
    public View functionPanel;
    public ImageView speakerIcon;
    public View layoutTargetView;
    public View dragEditLayout;
    public GridView listView;
    public SortAdapter sortAdapter;
    public SortModel sortModel;
    public VViewPager viewPager;
    public SpeakerAdapter speakerAdapter;
    public CaptionPositionHandler captionPositionHandler;
    public TTFHandler ttfHandler;
    public UIAnimHandler animHandler;
    public CaptionFunctionHandler captionFunctionHandler;
    public ArrayList dataList;
    public int selectedTab;
    public int currentPage;
    /**
     * Path checked in onViewCreated: when FileUtils2.isExist accepts it, the timeline is built
     * from a single Scene made from this file instead of the editor's scene list.
     */
    public String pendingText = null;
    /** The editor's function (1002: captions with dubbing), from the arguments. */
    public int typeFunction;
    /** Set by the editor screen when it opens the panel. */
    public WordInfo itemEdit;
    public MultiComponent itemAddWordInfo;
    public ArrayList listWord;
    public boolean addItem;
    /**
     * Sort categories searched by findIndexById; each entry is cast to ISortApi, and the position
     * found is used as a page index for dataPageAdapter.
     */
    public final ArrayList pendingList = new ArrayList<>();
    public boolean wasPlaying = false;
    public ImageView editButtonIcon;
    /**
     * Width and height of the preview's caption container, read from frameLayout in onViewCreated.
     * buildCaptionAnimation passes them to the caption as its parent size, and the draw rect's
     * show rect uses them; 1024 holds only until onViewCreated runs.
     */
    public int defaultSpan = 1024;
    public int frameLimit = 1024;
    public String currentSortId = null;
    public DisplayMetrics displayMetrics;
    public boolean collageHandler = false;
    /**
     * Scenes checked in onViewCreated for a leading video clip, and handed to model.checkEnableAI
     * by isAiDistinguishEnabled; null or empty keeps recognition off.
     */
    public ArrayList pendingWords = null;
    public boolean autoPlayEnabled = true;
    /**
     * Position that previewEndRunnable seeks back to after a word preview, computed in
     * startWordPreview as a point past the in-animation, before the out-animation, or the middle
     * of the caption.
     */
    public int currentIndex2 = 0;
    /**
     * Preset position id last chosen in the position panel, passed to
     * captionPositionHandler.getFixCenter.
     */
    public int dialogRequestId = -1;
    /**
     * Copy of the last confirmed caption with its text replaced by the hint string, made at the
     * end of applyEditedSubtitle; while it is non-null, bindSubtitleEditor always reloads the
     * style.
     */
    public WordInfo editBackup = null;

    /**
     * Set to -1 whenever editing ends; pausing in showEditor and hiding the frame in hideControls
     * only happen while it is -1, and gestureListener stores the shown caption's id in it.
     */
    public int selectedIndex = -1;
    public int lastSelectedIndex = -1;

    /**
     * inputChanged is set when a font is picked and makes the next updateCaptionRect(false) leave
     * the frame as it is. captionsDirty is false while a finger is on the timeline and true after
     * it lifts; onScrollEnd only takes captions out of edit mode while it is true.
     */
    public boolean inputChanged = false, captionsDirty = false;

    /**
     * True while a timeline thumb is dragged (updateThumb to onTouchUp); onPlayProgressChanged
     * then only advances the animation handler and skips selection.
     */
    public boolean isPreviewing2 = false;
    public boolean animated = false;
    public boolean hasPendingEdit = false;
    public final TTFHandler.ITTFHandlerListener ttfItemListener = new TTFHandler.ITTFHandlerListener() {
        // The entry whose name equals the default-font string clears the caption's font path and
        // resets the grid's check; any other name is stored as the path. In both cases
        // updateCaptionRect(true) re-applies the caption so the preview shows the new font.
        @Override
        public final void onItemClick(String name, int position) {
            if (selectedFont == null) return;
            if (name.equals(mContext.getString(R.string.default_ttf))) {
                if (selectedFont != null) {
                    ((WordInfo)selectedFont).setTtfLocalPath(null);
                    updateCaptionRect(true);
                }
                ttfHandler.ToReset();
            } else {
                if (selectedFont != null) {
                    ((WordInfo)selectedFont).setTtfLocalPath(name);
                    updateCaptionRect(true);
                }
            }
        }
    };
    /**
     * Video length in ms, read from the player in onViewCreated; it scales timeline scrolling and
     * caps new captions, and 1000 holds only until then.
     */
    public int duration = 1000;
    public CaptionAnimHandler captionAnimHandler;
    /**
     * hasPendingChange makes the next addSubtitle swap the add bar for the edit menu; isPreviewing
     * is true while startWordPreview plays and blocks position updates and the back key.
     */
    public boolean hasPendingChange = false, isPreviewing = false;

    // Ends the caption preview: restores the editing state at the preview start position
    public final Runnable previewEndRunnable = new Runnable() {
        @Override
        public final void run() {
            isPreviewing = false;
            if (captionAnimHandler != null) {
                // Undoes setPreview(false) from startWordPreview so the animation panel's own
                // preview works again.
                captionAnimHandler.setPreview(true);
            }
            // Re-enables every view in the menu container, which startWordPreview disabled so no
            // tab can be used during the preview.
            setViewTreeEnabled(container, true);
            videoEditorHandler.pause();
            // currentIndex2 lies inside the caption, past its in-animation when it has one, so
            // after the preview the player rests on a frame where the caption is shown and can be
            // edited.
            videoEditorHandler.seekTo(currentIndex2);
            // The frame outline is rebuilt from the word's stored corner points; a copy is passed
            // so the draw rect does not share the word's list.
            if (((WordInfo)selectedFont).getListPointF() != null) {
                captionDrawRect.setDrawRect(new ArrayList<>(((WordInfo)selectedFont).getListPointF()));
            }
            captionDrawRect.setShowControl(true);
            captionDrawRect.setVisibleUI(true);
            uiAnimHandler.clearEdit();
        }
    };
    public final CaptionPositionHandler.IPositionChangeListener positionListener = new CaptionPositionHandler.IPositionChangeListener() {
        // The caption's new center is its display rect's center plus both horizontal and both
        // vertical deltas; e.g. a rect centered at (200, 100) with dxL 5, dxR 5, dyT 0, dyB -3
        // moves to (210, 97). updateCaptionRect(true) then re-applies the caption and redraws the
        // frame.
        @Override
        public final void onMove(float dxL, float dxR, float dyT, float dyB) {
            if (selectedFont != null) {
                RectF rect = ((WordInfo)selectedFont).getCaptionObject().getCaptionDisplayRectF();
                PointF center = new PointF(rect.centerX() + dxL + dxR, rect.centerY() + dyT + dyB);
                ((WordInfo)selectedFont).getCaptionObject().setCenter(center);
                updateCaptionRect(true);
            }

        }

        // Moves the caption to a preset spot: getFixCenter computes a center for the preset id
        // from the current display rect, and a null result leaves the caption where it is.
        @Override
        public final void onChangePosition(int position) {
            if (selectedFont != null) {
                dialogRequestId = position;
                PointF center = captionPositionHandler.getFixCenter(((WordInfo)selectedFont).getCaptionObject().getCaptionDisplayRectF(), dialogRequestId);
                if (center == null) return;
                ((WordInfo)selectedFont).getCaptionObject().setCenter(center);
                updateCaptionRect(true);
            }

        }
    };
    /**
     * Set by refreshSubtitleList once the timeline holds the captions; until then scroll callbacks
     * do not seek, and addSubtitle defers itself. resetCaptionState and onDestroy clear it.
     */
    public boolean isReleased = false;
    public int cursorIndex = 0;
    /**
     * captionChanged is true while a newly added caption is unconfirmed. autoScrollEnabled and
     * isPlayRequested track whether playback was started from the play button. hasNoVideoScene is
     * set when no pending scene starts with a video clip or recognition found no audio; onResume
     * turns it back into isVoiceEnabled.
     */
    public boolean captionChanged = false, autoScrollEnabled = true, isPlayRequested = false, hasNoVideoScene = false;
    public TtsBasic ttsBasic;
    public AudioPlayer audioPlayer;
    public boolean isVoiceEnabled = SubtitleFragmentModel.isVoiceEnable();
    public final View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // While a new caption is still unconfirmed, the play button commits it to the timeline
            // and list instead of playing.
            if (captionChanged) {
                commitWordChange();
                thumbNailLines.clearCurrent();
            } else {
                if (videoEditorHandler.isPlaying()) {
                    autoScrollEnabled = true;
                    addItemMenu.setEnabled(true);
                    isPlayRequested = false;
                    pausePlayback();
                } else {
                    // Near the end the video restarts from 0: within 300 ms counts, e.g. at 9800
                    // of 10000 ms the gap is 200, so it seeks to 0 before starting.
                    if (Math.abs(videoEditorHandler.getCurrentPosition() - videoEditorHandler.getDuration()) < 300) {
                        videoEditorHandler.seekTo(0);
                    }
                    isPlayRequested = true;
                    // During play the timeline stops following touches and Add is disabled; the
                    // pause branch above turns both back on.
                    autoScrollEnabled = false;
                    addItemMenu.setEnabled(false);
                    // When the frame is in its canvas-edit state it is hidden so it does not cover
                    // the playing video.
                    if (captionDrawRect.mIsCanvasEditBtn) captionDrawRect.setVisibleUI(false);
                    startPlayback();
                }
            }
        }
    };
    public RelativeLayout optionsMenu;

    public String defaultText = "";
    public RelativeLayout mainLayout;
    public boolean isEditing = false;

    public UIAnimHandler uiAnimHandler;
    public final ScrollViewListener scrollListener = new ScrollViewListener() {
        @Override
        public void onScrollBegin(View view, int scrollX, int scrollY, boolean trigger) {
            // A scroll that begins pauses the player and seeks to the scroll position, once
            // refreshSubtitleList has marked the timeline ready.
            int curPositon = currentPosition();
            if (isReleased) {
                // With trigger false the scroll always pauses and seeks; with trigger true only
                // when no thumb is pressed (getPressedThumb() is 0) and nothing plays.
                if (!trigger || (thumbNailLines.getPressedThumb() == 0 && !videoEditorHandler.isPlaying())) {
                    pausePlayback();
                    videoEditorHandler.seekTo(curPositon);
                    setPlayProgress(curPositon, false);
                }
            }
        }

        @Override
        public void onScrollEnd(View view, int scrollX, int scrollY, boolean trigger) {
            int curPositon = currentPosition();
            thumbNailLines.setProgress(curPositon);
            if (!isPlayRequested) {
                autoScrollEnabled = true;
            }
            // The position is clamped to the video: e.g. -20 becomes 0 and 10500 of a 10000 ms
            // video becomes 10000.
            curPositon = Math.max(0, Math.min(videoEditorHandler.getDuration(), curPositon));
            if (isReleased) {
                if (!trigger || (thumbNailLines.getPressedThumb() == 0 && !videoEditorHandler.isPlaying())) {
                    videoEditorHandler.seekTo(curPositon);
                    updateCurrentPosition(curPositon);
                }
                setPlayProgress(curPositon, false);
                thumbNailLines.invalidate();
            }
            // After any scroll ends the timeline scroll position becomes the source of
            // currentPosition again.
            if (!isScrollListenerEnabled(SubtitleEditFragment.this)) {
                enableScrollListener(SubtitleEditFragment.this);
            }
            if (captionsDirty) {
                // leave edit mode for captions that are not shown at the current position
                boolean changed = false;
                for (WordInfo it : (List<WordInfo>) list1) {
                    if (it.getStart() <= curPositon && curPositon <= it.getEnd()) {
                        continue;
                    }

                    if (!it.isEditCaptionMode()) {
                        continue;
                    } else if (it.isCaptionChanged()) {
                        // A changed caption quits edit mode with the first flag true and the
                        // player is prepared once after the loop; an unchanged one quits with it
                        // false and only refreshes its own rendering.
                        it.quitEditCaption(true, true);
                        changed = true;
                    } else {
                        it.quitEditCaption(false, true);
                        it.getCaptionObject().updateCaption(virtualVideo);
                    }
                }
                if (changed) {
                    videoView.prepareEnhance();
                }
            }
        }

        @Override
        public void onScrollProgress(View view, int scrollX, int scrollY, boolean trigger) {
            int curPositon = currentPosition();
            thumbNailLines.setProgress(curPositon);
            // In small-function mode thumbnails are loaded as the timeline scrolls rather than all
            // at once.
            if (isSmallFunction(SubtitleEditFragment.this)) {
                thumbNailLines.startLoadPicture();
            }
            curPositon = Math.max(0, Math.min(videoEditorHandler.getDuration(), curPositon));
            if (isReleased) {
                // Unlike begin and end, a triggered scroll here seeks only while the thumbnail
                // line reports isLoadProgress and the player is idle.
                if (!trigger || (thumbNailLines.isLoadProgress() && !videoEditorHandler.isPlaying())) {
                    videoEditorHandler.seekTo(curPositon);
                    setPlayProgress(curPositon, false);
                    updateCurrentPosition(curPositon);
                    // A scroll that seeks counts as the user taking control: auto-scroll stops and
                    // any pending play request is dropped.
                    autoScrollEnabled = false;
                    isPlayRequested = false;
                }
            }
        }

        // Reads the timeline's scroll progress while enableScrollListener is set, which onDown,
        // onActionDown and onScrollEnd do; otherwise the player's own position.
        public final int currentPosition() {
            return isScrollListenerEnabled(SubtitleEditFragment.this) ?
                subtitleScrollView.getProgress() : videoEditorHandler.getCurrentPosition();
        }
    };
    public boolean editorOpened = false;
    public boolean isBinding = true;

    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text set by code is ignored: the watcher only acts after showEditor set
            // editorOpened, while isBinding is true (bindSubtitleEditor and applyStyleItem clear
            // it while filling the field) and with a caption selected.
            if (!editorOpened || !isBinding || selectedFont == null)
                return;

            // Typing only reaches the caption while the keyboard layout listener reports the input
            // as showing.
            if (layoutListener == null || !layoutListener.isShowInput()) {
                return;
            }
            final String origin = s.toString();
            // The vertical form drops line breaks before conversion and is null for empty input;
            // both forms are stored on the caption so switching style can pick either.
            final String input = toVerticalText(origin);
            selectedFont.setInputText(origin, input);

            // The displayed text follows the style: vertical styles show the converted text, the
            // default style the raw input, single-line (onlyone) styles the input without line
            // breaks, any other style the raw input; an unknown style id also shows the raw input.
            StyleInfo style = SubUtils.getInstance().getStyleInfo(selectedFont.getStyleId());
            if (style != null) {
                if (style.vertical) {
                    selectedFont.setInputText(input);
                } else if (style.pid == SubUtils.DEFAULT_ID) {
                    selectedFont.setInputText(origin);
                } else {
                    // For single-line styles both the stored horizontal text and the displayed
                    // text lose their line breaks, e.g. "ab\ncd" becomes "abcd".
                    if (style.onlyone) {
                        String oneline = origin.replace("\n", "");
                        selectedFont.setInputText(oneline, input);
                        selectedFont.setInputText(oneline);
                    } else {
                        selectedFont.setInputText(origin);
                    }
                }
            } else {
                selectedFont.setInputText(origin);
            }

            // On the first keystroke the caption enters edit mode, its rendered copy is removed
            // and the player is prepared again; later keystrokes only redraw the frame.
            if (!selectedFont.getCaptionObject().isEditing()) {
                try {
                    selectedFont.getCaptionObject().editCaptionMode();
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                selectedFont.getCaptionObject().removeCaption();
                videoEditorHandler.getEditor().prepareEnhance();
            }

            // The frame follows the caption's new corner points and rotation after each change.
            captionDrawRect.setAngle(selectedFont.getRotateAngle());
            captionDrawRect.setDrawRect(selectedFont.getCaptionObject().getListPoint());
        }
    };

    public final Runnable refreshInputTask = new Runnable() {
        @Override
        public void run() {
            // Removing before adding keeps a single watcher registered however often this runs;
            // scheduleDelayedUpdate posts it 100 ms after a tab or tap opens input.
            editText.removeTextChangedListener(inputWatcher);
            editText.addTextChangedListener(inputWatcher);
            EditTextHelper.enableMove(editText);
            final String input = editText.getText().toString();
            // The cursor moves to the end unless the field still holds exactly the hint string.
            if (!getString(R.string.sub_hint).equals(input)) {
                editText.setSelection(input.length());
            }
        }
    };

    public final View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            editText.setText("");
        }
    };

    public boolean isDownloading = false;

    public ArrayList audioList;
    // Handles dragging of a subtitle's time range on the thumbnail timeline.
    public final IThumbLineListener thumbListener =
            new IThumbLineListener() {

                // True once the dragged caption has been stretched to the whole video during this
                // drag; onTouchUp clears it.
                public boolean timelineChanged;
                // endRecordTime, wordId and startRecordTime hold the last range and caption id
                // reported by updateThumb, which onTouchUp applies when the finger lifts.
                public int endRecordTime;
                public int wordId;
                public int startRecordTime;
                // True when the drag moves the timeline itself (no edge thumb 1 or 2 pressed);
                // onTouchUp then seeks to the scroll position and hides the arrows.
                public boolean seekingByUser;
                // Start time of the previous updateThumb call, compared with the new start to
                // choose the direction arrow.
                public int lastProgress;

                // The id is matched against caption ids in list1; a negative index means no
                // caption has it and nothing is selected.
                @Override
                public void onCheckItem(boolean scroll, int index) {
                    if (videoEditorHandler != null) {
                        videoEditorHandler.pause();
                    }
                    int n = Utils.getIndex(list1, index);
                    if (n >= 0) {
                        // Any entry of list1 whose id matches is selected here.
                        if (n < list1.size()) {
                            // selectedFont becomes a copy of the list entry, so edits through it
                            // stay off list1 until finishEdit writes the copy back by id. With
                            // scroll true the editor fields are rebound to the copy at once.
                            WordInfo font = (WordInfo) list1.get(n);
                            WordInfo copy = new WordInfo(font);
                            SubtitleEditFragment.this.selectedFont = copy;
                            try {
                                copy.getCaptionObject().setVirtualVideo(virtualVideo, videoView);
                            } catch (MediaException e) {
                                e.printStackTrace();
                            }

                            SubtitleEditFragment.this.onWordSelected((WordInfo) selectedFont);

                            if (scroll) {
                                bindSubtitleEditor(false);
                            }
                        }
                    }
                }

                // Touching the timeline makes scroll progress the source of position and stops
                // playback.
                @Override
                public void onDown() {
                    enableScrollListener(SubtitleEditFragment.this);
                    pausePlayback();
                }

                // Ends a thumb drag: the caption gets its final range, audio linked to it follows,
                // the list is re-sorted, and the caption stays selected only if the playhead lies
                // inside its new range.
                @Override
                public void onTouchUp() {
                    int position;
                    WordInfo currentWord;
                    SubtitleEditFragment.this.timeLayout.setVisibility(View.VISIBLE);
                    // After moving the timeline itself the player jumps to the scroll position and
                    // both direction arrows hide.
                    if (seekingByUser) {
                        videoEditorHandler.seekTo(
                                subtitleScrollView.getProgress());
                        $(R.id.arrow_left).setVisibility(View.GONE);
                        $(R.id.arrow_right).setVisibility(View.GONE);
                    }
                    isPreviewing2 = false;
                    position = videoEditorHandler.getCurrentPosition();

                    int index = Utils.getIndex(list1, this.wordId);
                    if (index >= 0) {
                        currentWord = (WordInfo) list1.get(index);
                        if (currentWord != null) {
                            if (this.wordId == currentWord.getId()) {
                                videoEditorHandler.pause();
                                // The final range replaces the whole-video range set in
                                // updateThumb; Utils.ms2s converts the ms values kept by the drag.
                                currentWord.getCaptionObject()
                                        .setTimelineRange(Utils.ms2s(startRecordTime),
                                                Utils.ms2s(endRecordTime));
                                uiAnimHandler.previewEditWord(currentWord);
                                currentWord.getCaptionObject().updateCaption(virtualVideo);
                                videoView.prepareEnhance();

                                SubtitleEditFragment.this.selectedFont = currentWord;
                                list1.set(index, currentWord);

                                updateCurrentPosition(position);
                                setItemSelected(position, false);

                            }
                        }
                    }
                    // Dubbing audio whose id equals the selected caption's id gets the same start
                    // and end, and all audio tracks are re-attached so the player uses the new
                    // times.
                    if (audioList != null) {
                        for (int i = 0; i < audioList.size(); i++) {
                            AudioInfo audioInfo = (AudioInfo) audioList.get(i);
                            if (audioInfo.getId() == ((WordInfo) selectedFont).getId()) {
                                audioInfo.setStartRecordTime(startRecordTime);
                                audioInfo.setEndRecordTime(endRecordTime);
                                audioInfo.syncMusicLine();
                                rebuildAudioTracks();
                            }
                        }
                    }
                    // A new start can change the order of captions, so list1 is sorted and the
                    // dragged caption's index is looked up again.
                    Collections.sort(list1);

                    index = Utils.getIndex(list1, this.wordId);
                    if (index >= 0) {
                        currentWord = (WordInfo) list1.get(index);
                        // The caption stays selected only when the playhead is inside it; e.g.
                        // range 2000–4000 with the playhead at 5000 gives -1, and resetState
                        // clears the selection.
                        if (currentWord.getStart() > position || position > currentWord.getEnd()) {
                            index = -1;
                        }
                    }
                    adapter.addAll(list1, index);

                    // Drag state is cleared so the next drag starts by stretching its caption
                    // again.
                    this.wordId = 0;
                    this.timelineChanged = false;
                    if (index >= 0) {
                        onPlayProgressChanged(position, index);
                    } else {
                        resetState();
                    }
                }

                // Called repeatedly while a thumb is dragged; it records the new range and keeps
                // the preview and time label on the scroll position.
                @Override
                public void updateThumb(int wordId, int startRecordTime, int endRecordTime) {
                    SubtitleEditFragment.this.timeLayout.setVisibility(View.GONE);
                    // The field still holds the start from the previous call here; the parameter
                    // is assigned to it further down.
                    lastProgress = this.startRecordTime;
                    seekingByUser = false;
                    // Marks that a handle was dragged; onExit then asks before discarding changes,
                    // and onViewCreated clears it for each new session.
                    wasPlaying = true;

                    // The new start is snapped to a frame boundary by the editor before it is
                    // stored.
                    startRecordTime = videoEditorHandler.getEditor().alignToFrame(startRecordTime);

                    if (videoEditorHandler != null) {
                        int progress = subtitleScrollView.getProgress();
                        int pressedThumb = thumbNailLines.getPressedThumb();
                        // Thumbs 1 and 2 keep the player on the scroll position; any other thumb
                        // counts as moving the timeline, and thumb 0 also seeks.
                        if (pressedThumb == 1 || pressedThumb == 2) {
                            isPreviewing2 = true;
                            videoEditorHandler.seekTo(progress);
                            updateTimeLabel(progress);
                        } else {
                            isPreviewing2 = true;
                            if (pressedThumb == 0) {
                                videoEditorHandler.seekTo(progress);
                                updateTimeLabel(progress);
                            }
                            seekingByUser = true;
                        }
                    }
                    this.wordId = wordId;
                    this.startRecordTime = startRecordTime;
                    this.endRecordTime = endRecordTime;
                    int index = Utils.getIndex(list1, wordId);
                    if (index >= 0) {
                        WordInfo font = (WordInfo) list1.get(index);
                        if (font != null) {
                            if (this.wordId == font.getId()) {
                                // On the first update of a drag the caption's range is widened to
                                // 0 through the video's duration, so it renders at every playhead
                                // position while being dragged; onTouchUp sets the real range.
                                if (!timelineChanged) {
                                    SubtitleEditFragment.this.selectedFont = font;
                                    int duration = videoEditorHandler.getDuration();
                                    font.getCaptionObject().setTimelineRange(Utils.ms2s(0), Utils.ms2s(duration));
                                    font.getCaptionObject().updateCaption(virtualVideo);
                                    videoView.prepareEnhance();
                                    list1.set(index, font);
                                    timelineChanged = true;
                                }
                            }
                        }
                    }
                    // The arrow shows which way the start moved: e.g. from 1000 to 1200 shows the
                    // right arrow, from 1000 to 800 the left one, and an equal start leaves both
                    // as they were.
                    if (seekingByUser) {
                        if (startRecordTime > lastProgress) {
                            $(R.id.arrow_left).setVisibility(View.GONE);
                            $(R.id.arrow_right).setVisibility(View.VISIBLE);
                        } else if (startRecordTime < lastProgress) {
                            $(R.id.arrow_left).setVisibility(View.VISIBLE);
                            $(R.id.arrow_right).setVisibility(View.GONE);
                        }
                    }
                }
            };
    /**
     * Set to true in the constructor and passed to thumbNailLines.setMoveItem in onViewCreated.
     */
    public final boolean isReadOnly;
    /**
     * Holds a player position, read in onCreateView: onViewCreated seeks and scrolls to it and
     * checks whether a caption covers it, and onEditorPrepred restores the progress display to it.
     */
    public int currentStyle;
    /**
     * When set and no caption covers currentStyle, onViewCreated sets hasPendingChange; otherwise
     * it is cleared there.
     */
    public boolean isNewItem;
    public final Handler handler;
    public int pendingSeekTarget;
    public int animIndex;
    /**
     * Set when the already selected caption is still playing; once playback stops
     * onPlayProgressChanged clears it and resets currentIndex so that caption is selected again
     * and its frame shown.
     */
    public boolean hasEdits;
    public boolean isUpdatingUi;
    public boolean isPreviewPaused;
    /**
     * Set by startEditWord: the next gestureListener run then uses the checked list item instead
     * of the caption under the playhead, and applyEditedSubtitle only asks about dubbing updates
     * while it is set.
     */
    public boolean canvasEditPending;
    /**
     * The caption gestureListener last bound; it is kept until the playhead leaves its range.
     */
    public WordInfo currentWord;
    public boolean handledDeepLink;
    /**
     * The caption's text when editing started; applyEditedSubtitle compares it, line breaks
     * removed, to decide whether linked dubbing needs updating.
     */
    public String originalText;

    public FrameLayout containerLayout;
    public View emptyStateView;
    public DataPageAdapter dataPageAdapter;
    public ImageView clearButton;
    /**
     * Id of the caption currently shown as selected, or -1 for none; it is compared with caption
     * ids, not list positions.
     */
    public int currentIndex = -1;
    public final View.OnClickListener saveListener;
    public final View.OnClickListener clickListener;
    public final IViewTouchListener touchListener;
    public final CaptionDrawRect.onClickListener captionClickListener;
    public final IVideoEditorHandler.EditorPreivewPositionListener editorProgressListener;
    public int seekPosition;
    public boolean loadFailed;
    public boolean destroyed;
    public final Runnable gestureListener;
    public boolean hasLayoutListener;

    public SubtitleEditFragment() {
        isReadOnly = true;
        currentStyle = 0;
        isNewItem = false;
        // Handler messages run on the looper of the thread that built the fragment; the delays
        // used with them (100 to 600 ms) let layout and view updates settle before the work runs.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                SubtitleEditFragment.touchTag(fragment);
                SubtitleEditFragment.queryRunning(fragment);
                // Unlisted codes fall through to default and do nothing.
                switch (message.what) {

                    default:
                        break;
                    // Both close the loading dialog and show the voice panel; 71357 also resets
                    // the dubbing menu text.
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
                        SysAlertDialog.showLoadingListerDialog(fragment.getContext(), R.string.dubbing_txt, new CancelLoadingClickListener(fragment));
                        fragment.speakerAdapter.setPlaying(true);
                        break;
                    case 315310:
                        SysAlertDialog.cancelLoadingDialog();
                        fragment.showVoicePanel();
                        break;
                    case 5701:
                        fragment.onToast(R.string.timeout);
                        break;

                    // Sent by requestSubtitleRefresh with the caption to copy (or null) as obj,
                    // 600 ms after a retry started.
                    case 201:
                        fragment.addSubtitle((WordInfo) message.obj);
                        break;
                    case 100:
                        fragment.applyEditedSubtitle();
                        break;
                    // Sent by the save button when the text is empty: an existing caption is
                    // deleted, while an unconfirmed new caption is discarded through
                    // hideSpecialMenu.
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

                    // arg1 is the style position on the current page: addSubtitle sends the
                    // caption's own position, showEditor sends 0. It only runs while the fragment
                    // is running.
                    case 5692:
                        if (checkRunning(fragment)) {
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
                // Empty text posts 101 (delete or discard), other text posts 100 (save); removing
                // first means taps within 150 ms of each other produce one message.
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
                // shows the panel of its tab and clears the menu reset flag.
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
                    showMenuPanel(view.getId());
                }
            }
        };
        touchListener = new IViewTouchListener() {
            @Override
            public void onActionDown() {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                // While a finger is on the timeline onScrollEnd leaves edit-mode captions alone;
                // onActionUp sets the flag again.
                fragment.captionsDirty = false;
                enableScrollListener(fragment);
                fragment.pausePlayback();
                // Touching the timeline while a new caption is unconfirmed only switches the bar
                // back to Add text mode; otherwise the player follows the scroll position.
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
                progress = Math.max(0, Math.min(fragment.videoEditorHandler.getDuration(), progress));
                fragment.setPlayProgress(progress, false);
                // While the frame is in its canvas-edit state, lifting the finger does not
                // reselect by position.
                if (!fragment.captionDrawRect.mIsCanvasEditBtn) {
                    fragment.updateCurrentPosition(progress);
                }

            }
        };
        captionClickListener = new CaptionDrawRect.onClickListener() {
            @Override
            public void onClick(float x, float y) {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                // Taps on the preview only act while the edit menu is showing. With the frame's
                // controls visible a tap brings the keyboard back; otherwise a tap inside the
                // checked caption's outline starts editing it, unless it is already the caption in
                // edit mode.
                if (fragment.specialMenuLayout.getVisibility() == View.VISIBLE) {
                    if (fragment.captionDrawRect.isVisible() && fragment.captionDrawRect.isShowControl()) {
                        fragment.editText.removeTextChangedListener(fragment.inputWatcher);
                        fragment.editText.addTextChangedListener(fragment.inputWatcher);
                        EditTextHelper.showKeyboard(fragment.editText);
                    } else {
                        WordInfo word = fragment.getCurrentWord();
                        if (word != null) {
                            if (Utils.isContains(word.getListPointF(), x, y)) {
                                WordInfo selected = (WordInfo) fragment.selectedFont;
                                if (selected == null || !selected.getCaptionObject().isEditing() || word.getId() != selected.getId()) {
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
                // Once the editor is prepared the progress display returns to the position saved
                // in onCreateView and the timeline is built, which also marks it ready
                // (isReleased); both are skipped during a word preview or when already ready.
                if (!isPreviewing && !isReleased) {
                    setPlayProgress(currentStyle, false);
                    refreshSubtitleList();
                }
            }

            @Override
            public void onEditorGetPosition(int position, int duration) {
                // Each position tick selects the caption under the playhead and scrolls the
                // timeline to it, except during a word preview.
                if (!isPreviewing) {
                    updateCurrentPosition(position);
                    setItemSelected(position, false); // the strip follows the playback, as the Sticker panel's does
                }
            }

            @Override
            public void onEditorPreviewComplete() {
                // At the end of playback the timeline scrolls to its full thumb width, the
                // progress shows the whole duration and Add is disabled.
                if (!isPreviewing) {
                    int thumbWidth = (int) thumbNailLines.getThumbWidth();
                    subtitleScrollView.appScrollTo(thumbWidth, false);
                    setPlayProgress(SubtitleEditFragment.this.duration, false);
                    playerStateIcon.setImageResource(R.drawable.edit_music_play);
                    addItemMenu.setEnabled(false);
                }
            }
        };
        seekPosition = 0;
        animIndex = 0;
        loadFailed = false;
        destroyed = false;
        hasEdits = false;
        // Keeps the caption overlay in step with the playback position
        gestureListener = new Runnable() {
            @Override
            public void run() {
                SubtitleEditFragment fragment = SubtitleEditFragment.this;
                // The panel's captions.
                ArrayList list = fragment.list1;
                int position = fragment.videoEditorHandler.getCurrentPosition();
                WordInfo word;
                // Right after startEditWord the checked list item is used; otherwise the topmost
                // caption at the playhead from Utils.getTopItem. An empty list or nothing checked
                // ends the run.
                if (fragment.canvasEditPending) {
                    fragment.canvasEditPending = false;
                    if (list.size() < 1 || fragment.adapter.getChecked() < 0) {
                        return;
                    }
                    word = (WordInfo) list.get(fragment.adapter.getChecked());
                } else {
                    word = (WordInfo) Utils.getTopItem(list, position, -1);
                }
                // A caption found with nothing checked in the list becomes the checked item.
                if (fragment.adapter.getChecked() < 0 && word != null) {
                    ((SubtitleAdapter) fragment.adapter).setChecked(word);
                }
                int lastIndex = fragment.currentIndex;
                if (word != null) {
                    // A caption other than the one last shown, with the frame not in canvas-edit
                    // state, becomes the selection: startEditWord binds it, then the menu hides
                    // and the add bar returns with the frame in canvas-edit state and the input
                    // detached.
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
                            // The shown caption is left once the playhead is outside [start, end):
                            // e.g. for 1000–3000 a position of 3000 already leaves; the edit is
                            // then saved through applyEditedSubtitle.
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
                    fragment.selectedIndex = word.getId();
                    fragment.currentIndex = word.getId();
                    return;
                }
                // No caption at the playhead: a caption that was shown gets saved before the
                // selection is cleared.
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


    public boolean hasPendingSave = false;
    public boolean isEditingSubtitle = false;

    // Plays the beginning (true) or the end (false) of the selected word with its animation.
    public final void startWordPreview(boolean played) {
        // No preview starts while the video plays.
        if (videoEditorHandler.isPlaying()) {
            return;
        }
        if (captionAnimHandler != null) {
            captionAnimHandler.setPreview(false);
        }
        // The menu container is disabled for the duration of the preview; previewEndRunnable
        // enables it again.
        setViewTreeEnabled(container, false);
        CaptionAnimation captionAnimation = buildCaptionAnimation();

        // The preview lasts the shorter of Utils.s2ms(2.0F) and the caption's length; e.g. with
        // upm 2000 and a caption ending at 6000, the end preview starts at 4000, and a 1500 ms
        // caption plays whole.
        int upm = (int) Math.min(Utils.s2ms(2.0F), ((WordInfo) selectedFont).getEnd() - ((WordInfo) selectedFont).getStart());
        int pos = (int) (played ? ((WordInfo) selectedFont).getStart() : ((WordInfo) selectedFont).getEnd() - upm);

        captionDrawRect.setShowControl(false);
        captionDrawRect.setVisibleUI(false);
        uiAnimHandler.previewWord((WordInfo) selectedFont, captionDrawRect.getList(), captionAnimation);
        ((WordInfo) selectedFont).getCaptionObject().updateCaption(virtualVideo);
        videoEditorHandler.getEditor().prepareEnhance();
        List<IAnim> anim = ((WordInfo) selectedFont).getAnimList();
        if (anim != null && anim.size() > 0) {
            // The return point skips the in-animation when previewing the start (e.g. start 1000
            // with a 500 in-animation gives 1500), stops before the second animation when
            // previewing the end, and falls back to the middle of the caption otherwise.
            if (played)
                currentIndex2 = (int) (((WordInfo) selectedFont).getStart() + anim.get(0).getDuration());
            else if (anim.size() > 1)
                currentIndex2 = (int) (((WordInfo) selectedFont).getEnd() - ((IAnim) kotlin.collections.CollectionsKt.getOrNull(anim, 1)).getDuration());
            else
                currentIndex2 = (int) ((((WordInfo) selectedFont).getEnd() + ((WordInfo) selectedFont).getStart()) / 2);
        } else {
            currentIndex2 = (int) ((((WordInfo) selectedFont).getEnd() + ((WordInfo) selectedFont).getStart()) / 2);
        }
        videoEditorHandler.seekTo(pos);
        videoEditorHandler.start();
        isPreviewing = true;
        // The end runnable is rescheduled, not added, so only one preview end is pending at a
        // time; it fires after upm ms.
        handler.removeCallbacks(previewEndRunnable);
        handler.postDelayed(previewEndRunnable, upm);
    }

    public static void readTag(SubtitleEditFragment fragment) {
        String tag = fragment.TAG;
    }

    public static Context contextOf(SubtitleEditFragment fragment) {
        return fragment.mContext;
    }

    public static void peekTag(SubtitleEditFragment fragment) {
        String tag = fragment.TAG;
    }

    public static boolean isRunning(SubtitleEditFragment fragment) {
        return fragment.isRunning;
    }

    public static void peekRunning(SubtitleEditFragment fragment) {
        boolean running = fragment.isRunning;
    }

    // Copies the style's frames and time ranges onto the word's caption.
    public static void applyStyleFrames(StyleInfo style, WordInfo word) {
        // Only a style with at least one frame is applied; with none the caption keeps its frames
        // and wrap setting.
        try {
            FrameInfo firstFrame = style.frameArray.size() != 0 ? style.frameArray.valueAt(0) : null;
            if (firstFrame != null) {
                // The style's show rect is copied and moved so its center lands on the word's
                // center; e.g. a rect centered at (50, 50) and a word center of (300, 200) shift
                // it by (250, 150).
                RectF showRect = new RectF(style.mShowRectF);
                float[] center = word.getCenterxy();
                if (center != null) {
                    showRect.offset(center[0] - showRect.centerX(), center[1] - showRect.centerY());
                }
                // Auto-wrap is off only for single-line styles other than the default one.
                if (style.pid == SubUtils.DEFAULT_ID) {
                    word.getCaptionObject().setAutoWrap(true);
                } else if (style.onlyone) {
                    word.getCaptionObject().setAutoWrap(false);
                } else {
                    word.getCaptionObject().setAutoWrap(true);
                }
                SparseArray<com.core.models.caption.FrameInfo> frames = new SparseArray<>();
                int size = style.frameArray.size();
                for (int i = 0; i < size; i++) {
                    FrameInfo frame = style.frameArray.valueAt(i);
                    // Frames are keyed by their time, so two style frames with the same time keep
                    // only the later one.
                    frames.put(frame.time, new com.core.models.caption.FrameInfo(frame.time, frame.pic));
                }
                ArrayList<TimeArray> timeArrays = new ArrayList<>();
                for (int i = 0; i < style.timeArrays.size(); i++) {
                    com.dralatro.maker.publik.model.TimeArray range = style.timeArrays.get(i);
                    timeArrays.add(new TimeArray(range.getBegin(), range.getEnd()));
                }
                // The word's own disf is used unless it is 1.0, in which case the style's value
                // applies.
                word.getCaptionObject().setFrameArray(style.type, showRect, style.getTextRectF(), frames, timeArrays,
                        style.lashen, style.getNinePitch(), style.onlyone,
                        word.getDisf() != 1.0F ? word.getDisf() : style.disf);
                return;
            }
            style.toString();
            Objects.toString(firstFrame);
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public static void enableScrollListener(SubtitleEditFragment fragment) {
        fragment.enableScrollListener = true;
    }

    public static String toVerticalText(String text) {
        // Line breaks are removed before conversion; null or empty text gives null.
        if (!TextUtils.isEmpty(text)) {
            return StringUtils.char2VerChar(text.replace("\n", ""));
        }
        return null;
    }

    // Single-line styles (other than the default one) drop line breaks.
    public static String stripLineBreaks(StyleInfo style, String text) {
        if (!TextUtils.isEmpty(text) && style.pid != SubUtils.DEFAULT_ID && style.onlyone) {
            return text.replace("\n", "");
        }
        return text;
    }

    public static void loadTag(SubtitleEditFragment fragment) {
        String tag = fragment.TAG;
    }

    public static void turnOnScrollListener(SubtitleEditFragment fragment) {
        fragment.enableScrollListener = true;
    }

    public static void touchTag(SubtitleEditFragment fragment) {
        String tag = fragment.TAG;
    }

    public static boolean checkRunning(SubtitleEditFragment fragment) {
        return fragment.isRunning;
    }

    public static boolean isScrollListenerEnabled(SubtitleEditFragment fragment) {
        return fragment.enableScrollListener;
    }

    public static boolean queryRunning(SubtitleEditFragment fragment) {
        return fragment.isRunning;
    }

    public static void setViewTreeEnabled(View view, boolean enabled) {
        // Only leaf views change: groups are walked recursively but keep their own clickable and
        // enabled state.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                setViewTreeEnabled(group.getChildAt(i), enabled);
            }
        } else if (view != null) {
            view.setClickable(enabled);
            view.setEnabled(enabled);
        }
    }

    public static boolean scrollListenerEnabled(SubtitleEditFragment fragment) {
        return fragment.enableScrollListener;
    }

    public static void fetchTag(SubtitleEditFragment fragment) {
        String tag = fragment.TAG;
    }

    public static void restoreScrollListener(SubtitleEditFragment fragment) {
        fragment.enableScrollListener = true;
    }

    public static boolean isSmallFunction(SubtitleEditFragment fragment) {
        return fragment.isSmallFunction;
    }

    @Override
    public final void updateItem(int pos, WordInfo timeLine) {
        WordInfo wordInfo = (WordInfo) timeLine;
        // The caption picked from the list is not used directly: playback pauses and
        // onPlayProgressChanged selects by the current position with pos as the index hint for
        // Utils.getTopItem.
        pausePlayback();
        onPlayProgressChanged(videoEditorHandler.getCurrentPosition(), pos);

    }

    @Override
    public final IntentFilter createReceiverFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_ttf");
        intentFilter.addAction("Caption_download_success");
        intentFilter.addAction("at least 1 downloading");

        return intentFilter;
    }

    public final void scheduleDelayedUpdate() {
        // Rescheduling means several calls within 100 ms run refreshInputTask once.
        handler.removeCallbacks(refreshInputTask);
        handler.postDelayed(refreshInputTask, 100L);
    }

    public final void resetCaptionState(boolean reset) {
        // Tears down editing state. An unconfirmed edit is committed first; with reset, editing is
        // finished into list1, without it the selected caption's rendering is removed.
        hasPendingSave = false;
        if (isEditingSubtitle) {
            commitWordChange();
        }
        if (reset) {
            if (selectedFont != null) {
                // A caption whose parent width is 1 or less is dropped, so finishEdit does not
                // write it into list1.
                if (((WordInfo) selectedFont).getCaptionObject().getParentSize().x <= 1) {
                    selectedFont = null;
                }
            }
            finishEdit(true, false);
        } else if (selectedFont != null) {
            ((WordInfo) selectedFont).getCaptionObject().removeCaption();
        }
        animHandler = null;

        handler.removeMessages(5665);
        handler.removeMessages(5690);
        this.subtitleAddLayout.setVisibility(View.GONE);
        if (thumbNailLines != null)
            thumbNailLines.recycle();

        hideControls();

        if (ttfHandler != null) {
            ttfHandler.onDestory();
            ttfHandler = null;
        }
        // The position listener registered in onViewCreated is removed, and isReleased turns off
        // so scrolls stop seeking until refreshSubtitleList runs again.
        videoEditorHandler.unregisterEditorProgressListener(editorProgressListener);
        this.thumbNailLines.clearAll();
        isReleased = false;
        captionDrawRect.recycle();
    }


    public static boolean aiDisabled = false;
    public RelativeLayout bottomLayout;
    public MultiComponent captionTrackHolder;
    public View locationView;

    public final CaptionAnimation buildCaptionAnimation() {
        // Hides the frame, reads the animation chosen in the panel for the caption's display rect,
        // stores it with the in and out positions, and gives the caption the container size;
        // startWordPreview and finishEdit use the returned animation.
        captionDrawRect.setVisibleUI(false);
        WordInfo wordInfo = (WordInfo) selectedFont;
        CaptionObject captionObject = wordInfo.getCaptionObject();
        RectF captionDisplayRectF = captionObject.getCaptionDisplayRectF();
        CaptionAnimation lastAniation;
        lastAniation = captionAnimHandler.getAnimation(captionDisplayRectF);
        ((WordInfo) selectedFont).setAnimType(lastAniation, captionAnimHandler.getAnimInPosition(), captionAnimHandler.getAnimOutPosition());

        ((WordInfo) selectedFont).setParent(defaultSpan, frameLimit);
        return lastAniation;
    }

    public final void showVoicePanel() {
        // Shows the bottom bar and speaker list and hides the speaker layout; any running speech
        // is quit and the adapter's voice choice reset.
        bottomLayout.setVisibility(View.VISIBLE);
        editContainer.setVisibility(View.GONE);
        recyclerView2.setVisibility(View.VISIBLE);
        ttsBasic.ttsQuit();
        speakerAdapter.setVoiseCancel();

    }

    @Override
    public final void refreshTimeline() {
        // Confirm path: an open edit is saved, the selection cleared, then list1 and the audio
        // list go to TempVideoParams before onSure.
        pausePlayback();
        // A caption shown in canvas-edit state is saved first, with canvasEditPending cleared so
        // no dubbing prompt is raised.
        if (captionDrawRect.mIsCanvasEditBtn) {
            canvasEditPending = false;
            applyEditedSubtitle();
        }
        if (adapter.getChecked() >= 0) {
            showAddTextMode();
            adapter.setChecked(-1);

        }
        // Committing the selected caption into list1 happens here, before list1 is handed over.
        resetCaptionState(true);
        TempVideoParams.getInstance().setSubs(list1);
        // Each audio end time is its start plus the audio's length, e.g. a start of 1000 and a
        // 2.5 s audio give 3500.
        for (int i = 0; i < audioList.size(); i++) {
            AudioInfo audioInfo = (AudioInfo) audioList.get(i);
            int s2ms = Utils.s2ms(audioInfo.getmMusic().duration);
            audioInfo.setEndRecordTime(audioInfo.getStartRecordTime() + s2ms);
        }
        TempVideoParams.getInstance().setAudioList(audioList);
        selectedIndex = -1;
        videoEditorHandler.onSure();
    }

    public final void removeCaptionObject(CaptionObject capp) {
        // A null caption object is ignored.
        if (capp != null) {
            capp.quitEditCaptionMode(false, false);
            capp.removeCaption();
            videoView.prepareEnhance();
        }
    }

    public final void refreshSaveEnabled() {
        // Disables recognition when voice is off globally, after a server error (aiDisabled) or
        // for this session; it never enables the menu, which onDownloadsChanged does through
        // isAiDistinguishEnabled.
        if (!SubtitleFragmentModel.isVoiceEnable() || aiDisabled || !isVoiceEnabled) {
            aiDistinguishMenu.setEnabled(false);
        }
    }

    public final void startEditWord(boolean animate, WordInfo wordInfo) {
        boolean isdownloadStyleRes = false;
        // Makes the next gestureListener run use the checked list item rather than the caption
        // under the playhead.
        canvasEditPending = true;
        onSubtitleHook();
        captionChanged = false;
        pausePlayback();
        if (wordInfo == null) {
            return;
        }
        originalText = wordInfo.getText();
        try {
            wordInfo.getCaptionObject().setVirtualVideo(virtualVideo, videoView);
        } catch (MediaException e) {
            e.printStackTrace();
        }
        // A copy kept in selectedSticker lets hideSpecialMenu restore the caption if the edit is
        // cancelled.
        selectedSticker = wordInfo.copy();
        int currentPosition = videoEditorHandler.getCurrentPosition();
        // hasPendingEdit with the frame out of canvas-edit state stops onPlayProgressChanged from
        // reselecting while this caption is edited.
        currentIndex = -1;
        hasPendingEdit = true;
        setItemSelected(currentPosition, false);
        selectedFont = wordInfo;
        captionChanged = false;
        captionDrawRect.setAngle(wordInfo.getRotateAngle());
        List<PointF> listPoint = ((WordInfo) selectedFont).getCaptionObject().getListPoint();
        captionDrawRect.setDrawRect(listPoint);
        captionDrawRect.setIsCanvasEditBtn(false);
        captionDrawRect.setShowControl(true);
        captionDrawRect.setVisibleUI(true);
        StyleInfo styleInfo = SubUtils.getInstance().getStyleInfo(wordInfo.getStyleId());
        // One fixed style id with no cached StyleInfo gets the style from initDefaultStyle.
        if (styleInfo == null && wordInfo.getStyleId() == -705793796) {
            styleInfo = SubUtils.getInstance().initDefaultStyle();
        }

        // Without a style the editor opens as not downloaded, so showEditor posts message 5692
        // instead of binding the fields now.
        if (styleInfo == null) {
            showEditor(isdownloadStyleRes, false, animate);
        } else {
            showEditor(styleInfo.isdownloaded, false, animate);
        }
        // A caption with a sort id moves the category list, the page adapter and the pager to its
        // category and style.
        if (!TextUtils.isEmpty(((WordInfo) selectedFont).getSortId())) {
            if (styleInfo != null) {
                currentSortId = ((WordInfo) selectedFont).getSortId();
                sortAdapter.setCurrent(((WordInfo) selectedFont).getSortId());
                dataPageAdapter.setChecked(currentPage, sortAdapter.getChecked());
                currentPage = sortAdapter.getChecked();
                viewPager.setCurrentItem(currentPage, false);
                dataPageAdapter.setPosition(currentPage, styleInfo.pid);
            }
        }

        uiAnimHandler.previewEditWord((WordInfo) selectedFont);
        // Every other caption, matched by identity, goes to the animation handler; the edited one
        // is left out.
        ArrayList<WordInfo> wordInfos = new ArrayList<>();
        ArrayList<WordInfo> list = list1;
        int i = 0;
        for (int n = list.size(); i < n; i++) {
            WordInfo item = list.get(i);
            if (item != wordInfo)
                wordInfos.add(item);
        }
        uiAnimHandler.setWordInfoList(wordInfos);
    }



    public final void setEditText(String text) {
        // Puts the cursor after the new text; text must not be null.
        editText.setText(text);
        editText.setSelection(text.length());
    }

    public final WordInfo getCurrentWord() {
        ArrayList<WordInfo> list = list1;
        // Maps the adapter's checked position into list1; null when the list is empty or nothing
        // is checked.
        if (!list.isEmpty() && adapter.getChecked() >= 0) {
            return list.get(adapter.getChecked());
        }
        return null;
    }

    public final void finishEdit(boolean clearSelection, boolean rebuildAnimation) {
        captionDrawRect.setShowControl(false);
        captionDrawRect.setVisibleUI(false);
        // Nothing is written when there is no selection or the frame has no points; the animation
        // handler and font list are still reset.
        boolean invalid = selectedFont == null || captionDrawRect.getList() == null;
        ArrayList<WordInfo> list = list1;
        if (!invalid) {
            if (rebuildAnimation) {
                buildCaptionAnimation();
                uiAnimHandler.build((WordInfo) selectedFont);
            }
            captionDrawRect.setShowControl(false);
            captionDrawRect.setVisibleUI(false);

            // The caption replaces the entry with its id, or is appended when absent, as a new
            // caption is; the list is then shown with it checked.
            int index = Utils.getIndex(list, ((WordInfo) selectedFont).getId());
            ISubStickerInfo subStickerInfo = selectedFont;
            if (index > -1) {
                list.set(index, (WordInfo) subStickerInfo);
            } else {
                list.add((WordInfo) subStickerInfo);
                index = list.size() - 1;
            }
            adapter.addAll(list, index);
            onWordSelected((WordInfo) selectedFont);
        }
        uiAnimHandler.setWordInfoList(list);
        uiAnimHandler.clearEdit();

        if (ttfHandler != null) {
            ttfHandler.ToReset();
        }

        // clearSelection also drops the highlight on the timeline.
        if (clearSelection) {
            thumbNailLines.clearCurrent();
        }
    }

    public RelativeLayout editorLayout;
    public String lastInputText = null;
    public int currentItem = 0;
    public boolean aiChecked = false;

    // Removes the selected word from the timeline and the list, then refreshes the editor state.
    @Override
    public final void onDownloadsChanged() {
        ISubStickerInfo selected = this.selectedFont;
        ArrayList words = this.list1;
        if (selected != null) {
            WordInfo info = (WordInfo) selected;
            pausePlayback();
            // A caption with linked dubbing also raises a confirmation dialog, once, for that
            // caption's id.
            if (audioList != null) {
                for (int i = 0; i < audioList.size(); i++) {
                    if (((AudioInfo) audioList.get(i)).getId() == info.getId()) {
                        showConfirmDialog(getString(R.string.text_delete_txt),
                                getString(R.string.not_delete_content), getString(R.string.delete_content),
                                info.getId(), false);
                        break;
                    }
                }
            }
            thumbNailLines.removeById(info.getId());
            int index = Utils.getIndex(words, info.getId());
            // The index is removed only when it is inside the list.
            if (index > -1 && index <= words.size() - 1) {
                words.remove(index);
            }
            thumbNailLines.setHideCurrent();
            info.setList(null);
            if (uiAnimHandler != null) {
                uiAnimHandler.clearEdit();
            }
            captionDrawRect.setVisibleUI(false);
            removeCaptionObject(info.getCaptionObject());
            // The caption is recycled only after its rendering has been removed from the player.
            info.recycle();
            this.selectedFont = null;
            captionDrawRect.setShowControl(false);
            captionDrawRect.setVisibleUI(false);
            if (specialMenuLayout.getVisibility() == View.VISIBLE) {
                specialMenuLayout.setVisibility(View.GONE);
            }
            if (subtitleAddLayout.getVisibility() != View.VISIBLE) {
                subtitleAddLayout.setVisibility(View.VISIBLE);
            }
            hasPendingEdit = false;
            IMainBarCallBack barCallBack = this.mBarCallBack;
            if (barCallBack != null) {
                barCallBack.onTitleBar(true);
            }
            captionChanged = false;
            ((SubtitleAdapter) adapter).addAll(words, -1);
            onWordSelected(null);
        }
        // The voice menu is only refreshed when no remaining word came from Tencent AI.
        boolean hasTencentAI = false;
        for (int i = 0; i < words.size(); i++) {
            if (((WordInfo) words.get(i)).isTencentAI()) {
                hasTencentAI = true;
                break;
            }
        }
        if (!hasTencentAI) {
            isVoiceEnabled = SubtitleFragmentModel.isVoiceEnable();
            aiDistinguishMenu.setEnabled(isAiDistinguishEnabled());
        }
        showAddTextMode();
        hideControls();
        updateCurrentPosition(videoEditorHandler.getCurrentPosition());
        int viewItem = adapter.getViewItem(videoEditorHandler.getCurrentPosition());
        // The hint view shows when adapter.getViewItem at the playhead is above 1.
        wordHintView.setVisibility(viewItem > 1 ? View.VISIBLE : View.GONE);
    }

    public final void pausePlayback() {
        videoEditorHandler.pause();
        if (playerStateIcon != null) playerStateIcon.setImageResource(R.drawable.edit_music_play);
    }


    public final void updateTimeLabel(int position) {
        // Updates the time label from ms and re-evaluates whether the overlap list shows.
        addProgressText.setText(DateTimeUtils.stringForMillisecondTime(position, true, true));
        updateAddButtonVisibility();
    }

    
    public final void updateCurrentPosition(int currentPosition) {
        // currentIndex is used as a word id here and is mapped to that word's position in
        // list1.
        final int index = Utils.getIndex(list1, currentIndex);
        onPlayProgressChanged(currentPosition, index);
    }
    
    
    public final void registerLayoutListener() {
        // Any earlier listener is removed first, so only one is attached to the content view; all
        // three views must exist.
        removeLayoutListener();
        if (layoutTargetView != null && editorLayout != null && locationView != null) {
            View confirmBtn = $(R.id.ivAddSubSure);
            RadioGroup menuGroup = (RadioGroup) $(R.id.subtitle_menu_group);
            
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            // Full-screen is taken from the window's flags and passed to the listener.
            boolean isFullscreen = (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
            
            layoutListener = new OnSubGlobalLayoutListener(
                    layoutTargetView, 
                    editorLayout, 
                    locationView,
                    confirmBtn, 
                    menuGroup, 
                    isFullscreen,
                    new InputDelayListener(this)
            );
            
            layoutTargetView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            // onStyleDownloaded checks this flag to register the listener again after it was
            // removed.
            hasLayoutListener = true;
        }
    }
    
    // Intentionally empty.
    public final void onSubtitleHook() {
    }
    
    public final void requestSubtitleRefresh(final WordInfo param) {
        Objects.toString(param);
        // Only the first attempt shows the cancellable loading dialog.
        if (animIndex == 0) {
            SysAlertDialog.showLoadingDialog(this.getContext(), R.string.loading, true,
                    new CancelDialogListener(this, 0));
        }
        int type = ScreenUtils.getNetworkType(getContext());
        // When getNetworkType returns nonzero and styles are still missing, the sort categories
        // are requested again.
        if (type != 0) {
            if (dataPageAdapter == null) {
                sortModel.getApiSort(captionTouchHelper);
            }
        }
        // animIndex counts attempts; addSubtitle stops retrying once it reaches 10 and shows a
        // network toast.
        animIndex++;
        // The caption to copy travels as obj in message 201, handled by addSubtitle 600 ms later.
        handler.sendMessageDelayed(handler.obtainMessage(201, param), 600);
    }

    
    public final void bindSubtitleEditor(boolean reloadStyle) {
        // With a backup from an earlier confirm, the style is always reloaded.
        if (editBackup != null) {
            reloadStyle = true;
        }
        WordInfo word = (WordInfo) selectedFont;
        StyleInfo style = SubUtils.getInstance().getStyleInfo(word.getStyleId());
        // An unknown style binds nothing; only the category position is updated below.
        if (style == null) {
            word.getStyleId();
        } else {
            
            String text = stripLineBreaks(style, word.getInputTextHor());
            // The field gets the caption's horizontal text, line breaks removed for single-line
            // styles; empty text is written only when the caption was copied (aiChecked).
            if (!TextUtils.isEmpty(text) || aiChecked) {
                editText.setText(text);
            }
            int tc = word.getInputTextColor();
            // An input color of -1 means none was chosen, so the style's default color is used;
            // otherwise the caption's text color.
            int textColor = tc == -1 ? style.getTextDefaultColor() : word.getTextColor();
            
            // Cleared while the field and caption are filled here so the text watcher does not
            // write the text back.
            isBinding = false;
            
            // The font comes from TTFData for the style's font name, unless the caption has its
            // own chosen font path.
            String localPath = TTFData.getInstance().quweryOne(style.tFont);
            if (!TextUtils.isEmpty(word.getInputTTF())) {
                localPath = word.getInputTTF();
            }
            if (reloadStyle) {
                // Empty stored text falls back to the style's hint, vertical text for vertical
                // styles and horizontal text otherwise.
                if (style.vertical) {
                    text = TextUtils.isEmpty(word.getInputTextVer()) ? style.getHint() : word.getInputTextVer();
                } else {
                    String val = word.getInputTextHor();
                    if (TextUtils.isEmpty(val)) {
                        text = style.getHint();
                    } else {
                        text = stripLineBreaks(style, word.getInputTextHor());
                    }
                }
                
                CaptionObject obj = word.getCaptionObject();
                obj.setCaptionType(CaptionObject.CaptionType.sub);
                word.setTextColor(textColor);
                word.setText(text);
                // Without a backup the caption loads the font file; with one, style 0 of the page
                // is applied only if its icon matches the caption's.
                if (editBackup == null) {
                    word.getCaptionObject().setFontByFilePath(localPath);
                } else {
                    StyleInfo info = dataPageAdapter.getObject(currentPage, 0);
                    if(info != null && TextUtils.equals(((WordInfo)selectedFont).getIcon(), info.icon)) {
                        SubtitleEditFragment.this.applyStyleItem(0, (WordInfo) selectedFont);
                    }
                }
                // Frames are copied from the style before apply(true) renders the caption with
                // them.
                SubtitleEditFragment.applyStyleFrames(style, word);
                try {
                    word.getCaptionObject().apply(true);
                } catch (MediaException e) {
                    e.printStackTrace();
                }
            }
            // New align and touch listeners are attached to the frame each time the editor is
            // bound.
            captionDrawRect.SetOnAlignClickListener(new CaptionClickListener(this));
            captionDrawRect.SetOnTouchListener(new CaptionTouchListener(this));
            
            isBinding = true;
        }
        WordInfo wordInfo = (WordInfo) selectedFont;
        // Resolve sortId from word, falling back to currentSortId if empty
        String resolved = TextUtils.isEmpty(wordInfo.getSortId()) ? currentSortId : wordInfo.getSortId();
        // An empty id or one not among the categories gives -1.
        int sortPosition = findIndexById(resolved);
        if (dataPageAdapter != null) {
            dataPageAdapter.setPosition(sortPosition, wordInfo.getStyleId());
        }
    }

    public View applyButton;
    public int pageIndex;

    // Re-attaches every audio track to the video and rebuilds it on the player view
    public final void rebuildAudioTracks() {
        try {
            // All three lists are cleared first so each track is attached once, then every entry
            // of audioList is attached again.
            virtualVideo.musicList.clear();
            virtualVideo.bgmAudios.clear();
            virtualVideo.effectList.clear();
            for (int i = 0; i < audioList.size(); i++) {
                virtualVideo.attachMusic(((AudioInfo) audioList.get(i)).getAudio());
            }
            virtualVideo.syncAudioToView(videoView);
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setupListeners() {
        // Connects the timeline's scroll, touch and thumb callbacks to the listeners above.
        subtitleScrollView.addScrollListener(scrollListener);
        subtitleScrollView.setViewTouchListener(touchListener);
        thumbNailLines.setSubtitleThumbNailListener(thumbListener);
    }
    public boolean isSeeking = false;

    public final void refreshSubtitleList() {
        // Each caption becomes a SubInfo labelled with its text for the thumbnail line, and the
        // selected one is highlighted.
        ArrayList<SubInfo> lst = new ArrayList<>();
        ArrayList source = list1;
        int size = source.size();
        for (int i = 0; i < size; i++) {
            WordInfo info = (WordInfo) source.get(i);
            SubInfo subInfo = new SubInfo(info);
            subInfo.setStr(info.getText());
            lst.add(subInfo);
        }
        thumbNailLines.prepareData(lst);
        if (selectedFont != null) {
            thumbNailLines.showCurrent(((WordInfo)selectedFont).getId());
        }
        int progress = videoEditorHandler.getCurrentPosition();
        thumbNailLines.setProgress(progress);
        // From here scrolling seeks the player, and currentIndex is reset so the caption at the
        // playhead is selected afresh.
        isReleased = true;
        currentIndex = -1;
        updateCurrentPosition(progress);
        // An addSubtitle that arrived before the timeline was ready set isSeeking; updateMenuState
        // replays it now.
        if (isSeeking) {
            updateMenuState();
        }
    }

    @Override
    public final void onTtfSelected(String path) {
        // A font is applied only while the apply button is visible.
        if (selectedFont != null && applyButton.getVisibility() == View.VISIBLE) {
            ((WordInfo)selectedFont).setInputTTF(path);
            // Stays set until the next updateCaptionRect(false), which then leaves the frame
            // points unchanged once and clears it.
            inputChanged = true;
            updateCaptionRect(true);
        }

    }

    public final void showEditor(boolean isFromPanel, boolean downloading, boolean isEditMode) {
        // Opening the editor attaches the keyboard layout listener, allows the text watcher
        // (editorOpened), and pauses playback when no caption index is held.
        registerLayoutListener();
        editorOpened = true;
        if (videoEditorHandler != null && selectedIndex == -1) {
            pausePlayback();
        }
        $(R.id.subtitle_input).setOnClickListener(clickListener);
        $(R.id.subtitle_style).setOnClickListener(clickListener);
        $(R.id.subtitle_anim).setOnClickListener(clickListener);
        $(R.id.subtitle_function).setOnClickListener(clickListener);
        $(R.id.subtitle_font).setOnClickListener(clickListener);
        $(R.id.subtitle_position).setOnClickListener(clickListener);
        if (selectedFont != null) {
            if (captionAnimHandler != null) {
                captionAnimHandler.resetCheckAnim(((WordInfo)selectedFont).getInID(), ((WordInfo)selectedFont).getOutID());
            }
        }
        if (mBarCallBack != null) {
            mBarCallBack.onTitleBar(false);
        }

        // The add bar hides and the tabbed edit menu takes its place.
        subtitleAddLayout.setVisibility(View.GONE);
        specialMenuLayout.setVisibility(View.VISIBLE);
        if (isEditMode) {
            scheduleDelayedUpdate();
        }

        // A downloaded style binds the fields at once; otherwise message 5692 applies style 0
        // after 500 ms.
        if (isFromPanel) {
            bindSubtitleEditor(downloading);
        } else {
            handler.removeMessages(5692);
            handler.sendEmptyMessageDelayed(5692, 500L);
        }

        ((RadioButton) $(isEditMode ? R.id.subtitle_input : R.id.subtitle_style)).setChecked(true);
        // The input tab is checked in edit mode and the style tab otherwise, but the style panel
        // is shown in both cases.
        showMenuPanel(R.id.subtitle_style);
    }

    // ==================隐藏字幕框控制按钮
    public final void hideControls() {
        // The frame is hidden only when no caption index is held.
        currentIndex = -1;
        if (selectedIndex == -1) {
            captionDrawRect.setShowControl(false);
            captionDrawRect.setVisibleUI(false);
        }
    }

    public final void onRecognitionResult(String errorMessage, List subtitlesResult) {
        // Results arriving after the fragment stopped or was destroyed are dropped.
        if (!isRunning || destroyed)
            return;
        // Results turn recognition off for this session and are imported on the large executor
        // pool.
        if (subtitlesResult != null && subtitlesResult.size() > 0) {
            isVoiceEnabled = false;
            refreshSaveEnabled();
            TaskExecutor.executeOnLargePool(new SubtitleImportTask(this, subtitlesResult));
        } else {
            SysAlertDialog.cancelLoadingDialog();
            if (!TextUtils.isEmpty(errorMessage)) {
                // A server-error message sets the static aiDisabled for every instance.
                if (TextUtils.equals(mContext.getString(R.string.auto_server_error), errorMessage))
                    aiDisabled = true;

                onToast(errorMessage);
                // A cancel leaves voice as it was; a no-audio prompt sets hasNoVideoScene, which
                // onResume turns back into voice enabled; any other error turns voice off.
                if (!"Cancel AI".equals(errorMessage)) {
                    if (getString(R.string.prompt_none_audio).equals(errorMessage)) {
                        hasNoVideoScene = true;
                    } else {
                        isVoiceEnabled = false;
                    }
                }
                refreshSaveEnabled();
            } else {
                onToast(R.string.auto_recognition_failed);
            }
            videoEditorHandler.getEditor().prepareEnhance();
        }
    }
    @Override
    public final void onDownloadingChanged(boolean downloading) {
        isDownloading = downloading;
    }
    public final void resetState() {
        // Clears selection: frame hidden, timeline highlight and list check removed, and the
        // delete, edit and dubbing menus disabled.
        selectedIndex = -1;
        hideControls();
        thumbNailLines.setShowCurrentFalse();
        if (uiAnimHandler != null)
            uiAnimHandler.clearEdit();
        adapter.setChecked(-1);
        refreshSaveEnabled();
        deleteItemMenu.setEnabled(false);
        editItemMenu.setEnabled(false);
        textToMusicMenu.setEnabled(false);
        textToMusicMenu.setText(requireContext().getString(R.string.dubbing));
    }

    public String coverPath = null;
    public FontRequest captionTouchHelper;
    @Override
    public final int onBackPressed() {
        // During a word preview back is answered with -1 instead of the base class's result.
        if (isPreviewing) return -1;
        return super.onBackPressed();
    }
    public final void onPlayProgressChanged(int curPos, int seek) {
        // Picks the topmost caption at curPos, with seek as the index hint for Utils.getTopItem.
        WordInfo curInfo = (WordInfo) Utils.getTopItem(list1, curPos, seek);
        // The animation handler follows the playhead only while the edit menu is hidden.
        if (uiAnimHandler != null && specialMenuLayout.getVisibility() != View.VISIBLE) {
            uiAnimHandler.setProgress(curPos, curInfo);
        }
        // During a thumb drag nothing is reselected.
        if(isPreviewing2)return;
        // Add is enabled only at positions isValidPosition accepts, unless play was requested from
        // the button.
        if(!isPlayRequested) addItemMenu.setEnabled(isValidPosition(curPos, false));
        // While a caption is being edited outside canvas-edit state, the playhead does not change
        // the selection.
        if (hasPendingEdit && !captionDrawRect.mIsCanvasEditBtn) return;
        if (curInfo == null) {
            resetState();
            return;
        }
        // Once playback stops after hasEdits was set, currentIndex is reset so the same caption is
        // treated as new below and its frame shown.
        if (hasEdits) {
            //播放结束，重置为无编辑
            if (!videoEditorHandler.isPlaying()) {
                hasEdits = false;
                currentIndex = -1;
            }
        }
        // A caption not yet shown becomes the selection: list check, category load when its sort
        // id differs, player binding, menus, dubbed label and frame.
        if (curInfo.getId() != currentIndex) {
            ((SubtitleAdapter) adapter).setChecked(curInfo);
            if (!TextUtils.isEmpty(curInfo.getSortId()) && !curInfo.getSortId().equals(currentSortId)) {
                sortAdapter.setCurrent(curInfo.getSortId());
                sortModel.getSubtitle(captionTouchHelper, curInfo.getSortId());
            }

            selectedFont = curInfo;
            try {
                ((WordInfo) selectedFont).getCaptionObject().setVirtualVideo(virtualVideo, videoView);
            } catch (MediaException mediaException) {
                mediaException.printStackTrace();
            }
            thumbNailLines.showCurrent(((WordInfo) selectedFont).getId());
            deleteItemMenu.setEnabled(true);
            editItemMenu.setEnabled(true);
            textToMusicMenu.setEnabled(true);
            textToMusicMenu.setText(requireContext().getString(R.string.dubbing));
            if (null != audioList) {
                for(int i = 0; i< audioList.size(); i++){
                    if(((AudioInfo)audioList.get(i)).getId() == (((WordInfo)selectedFont).getId())){
                        textToMusicMenu.setText(requireContext().getString(R.string.dubbed));
                    }
                }
            }
            uiAnimHandler.previewEditWord(curInfo);
            updateCaptionRect(false);
            captionDrawRect.SetOnAlignClickListener(new CaptionClickListener(this));
            captionDrawRect.SetOnTouchListener(new CaptionTouchListener(this));

            //恢复字幕的显示控制，在编辑预览状态时，显示字幕操作框
            boolean playing = videoView.playbackPreview.isPlaying();
            // While the preview plays the frame is hidden; when paused it shows with controls in
            // canvas-edit state.
            if (playing) {
                captionDrawRect.setVisibleUI(false);
            } else {
                captionDrawRect.setIsCanvasEditBtn(true);
                captionDrawRect.setVisibleUI(true);
                captionDrawRect.setShowControl(true);
            }

            currentIndex = curInfo.getId();
        }else if(videoEditorHandler.isPlaying()) {
            // The same caption while playing only marks hasEdits, so its frame is shown once
            // playback stops.
            hasEdits = true;
            return;
        }
        // The same caption while paused keeps the menus enabled and the dubbed label current.
        editItemMenu.setEnabled(true);
        deleteItemMenu.setEnabled(true);
        textToMusicMenu.setEnabled(true);
        if (null != audioList && null != selectedFont) {
            for(int i = 0; i< audioList.size(); i++){
                if(((AudioInfo)audioList.get(i)).getId() == (((WordInfo)selectedFont).getId())){
                    textToMusicMenu.setText(requireContext().getString(R.string.dubbed));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Arguments must be present; they give the cover path, the function type, small-function
        // mode and whether the bottom menu is hidden.
        super.onCreate(savedInstanceState);

        TAG = "SubtitleFragment";

        // The font request view model is kept in this fragment's own store.
        captionTouchHelper = new ViewModelProvider(getViewModelStore(), new LoaderFactory(App.getInstance().getRewardConfig())).get(FontRequest.class);
        final Bundle bundle = getArguments();
        coverPath = null;
        coverPath = bundle.getString("cover_path");
        typeFunction = bundle.getInt("TYPE_function");
        isSmallFunction = bundle.getBoolean("Small_function");
        bGoneMenu = bundle.getBoolean("param_gone_bottom_menu");
        SubUtils.getInstance().exportDefault(getContext());
        audioList = TempVideoParams.getInstance().getAudios();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Until a touch or scroll, positions come from the player, not the timeline.
        enableScrollListener = false;
        mRoot = inflater.inflate(R.layout.fragment_subtitle_layout, container, false);
        model = new SubtitleFragmentModel(getContext());

        // The player position before the view exists is kept, so onViewCreated can return to it.
        currentStyle = videoEditorHandler.getCurrentPosition();
        selectedFont = null;

        return mRoot;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isReleased = false;
        if (null != thumbNailLines) thumbNailLines.recycle(true);
        // A null token removes every pending message and runnable, so no delayed step touches
        // views after destroy.
        handler.removeCallbacksAndMessages(null);
        captionAnimHandler = null;
        if(textToMusicMenu != null){
            textToMusicMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        // Pending add requests are dropped before listeners are detached from the timeline and
        // group.
        handler.removeMessages(201);
        radioGroup.setOnCheckedChangeListener(null);
        subtitleScrollView.removeScrollListener(scrollListener);
        subtitleScrollView.setViewTouchListener(null);
        super.onDestroyView();

        removeLayoutListener();
    }

    public final void onWordSelected(WordInfo v) {
        // Nothing changes while a new caption is unconfirmed. Null disables the caption menus; a
        // caption enables them, labels dubbing by the selected caption's id and highlights it on
        // the timeline.
        if (captionChanged) return;
        if (null == v) {
            refreshSaveEnabled();
            editItemMenu.setEnabled(false);
            deleteItemMenu.setEnabled(false);
            textToMusicMenu.setEnabled(false);
        } else {
            deleteItemMenu.setEnabled(true);
            editItemMenu.setEnabled(true);
            textToMusicMenu.setEnabled(true);
            if (null != audioList) {
                for(int i = 0; i< audioList.size(); i++){
                    if(((AudioInfo)audioList.get(i)).getId() == (((WordInfo)selectedFont).getId())){
                        textToMusicMenu.setText(requireContext().getString(R.string.dubbed));
                    }
                }
            }
            thumbNailLines.showCurrent(v.getId());
        }
    }
    @Override
    public final void onPlayerPauseUI() {
        if(playerStateIcon != null)
        playerStateIcon.setImageResource(R.drawable.edit_music_play);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(playerStateIcon != null)
        playerStateIcon.setImageResource(R.drawable.edit_music_play);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (selectedFont != null)
            ((WordInfo) selectedFont).getCaptionObject().onResume();
        // A scene without audio only disabled voice until the fragment resumes.
        if(hasNoVideoScene){
            isVoiceEnabled = true;
        }
    }

    public RecyclerView itemRecyclerView;

    public final void addSubtitle(WordInfo sticker) {
        // Adds a caption at the playhead: blank when sticker is null, otherwise a copy of sticker
        // with text and animations cleared.
        handler.removeMessages(201);
        Objects.toString(dataPageAdapter);
        // Styles are not loaded yet: retry through requestSubtitleRefresh while fewer than 10
        // attempts were made, then give up with a network toast.
        if (dataPageAdapter == null) {
            // retry loading a limited number of times before giving up
            if (animIndex < 10) {
                requestSubtitleRefresh(sticker);
            } else {
                SysAlertDialog.cancelLoadingDialog();
                onToast(R.string.network_anomaly_txt);
            }
            return;
        }
        // Before the timeline is ready the request is only remembered; refreshSubtitleList replays
        // it.
        if (!isReleased) {
            isSeeking = true;
            return;
        }
        SysAlertDialog.cancelLoadingDialog();
        onSubtitleHook();
        isSeeking = false;
        IPlayer manager = videoEditorHandler;
        if (manager != null && manager.isPlaying()) {
            pausePlayback();
        }
        PopViewUtil.cancelPopWind();
        int pos = videoEditorHandler.getCurrentPosition();
        int prerollDuration = TempVideoParams.getInstance().getThemeHeader();
        int postrollDuration = TempVideoParams.getInstance().getThemeLast();
        // Space left after the theme head and tail: e.g. a 30000 ms video with a 2000 head and
        // 3000 tail leaves 25000.
        int maxEnd = duration - postrollDuration - prerollDuration;
        OSDThumbNailLines liveThumbnailLine = thumbNailLines;
        // The thumbnail line rejects positions where no caption fits, and isValidPosition then
        // checks the theme head and tail with toasts.
        if (!liveThumbnailLine.canAddSub(pos, duration, liveThumbnailLine.getWidth(), prerollDuration, postrollDuration)) {
            onToast(R.string.addsub_video_between_failed);
            return;
        }
        if (!isValidPosition(pos, true)) return;
        if (hasPendingChange) {
            hasPendingChange = false;
            subtitleAddLayout.setVisibility(View.GONE);
            specialMenuLayout.setVisibility(View.VISIBLE);
        }

        captionChanged = true;
        // A blank caption starts at the last new caption's center, copied so later changes do not
        // alter the shared array.
        if (sticker == null) {
            ISubStickerInfo wi = selectedFont = new WordInfo();
            if (captionCenterPoint != null) {
                wi.setCenterxy(Arrays.copyOf(captionCenterPoint, captionCenterPoint.length));
            }
        } else {
            editText.setText("");
            WordInfo clone = new WordInfo(sticker);
            selectedFont = clone;
            clone.setInputText("");
            clone.setInputText("", "");
            clone.setText("");
            clone.setAnimType(null, 0, 0);
            clone.setAnimList(null);
        }
        try {
            ((WordInfo) selectedFont).getCaptionObject().setVirtualVideo(virtualVideo, videoView);
        } catch (MediaException e) {
            e.printStackTrace();
        }
        // Start is at least 50 and the caption begins 50 ms before it; the end is start plus 3000,
        // capped at head plus space, minus 50. E.g. playhead 1000 with head 0 and space 25000
        // gives 950–3950.
        int start = pos < 50 ? 50 : pos;
        ((WordInfo) selectedFont).setStart(start - 50);
        ((WordInfo) selectedFont).setId(Utils.getWordId());
        int end = Math.min(start + 3000, prerollDuration + maxEnd);
        ((WordInfo) selectedFont).setEnd(end - 50);
        StyleInfo styleInfo;
        int scrollIndex = 0;
        // A blank caption takes the page's first style with a 2.4 stroke and black shadow; a copy
        // keeps its own style and category, and scrollIndex is that style's position.
        if (sticker == null) {
            styleInfo = dataPageAdapter.getObject(currentPage, 0);
            ((WordInfo) selectedFont).setInputTextStrokeWidth(2.4F);
            ((WordInfo) selectedFont).setShadowColor(Color.BLACK);
        } else {
            styleInfo = SubUtils.getInstance().getStyleInfo(sticker.getStyleId());
            currentSortId = sticker.getSortId();
            if (styleInfo != null) {
                scrollIndex = dataPageAdapter.getPosition(findIndexById(sticker.getSortId()), styleInfo.pid);
            }
            sortAdapter.setCurrent(sticker.getSortId());
        }
        if (styleInfo == null) {
            if (animIndex < 10) {
                requestSubtitleRefresh(sticker);
                handler.removeMessages(201);
                loadFailed = true;
            } else {
                onToast(R.string.load_http_failed);
            }
            return;
        }
        // The timeline rect uses start and end before the 50 ms shift, e.g. 1000–4000 for a
        // caption of 950–3950.
        thumbNailLines.addRect(start, end, "", ((WordInfo) selectedFont).getId());
        // Set for a copied caption, so bindSubtitleEditor also writes its empty text into the
        // field.
        aiChecked = sticker != null;
        if (sticker == null) {
            if (styleInfo.isdownloaded) {
                ((WordInfo) selectedFont).setStyleId(styleInfo.pid);
            }
            ((WordInfo) selectedFont).setRotateAngle(styleInfo.rotateAngle);
        }
        // A display factor of 1.0 is replaced with 1.75.
        if (((WordInfo) selectedFont).getDisf() == 1.0F) {
            ((WordInfo) selectedFont).setDisf(1.75F);
        }
        showEditor(styleInfo.isdownloaded, sticker == null, true);
        handler.removeMessages(5692);
        // Replaces any 5692 that showEditor posted, so the style at scrollIndex is applied 500 ms
        // later.
        handler.sendMessageDelayed(handler.obtainMessage(5692, scrollIndex, 0), 500);
    }

    public final void updateCaptionRect(boolean z) {
        // Not in edit mode with z: the caption is re-applied, the player prepared, and its corner
        // points stored and drawn.
        if (selectedFont != null) {
            if (!((WordInfo) selectedFont).getCaptionObject().isEditing()) {
                if (z) {
                    try {
                        ((WordInfo) selectedFont).getCaptionObject().apply(true);
                        videoEditorHandler.getEditor().prepareEnhance();
                        ((WordInfo) selectedFont).setList(new ArrayList<>(((WordInfo) selectedFont).getCaptionObject().getListPoint()));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    captionDrawRect.setAngle(((WordInfo) selectedFont).getRotateAngle());
                    captionDrawRect.setDrawRect(((WordInfo) selectedFont).getCaptionObject().getListPoint());
                } else {
                    captionDrawRect.setAngle(((WordInfo) selectedFont).getRotateAngle());
                    // Not in edit mode without z: the frame is redrawn from the caption's points
                    // unless inputChanged asks to skip it once.
                    if (!inputChanged) {
                        WordInfo sticker = (WordInfo) selectedFont;
                        videoEditorHandler.getCurrentPosition();
                        captionDrawRect.setAngle(sticker.getRotateAngle());
                        List<PointF> listPoint = ((WordInfo) selectedFont).getCaptionObject().getListPoint();
                        captionDrawRect.setDrawRect(listPoint);
                    }
                    inputChanged = false;
                }
            } else {
                // In edit mode only the frame is redrawn; the caption is not re-applied.
                captionDrawRect.setAngle(((WordInfo) selectedFont).getRotateAngle());
                captionDrawRect.setDrawRect(((WordInfo) selectedFont).getCaptionObject().getListPoint());
            }
        }
    }

    @Override
    public final SubtitleAdapter createAdapter() {
        return new SubtitleAdapter();
    }

    @Override
    public final void onExit() {
        // A selected caption is released first and playback paused.
        if (adapter.getChecked() >= 0) {
            showAddTextMode();
            hideControls();
            pausePlayback();
        }
        selectedIndex = -1;
        captionDrawRect.mIsCanvasEditBtn = false;
        // The captions checked at duration; unchanged list1 and no handle drag allow restoring the
        // backups below.
        ArrayList origin = TempVideoParams.getInstance().getSubsDuraionChecked();
        // If the edited subtitles differ from the saved ones, or wasPlaying is set (a handle dragged or a caption edited), exit waits for
        // confirmation and nothing is restored here.
        if (!CommonStyleUtils.isEqualsSource(list1, origin) || wasPlaying) {
            UiHelpersKt.showAlertDialog(
                    mContext,
                    mContext.getString(R.string.alert),
                    mContext.getString(R.string.cancel_all_changed),
                    mContext.getString(R.string.sure),
                    new ActionClickListener(this, 25),
                    mContext.getString(R.string.cancel),
                    null,
                    true
            );
            return;
        }
        // The selected caption's rendering is removed, then the frame view with the container's
        // other children.
        resetCaptionState(false);
        frameLayout.removeAllViews();
        ArrayList backup = list2;
        // The working list's captions leave the preview, which then holds the backups alone.
        for (Object word : list1) {
            ((WordInfo) word).getCaptionObject().removeCaption();
        }
        if (backup != null) {
            int len = backup.size();
            for (int i2 = 0; i2 < len; ++i2) {
                try {
                    // Each copy is bound to the preview (its player and its size), as onViewCreated binds.
                    ((WordInfo) backup.get(i2)).getCaptionObject().setVirtualVideo(virtualVideo, videoView);
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                ((WordInfo) backup
                        .get(i2))
                        .getCaptionObject()
                        .updateCaption(virtualVideo);
            }
        }
        // The backups become the project's captions before the editor is told to go back.
        TempVideoParams.getInstance().setSubs(backup);

        // Each audio end is its start plus the audio's length, as in refreshTimeline.
        for (int i2 = 0; i2 < audioList.size(); ++i2) {
            AudioInfo audioInfo = (AudioInfo) audioList.get(i2);
            int e = Utils.s2ms(audioInfo.getmMusic().duration);
            audioInfo.setEndRecordTime(audioInfo.getStartRecordTime() + e);
        }
        TempVideoParams.getInstance().setAudioList(audioList);
        videoEditorHandler.onBack();
    }

    public final void setPlayProgress(int time, boolean scroll) {
        // Negative times show as 0; the list scrolls to the row at time only when scroll is false
        // and the row changed, and cursorIndex remembers it.
        if (time < 0) {
            time = 0;
        }
        updateTimeLabel(time);
        thumbNailLines.setDuration(time);
        int i2 = adapter.setProgress(time);
        if (i2 != cursorIndex) {
            if (!scroll) {
                BaseFragment.scrollToPosition(i2, recyclerView);
            }
            cursorIndex = i2;
        }
    }

    public GridView fontGrid;

    public final int findIndexById(String id) {
        // Linear search by id; an empty id or no match gives -1.
        int size = pendingList.size();
        for (int i = 0; i < size; i++) {
            ISortApi iSortApi = (ISortApi) pendingList.get(i);
            if (!TextUtils.isEmpty(id) && id.equals(iSortApi.getId())) {
                return i;
            }
        }
        return -1;
    }

    public final void commitWordChange() {
        // Commits an unconfirmed caption: its range comes from the timeline, it is written into
        // list1, and the timeline gets its range and text.
        if (selectedFont == null) {
            return;
        }
        captionChanged = false;
        pausePlayback();
        // getCurrent returns start and end for the id, or null to keep the caption's own range.
        int[] current = thumbNailLines.getCurrent(((WordInfo) selectedFont).getId());
        if (current != null) {
            ((WordInfo) selectedFont).setTimelineRange(current[0], current[1]);
        }
        // Neither clears the timeline highlight nor rebuilds the animation.
        finishEdit(false, false);
        int start = (int) ((WordInfo) selectedFont).getEnd();
        thumbNailLines.replace(((WordInfo) selectedFont).getId(), (int) ((WordInfo) selectedFont).getStart(), start);
        // A caption that finishEdit did not store in list1 is removed from the timeline.
        if (containsWord(((WordInfo) selectedFont).getId())) {
            thumbNailLines.replace(((WordInfo) selectedFont).getId(), ((WordInfo) selectedFont).getText());
        } else {
            thumbNailLines.removeById(((WordInfo) selectedFont).getId());
        }
    }

    public final void resetEditState2() {
        // Leaves the edit menu for the add bar: pending add, style and menu messages are dropped
        // and the input is detached and emptied; ttfHandler must exist.
        Handler handler = this.handler;
        handler.removeMessages(201);
        handler.removeMessages(5692);
        handler.removeMessages(5690);
        handler.removeMessages(5691);
        detachTextEditor();
        editText.setText("");
        if (specialMenuLayout.getVisibility() == View.VISIBLE) {
            specialMenuLayout.setVisibility(View.GONE);
        }
        ttfHandler.onPasue();
        if (subtitleAddLayout.getVisibility() != View.VISIBLE) {
            subtitleAddLayout.setVisibility(View.VISIBLE);
        }
        IMainBarCallBack mainBarCallBack = mBarCallBack;
        if (mainBarCallBack != null) {
            mainBarCallBack.onTitleBar(true);
        }
    }

    @Override
    public final boolean isAiDistinguishEnabled() {
        // Needs voice on globally, no server error, voice on for the session, and pendingWords
        // that the model accepts; empty or null pendingWords gives false.
        if (!SubtitleFragmentModel.isVoiceEnable() || aiDisabled || !isVoiceEnabled) {
            return false;
        }
        ArrayList arrayList = pendingWords;
        if (arrayList != null && arrayList.size() > 0) {
            return model.checkEnableAI(pendingWords);
        }
        return false;
    }

    public final void updateAddButtonVisibility() {
        boolean state = false;
        // The overlap list shows when adapter.getViewItem at the playhead is above 1 and the
        // speaker layout is absent or gone.
        int currentPosition = videoEditorHandler.getCurrentPosition();
        if (adapter.getViewItem(currentPosition) > 1 && ((editContainer == null || editContainer.getVisibility() == View.GONE))) {
            state = true;
        }

        recyclerView.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    public final void detachTextEditor() {
        EditTextHelper.detach(editText);
        editText.removeTextChangedListener(inputWatcher);
    }

    @Override
    public final void hideSpecialMenu() {
        aiChecked = false;
        hasPendingEdit = false;
        if (captionChanged) {
            // A newly added caption that was not confirmed is discarded
            if (selectedFont != null) {
                // The unconfirmed caption leaves the timeline and the player and is not added to
                // list1.
                thumbNailLines.removeById(((WordInfo) selectedFont).getId());
                ((WordInfo) selectedFont).getCaptionObject().removeCaption();
                removeCaptionObject(((WordInfo) selectedFont).getCaptionObject());
            }
            resetEditState2();
            hideControls();
            removeLayoutListener();
            touchListener.onActionUp();
            canvasEditPending = false;
            captionDrawRect.mIsCanvasEditBtn = false;
            selectedFont = null;
        } else if (selectedSticker != null) {
            // The copy saved in startEditWord is restored: its label goes back on the timeline and
            // the caption from the list is removed from the player.
            WordInfo wordInfo = (WordInfo) selectedSticker;
            thumbNailLines.replace(wordInfo.getId(), TextUtils.isEmpty(wordInfo.getInputText()) ? wordInfo.getText() : wordInfo.getInputText());
            WordInfo currentWord = getCurrentWord();
            if (currentWord != null) {
                removeCaptionObject(currentWord.getCaptionObject());
            }
            resetEditState2();
            hideControls();
            removeLayoutListener();
            touchListener.onActionUp();
            try {
                wordInfo.getCaptionObject().setVirtualVideo(virtualVideo, videoView);

            } catch (MediaException e) {
                e.printStackTrace();
            }
            // The restored copy is bound to the player and replaces the entry with its id in
            // list1.
            selectedFont = wordInfo;
            int id = wordInfo.getId();
            int index = Utils.getIndex(list1, id);
            if (index >= 0) {
                list1.set(index, wordInfo);
                // The kept captions share list1's: they take the restored one too, so an Edit
                // cancelled is no change that the arrow or back asks to discard.
                int kept = Utils.getIndex(TempVideoParams.getInstance().getSubs(), id);
                if (kept >= 0) TempVideoParams.getInstance().getSubs().set(kept, wordInfo);
                ((SubtitleAdapter) adapter).addAll(list1, index);
                onWordSelected(wordInfo);
            }
            updateCaptionRect(true);
            thumbNailLines.showCurrent(wordInfo.getId());
        }
        captionChanged = false;
        specialMenuLayout.setVisibility(View.GONE);
        Handler handler = this.handler;
        // The caption under the playhead is reselected 60 ms later by gestureListener, replacing
        // any pending run.
        Runnable gestureListener = this.gestureListener;
        handler.removeCallbacks(gestureListener);
        handler.postDelayed(gestureListener, 60L);
    }

    public final void quitCaptionEditing() {
        // Only a caption in edit mode is taken out of it, keeping its change, and then re-applied.
        if (selectedFont != null && ((WordInfo) selectedFont).getCaptionObject().isEditing()) {
            ((WordInfo) selectedFont).getCaptionObject().quitEditCaptionMode(true);
            updateCaptionRect(true);
        }
    }


    public final void startPlayback() {
        videoEditorHandler.start();
        if (playerStateIcon != null) {
            playerStateIcon.setImageResource(R.drawable.edit_music_pause);
        }
        // With a caption selected and no new caption pending the bar returns to Add text mode;
        // otherwise only the list refreshes with its check kept.
        if (selectedFont != null && !captionChanged) {
            showAddTextMode();
        } else {
            ((SubtitleAdapter) adapter).addAll(list1, adapter.getChecked());
        }
    }

    public View fontPanel;

    public final void applyStyleItem(int position, WordInfo word) {
        WordInfo nextFont;
        // Applies the style at position of the current page; nothing happens before styles are
        // loaded or for a missing style.
        if (dataPageAdapter != null) {
            StyleInfo styleInfo = dataPageAdapter.getObject(currentPage, position);
            if (styleInfo == null) {
                Objects.toString(word);
                return;
            }
            // With no word given a caption is created first if none is selected, and the selected
            // caption is used.
            if (word == null) {
                checkIsDraw();
                nextFont = (WordInfo) selectedFont;
            } else {
                nextFont = word;
            }
            if (nextFont == null) {
                return;
            }
            ((WordInfo) selectedFont).setSortId(currentSortId);
            nextFont.setIcon(styleInfo.icon);
            // The style's hint becomes the sub_hint string before the text checks below.
            styleInfo.setHint(getString(R.string.sub_hint));
            // A style not yet downloaded is only started downloading; onStyleDownloaded applies it
            // afterwards.
            if (styleInfo.isdownloaded) {
                nextFont.setStyleId(styleInfo.pid);
                ((WordInfo) selectedFont).setRotateAngle(nextFont.getRotateAngle());
                applyStyleFrames(styleInfo, (WordInfo) selectedFont);
                isBinding = false;
                // Type 0 styles fill the field and caption text here, with isBinding cleared so
                // the watcher does not echo it.
                if (styleInfo.type == 0) {
                    // Vertical styles use a single-line field showing horizontal text while the
                    // caption shows the vertical form; without text the field may be empty and the
                    // caption shows the converted hint.
                    if (styleInfo.vertical) {
                        editText.setSingleLine(true);
                        String inputTextHor = nextFont.getInputTextHor();
                        if (!TextUtils.isEmpty(inputTextHor)) {
                            setEditText(inputTextHor);
                            ((WordInfo) selectedFont).setText(nextFont.getInputTextVer());
                        } else {
                            if (styleInfo.code.contains("text_vertical") || TextUtils.isEmpty(styleInfo.getHint()) || styleInfo.getHint().equals(getString(R.string.sub_hint))) {
                                setEditText("");
                            } else {
                                setEditText(styleInfo.getHint());
                            }
                            ((WordInfo) selectedFont).setText(toVerticalText(styleInfo.getHint()));
                        }
                    } else {
                        // The field is single-line only for non-default single-line styles,
                        // matching applyStyleFrames' wrap rule.
                        if (styleInfo.pid == SubUtils.DEFAULT_ID) {
                            editText.setSingleLine(false);
                        } else if (styleInfo.onlyone) {
                            editText.setSingleLine(true);
                        } else {
                            editText.setSingleLine(false);
                        }
                        String editTextInput = stripLineBreaks(styleInfo, nextFont.getInputTextHor());
                        if (!TextUtils.isEmpty(editTextInput)) {
                            ((WordInfo) selectedFont).setText(editTextInput);
                            setEditText(editTextInput);
                        } else {
                            if (styleInfo.code.contains("text_sample") || TextUtils.isEmpty(styleInfo.getHint()) || styleInfo.getHint().equals(getString(R.string.sub_hint))) {
                                setEditText("");
                            } else {
                                setEditText(styleInfo.getHint());
                            }
                            ((WordInfo) selectedFont).setText(styleInfo.getHint());
                        }
                    }
                    // An input color of -1 means none chosen, so the style's default color is
                    // used.
                    int textColor = ((WordInfo) selectedFont).getInputTextColor() == -1 ? styleInfo.getTextDefaultColor() : ((WordInfo) selectedFont).getInputTextColor();
                    ((WordInfo) selectedFont).setTextColor(textColor);
                } else {
                    ((WordInfo) selectedFont).setText(nextFont.getInputText());
                }
                // The caption is re-applied with the new style and its frame shown with controls.
                isBinding = true;
                updateCaptionRect(true);
                captionDrawRect.setShowControl(true);
                captionDrawRect.setVisibleUI(true);
                return;
            }
            // style not downloaded yet: start its download
            dataPageAdapter.onDown(currentPage, position);
        }
    }

    public final void showAddTextMode() {
        if (mBarCallBack != null) {
            mBarCallBack.onTitleBar(true);
        }
        // Returns the bar to Add text, re-checks recognition and refreshes the list keeping its
        // check.
        addItemMenu.setText(requireContext().getString(R.string.add_text));
        refreshSaveEnabled();
        adapter.addAll(list1, adapter.getChecked());
    }

    public final void applyEditedSubtitle() {
        selectedIndex = -1;
        aiChecked = false;
        hasPendingEdit = false;
        // While downloading only a toast shows, but the frame state and backup below are still
        // set.
        if (isDownloading) {
            onToast(R.string.downloading);
        } else {
            locationView.setVisibility(View.GONE);

            if (selectedFont != null) {
                int styleId = ((WordInfo) selectedFont).getStyleId();
                StyleInfo styleInfo = SubUtils.getInstance().getStyleInfo(styleId);
                // Only a caption with a downloaded style is saved; the rest of this block is
                // skipped otherwise.
                if (styleInfo != null && styleInfo.isdownloaded) {
                    SysAlertDialog.showLoadingDialog(mContext, R.string.isloading);
                    editorOpened = false;
                    // Ticked with the keyboard up, the keyboard listener is removed below before it
                    // sees the keyboard drop, so edit mode is left here, as its hidden branch would.
                    quitCaptionEditing();
                    // A kept caption edited in place stays the same object, which the exit check
                    // compares, so the change is flagged as a handle drag is.
                    wasPlaying = true;
                    thumbNailLines.replace(((WordInfo) selectedFont).getId(), ((WordInfo) selectedFont).getText());
                    List<PointF> pointFS = ((WordInfo) selectedFont).getCaptionObject().getListPoint();
                    // Only a full set of four corner points is stored on the caption.
                    if (pointFS != null && pointFS.size() == 4) {
                        ((WordInfo) selectedFont).setList(pointFS);
                    }
                    removeLayoutListener();
                    EditTextHelper.resetEditText(editText);
                    if (captionChanged) {
                        // For a new caption the player lands 50 ms after its start, e.g. start 950
                        // gives 1000, so it is shown and selected after saving.
                        int pause = (int) ((WordInfo) selectedFont).getStart() + 50;
                        captionChanged = false;
                        pausePlayback();
                        finishEdit(false, true);
                        RectF displayRectF = ((WordInfo) selectedFont).getCaptionObject().getCaptionDisplayRectF();
                        if (displayRectF != null && !displayRectF.isEmpty()) {
                            captionCenterPoint = Arrays.copyOf(new float[]{displayRectF.centerX(), displayRectF.centerY()}, 2);
                        }
                        thumbNailLines.replace(((WordInfo) selectedFont).getId(), (int) ((WordInfo) selectedFont).getStart(), (int) ((WordInfo) selectedFont).getEnd());
                        if (containsWord(((WordInfo) selectedFont).getId())) {
                            thumbNailLines.replace(((WordInfo) selectedFont).getId(), ((WordInfo) selectedFont).getText());
                        } else {
                            thumbNailLines.removeById(((WordInfo) selectedFont).getId());
                        }
                        showAddTextMode();
                        videoEditorHandler.seekTo(pause);
                        updateCurrentPosition(pause);
                        setItemSelected(pause, false);
                    } else {
                        finishEdit(false, true);
                        videoView.prepareEnhance();
                        updateTimeLabel(videoEditorHandler.getCurrentPosition());
                        // For an edited caption whose text changed, line breaks ignored, each
                        // linked dubbing entry raises a prompt to update it.
                        if (canvasEditPending && audioList != null &&
                                !TextUtils.equals(originalText, ((WordInfo) selectedFont).getText().replace("\n", ""))) {
                            for (int i = 0; i < audioList.size(); i++) {
                                AudioInfo audioInfo = (AudioInfo) audioList.get(i);
                                if (audioInfo.getId() == ((WordInfo) selectedFont).getId()) {
                                    showConfirmDialog(getString(R.string.text_update_txt), getString(R.string.not_update_content), getString(R.string.update_content), ((WordInfo) selectedFont).getId(), true);
                                }
                            }
                        }
                    }
                    resetEditState2();
                    SysAlertDialog.cancelLoadingDialog();
                    // The saved caption's id keeps it selected when the position is re-evaluated.
                    currentIndex = ((WordInfo) selectedFont).getId();
                    updateCurrentPosition(videoEditorHandler.getCurrentPosition());
                    selectedIndex = -1;
                }
            }
        }
        captionDrawRect.setIsCanvasEditBtn(true);
        captionDrawRect.setShowControl(true);
        if (selectedFont != null) {
            // The backup makes the next bindSubtitleEditor reload the style.
            editBackup = ((WordInfo) selectedFont).copy();
            editBackup.setText(getString(R.string.sub_hint));
        }
        updateAddButtonVisibility();
    }


    public RecyclerView fontRecycler;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Wires the panels, reads the player and container, builds the caption lists and timeline,
        // and sets up dubbing for the function that supports it.
        super.onViewCreated(view, savedInstanceState);

        if (aiDistinguishMenu != null) {
            aiDistinguishMenu.setOnClickListener(new ActionClickListener2(this, 4));
        }

        animIndex = 0;
        recyclerView2 = (RecyclerView) $(R.id.rv_sort);
        fontGrid = (GridView) $(R.id.gridview_ttf);
        locationView = $(R.id.thelocation);
        container = (ViewGroup) $(R.id.llSubtitleMenu);
        $(R.id.ivAddSubCancel).setOnClickListener(new ActionClickListener2(this, 0));
        $(R.id.ivAddSubSure).setOnClickListener(new ActionClickListener2(this, 1));
        specialMenuLayout = $(R.id.subtitle_menu_layout);
        // Copy, in the row under Add, keeps the caption under the playhead for the next Add.
        $(R.id.btn_copy_item).setOnClickListener(new ActionClickListener2(this, 8));
        stylePanel = $(R.id.subtitle_style_layout);
        fontPanel = $(R.id.subtitle_ttf_layout);

        animPanel = $(R.id.subtitle_anim_layout);

        captionAnimHandler = new CaptionAnimHandler(getContext(), animPanel, new CaptionPreviewAnim(this));
        positionPanel = $(R.id.subtitle_position_layout);


        functionPanel = $(R.id.subtitle_function_layout);
        captionFunctionHandler = new CaptionFunctionHandler(getContext(), functionPanel);
        captionFunctionHandler.setListener(new SubtitleStyleApplier(this));
        captionPositionHandler = new CaptionPositionHandler();
        clearButton = (ImageView) $(R.id.ivClear);
        Button save = (Button) $(R.id.subtitle_save);

        save.setOnClickListener(saveListener);
        editText = (EditText) $(R.id.subtitle_et);
        radioGroup = (RadioGroup) $(R.id.subtitle_menu_group);
        clearButton.setOnClickListener(clearClickListener);
        layoutTargetView = getActivity().findViewById(android.R.id.content);
        displayMetrics = ScreenUtils.getDisplayMetrics2();

        // A file at pendingText becomes a one-scene timeline with intrinsic duration 1; otherwise
        // the editor's scenes are used.
        if (FileUtils2.isExist(pendingText)) {
            ArrayList<Scene> list = new ArrayList<>();
            try {
                Scene scene = new Scene(pendingText);
                ((MediaObject) scene.getAllMedia().get(0)).setIntrinsicDuration(1);
                list.add(scene);
            } catch (MediaException e) {
                e.printStackTrace();
            }

            thumbNailLines.setSceneList(list);
        } else {
            thumbNailLines.setSceneList(videoHandleListener.getSceneList());
        }
        if (isSmallFunction) {
            thumbNailLines.smallFunctionLoadPicture();
            playerStateIcon.setVisibility(View.VISIBLE);
        }
        totalDurationText.setText(DateTimeUtils.stringForMillisecondTime(videoEditorHandler.getDuration(), true, true));
        fastStartButton.setOnClickListener(new ActionClickListener2(this, 2));
        fastEndButton.setOnClickListener(new ActionClickListener2(this, 3));

        captionPositionHandler.init(positionPanel, positionListener);
        virtualVideo = videoEditorHandler.getEditorVideo();
        frameLayout = videoEditorHandler.getSubEditorParent();
        videoView = videoEditorHandler.getEditor();
        duration = videoEditorHandler.getDuration();
        captionChanged = false;
        defaultSpan = frameLayout.getWidth();
        frameLimit = frameLayout.getHeight();
        captionDrawRect = new CaptionDrawRect(mContext, null);
        // The frame's drawable area covers the whole caption container.
        captionDrawRect.setShowRect(new RectF(0, 0, defaultSpan, frameLimit));
        uiAnimHandler = new UIAnimHandler(defaultSpan, frameLimit, captionDrawRect);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        captionDrawRect.setLayoutParams(layoutParams);
        captionDrawRect.initbmp();
        captionDrawRect.setClickListener(captionClickListener);
        frameLayout.addView(captionDrawRect);

        dialogRequestId = -1;
        // A handle dragged before the panel was last closed is no change of this session.
        wasPlaying = false;
        specialMenuLayout.setVisibility(View.GONE);
        subtitleAddLayout.setVisibility(View.VISIBLE);

        SubUtils.getInstance().recycle();
        ArrayList<WordInfo> editList = this.list1;
        editList.clear();
        ArrayList<WordInfo> permanentList = this.list2;
        permanentList.clear();
        ArrayList<WordInfo> textInfo = TempVideoParams.getInstance().getSubsDuraionChecked();

        // Each project caption is bound to the player, rendered and has its change flag reset;
        // list1 holds those entries themselves, list2 copies for onExit to restore.
        for (int i = 0, size = textInfo.size(); i < size; i++) {
            WordInfo info = textInfo.get(i);
            try {
                info.getCaptionObject().setVirtualVideo(virtualVideo, videoView);
                info.getCaptionObject().apply(true);
            } catch (MediaException e) {
                e.printStackTrace();
            }
            info.resetChanged();
            editList.add(info);
            permanentList.add(info.copy());
        }
        uiAnimHandler.setWordInfoList(editList);
        videoView.prepareEnhance();

        fixThumbNail(displayMetrics.widthPixels / 2, thumbNailLines, duration, subtitleScrollView);

        if (playerStateIcon != null) {
            playerStateIcon.setImageResource(R.drawable.edit_music_play);
        }
        // Registered here and removed in resetCaptionState.
        videoEditorHandler.registerEditorPostionListener(editorProgressListener);
        videoEditorHandler.seekTo(currentStyle);
        thumbNailLines.setCantouch(true);
        thumbNailLines.setEnableAnim(false);
        thumbNailLines.setMoveItem(isReadOnly);
        playerStateIcon.setOnClickListener(playClickListener);

        ttfHandler = new TTFHandler(fontGrid, ttfItemListener, false, "ttfUrl");
        adapter.addAll(editList, -1);
        captionDrawRect.setVisibleUI(false);
        subtitleAddLayout.setVisibility(View.VISIBLE);
        specialMenuLayout.setVisibility(View.GONE);
        recyclerView2.setLayoutManager(new WrapContentLinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        sortAdapter = new SortAdapter();
        recyclerView2.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new SubtitleItemClickListener(this, 0));
        // Sort categories arrive through DataCallback; getApiSort requests them.
        sortModel = new SortModel(new DataCallback(this), "sub_title");

        sortModel.getApiSort(captionTouchHelper);
        // A new item with no caption at the saved position makes the next addSubtitle open the
        // menu.
        boolean containsItem = containsItem(editList, currentStyle);
        hasPendingChange = false;
        if (isNewItem && !containsItem) {
            hasPendingChange = true;
        } else {
            isNewItem = false;
        }
        hasNoVideoScene = false;
        // Flags the case where none of the pending scenes starts with a video clip
        if (pendingWords != null && pendingWords.size() > 0) {
            boolean hasVideo = false;
            for (Object word : pendingWords) {
                Scene scene = (Scene) word;
                if (scene != null && scene.getAllMedia().size() > 0 && ((MediaObject) scene.getAllMedia().get(0)).getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                    hasVideo = true;
                    break;
                }
            }
            if (!hasVideo) {
                hasNoVideoScene = true;
            }
        }

        if (SubtitleFragmentModel.isVoiceEnable()) {
            aiDistinguishMenu.setVisibility(View.VISIBLE);
        } else {
            aiDistinguishMenu.setVisibility(View.GONE);
        }

        // Function type 1000 hides recognition whatever the voice setting.
        if (typeFunction == 1000) {
            aiDistinguishMenu.setVisibility(View.GONE);
        }

        if (adapter.getViewItem(videoEditorHandler.getCurrentPosition()) > 1) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        addItemMenu.setText(requireContext().getString(R.string.add_text));

        // The animation handler is created again from the container's size and the caption list.
        uiAnimHandler = new UIAnimHandler(frameLayout.getWidth(), frameLayout.getHeight(), captionDrawRect);
        uiAnimHandler.setWordInfoList(editList);

        // The timeline is pre-scrolled in proportion: e.g. a thumb width of 6000 over 3000 ms at
        // position 1000 gives 2000.
        int scrollBuffer = (int) (thumbNailLines.getThumbWidth() / duration * (double) currentStyle);
        subtitleScrollView.setPreScrollX(scrollBuffer);
        setPlayProgress(currentStyle, false);

        // HidePanelTask runs after the timeline's next layout pass.
        subtitleScrollView.post(new HidePanelTask(this));

        // Dubbing views, speech and player are set up only for function 1002 when TTS is
        // available; ttsBasic and speakerAdapter stay null otherwise.
        if (typeFunction == 1002 && TtsBasic.isAvailable()) {
            textToMusicMenu.setVisibility(View.VISIBLE);
            TtsBasic.initToken(getContext());
            speakerAdapter = new SpeakerAdapter();
            fontRecycler = (RecyclerView) $(R.id.speaker_rv);
            WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            fontRecycler.setLayoutManager(manager);
            fontRecycler.setAdapter(speakerAdapter);
            bottomLayout = (RelativeLayout) $(R.id.tmpBar);
            bottomTitle = (TextView) $(R.id.tvBottomTitle);
            cancelButton = (ImageView) $(R.id.ivCancel);
            speakerIcon = (ImageView) $(R.id.ivSure);
            editContainer = (LinearLayout) $(R.id.speaker_layout);

            audioPlayer = new AudioPlayer(new PlayerCallback(this));
            ttsBasic = new TtsBasic(getContext(), audioPlayer, new TtsResultCallback(this));

            speakerAdapter.setOnItemClickListener(new SubtitleItemClickListener(this, 1));

            textToMusicMenu.setOnClickListener(new ActionClickListener2(this, 5));
            speakerIcon.setOnClickListener(new ActionClickListener2(this, 6));
            cancelButton.setOnClickListener(new ActionClickListener2(this, 7));
        }
    }

    public FrameLayout previewFrameLayout;
    public ArrayList audioInfoList;
    public final ArrayList pendingWordList = new ArrayList<>();
    public boolean editPending = false;
    public int canvasWidth = 1024;
    public int canvasHeight = 1024;
    public int lastEditIndex = -1;
    public WordInfo cacheSubtitleInfo = null;
    public boolean isTracking = true;
    public int tempSelectedAnim;
    public boolean isMenuCategorySelected;

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // On regaining focus the play icon and list follow whether the player is playing.
        if (hasFocus) {
            if (videoEditorHandler.isPlaying()) {
                startPlayback();
            } else pausePlayback();
        }
    }

    @Override
    public final void setItemSelected(int index, boolean isPlaying) {
        // Scroll offset grows with the position: e.g. a thumb width of 6000 over 3000 ms at
        // position 1500 gives 3000.
        int scrollX = (int) (thumbNailLines.getThumbWidth() / duration * (long) index);
        subtitleScrollView.appScrollTo(scrollX, false);
        setPlayProgress(index, isPlaying);
    }

    // Hide all menu panels, then show the one that belongs to the clicked menu item
    public final void showMenuPanel(int menuId) {
        stylePanel.setVisibility(View.GONE);
        fontPanel.setVisibility(View.GONE);
        animPanel.setVisibility(View.GONE);
        positionPanel.setVisibility(View.GONE);
        functionPanel.setVisibility(View.GONE);
        if (menuId == R.id.subtitle_input) {
            showInputPanel();
            return;
        }
        if (menuId == R.id.subtitle_style) {
            if (ttfHandler != null) {
                ttfHandler.onPasue();
            }
            stylePanel.setVisibility(View.VISIBLE);
            EditTextHelper.hideSoftInput(editText);
            refreshMenuPanel();
            return;
        }
        // The font tab checks the entry whose local path matches the caption's font, or resets the
        // check when the caption has none.
        if (menuId == R.id.subtitle_font) {
            fontPanel.setVisibility(View.VISIBLE);
            ttfHandler.refleshData();
            if (selectedFont != null) {
                String ttfLocalPath = ((WordInfo) selectedFont).getTtfLocalPath();
                if (!TextUtils.isEmpty(ttfLocalPath)) {
                    int count = ttfHandler.mAdapter.getCount();
                    for (int i = 0; i < count; i++) {
                        String localPath = ttfHandler.mAdapter.getItem(i).local_path;
                        if (!TextUtils.isEmpty(localPath) && localPath.equals(ttfLocalPath)) {
                            ttfHandler.mAdapter.setCheck(i);
                            break;
                        }
                    }
                } else {
                    ttfHandler.ToReset();
                }
            }
            EditTextHelper.hideSoftInput(editText);
            refreshMenuPanel();
            return;
        }
        if (menuId == R.id.subtitle_anim) {
            ttfHandler.onPasue();
            animPanel.setVisibility(View.VISIBLE);
            if (selectedFont != null) {
                captionAnimHandler.resetCheckAnim(((WordInfo) selectedFont).getInID(),
                        ((WordInfo) selectedFont).getOutID());
            }
            EditTextHelper.hideSoftInput(editText);
            refreshMenuPanel();
            return;
        }
        if (menuId == R.id.subtitle_position) {
            positionPanel.setVisibility(View.VISIBLE);
            EditTextHelper.hideSoftInput(editText);
            refreshMenuPanel();
            return;
        }
        if (menuId == R.id.subtitle_function) {
            functionPanel.setVisibility(View.VISIBLE);
            if (selectedFont != null) {
                WordInfo wordInfo = (WordInfo) selectedFont;
                captionFunctionHandler.setBold(wordInfo.isBold());
                captionFunctionHandler.setItalic(wordInfo.isItalic());
                captionFunctionHandler.setAlphaValue(wordInfo.getInputTextColorAlpha());
                captionFunctionHandler.setStrokeValue(wordInfo.getTextStrokeWidth());
                captionFunctionHandler.setTextColor(wordInfo.getInputTextColor());
                captionFunctionHandler.setStrokeColor(wordInfo.getStrokeColor());
                captionFunctionHandler.setShadowColor(wordInfo.getShadowColor());
                captionFunctionHandler.setShadowValue(wordInfo.getShadowWidth());
                captionFunctionHandler.setLabelColor(wordInfo.getBackground());
            }
            // With no sub-tab chosen yet the function panel opens on text.
            if (captionFunctionHandler.getCurrentId() == 0) {
                captionFunctionHandler.switchUI(R.id.rb_text);
            }
            EditTextHelper.hideSoftInput(editText);
            refreshMenuPanel();
        }
    }

    /** The input tab: the typed text goes to the caption, and the keyboard comes up. */
    public final void showInputPanel() {
        editText.removeTextChangedListener(inputWatcher);
        editText.addTextChangedListener(inputWatcher);
        EditTextHelper.showKeyboard(editText);
    }

    /** After a menu tab is shown, the caption's frame is drawn again over the preview. */
    public final void refreshMenuPanel() {
        updateCaptionRect(false);
    }

    /** A style picked with no caption selected starts a new caption at the playhead. */
    public final void checkIsDraw() {
        if (selectedFont == null) {
            addSubtitle(null);
        }
    }

    /** The clear button shows only while the input holds text. */
    public final void updateClearButton() {
        clearButton.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
    }

    // Check whether a caption with the given id is already in the list
    public final boolean containsWord(int id) {
        for (int i = 0; i < list1.size(); i++) {
            if (((WordInfo) list1.get(i)).getId() == id) {
                return true;
            }
        }
        return false;
    }

    // Validate whether the caption position is within allowed bounds
    public final boolean isValidPosition(int time, boolean showToast) {
        // Negative times count as 0. E.g. head 2000, tail 3000 and a 30000 ms video: times below
        // 2000 fail the head check and above 24990 (30000 minus 10, 3000 and 2000) the end check.
        time = Math.max(time, 0);
        int offset = TempVideoParams.getInstance().getThemeHeader();
        if (time < offset) {
            if (showToast) {
                onToast(R.string.addsub_video_head_failed);
            }
            return false;
        }

        int last = TempVideoParams.getInstance().getThemeLast();
        int max = videoEditorHandler.getDuration() - 10;
        max -= last;
        max -= offset;
        if (time > max) {
            if (showToast) {
                onToast(R.string.addsub_video_end_failed);
            }
            return false;
        }

        // The last bound subtracts min(max/20, 500) and adds the head: with the numbers above
        // 24990 - 500 + 2000 gives 26490.
        int subtitleLength = max - Math.min(max / 20, 500) + offset;
        if (time > subtitleLength) {
            if (showToast) {
                onToast(R.string.addsub_video_between_failed);
            }
            return false;
        }
        return true;
    }

    public final void removeLayoutListener() {
        // Remove the OnGlobalLayoutListener from the target view
        if (layoutTargetView != null && layoutListener != null) {
            layoutTargetView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener.resetUI(); // Reset the state of the listener
            layoutListener = null; // Release reference
        }
        // The flag is cleared even when nothing was registered.
        hasLayoutListener = false;
    }

    public final void removeAudioInfo(boolean removeAudio) {
        // With removeAudio, entries whose id equals the selected caption's are taken out of
        // audioInfoList.
        if (removeAudio) {
            for (int i = 0; i < audioInfoList.size(); i++) {
                if (((AudioInfo) audioInfoList.get(i)).getId() == ((WordInfo) selectedFont).getId()) {
                    audioInfoList.remove(i);
                }
            }
        }
        // Running speech is cancelled once it was initialized, then TaskRunnable 8 runs on the
        // executor.
        if (ttsBasic.initialized) {
            ttsBasic.ttsCancel();
        }
        TaskExecutor.execute(new TaskRunnable(this, 8));
    }

    @Override
    public final void updateMenuState() {
        // Replays a deferred add: frame and index state are reset, and while tracking the cached
        // caption, its animations cleared, or a blank one when null, is added.
        captionDrawRect.mIsCanvasEditBtn = false;
        selectedIndex = -1;
        isMenuCategorySelected = true;
        tempSelectedAnim = 0;
        if (isTracking) {
            if (cacheSubtitleInfo != null) {
                cacheSubtitleInfo.setAnimList(new ArrayList<>());
                cacheSubtitleInfo.setAnimType(null, 0, 0);
            }
            addSubtitle(cacheSubtitleInfo);
        }
    }

    // Alert dialog
    public final void showConfirmDialog(String title, String posButton, String negBtn, int choice, boolean isShow) {
        // isShow centers the dialog text, otherwise it is left-aligned; choice carries the caption
        // id to the listener.
        int gravity = isShow ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL;
        SysAlertDialog.createSingleAlertDialog(getContext(), "", title, "", posButton, null, negBtn, new AudioDeleteDialogListener(this, isShow, choice), false, null, gravity).show();
    }

    @Override
    public final void onTimelineChanged() {
        // Playback pauses and a caption with animations is shown at its middle before editing
        // starts.
        WordInfo caption = (WordInfo) selectedFont;
        if (videoEditorHandler.isPlaying()) {
            pausePlayback();
        }
        if (caption
                != null
                && caption.getAnimList() != null
                && caption.getAnimList().size() > 0) {
            long inTime = caption.getStart(); // Start position.
            // Center of the caption time range;
            int centerTime =
                    (int)
                            (inTime
                                    + (caption.getEnd() - caption.getStart()) / 2);
            // e.g. a caption from 1000 to 3000 seeks to 2000.
            videoEditorHandler.seekTo(centerTime);
        }
        startEditWord(true, (WordInfo) selectedFont);
    }

    // Apply the selected style to the current caption
    @Override
    public final void onStyleDownloaded(int position, StyleInfo styleInfo) {
        // A position of -1 is ignored.
        if (-1 == position) return;
        // Applies the freshly downloaded style only while the edit menu shows and a caption is
        // selected: its style id is set, the editor rebound and the style applied.
        if (specialMenuLayout.getVisibility() == View.VISIBLE) {
            if (null != selectedFont) {
                StyleInfo tempStyleInfo = dataPageAdapter.getObject(currentPage, position);
                if (null != tempStyleInfo) {
                    ((WordInfo) selectedFont).setStyleId(tempStyleInfo.pid);
                }
            }
            if (null != selectedFont) {
                bindSubtitleEditor(false);
                applyStyleItem(position, (WordInfo) selectedFont);
                // The keyboard listener is registered again if it was removed meanwhile.
                if (!hasLayoutListener) {
                    registerLayoutListener();
                }
            }
        }
    }
}
