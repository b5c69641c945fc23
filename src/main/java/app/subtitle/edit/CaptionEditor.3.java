package app.subtitle.edit;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import app.download.EditTextHelper;
import app.download.TaskExecutor;
import app.tasks.DelayedTasks;
import com.dralatro.maker.publik.TTFHandler;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.adapter.DataPageAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionFunctionHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionPositionHandler;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.listener.OnSubGlobalLayoutListener;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.tts.TtsBasic;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

public class CaptionEditor extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {
    public CaptionDrawRect captionDrawRect;
    public TtsBasic ttsBasic;
    public CaptionAnimHandler captionAnimHandler;
    public FrameLayout previewFrameLayout;
    public View animPanel;
    public OnSubGlobalLayoutListener layoutListener;
    public View positionPanel;
    public SortAdapter sortAdapter;
    public DataPageAdapter dataPageAdapter;
    public int currentPage;
    public View stylePanel;
    public View functionPanel;
    public View layoutTargetView;
    public CaptionPositionHandler captionPositionHandler;
    public TTFHandler ttfHandler;
    public EditText inputEditText;
    public View fontPanel;
    public UIAnimHandler uiAnimHandler;
    public ArrayList audioInfoList;
    public CaptionFunctionHandler captionFunctionHandler;
    public String lastInputText = null;
    public final ArrayList pendingWordList = new ArrayList<>();
    public boolean editPending = false;
    public int canvasWidth = 1024;
    public int canvasHeight = 1024;
    public int lastEditIndex = -1;
    public WordInfo cacheSubtitleInfo = null;
    public int selectedIndex = -1;
    public int duration = 1000;
    public boolean isTracking = true;
    public int tempSelectedAnim;
    public boolean hasLayoutListener;
    public boolean isMenuCategorySelected;

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // On regaining focus, playback is resumed or paused to match the editor's playing state.
        if (hasFocus) {
            if (videoEditorHandler.isPlaying()) {
                startPlayback();
            } else pausePlayback();
        }
    }

    @Override
    public final void setItemSelected(int index, boolean isPlaying) {
        // Maps a timeline position to a scroll offset in proportion to the thumbnail width. With a
        // thumb width of 4000, a duration of 1000 and an index of 250, it scrolls to 1000.
        int scrollX = (int) (thumbNailLines.getThumbWidth() / duration * (long) index);
        subtitleScrollView.appScrollTo(scrollX, false);
        setPlayProgress(index, isPlaying);
    }

    // Hide all menu panels, then show the one that belongs to the clicked menu item
    public final void showMenuPanel(int menuId) {
        // Every panel is hidden first, so at most one panel is visible after the call.
        stylePanel.setVisibility(View.GONE);
        fontPanel.setVisibility(View.GONE);
        animPanel.setVisibility(View.GONE);
        positionPanel.setVisibility(View.GONE);
        functionPanel.setVisibility(View.GONE);
        if (menuId == R.id.subtitle_input) {
            // The input panel returns before refreshMenuPanel and does not hide the soft keyboard.
            showInputPanel();
            return;
        }
        if (menuId == R.id.subtitle_style) {
            if (ttfHandler != null) {
                ttfHandler.onPasue();
            }
            stylePanel.setVisibility(View.VISIBLE);
            EditTextHelper.hideSoftInput(inputEditText);
            refreshMenuPanel();
            return;
        }
        if (menuId == R.id.subtitle_font) {
            fontPanel.setVisibility(View.VISIBLE);
            ttfHandler.refleshData();
            if (selectedFont != null) {
                String ttfLocalPath = ((WordInfo) selectedFont).getTtfLocalPath();
                if (!TextUtils.isEmpty(ttfLocalPath)) {
                    int count = ttfHandler.mAdapter.getCount();
                    for (int i = 0; i < count; i++) {
                        // Marks the first font whose local path equals the caption's path. An
                        // empty caption path resets the font selection instead.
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
            EditTextHelper.hideSoftInput(inputEditText);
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
            EditTextHelper.hideSoftInput(inputEditText);
            refreshMenuPanel();
            return;
        }
        if (menuId == R.id.subtitle_position) {
            positionPanel.setVisibility(View.VISIBLE);
            EditTextHelper.hideSoftInput(inputEditText);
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
            // Shows the text tab when no tab has been chosen yet.
            if (captionFunctionHandler.getCurrentId() == 0) {
                captionFunctionHandler.switchUI(R.id.rb_text);
            }
            EditTextHelper.hideSoftInput(inputEditText);
            refreshMenuPanel();
        }
    }

    // Check whether a caption with the given id is already in the list
    public final boolean containsWord(int id) {
        // This is a linear scan by id, and an empty list yields false.
        for (int i = 0; i < wordInfoList.size(); i++) {
            if (((WordInfo) wordInfoList.get(i)).getId() == id) {
                return true;
            }
        }
        return false;
    }

    // Validate whether the caption position is within allowed bounds
    public final boolean isValidPosition(int time, boolean showToast) {
        // Negative times are treated as 0 before any check, so they fail the header check only
        // when a header exists.
        time = Math.max(time, 0);
        int offset = TempVideoParams.getInstance().getThemeHeader();
        if (time < offset) {
            if (showToast) {
                onToast(R.string.addsub_video_head_failed);
            }
            return false;
        }

        int last = TempVideoParams.getInstance().getThemeLast();
        // The upper bound leaves 10 units before the end and excludes both the theme tail and the
        // theme header length.
        int max = videoEditorHandler.getDuration() - 10;
        max -= last;
        max -= offset;
        if (time > max) {
            if (showToast) {
                onToast(R.string.addsub_video_end_failed);
            }
            return false;
        }

        // The end margin is one twentieth of max, capped at 500. With duration 60000, theme header
        // 0 and theme tail 3000, max is 56990 and the limit is 56990 - 500 = 56490, so times in
        // (56490, 56990] get the "between" toast.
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
            // resetUI runs before the reference is dropped, so the listener can restore its UI
            // first.
            layoutTargetView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener.resetUI(); // Reset the state of the listener
            layoutListener = null; // Release reference
        }
        // The flag is cleared even when no listener was registered, which allows a later
        // registration.
        hasLayoutListener = false;
    }

    public final void removeAudioInfo(boolean removeAudio) {
        if (removeAudio) {
            for (int i = 0; i < audioInfoList.size(); i++) {
                // Removes audio entries whose id matches the selected caption's id. This assumes
                // selectedFont is a WordInfo and is non-null.
                if (((AudioInfo) audioInfoList.get(i)).getId() == ((WordInfo) selectedFont).getId()) {
                    audioInfoList.remove(i);
                }
            }
        }
        // TTS is cancelled only once it is initialized.
        if (ttsBasic.initialized) {
            ttsBasic.ttsCancel();
        }
        TaskExecutor.execute(new DelayedTasks(this, 8));
    }

    @Override
    public final void updateMenuState() {
        captionDrawRect.mIsCanvasEditBtn = false;
        selectedIndex = -1;
        isMenuCategorySelected = true;
        tempSelectedAnim = 0;
        if (isTracking) {
            if (cacheSubtitleInfo != null) {
                // Animations are cleared on the cached caption before it is re-added, so it comes
                // back without in or out effects.
                cacheSubtitleInfo.setAnimList(new ArrayList<>());
                cacheSubtitleInfo.setAnimType(null, 0, 0);
            }
            addSubtitle(cacheSubtitleInfo);
        }
    }

    // Alert dialog
    public final void showConfirmDialog(String title, String posButton, String negBtn, int choice, boolean isShow) {
        // isShow centers the dialog text; otherwise the text is left-aligned and vertically
        // centered.
        int gravity = isShow ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL;
        SysAlertDialog.createSingleAlertDialog(getContext(), "", title, "", posButton, null, negBtn, new AudioDeleteDialogListener(this, isShow, choice), false, null, gravity).show();
    }

    @Override
    public final void onTimelineChanged() {
        WordInfo caption = (WordInfo) selectedFont;
        // Playback is paused before seeking, so editing starts from a still frame.
        if (videoEditorHandler.isPlaying()) {
            pausePlayback();
        }
        if (caption
                != null
                && caption.getAnimList() != null
                && caption.getAnimList().size() > 0) {
            // For a caption from 2000 to 5000, this seeks to 3500, the midpoint of its range. The
            // seek happens only when the caption has animations.
            long inTime = caption.getStart(); // Start position.
            // Center of the caption time range;
            int centerTime =
                    (int)
                            (inTime
                                    + (caption.getEnd() - caption.getStart()) / 2);
            videoEditorHandler.seekTo(centerTime);
        }
        startEditWord(true, (WordInfo) selectedFont);
    }

    // Apply the selected style to the current caption
    @Override
    public final void onStyleDownloaded(int position, StyleInfo styleInfo) {
        // A position of -1 carries no style, so nothing is applied.
        if (-1 == position) return;
        // The style is applied only while the special menu is visible.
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
                // The flag keeps the layout listener from being registered twice.
                if (!hasLayoutListener) {
                    registerLayoutListener();
                }
            }
        }
    }
}
