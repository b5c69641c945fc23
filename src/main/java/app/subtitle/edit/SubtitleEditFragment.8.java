package app.subtitle.edit;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.download.TaskExecutor;
import app.subtitle.edit.error.MediaException;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.ui.SubInfo;
import com.dralatro.maker.publik.ui.VViewPager;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.List;

public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {
    public static boolean aiDisabled;
    public CaptionAnimHandler captionAnimHandler;
    public int selectedIndex = -1;
    public boolean isReleased = false;
    public boolean editorOpened = false;
    public RecyclerView recyclerView2;
    public CaptionDrawRect captionDrawRect;
    public VViewPager viewPager;
    public View contentView, applyButton, confirmButton;
    public ArrayList audioList;
    public VirtualVideo virtualVideo;
    public VirtualVideoView videoView;
    public int pageIndex;
    public final Handler handler;
    public UIAnimHandler uiAnimHandler;
    public int currentPage, currentIndex = -1;
    // 字幕框控制按钮点击
    public final ClickListener clickListener;
    // 触摸监听
    public final CaptionTouchListener touchListener;
    public boolean isVoiceEnabled = SubtitleFragmentModel.isVoiceEnable();
    public boolean destroyed;

    // Re-attaches every audio track to the video and rebuilds it on the player view
    public final void rebuildAudioTracks() {
        try {
            // All three lists are emptied first so repeated calls don't stack duplicate tracks.
            // Only the entries in audioList are attached back afterwards.
            virtualVideo.musicList.clear();
            virtualVideo.dubbingList.clear();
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
        subtitleScrollView.addScrollListener(scrollListener);
        subtitleScrollView.setViewTouchListener(touchListener);
        thumbNailLines.setSubtitleThumbNailListener(thumbListener);
    }

    public String pendingText = null;
    public final ArrayList pendingList = new ArrayList<>();
    public boolean wasPlaying = false;
    public int frameLimit = 1024;
    public boolean inputChanged = false;
    public boolean isSeeking = false;
    public boolean hasNoVideoScene = false;

    public final void refreshSubtitleList() {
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
        // currentIndex is reset to -1 before the position update runs.
        isReleased = true;
        currentIndex = -1;
        updateCurrentPosition(pageIndex);
        if (isSeeking) {
            updateMenuState();
        }
    }

    @Override
    public final void onTtfSelected(String path) {
        // The font is applied only while a caption is selected and the apply button is visible.
        // Otherwise the path is ignored.
        if (selectedFont != null && applyButton.getVisibility() == View.VISIBLE) {
            ((WordInfo)selectedFont).setInputTTF(path);
            inputChanged = true;
            updateCaptionRect(true);
        }

    }

    public final void showEditor(boolean isFromPanel, boolean downloading, boolean isEditMode) {
        registerLayoutListener();
        editorOpened = true;
        // Playback is paused only when no caption is selected.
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

        subtitleAddLayout.setVisibility(View.GONE);
        specialMenuLayout.setVisibility(View.VISIBLE);
        if (isEditMode) {
            scheduleDelayedUpdate();
        }

        if (isFromPanel) {
            bindSubtitleEditor(downloading);
        } else {
            // Removing first keeps at most one pending message, so it fires 500 ms after the last
            // call.
            handler.removeMessages(5692);
            handler.sendEmptyMessageDelayed(5692, 500L);
        }

        ((RadioButton) $(isEditMode ? R.id.subtitle_input : R.id.subtitle_style)).setChecked(true);
        showPanelForId(R.id.subtitle_style);
    }

    // ==================隐藏字幕框控制按钮
    public final void hideControls() {
        currentIndex = -1;
        // currentIndex is always reset, but the caption rect is hidden only when nothing is
        // selected.
        if (selectedIndex == -1) {
            captionDrawRect.setShowControl(false);
            captionDrawRect.setVisibleUI(false);
        }
    }
    public boolean isDownloading = false;

    public final void onRecognitionResult(String errorMessage, List subtitlesResult) {
        // Results that arrive after the fragment stops or is destroyed are dropped without
        // cancelling the loading dialog.
        if (!isRunning || destroyed)
            return;
        // On success the loading dialog stays up here and voice recognition is turned off before
        // the background import starts.
        if (subtitlesResult != null && subtitlesResult.size() > 0) {
            isVoiceEnabled = false;
            refreshSaveEnabled();
            TaskExecutor.executeOnLargePool(new SubtitleImportTask(this, subtitlesResult));
        } else {
            SysAlertDialog.cancelLoadingDialog();
            if (!TextUtils.isEmpty(errorMessage)) {
                // Static flag, so a server error disables the AI option for every instance in the
                // process.
                if (TextUtils.equals(mContext.getString(R.string.auto_server_error), errorMessage))
                    aiDisabled = true;

                onToast(errorMessage);
                // A cancel leaves isVoiceEnabled unchanged. A no-audio message marks the scene but
                // keeps voice enabled. Any other error disables voice.
                if (!"Cancel AI".equals(errorMessage)) {
                    if (getString(R.string.prompt_none_audio).equals(errorMessage)) {
                        hasNoVideoScene = true;
                    } else {
                        isVoiceEnabled = false;
                    }
                }
                refreshSaveEnabled();
            } else {
                // With no message only a generic toast is shown, and the save state is not
                // refreshed.
                onToast(R.string.auto_recognition_failed);
            }
            // Runs on every failure path, including a user cancel.
            videoEditorHandler.getEditor().prepareEnhance();
        }
    }
    @Override
    public final void onDownloadingChanged(boolean downloading) {
        isDownloading = downloading;
    }
    public final void resetState() {
        // This must be cleared before hideControls, or the caption rect stays visible.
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
}
