package app.subtitle.edit;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.poster.editor.ActionClickListener;
import media.MediaException;
import app.connectivity.UiHelpersKt;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.adapter.BaseScrollAdapter;
import com.dralatro.maker.publik.adapter.DataPageAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.fragment.BaseFragment;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.model.ISubStickerInfo;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.ui.PopViewUtil;
import com.dralatro.maker.publik.ui.VViewPager;
import com.dralatro.maker.publik.ui.edit.ThumbNailLines;
import com.dralatro.maker.publik.utils.CommonStyleUtils;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

// Fragment for adding and editing subtitles on the video.
public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {
    public static float[] captionCenterPoint;
    public CaptionDrawRect captionDrawRect;
    public ViewGroup container;
    public int currentPage;
    public View applyButton;
    public EditText editText;
    public FrameLayout frameLayout;
    public View layoutTargetView;
    public RadioGroup radioGroup;
    public RecyclerView itemRecyclerView;
    public int selectedIndex = -1;
    public int cursorIndex = 0;

    public SortAdapter sortAdapter;
    public DataPageAdapter dataPageAdapter;
    public final Handler handler;
    public ArrayList audioList;

    public VViewPager viewPager;
    public int animIndex;
    public VirtualVideoView videoView;
    public VirtualVideo virtualVideo;

    public boolean wasPlaying = false;

    public UIAnimHandler uiAnimHandler;
    public String currentSortId = null;
    public boolean loadFailed;
    public boolean isSeeking = false;
    public boolean autoPlayEnabled = true;
    public boolean inputChanged = false;
    public int duration = 1000;
    public boolean hasPendingChange = false;
    public boolean isReleased = false;
    public boolean captionChanged = false;
    public boolean aiChecked = false;

    public final void addSubtitle(WordInfo sticker) {
        // This drops any queued 201 message so an earlier retry does not fire again alongside this
        // call.
        handler.removeMessages(201);
        Objects.toString(dataPageAdapter);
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
        // Until isReleased is set, the add is only recorded through isSeeking and nothing else
        // happens. The caption is created on a later call.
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
        int maxEnd = duration - postrollDuration - prerollDuration;
        ThumbNailLines liveThumbnailLine = thumbNailLines;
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
        // A new caption copies the shared static center point, so moving this caption later leaves
        // captionCenterPoint unchanged.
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
        // The start is stored 50 ms before the playhead and never goes below 0. For example, pos
        // 20 becomes 50 and is stored as 0, while pos 1200 is stored as 1150.
        int start = pos < 50 ? 50 : pos;
        ((WordInfo) selectedFont).setStart(start - 50);
        ((WordInfo) selectedFont).setId(Utils.getWordId());
        // The end is at most 3000 ms after start and never past duration minus the outro. For
        // example, with duration 10000, intro 500 and outro 1000, the cap is 9000. So pos 8000
        // gives an end of 9000, stored as 8950.
        int end = Math.min(start + 3000, prerollDuration + maxEnd);
        ((WordInfo) selectedFont).setEnd(end - 50);
        StyleInfo styleInfo;
        int scrollIndex = 0;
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
        // If the style has not loaded, the add is abandoned and loadFailed is set. It is retried
        // while animIndex is below 10, otherwise an error toast is shown.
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
        // The timeline rect gets the unshifted start and end, while the WordInfo holds both values
        // minus 50.
        thumbNailLines.addRect(start, end, "", ((WordInfo) selectedFont).getId());
        // This is true only when the caption was copied from an existing sticker.
        aiChecked = sticker != null;
        if (sticker == null) {
            if (styleInfo.isdownloaded) {
                ((WordInfo) selectedFont).setStyleId(styleInfo.pid);
            }
            ((WordInfo) selectedFont).setRotateAngle(styleInfo.rotateAngle);
        }
        // A disf of exactly 1.0 is raised to 1.75. Any other value is kept.
        if (((WordInfo) selectedFont).getDisf() == 1.0F) {
            ((WordInfo) selectedFont).setDisf(1.75F);
        }
        showEditor(styleInfo.isdownloaded, sticker == null, true);
        // Only one scroll message is pending at a time. It carries scrollIndex as arg1 and runs
        // 500 ms later.
        handler.removeMessages(5692);
        handler.sendMessageDelayed(handler.obtainMessage(5692, scrollIndex, 0), 500);
    }

    /**
     * When z is true, the caption is applied and its point list is copied into the WordInfo before
     * the rect is redrawn.
     */
    public final void updateCaptionRect(boolean z) {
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
                    // After an input change, one redraw is skipped and the flag is cleared, so the
                    // next call redraws again.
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
                captionDrawRect.setAngle(((WordInfo) selectedFont).getRotateAngle());
                captionDrawRect.setDrawRect(((WordInfo) selectedFont).getCaptionObject().getListPoint());
            }
        }
    }

    @Override
    public final BaseScrollAdapter createAdapter() {
        return new SubtitleAdapter();
    }

    @Override
    public final void onExit() {
        // A checked item means editing is still open, so that mode is left before exiting.
        if (adapter.getChecked() >= 0) {
            showAddTextMode();
            hideControls();
            pausePlayback();
        }
        selectedIndex = -1;
        captionDrawRect.mIsCanvasEditBtn = false;
        ArrayList origin = TempVideoParams.getInstance().getSubsDuraionChecked();
        // If the edited subtitles differ from the saved ones, or wasPlaying is set, exit waits for
        // confirmation and nothing is restored here.
        if (!CommonStyleUtils.isEqualsSource(editedSubs, origin) || wasPlaying) {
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
        resetCaptionState(false);
        frameLayout.removeAllViews();
        // The backup subtitles are re-bound to the current VirtualVideo before they replace the
        // working list.
        ArrayList backup = backupSubs;
        if (backup != null) {
            int len = backup.size();
            for (int i2 = 0; i2 < len; ++i2) {
                ((WordInfo) backup
                        .get(i2))
                        .getCaptionObject()
                        .updateCaption(virtualVideo);
            }
        }
        TempVideoParams.getInstance().setSubs(backup);

        for (int i2 = 0; i2 < audioList.size(); ++i2) {
            AudioInfo audioInfo = (AudioInfo) audioList.get(i2);
            // Each audio clip's end is reset to its start plus the converted template length.
            int e = Utils.s2ms(audioInfo.getmMusic().templateId);
            audioInfo.setEndRecordTime(audioInfo.getStartRecordTime() + e);
        }
        TempVideoParams.getInstance().setAudioList(audioList);
        videoEditorHandler.onBack();
    }

    public final void setPlayProgress(int time, boolean scroll) {
        // Negative times are clamped to 0 before the label, timeline and list are updated.
        if (time < 0) {
            time = 0;
        }
        updateTimeLabel(time);
        thumbNailLines.setDuration(time);
        int i2 = adapter.setProgress(time);
        // The list only scrolls when the active index changes and the user is not scrolling.
        // cursorIndex is updated either way.
        if (i2 != cursorIndex) {
            if (!scroll) {
                BaseFragment.scrollToPosition(i2, recyclerView);
            }
            cursorIndex = i2;
        }
    }
}
