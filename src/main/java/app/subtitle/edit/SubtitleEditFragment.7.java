package app.subtitle.edit;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import com.core.models.caption.CaptionObject;
import com.dralatro.maker.publik.adapter.DataPageAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.database.TTFData;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionPositionHandler;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.listener.IMainBarCallBack;
import com.dralatro.maker.publik.listener.OnSubGlobalLayoutListener;
import com.dralatro.maker.publik.model.ISubStickerInfo;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.ui.VViewPager;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.download.ScreenUtils;
import app.media.MediaException;
import app.sort.SortCallback;

import java.util.ArrayList;
import java.util.Objects;

// Fragment for editing subtitle words shown over the video.
public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel>
        implements IWindowFocusChangedCallback {

    public CaptionDrawRect captionDrawRect;
    public View locationView;
    public CaptionAnimHandler captionAnimHandler;
    public SortCallback captionCanvasHolder;
    public OnSubGlobalLayoutListener layoutListener;
    public View contentView;
    public ViewGroup container;
    public SortAdapter sortAdapter;
    public SortModel sortModel;
    public DataPageAdapter dataPageAdapter;
    public int currentPage;
    public VViewPager viewPager;
    public View cancelButton;
    public View layoutTargetView;
    public CaptionPositionHandler captionPositionHandler;
    public RelativeLayout editorLayout;
    public EditText editText;
    public UIAnimHandler uiAnimHandler;
    public ArrayList audioList;
    public String lastInputText = null;
    public boolean wasPlaying = false;
    public String currentSortId = null;
    public ArrayList sortList = null;
    public boolean autoPlayEnabled = true;
    public int currentItem = 0;
    public int dialogRequestId = -1;
    public WordInfo editBackup = null;
    public int currentIndex = -1;
    public boolean hasPendingEdit = false;
    public boolean captionChanged = false;
    public boolean isVoiceEnabled = SubtitleFragmentModel.isVoiceEnable();
    public boolean aiChecked = false;
    public boolean isBinding = true;
    public final Handler handler;
    public int animIndex;
    public boolean hasLayoutListener;

    // Removes the selected word from the timeline and the list, then refreshes the editor state.
    @Override
    public final void deleteSelectedWord() {
        ISubStickerInfo selected = this.selectedFont;
        ArrayList words = this.wordList;
        // With no selected word, nothing is removed, but the voice menu, panels and position below
        // are still refreshed.
        if (selected != null) {
            WordInfo info = (WordInfo) selected;
            pausePlayback();
            if (audioList != null) {
                for (int i = 0; i < audioList.size(); i++) {
                    // The loop stops at the first audio entry with the same id and shows a
                    // confirmation dialog, but the removal steps below still run in this same
                    // call.
                    if (((AudioInfo) audioList.get(i)).getId() == info.getId()) {
                        showConfirmDialog(getString(R.string.text_delete_txt),
                                getString(R.string.not_delete_content), getString(R.string.delete_content),
                                info.getId(), false);
                        break;
                    }
                }
            }
            captionLayer.removeById(info.getId());
            int index = Utils.getIndex(words, info.getId());
            // Only an index inside the list is removed, so an id that is not found leaves the list
            // unchanged.
            if (index > -1 && index <= words.size() - 1) {
                words.remove(index);
            }
            captionLayer.setHideCurrent();
            info.setList(null);
            if (uiAnimHandler != null) {
                uiAnimHandler.clearEdit();
            }
            captionDrawRect.setVisibleUI(false);
            removeCaptionObject(info.getCaptionObject());
            info.recycle();
            this.selectedFont = null;
            captionDrawRect.setShowControl(false);
            captionDrawRect.setVisibleUI(false);
            if (editPanel.getVisibility() == View.VISIBLE) {
                editPanel.setVisibility(View.GONE);
            }
            if (menuPanel.getVisibility() != View.VISIBLE) {
                menuPanel.setVisibility(View.VISIBLE);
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
            voiceMenuView.setEnabled(isAiDistinguishEnabled());
        }
        showAddTextMode();
        hideControls();
        updateCurrentPosition(videoEditorHandler.getCurrentPosition());
        int viewItem = adapter.getViewItem(videoEditorHandler.getCurrentPosition());
        overlapTipView.setVisibility(viewItem > 1 ? View.VISIBLE : View.GONE);
    }

    public final void pausePlayback() {
        videoEditorHandler.pause();
        if (playerStateIcon != null) playerStateIcon.setImageResource(R.drawable.edit_music_play);
    }


    public final void updateTimeLabel(int position) {
        addProgressText.setText(DateTimeUtils.stringForMillisecondTime(position, true, true));
        updateAddButtonVisibility();
    }

    
    public final void updateCurrentPosition(int currentPosition) {
        // currentIndex is used as a word id here and is mapped to that word's position in
        // wordList.
        final int index = Utils.getIndex(wordList, currentIndex);
        onPlayProgressChanged(currentPosition, index);
    }
    
    
    public final void registerLayoutListener() {
        // Any earlier listener is removed first, so at most one global-layout listener is
        // registered at a time.
        removeLayoutListener();
        if (layoutTargetView != null && editorLayout != null && locationView != null) {
            View confirmBtn = $(R.id.ivAddSubSure);
            RadioGroup menuGroup = (RadioGroup) $(R.id.subtitle_menu_group);
            
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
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
            // This flag is set only when all three views exist; otherwise no listener is added and
            // it is not set here.
            hasLayoutListener = true;
        }
    }
    
    // Intentionally empty.
    public final void onSubtitleHook() {
    }
    
    public final void requestSubtitleRefresh(final WordInfo param) {
        Objects.toString(param);
        // animIndex counts requests, so the loading dialog opens only on the first one; later
        // calls only queue another delayed message.
        if (animIndex == 0) {
            SysAlertDialog.showLoadingDialog(this.getContext(), R.string.loading, true,
                    new DialogCancelListener(this, 0));
        }
        int type = ScreenUtils.getNetworkType(getContext());
        // Style categories are fetched only when a network type other than 0 is reported and no
        // page adapter exists yet.
        if (type != 0) {
            if (dataPageAdapter == null) {
                sortModel.getApiSort(captionCanvasHolder);
            }
        }
        animIndex++;
        // Message 201 carries the word and reaches the handler 600 ms later; each call queues its
        // own message.
        handler.sendMessageDelayed(handler.obtainMessage(201, param), 600);
    }

    
    public final void bindSubtitleEditor(boolean reloadStyle) {
        // A non-null edit backup forces the style to be reapplied even when the caller passed
        // false.
        if (editBackup != null) {
            reloadStyle = true;
        }
        WordInfo word = (WordInfo) selectedFont;
        StyleInfo style = SubUtils.getInstance().getStyleInfo(word.getStyleId());
        if (style == null) {
            word.getStyleId();
        } else {
            
            String text = stripNewlinesForStyle(style, word.getInputTextHor());
            // An empty text overwrites the field only when aiChecked is set; otherwise the field
            // keeps its current content.
            if (!TextUtils.isEmpty(text) || aiChecked) {
                editText.setText(text);
            }
            int tc = word.getInputTextColor();
            // An input color of -1 means none was chosen, so the style default is used; otherwise
            // the word keeps its current text color.
            int textColor = tc == -1 ? style.getTextDefaultColor() : word.getTextColor();
            
            // isBinding stays false while the editor and caption are filled in below and is set
            // back to true once the listeners are attached.
            isBinding = false;
            
            String localPath = TTFData.getInstance().quweryOne(style.tFont);
            // A font file stored on the word takes precedence over the style's font path.
            if (!TextUtils.isEmpty(word.getInputTTF())) {
                localPath = word.getInputTTF();
            }
            if (reloadStyle) {
                // Vertical styles read the vertical text and horizontal ones the horizontal text;
                // both fall back to the style hint when empty.
                if (style.vertical) {
                    text = TextUtils.isEmpty(word.getInputTextVer()) ? style.getHint() : word.getInputTextVer();
                } else {
                    String val = word.getInputTextHor();
                    if (TextUtils.isEmpty(val)) {
                        text = style.getHint();
                    } else {
                        text = stripNewlinesForStyle(style, word.getInputTextHor());
                    }
                }
                
                CaptionObject obj = word.getCaptionObject();
                obj.setCaptionType(CaptionObject.CaptionType.sub);
                word.setTextColor(textColor);
                word.setText(text);
                // Without a backup the resolved font path is applied; with one, item 0 of the
                // current page is applied only when its icon matches the word's icon.
                if (editBackup == null) {
                    word.getCaptionObject().setFontByFilePath(localPath);
                } else {
                    StyleInfo info = dataPageAdapter.getObject(currentPage, 0);
                    if(info != null && TextUtils.equals(((WordInfo)selectedFont).getIcon(), info.icon)) {
                        SubtitleEditFragment.this.applyStyleItem(0, (WordInfo) selectedFont);
                    }
                }
                SubtitleEditFragment.applyStyleToCaption(style, word);
                try {
                    // apply(true) runs after all properties are set; a MediaException is only
                    // printed, and binding continues.
                    word.getCaptionObject().apply(true);
                } catch (MediaException e) {
                    e.printStackTrace();
                }
            }
            captionDrawRect.SetOnAlignClickListener(new AlignClickListener(this));
            captionDrawRect.SetOnTouchListener(new CaptionTouchListener(this));
            
            isBinding = true;
        }
        WordInfo wordInfo = (WordInfo) selectedFont;
        // Resolve sortId from word, falling back to currentSortId if empty
        String resolved = TextUtils.isEmpty(wordInfo.getSortId()) ? currentSortId : wordInfo.getSortId();
        int sortPosition = findIndexById(resolved);
        // The page adapter may still be null here, in which case no style position is selected.
        if (dataPageAdapter != null) {
            dataPageAdapter.setPosition(sortPosition, wordInfo.getStyleId());
        }
    }

}
