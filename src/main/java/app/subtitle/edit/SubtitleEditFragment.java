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

import caption.CaptionEditHelper;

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

import player.PlayerHelper;

import java.util.ArrayList;

public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {

    /**
     * Static, so this is shared by every instance of the fragment.
     */
    public static float[] captionCenterPoint;
    public static boolean firstLaunch;

    public View contentView;
    public VirtualVideoView videoView;
    public VirtualVideo virtualVideo;
    public ViewGroup container;
    public CaptionDrawRect captionDrawRect;
    public FrameLayout frameLayout;
    public RadioGroup radioGroup;
    public CaptionEditHelper captionEditHelper;
    public PlayerHelper playerHelper;
    public OnSubGlobalLayoutListener layoutListener;
    public ImageView cancelButton;
    public TextView bottomTitle;
    public RecyclerView recyclerView;
    public RecyclerView recyclerView2;
    public LinearLayout editContainer;
    public View animLayout;
    public View editorLayout;
    public EditText editText;
    public View confirmButton;
    public View cancelButton2;
    public ImageView speakerIcon;
    public View layoutTargetView;
    public View dragEditLayout;
    public GridView listView;
    public SortAdapter sortAdapter;
    public SortModel sortModel;
    public DataPageAdapter pageAdapter;
    public VViewPager viewPager;
    public SpeakerAdapter speakerAdapter;
    public CaptionPositionHandler captionPositionHandler;
    public TTFHandler ttfHandler;
    public UIAnimHandler animHandler;
    public CaptionFunctionHandler captionFunctionHandler;
    public ArrayList dataList;
    public int selectedTab;
    public int currentPage;
    public String pendingText = null;
    /**
     * Final: the list object is never replaced, only its contents can change.
     */
    public final ArrayList pendingList = new ArrayList<>();
    public boolean wasPlaying = false;
    public ImageView editButtonIcon;
    public int defaultSpan = 1024;
    public int frameLimit = 1024;
    public String currentSortId = null;
    public DisplayMetrics displayMetrics;
    public boolean collageHandler = false;
    public ArrayList pendingWords = null;
    public boolean autoPlayEnabled = true;
    public int currentIndex2 = 0;
    public int dialogRequestId = -1;
    public WordInfo editBackup = null;

    public int selectedIndex = -1;
    public int lastSelectedIndex = -1;

    public boolean inputChanged = false, captionsDirty = false;

    public boolean isPreviewing2 = false;
    public boolean hasPendingEdit = false;
    public final TTFHandler.ITTFHandlerListener ttfItemListener = new TTFHandler.ITTFHandlerListener() {
        @Override
        public final void onItemClick(String name, int position) {
            if (selectedFont == null) return;
            // Picking the default font entry clears the caption's font path and resets the
            // handler. Any other entry name is stored as the font path as is.
            if (name.equals(getHostContext(SubtitleEditFragment.this).getString(R.string.default_ttf))) {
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
    public int duration = 1000;
    public CaptionAnimHandler captionAnimHandler;
    public boolean hasPendingChange = false, isPreviewing = false;

    // Ends the caption preview: restores the editing state at the preview start position
    public final Runnable previewEndRunnable = new Runnable() {
        @Override
        public final void run() {
            isPreviewing = false;
            if (captionAnimHandler != null) {
                captionAnimHandler.setPreview(true);
            }
            setViewState(container, true);
            videoEditorHandler.pause();
            videoEditorHandler.seekTo(currentIndex2);
            if (((WordInfo)selectedFont).getListPointF() != null) {
                // The draw rect gets a new list, so it does not share the caption's list object.
                captionDrawRect.setDrawRect(new ArrayList<>(((WordInfo)selectedFont).getListPointF()));
            }
            captionDrawRect.setShowControl(true);
            captionDrawRect.setVisibleUI(true);
            animHandler.clearEdit();
        }
    };
    public final CaptionPositionHandler.IPositionChangeListener positionListener = new CaptionPositionHandler.IPositionChangeListener() {
        @Override
        public final void onMove(float dxL, float dxR, float dyT, float dyB) {
            if (selectedFont != null) {
                RectF rect = ((WordInfo)selectedFont).getCaptionObject().getCaptionDisplayRectF();
                // The shift is the sum of both edge deltas on each axis. For example, a rect
                // centred at (100, 50) with dxL 5, dxR -2, dyT 0 and dyB 4 gets the centre (103,
                // 54).
                PointF center = new PointF(rect.centerX() + dxL + dxR, rect.centerY() + dyT + dyB);
                ((WordInfo)selectedFont).getCaptionObject().setCenter(center);
                updateCaptionRect(true);
            }

        }

        @Override
        public final void onChangePosition(int position) {
            if (selectedFont != null) {
                // The requested position is stored before the null check, so it is kept even when
                // no fixed centre can be computed.
                dialogRequestId = position;
                PointF center = captionPositionHandler.getFixCenter(((WordInfo)selectedFont).getCaptionObject().getCaptionDisplayRectF(), dialogRequestId);
                // A null centre leaves the caption where it is and skips the redraw.
                if (center == null) return;
                ((WordInfo)selectedFont).getCaptionObject().setCenter(center);
                updateCaptionRect(true);
            }

        }
    };
    public boolean isReleased = false;
    public int cursorIndex = 0;
    public boolean captionChanged = false, autoScrollEnabled = true, isPlayRequested = false, hasNoVideoScene = false;
    public TtsBasic ttsBasic;
    public AudioPlayer audioPlayer;
    /**
     * This is read once when the fragment is constructed. Later changes to the model's setting do
     * not update it.
     */
    public boolean isVoiceEnabled = SubtitleFragmentModel.isVoiceEnable();
    public final View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // A pending caption edit takes priority: the click commits it and clears the adapter's
            // current item, and playback is not toggled.
            if (captionChanged) {
                commitWordChange();
                listAdapter.clearCurrent();
            } else {
                if (videoEditorHandler.isPlaying()) {
                    autoScrollEnabled = true;
                    addItemMenu.setEnabled(true);
                    isPlayRequested = false;
                    pausePlayback();
                } else {
                    // When the position is within 300 of the duration, playback restarts from 0
                    // instead of resuming at the very end.
                    if (Math.abs(videoEditorHandler.getCurrentPosition() - videoEditorHandler.getDuration()) < 300) {
                        videoEditorHandler.seekTo(0);
                    }
                    isPlayRequested = true;
                    // While playing, auto-scroll and the add menu stay off. The pause branch above
                    // turns them back on.
                    autoScrollEnabled = false;
                    addItemMenu.setEnabled(false);
                    // The canvas UI is hidden only when the edit button is showing on the canvas.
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

}
