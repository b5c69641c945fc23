package app.subtitle.edit;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.data.RemoteResources;
import app.download.EditTextHelper;
import app.media.MediaException;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.dralatro.maker.publik.TTFHandler;
import com.dralatro.maker.publik.adapter.DataPageAdapter;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionFunctionHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionPositionHandler;
import com.dralatro.maker.publik.listener.IMainBarCallBack;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.ui.VViewPager;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {
    public static boolean aiDisabled;
    public final ArrayList pendingList = new ArrayList<>();
    public final Handler handler;
    public final CaptionTouchListener touchListener;
    public final DelayedHideTask gestureListener;
    public DataPageAdapter dataPageAdapter;
    public boolean wasPlaying = false;
    public int defaultSpan = 1024;
    public boolean captionChanged = false;
    public VirtualVideoView videoView;
    public VirtualVideo virtualVideo;
    public boolean canvasEditPending;
    public RemoteResources.FontRequest captionCanvasHolder;
    public TTFHandler ttfHandler;
    public ArrayList pendingWords = null;
    public int currentIndex2 = 0;
    public boolean hasPendingEdit = false;
    public boolean isVoiceEnabled = SubtitleFragmentModel.isVoiceEnable();
    public boolean aiChecked = false;
    public CaptionDrawRect captionDrawRect;
    public CaptionAnimHandler captionAnimHandler;
    public CaptionFunctionHandler functionHandler;
    public ArrayList audioList;
    public LinearLayout editContainer;
    public CaptionPositionHandler captionPositionHandler;
    public View applyButton;
    public View animLayout;
    public EditText editText;
    public ImageView clearButton;
    public GridView fontGrid;
    public VViewPager viewPager;

    /**
     * An empty or null id never matches and gives -1; otherwise the first matching index is
     * returned. Every element must be an ISortApi.
     */
    public final int findIndexById(String id) {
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
        if (selectedFont == null) {
            return;
        }
        // Clearing this first marks the caption as confirmed, so hideSpecialMenu will not discard
        // it.
        captionChanged = false;
        pausePlayback();
        // The range from the timeline is applied before finishEdit, so the edit keeps any range
        // dragged there.
        int[] current = thumbNailLines.getCurrent(((WordInfo) selectedFont).getId());
        if (current != null) {
            ((WordInfo) selectedFont).setTimelineRange(current[0], current[1]);
        }
        finishEdit(false, false);
        // Despite its name, start holds the word's end time.
        int start = (int) ((WordInfo) selectedFont).getEnd();
        thumbNailLines.replace(((WordInfo) selectedFont).getId(), (int) ((WordInfo) selectedFont).getStart(), start);
        // A word still present only gets its label updated; otherwise its timeline entry is
        // removed.
        if (hasWordWithId(((WordInfo) selectedFont).getId())) {
            thumbNailLines.replace(((WordInfo) selectedFont).getId(), ((WordInfo) selectedFont).getText());
        } else {
            thumbNailLines.removeById(((WordInfo) selectedFont).getId());
        }
    }

    public final void resetEditState2() {
        // Pending messages are dropped so none of them fires after the editor has been reset.
        Handler handler = this.handler;
        handler.removeMessages(201);
        handler.removeMessages(5692);
        handler.removeMessages(5690);
        handler.removeMessages(5691);
        // The watcher is removed before the text is cleared, so clearing it does not reach
        // inputWatcher.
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
        // All three voice flags must allow it, and a null or empty pendingWords always gives
        // false.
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
        int currentPosition = videoEditorHandler.getCurrentPosition();
        // An INVISIBLE edit container counts as open, so the list stays hidden.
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
            selectedFont = wordInfo;
            int id = wordInfo.getId();
            int index = Utils.getIndex(list1, id);
            // When the id is not in list1, the list and adapter stay unchanged, but the rect and
            // timeline are still refreshed.
            if (index >= 0) {
                list1.set(index, wordInfo);
                ((SubtitleAdapter) adapter).addAll(list1, index);
                onWordSelected(wordInfo);
            }
            updateCaptionRect(true);
            thumbNailLines.showCurrent(wordInfo.getId());
        }
        // Cleared in both branches, so a later call will not discard the caption again.
        captionChanged = false;
        specialMenuLayout.setVisibility(View.GONE);
        Handler handler = this.handler;
        Runnable gestureListener = this.gestureListener;
        handler.removeCallbacks(gestureListener);
        // Removing the runnable before posting keeps at most one run queued, so repeated calls
        // only push it back to 60 ms after the latest call.
        handler.postDelayed(gestureListener, 60L);
    }

    public final void quitCaptionEditing() {
        // Nothing happens unless the selected caption is in edit mode.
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
        // A confirmed selected caption reopens add-text mode; otherwise the adapter is refilled
        // around the checked item.
        if (selectedFont != null && !captionChanged) {
            showAddTextMode();
        } else {
            ((SubtitleAdapter) adapter).addAll(list1, adapter.getChecked());
        }
    }

}
