package app.subtitle.edit;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.core.VirtualVideo;
import com.core.models.caption.CaptionAnimation;
import com.core.models.caption.TimeArray;
import com.dralatro.maker.publik.TTFHandler;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.model.FrameInfo;
import com.dralatro.maker.publik.model.IAnim;
import com.dralatro.maker.publik.model.ITimeLine;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.ui.VViewPager;
import com.dralatro.maker.publik.utils.StringUtils;
import com.dralatro.maker.publik.utils.Utils;

import media.MediaException;
import util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {

    public boolean hasPendingSave = false;
    public final Handler handler;
    public int frameLimit = 1024;
    public final EditorPositionListener editorProgressListener;
    public boolean collageHandler = false;
    public TTFHandler ttfHandler;
    public UIAnimHandler animHandler;
    public RadioGroup radioGroup;
    public View cancelButton2;
    public ImageView clearButton;
    public ArrayList pendingWords = null;


    public View animLayout;
    public ViewGroup container;


    public int currentIndex2 = 0;
    public boolean isPreviewing = false;
    public CaptionAnimHandler captionAnimHandler;
    public VirtualVideo virtualVideo;
    public boolean isReleased = false;
    public boolean isEditingSubtitle = false;
    public CaptionDrawRect captionDrawRect;
    public VViewPager viewPager;

    // Plays the beginning (true) or the end (false) of the selected word with its animation.
    public final void startWordPreview(boolean played) {
        // A preview never starts while the editor is already playing, so it cannot cut into normal
        // playback.
        if (videoEditorHandler.isPlaying()) {
            return;
        }
        if (captionAnimHandler != null) {
            captionAnimHandler.setPreview(false);
        }
        // Controls under the container stay disabled for the whole preview.
        setViewTreeEnabled(container, false);
        CaptionAnimation captionAnimation = buildCaptionAnimation();

        // The preview window is the word's duration, capped at Utils.s2ms(2.0F). For a word
        // spanning 1000 to 1800 with a cap of 2000, upm is 800.
        int upm = (int) Math.min(Utils.s2ms(2.0F), ((WordInfo) selectedFont).getEnd() - ((WordInfo) selectedFont).getStart());
        // The end preview seeks to upm before the word's end. For a word spanning 1000 to 5000
        // with a cap of 2000, pos is 3000.
        int pos = (int) (played ? ((WordInfo) selectedFont).getStart() : ((WordInfo) selectedFont).getEnd() - upm);

        captionDrawRect.setShowControl(false);
        captionDrawRect.setVisibleUI(false);
        // The caption and the editor are updated before seeking, so the first frame played already
        // shows the preview animation.
        animHandler.previewWord((WordInfo) selectedFont, captionDrawRect.getList(), captionAnimation);
        ((WordInfo) selectedFont).getCaptionObject().updateCaption(virtualVideo);
        videoEditorHandler.getEditor().refresh();
        List<IAnim> anim = ((WordInfo) selectedFont).getAnimList();
        if (anim != null && anim.size() > 0) {
            // The start preview resumes after the first animation's duration. The end preview
            // resumes before the duration of the animation at index 1.
            if (played)
                currentIndex2 = (int) (((WordInfo) selectedFont).getStart() + anim.get(0).getDuration());
            else
                currentIndex2 = (int) (((WordInfo) selectedFont).getEnd() - ((IAnim) ArrayUtils.getItem(1, anim)).getDuration());
        } else {
            // With no animations, the point is the word's midpoint. For a word spanning 1000 to
            // 3000, it is 2000.
            currentIndex2 = (int) ((((WordInfo) selectedFont).getEnd() + ((WordInfo) selectedFont).getStart()) / 2);
        }
        videoEditorHandler.seekTo(pos);
        videoEditorHandler.start();
        isPreviewing = true;
        // An older reset is cancelled first, so it cannot end this preview early. The new reset
        // fires when the upm window has played.
        handler.removeCallbacks(previewResetTask);
        handler.postDelayed(previewResetTask, upm);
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
        try {
            // Only an empty frameArray is checked here. An empty one applies nothing to the word.
            FrameInfo firstFrame = style.frameArray.size() != 0 ? style.frameArray.valueAt(0) : null;
            if (firstFrame != null) {
                RectF showRect = new RectF(style.mShowRectF);
                float[] center = word.getCenterxy();
                if (center != null) {
                    // This keeps the style rect's size and moves its center onto the word's
                    // center. A 100x50 rect at the origin with word center (200,100) is offset by
                    // (150,75).
                    showRect.offset(center[0] - showRect.centerX(), center[1] - showRect.centerY());
                }
                // The default style always wraps. Any other style wraps unless it is single-line.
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
                    // Frames are keyed by time, so a later frame with the same time replaces the
                    // earlier one.
                    frames.put(frame.time, new com.core.models.caption.FrameInfo(frame.time, frame.pic));
                }
                ArrayList<TimeArray> timeArrays = new ArrayList<>();
                for (int i = 0; i < style.timeArrays.size(); i++) {
                    com.dralatro.maker.publik.model.TimeArray range = style.timeArrays.get(i);
                    timeArrays.add(new TimeArray(range.getBegin(), range.getEnd()));
                }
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
        // Null or empty text gives null. Line breaks are removed before each character is
        // converted.
        if (!TextUtils.isEmpty(text)) {
            return StringUtils.char2VerChar(text.replace("\n", ""));
        }
        return null;
    }

    // Single-line styles (other than the default one) drop line breaks.
    public static String stripLineBreaks(StyleInfo style, String text) {
        // The default style keeps line breaks even when onlyone is set.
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
        // Only leaf views are toggled. ViewGroups are walked but left as they are, and null is
        // ignored.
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
    public final void updateItem(int pos, ITimeLine timeLine) {
        WordInfo wordInfo = (WordInfo) timeLine;
        // Playback is paused before progress is synced, so the position read is stable.
        pausePlayback();
        onPlayProgressChanged(videoEditorHandler.getCurrentPosition(), pos);

    }

    @Override
    public final IntentFilter createReceiverFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_ttf");
        intentFilter.addAction("Caption_download_success");
        // These action strings must match the senders' actions exactly, or the broadcasts are not
        // received.
        intentFilter.addAction("at least 1 downloading");

        return intentFilter;
    }

    public final void scheduleDelayedUpdate() {
        // Calls within 100 ms collapse into one refresh.
        handler.removeCallbacks(refreshInputTask);
        handler.postDelayed(refreshInputTask, 100L);
    }

    public final void resetCaptionState(boolean reset) {
        hasPendingSave = false;
        // A word still being edited is committed before any teardown.
        if (isEditingSubtitle) {
            commitWordChange();
        }
        if (reset) {
            if (selectedFont != null) {
                // A caption whose parent width is 1 or less is dropped instead of being finished.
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
        // Unregistering stops progress callbacks reaching a torn-down fragment.
        videoEditorHandler.unregisterEditorProgressListener(editorProgressListener);
        this.thumbNailLines.clearAll();
        isReleased = false;
        captionDrawRect.recycle();
    }


}
