/*
 * Loads the range bar in ms from the clip's intrinsic duration and its current trim points, shows
 * the selected range as text, and reports the source length to the listener. A touch on the bar
 * pauses the host and dragging seeks it. Sure reports the selection converted back to seconds,
 * while cancel and back both report onCancel. While the source plays, setProgress moves the bar's
 * position.
 */
package com.dralatro.maker.publik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.ui.extrangseekbar.RangSeekBarBase;
import com.dralatro.maker.publik.ui.extrangseekbar.TrimRangeSeekbarPlus;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/**
 * The editor's trim panel for one clip: the whole source is on a range bar, the start and end
 * handles pick the part to keep and the middle one seeks. The host plays the untrimmed source and
 * hears the seeks; sure hands back the picked range in seconds of the source.
 */
public class MediaTrimFragment extends BaseFragment {

    /**
     * Implemented by the host that plays the source; every call is skipped while no listener is
     * set.
     */
    public interface OnTrimListener {
        void onCancel();

        /**
         * Sent at the start of each touch on the bar, so playback stops before the host is asked
         * to seek.
         */
        void onPause();

        /** The length of the source (s) and its frame rate, once the panel is shown. */
        void onPlayMax(float max, float frameRate);

        /**
         * A position in ms of the source, sent while a handle is moving.
         */
        void onSeek(int ms);

        /**
         * Both values are in seconds of the source, not of the trimmed clip.
         */
        void onSure(float startTime, float endTime);
    }

    /**
     * Sent with every onPlayMax, whatever the clip's own rate.
     */
    private static final float DEFAULT_FRAME_RATE = 30f;

    private MediaObject media;
    private OnTrimListener mListener;
    private TrimRangeSeekbarPlus rangeBar;
    private TextView timeText;

    public static MediaTrimFragment newInstance(MediaObject media) {
        MediaTrimFragment fragment = new MediaTrimFragment();
        // The clip is kept in a field; while media is null, the bar is not loaded and onPlayMax is
        // not sent.
        fragment.media = media;
        return fragment;
    }

    /**
     * Set it before the view is created, since onPlayMax is sent only from onCreateView.
     */
    public void setmListener(OnTrimListener listener) {
        this.mListener = listener;
    }

    /** The host's play position (ms of the source). */
    public void setProgress(int progress) {
        // Does nothing until onCreateView has found the bar.
        if (rangeBar != null) {
            rangeBar.setProgress(progress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_media_trim, container, false);
        rangeBar = $(R.id.media_trim_range);
        timeText = $(R.id.media_trim_time);
        if (media != null) {
            // The bar works in ms, so the duration and both trim points go through Utils.s2ms, and
            // the position starts at the trim start.
            float max = media.getIntrinsicDuration();
            rangeBar.setDuration(Utils.s2ms(max));
            rangeBar.setSeekBarRangeValues(Utils.s2ms(media.getTrimStart()), Utils.s2ms(media.getTrimEnd()));
            rangeBar.setProgress(Utils.s2ms(media.getTrimStart()));
            showRange();
            if (mListener != null) {
                mListener.onPlayMax(max, DEFAULT_FRAME_RATE);
            }
        }
        rangeBar.setMoveMode(true);
        rangeBar.setOnRangSeekBarChangeListener(new RangSeekBarBase.OnRangeSeekBarChangeListener() {
            @Override
            public boolean beginTouch(int handle) {
                if (mListener != null) {
                    mListener.onPause();
                }
                return true;
            }

            @Override
            public void rangeSeekBarValuesChanged(long minValue, long maxValue, long position) {
                // Refreshes only the label; seeking happens in the changing callback.
                showRange();
            }

            @Override
            public void rangeSeekBarValuesChanging(long value) {
                showRange();
                if (mListener != null) {
                    // The long position is narrowed to int ms for the host's seek.
                    mListener.onSeek((int) value);
                }
            }
        });
        mRoot.findViewById(R.id.media_trim_cancel).setOnClickListener(v -> onBackPressed());
        mRoot.findViewById(R.id.media_trim_sure).setOnClickListener(v -> {
            if (mListener != null) {
                // The selected ms values go back to seconds through Utils.ms2s.
                mListener.onSure(Utils.ms2s(rangeBar.getSelectedMinValue()), Utils.ms2s(rangeBar.getSelectedMaxValue()));
            }
        });
        return mRoot;
    }

    private void showRange() {
        long start = rangeBar.getSelectedMinValue();
        long end = rangeBar.getSelectedMaxValue();
        // The label shows the selected start and end as formatted ms times.
        timeText.setText(DateTimeUtils.stringForMillisecondTime((int) start) + " - "
                + DateTimeUtils.stringForMillisecondTime((int) end));
    }

    @Override
    public int onBackPressed() {
        if (mListener != null) {
            mListener.onCancel();
        }
        // Returning 1 tells the host the press was handled here, through onCancel.
        return 1;
    }
}
