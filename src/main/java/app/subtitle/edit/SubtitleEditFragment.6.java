package app.subtitle.edit;

import app.common.MultiComponent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.caption.CaptionAnimation;
import com.core.models.caption.CaptionObject;
import com.dralatro.maker.publik.TTFHandler;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.adapter.DataPageAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.model.ISubStickerInfo;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.tts.SpeakerAdapter;
import com.dralatro.maker.publik.tts.TtsBasic;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.ui.VViewPager;
import com.dralatro.maker.publik.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import media.MediaException;
import app.data.FontRequest;

// One part of a larger class. It covers the subtitle word editing flow:
// starting and finishing an edit, applying edited text and the voice and caption panels.
// Members declared in other parts and used here:
//   public final void resetCaptionState(boolean reset)
//   public final void pausePlayback()
//   public final void onSubtitleHook()
//   public final void showAddTextMode()
//   public final void applyEditedSubtitle()
//   public final void showEditor(boolean downloaded, boolean flag, boolean animate)
//   public final void onWordSelected(WordInfo word)
//   public final void setItemSelected(int position, boolean selected)
public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {

    public DataPageAdapter dataPageAdapter;
    public EditText editText;
    public View animLayout;
    public CaptionAnimHandler captionAnimHandler;
    public UIAnimHandler uiAnimHandler;
    public SortAdapter sortAdapter;
    public String currentSortId = null;
    public SpeakerAdapter speakerAdapter;

    public static boolean aiDisabled = false;

    public CaptionDrawRect captionDrawRect;
    public ViewGroup container;
    public LinearLayout editContainer;
    public int defaultSpan = 1024;
    public int frameLimit = 1024;
    public FrameLayout frameLayout;
    public RelativeLayout bottomLayout;
    public RadioGroup radioGroup;
    public RecyclerView recyclerView;
    public TtsBasic ttsBasic;
    public VirtualVideo virtualVideo;
    public VViewPager viewPager;
    public TTFHandler ttfHandler;
    public int currentPage;
    public FontRequest captionCanvasHolder;
    public ArrayList audioList;
    public MultiComponent captionTrackHolder;

    public VirtualVideoView videoView;
    public int selectedIndex = -1;
    public int currentIndex = -1;
    public View locationView;
    public boolean hasPendingEdit = false;
    public boolean wasPlaying = false;
    public String originalText;
    public boolean captionChanged = false;
    public boolean isVoiceEnabled = SubtitleFragmentModel.isVoiceEnable();
    public boolean canvasEditPending;

    /**
     * Hides the drawing frame, builds the animation from the caption's display rectangle and
     * stores it with its in and out positions on the selected word.
     */
    public final CaptionAnimation buildCaptionAnimation() {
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
        bottomLayout.setVisibility(View.VISIBLE);
        editContainer.setVisibility(View.GONE);
        recyclerView2.setVisibility(View.VISIBLE);
        // Speech is stopped and the voice choice cancelled whenever the voice panel opens.
        ttsBasic.ttsQuit();
        speakerAdapter.setVoiseCancel();

    }

    @Override
    public final void refreshTimeline() {
        pausePlayback();
        // A pending canvas edit is applied before the selection and caption state are reset, so
        // the edit is kept.
        if (captionDrawRect.mIsCanvasEditBtn) {
            canvasEditPending = false;
            applyEditedSubtitle();
        }
        if (adapter.getChecked() >= 0) {
            showAddTextMode();
            adapter.setChecked(-1);

        }
        resetCaptionState(true);
        TempVideoParams.getInstance().setSubs(list1);
        // Each audio end time is its start plus the template id converted by Utils.s2ms, e.g. a
        // start of 1000 gives 1000 plus that converted value.
        for (int i = 0; i < audioList.size(); i++) {
            AudioInfo audioInfo = (AudioInfo) audioList.get(i);
            int s2ms = Utils.s2ms(audioInfo.getmMusic().templateId);
            audioInfo.setEndRecordTime(audioInfo.getStartRecordTime() + s2ms);
        }
        TempVideoParams.getInstance().setAudioList(audioList);
        selectedIndex = -1;
        videoEditorHandler.onSure();
    }

    public final void removeCaptionObject(CaptionObject capp) {
        // Null is ignored; edit mode is left before the caption is removed, then the view
        // re-prepares.
        if (capp != null) {
            capp.quitEditCaptionMode(false, false);
            capp.removeCaption();
            videoView.prepareEnhance();
        }
    }

    public final void refreshSaveEnabled() {
        // This only ever disables the menu; it never enables it again.
        if (!SubtitleFragmentModel.isVoiceEnable() || aiDisabled || !isVoiceEnabled) {
            aiDistinguishMenu.setEnabled(false);
        }
    }

    /**
     * Edit state is armed and playback paused before the null check, so a null word still leaves
     * canvasEditPending true and the caption reset to the hook's state.
     */
    public final void startEditWord(boolean animate, WordInfo wordInfo) {
        boolean isdownloadStyleRes = false;
        canvasEditPending = true;
        onSubtitleHook();
        captionChanged = false;
        pausePlayback();
        if (wordInfo == null) {
            return;
        }
        originalText = wordInfo.getText();
        try {
            // A MediaException here is only logged; the edit still opens, with the caption
            // possibly not bound to the video.
            wordInfo.getCaptionObject().setVirtualVideo(virtualVideo, videoView);
        } catch (MediaException e) {
            e.printStackTrace();
        }
        // The copy is kept in selectedSticker while selectedFont points at the live word that the
        // editor changes.
        selectedSticker = wordInfo.copy();
        int currentPosition = videoEditorHandler.getCurrentPosition();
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
        // Only this style id falls back to the default style when no stored style is found; any
        // other unknown id opens the editor as not downloaded.
        if (styleInfo == null && wordInfo.getStyleId() == -705793796) {
            styleInfo = SubUtils.getInstance().initDefaultStyle();
        }

        if (styleInfo == null) {
            showEditor(isdownloadStyleRes, false, animate);
        } else {
            showEditor(styleInfo.isdownloaded, false, animate);
        }
        // Sort tabs are synced only when the word has a sort id and its style was resolved;
        // otherwise the pager stays on its current page.
        if (!TextUtils.isEmpty(((WordInfo) selectedFont).getSortId())) {
            if (styleInfo != null) {
                currentSortId = ((WordInfo) selectedFont).getSortId();
                sortAdapter.setCurrent(((WordInfo) selectedFont).getSortId());
                // This runs before currentPage is updated, so the old page is passed here together
                // with the new checked sort position.
                dataPageAdapter.setChecked(currentPage, sortAdapter.getChecked());
                currentPage = sortAdapter.getChecked();
                viewPager.setCurrentItem(currentPage, false);
                dataPageAdapter.setPosition(currentPage, styleInfo.pid);
            }
        }

        uiAnimHandler.previewEditWord((WordInfo) selectedFont);
        ArrayList<WordInfo> wordInfos = new ArrayList<>();
        ArrayList<WordInfo> list = list1;
        int i = 0;
        // Words are compared by reference, so only this exact instance is left out of the preview
        // list, not an equal copy.
        for (int n = list.size(); i < n; i++) {
            WordInfo item = list.get(i);
            if (item != wordInfo)
                wordInfos.add(item);
        }
        uiAnimHandler.setWordInfoList(wordInfos);
    }



    public final void setEditText(String text) {
        editText.setText(text);
        // Puts the cursor at the end of the text; text must not be null.
        editText.setSelection(text.length());
    }

    public final WordInfo getCurrentWord() {
        ArrayList<WordInfo> list = list1;
        // An empty list or no checked item gives null; a checked index must be smaller than the
        // list size.
        if (!list.isEmpty() && adapter.getChecked() >= 0) {
            return list.get(adapter.getChecked());
        }
        return null;
    }

    public final void finishEdit(boolean clearSelection, boolean rebuildAnimation) {
        captionDrawRect.setShowControl(false);
        captionDrawRect.setVisibleUI(false);
        boolean invalid = selectedFont == null || captionDrawRect.getList() == null;
        ArrayList<WordInfo> list = list1;
        if (!invalid) {
            // The animation is rebuilt from the caption rectangle before the word is written back
            // into the list.
            if (rebuildAnimation) {
                buildCaptionAnimation();
                uiAnimHandler.build((WordInfo) selectedFont);
            }
            captionDrawRect.setShowControl(false);
            captionDrawRect.setVisibleUI(false);

            // A word not found in the list is appended and becomes the selected index, e.g. a list
            // of 3 words gives index 3.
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
        // The preview list is refreshed even when nothing was edited.
        uiAnimHandler.setWordInfoList(list);
        uiAnimHandler.clearEdit();

        if (ttfHandler != null) {
            ttfHandler.ToReset();
        }

        if (clearSelection) {
            thumbNailLines.clearCurrent();
        }
    }


}
