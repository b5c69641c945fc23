/*
 * Lets the user choose a scene duration on a RulerSeekbar with progress 0 to 100, mapped linearly
 * to 0.1 to 8.0 seconds. The chosen value is shown with two decimals and the suffix 秒. setScene
 * has to be called before onCreateView, because the starting time is read from the scene's
 * duration there. Dragging updates the label continuously, but only the end of a seek stores the
 * value in mCurTime.
 */
package com.dralatro.maker.publik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.models.Scene;
import com.dralatro.maker.publik.ui.RulerSeekbar;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.text.DecimalFormat;

public class DurationFragment extends BaseFragment {
    private String TAG = "DurationFragment";
    private boolean bExportVideo = false;
    private CheckBox mCheckBox;
    private TextView tvCurDuration;
    private RulerSeekbar mRulerSeekbar;

    private Scene mScene;

    private float mCurTime;//当前进度条滑动时间

    private TextView mBottomTitle;
    private ImageView mIvCancel;
    private ImageView mIvSure;

    public static DurationFragment newInstance() {
        Bundle args = new Bundle();
        DurationFragment fragment = new DurationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_duration, container, false);
        initView();
        // This runs after initView but before the posted Runnable. The Runnable therefore sees the
        // scene's duration rather than zero.
        mCurTime = mScene.getDuration();
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        mCheckBox = (CheckBox) $(R.id.cbDurationApplyToAll);
        tvCurDuration = (TextView) $(R.id.tvCurDuration);
        mRulerSeekbar = (RulerSeekbar) $(R.id.dragViewDuration);
        mRulerSeekbar.setOnSeekListener(mOnSeekListener);
        mRulerSeekbar.setMax(100);
        // Posting defers the label and progress setup until the seek bar is attached to the view
        // hierarchy.
        mRulerSeekbar.post(new Runnable() {
            @Override
            public void run() {
                resetTimeText(mCurTime);
                mRulerSeekbar.setProgress(getProgress(mCurTime, mRulerSeekbar.getMax()));
            }
        });

        mBottomTitle = (TextView) $(R.id.tvBottomTitle);
        mBottomTitle.setText(R.string.photo_duration);
        mIvCancel = (ImageView) $(R.id.ivCancel);
        mIvSure = (ImageView) $(R.id.ivSure);

        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mIvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setScene(Scene scene) {
        mScene = scene;
    }

    /**
     * Each callback converts the reported value and index with getTime, passing index as its max
     * argument.
     */
    private RulerSeekbar.OnSeekListener mOnSeekListener = new RulerSeekbar.OnSeekListener() {
        @Override
        public void onSeekStart(float value, int index) {
            resetTimeText(getTime(value, index));
        }

        @Override
        public void onSeek(float value, int index) {
            resetTimeText(getTime(value, index));
        }

        @Override
        public void onSeekEnd(float value, int index) {
            // Only the end of a drag commits the time. Start and move events just refresh the
            // label.
            mCurTime = getTime(value, index);
        }
    };

    private void resetTimeText(float time) {
        // With the "##0.00" pattern below, 2.5 seconds is shown as "2.50" followed by 秒.
        tvCurDuration.setText(mDecimalFormat.format(time) + "秒");
    }

    private final DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");

    /**
     * MIN is the shortest duration. MIN plus DU gives 8.0 seconds, the time at full progress.
     */
    private final float MIN = 0.1f;
    private final float DU = 7.9f;

    /**
     * This is the inverse of getTime. For example, 3.0 seconds with max 100 gives (3.0 - 0.1) *
     * 100 / 7.9 ≈ 36.71.
     */
    private float getProgress(float val, int max) {
        return (val - MIN) * max / DU;
    }

    /**
     * This maps progress to seconds. For example, 50 with max 100 gives 50 * 7.9 / 100 + 0.1 =
     * 4.05 seconds.
     */
    private float getTime(float val, int max) {
        return (val * DU / max) + MIN;
    }
}
