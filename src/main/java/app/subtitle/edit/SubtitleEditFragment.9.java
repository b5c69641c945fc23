package app.subtitle.edit;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionPositionHandler;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import java.util.ArrayList;

import app.data.FontRequest;
import app.data.LoaderFactory;
import media.MediaException;

public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {
    public final Handler handler;

    public CaptionDrawRect captionDrawRect;
    public RadioGroup rgMode;

    public VirtualVideoView videoView;
    public int currentIndex = -1;

    public boolean hasPendingEdit = false;
    public boolean isPreviewing = false;
    public String coverPath = null;

    public View layoutTargetView;
    public boolean isReleased = false;
    public boolean captionChanged = false;
    public FontRequest captionTouchHelper;
    public boolean hasEdits;

    public CaptionAnimHandler captionAnimHandler;
    public int currentStyle;
    public CaptionPositionHandler captionPositionHandler;

    public UIAnimHandler uiAnimHandler;
    public VirtualVideo virtualVideo;

    public ArrayList audioList;
    public View cancelButton2;
    public View confirmButton;
    public View applyButton;

    public SortModel sortModel;
    public String currentSortId = null;
    public SortAdapter sortAdapter;
    public boolean isPreviewing2 = false;
    public boolean isPlayRequested = false;
    @Override
    public final int onBackPressed() {
        // While previewing, back is consumed here with -1 and the base handling is skipped.
        if (isPreviewing) return -1;
        return super.onBackPressed();
    }
    public boolean hasNoVideoScene = false;
    /**
     * Runs on each playback tick. It moves the caption selection to the topmost item at curPos and
     * keeps the menus in step with it.
     */
    public final void onPlayProgressChanged(int curPos, int seek) {
        WordInfo curInfo = Utils.getTopItem(list, curPos, seek);
        // The progress animation is frozen while the special menu is visible.
        if (uiAnimHandler != null && specialMenuLayout.getVisibility() != View.VISIBLE) {
            uiAnimHandler.setProgress(curPos, curInfo);
        }
        // In this preview mode only the progress animation is updated. Selection and menus stay as
        // they are.
        if(isPreviewing2)return;
        if(!isPlayRequested) addItemMenu.setEnabled(isValidPosition(curPos, false));
        // A pending edit keeps the current selection unless the canvas edit button is active.
        if (hasPendingEdit && !captionDrawRect.mIsCanvasEditBtn) return;
        // No caption at this position, so clear the selection and skip the menu updates below.
        if (curInfo == null) {
            resetState();
            return;
        }
        // Once playback has stopped after edits, resetting currentIndex to -1 makes the next block
        // rebuild the selection even if the id is the same.
        if (hasEdits) {
            //播放结束，重置为无编辑
            if (!videoEditorHandler.isPlaying()) {
                hasEdits = false;
                currentIndex = -1;
            }
        }
        // Rebuild only when the caption id changes. If the id is unchanged and playback is
        // running, the menu refresh below is skipped and the edit is marked.
        if (curInfo.getId() != currentIndex) {
            ((SubtitleAdapter) adapter).setChecked(curInfo);
            // The sort list is reloaded only for a non-empty sort id that differs from
            // currentSortId.
            if (!TextUtils.isEmpty(curInfo.getSortId()) && !curInfo.getSortId().equals(currentSortId)) {
                sortAdapter.setCurrent(curInfo.getSortId());
                sortModel.getSubtitle(captionTouchHelper, curInfo.getSortId());
            }

            selectedFont = curInfo;
            // A failure here is only logged, and selection setup continues.
            try {
                ((WordInfo) selectedFont).getCaptionObject().setVirtualVideo(virtualVideo, videoView);
            } catch (MediaException mediaException) {
                mediaException.printStackTrace();
            }
            thumbNailLines.showCurrent(((WordInfo) selectedFont).getId(), false);
            deleteItemMenu.setEnabled(true);
            editItemMenu.setEnabled(true);
            textToMusicMenu.setEnabled(true);
            // The label defaults to the "dubbing" text and switches to "dubbed" when any audio
            // shares this caption's id.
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
            if (playing) {
                captionDrawRect.setVisibleUI(false);
            } else {
                captionDrawRect.setIsCanvasEditBtn(true);
                captionDrawRect.setVisibleUI(true);
                captionDrawRect.setShowControl(true);
            }

            // Recorded last, so later ticks at the same id skip the rebuild.
            currentIndex = curInfo.getId();
        }else if(videoEditorHandler.isPlaying()) {
            hasEdits = true;
            return;
        }
        // Reached for a new selection, or for the same id while paused.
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
        super.onCreate(savedInstanceState);

        TAG = "SubtitleFragment";

        // Scoped to this fragment's own ViewModelStore.
        captionTouchHelper = new ViewModelProvider(getViewModelStore(), new LoaderFactory(App.Holder.getApp().getRewardConfig())).get(FontRequest.class);
        final Bundle bundle = getArguments();
        coverPath = null;
        // Arguments must be set, because getString is called on them directly.
        coverPath = bundle.getString("cover_path");
        SubUtils.getInstance().exportDefault(getContext());
        // The audio list is read once, at creation.
        audioList = TempVideoParams.getInstance().getAudios();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        enableScrollListener = false;
        mRoot = inflater.inflate(R.layout.fragment_subtitle_layout, container, false);
        model = new SubtitleFragmentModel(getContext());

        currentStyle = videoEditorHandler.getCurrentPosition();
        // Each new view starts with no selected caption.
        selectedFont = null;

        return mRoot;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isReleased = false;
        if (null != thumbNailLines) thumbNailLines.recycle(true);
        // Drops every pending callback so nothing runs after destroy.
        handler.removeCallbacksAndMessages(null);
        captionAnimHandler = null;
        if(textToMusicMenu != null){
            textToMusicMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        // Only message 201 is removed here. The rest are cleared in onDestroy.
        handler.removeMessages(201);
        rgMode.setOnCheckedChangeListener(null);
        // Listeners are detached before the view is torn down.
        mSubtitleScrollView.removeScrollListener(scrollListener);
        mSubtitleScrollView.setViewTouchListener(null);
        super.onDestroyView();

        removeLayoutListener();
    }

    public final void onWordSelected(WordInfo v) {
        // Selection events are ignored while captionChanged is set.
        if (captionChanged) return;
        // A null word disables edit, delete and dubbing.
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
        // Resumes the caption object of the current selection.
        if (selectedFont != null)
            ((WordInfo) selectedFont).getCaptionObject().onResume();
        // A session without a video scene always re-enables voice on resume.
        if(hasNoVideoScene){
            isVoiceEnabled = true;
        }
    }

    public boolean isVoiceEnabled = SubtitleFragmentModel.isVoiceEnable();
}
