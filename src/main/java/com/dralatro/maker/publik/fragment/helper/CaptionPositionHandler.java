/*
 * Wires a panel of caption placement buttons to an IPositionChangeListener. Nine alignment buttons
 * report their own view id through onChangePosition, and four nudge buttons report a fixed 0.01
 * step through onMove. getFixCenter turns an alignment id into the caption centre that puts the
 * given rectangle against that edge or corner, working in coordinates where the frame runs from 0
 * to 1. init must be called with the panel view before any button sends events.
 */
package com.dralatro.maker.publik.fragment.helper;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.dralatro.particle.ly.lyrical.status.maker.R;

public class CaptionPositionHandler {

    private IPositionChangeListener mListener;

    /**
     * The clicked view's id is the alignment tag, and getFixCenter accepts that same id.
     */
    private View.OnClickListener mAlignedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onChangePosition(v.getId());
            }
        }
    };


    /**
     * Each click sets only one of the four arguments to a non-zero 0.01 step, and its sign gives
     * the direction. Unknown ids send nothing.
     */
    private View.OnClickListener mMoveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                if (v.getId() == R.id.btn_move_left) {
                    mListener.onMove(-0.01f, 0, 0, 0);
                } else if (v.getId() == R.id.btn_move_right) {
                    mListener.onMove(0f, 0.01f, 0, 0);
                } else if (v.getId() == R.id.btn_move_top) {
                    mListener.onMove(0f, 0f, -0.01f, 0f);
                } else if (v.getId() == R.id.btn_move_bottom) {
                    mListener.onMove(0f, 0f, 0f, 0.01f);
                }
            }
        }
    };

    /**
     * Keeps the rect's size and returns the centre that makes it touch the chosen edges, for
     * example left 0.2, right 0.6, top 0.1, bottom 0.3 (centre 0.4, 0.2). btn_left_top gives (0.2,
     * 0.1), so the left and top edges land on 0. btn_right_bottom gives (0.8, 0.9), so the right
     * edge is at 0.8 + 0.2 = 1 and the bottom edge at 0.9 + 0.1 = 1.
     */
    public PointF getFixCenter(RectF rectF, int offSetTag) {
        PointF pointF = new PointF();
        if (offSetTag == R.id.btn_left_top) {
            pointF.set(rectF.centerX() - rectF.left, rectF.centerY() - rectF.top);
        } else if (offSetTag == R.id.btn_right_top) {
            pointF.set(1 - rectF.right + rectF.centerX(), rectF.centerY() - rectF.top);
        } else if (offSetTag == R.id.btn_left_bottom) {
            pointF.set(rectF.centerX() - rectF.left, rectF.centerY() + 1 - rectF.bottom);
        } else if (offSetTag == R.id.btn_right_bottom) {
            pointF.set(rectF.centerX() + 1 - rectF.right, 1 - rectF.bottom + rectF.centerY());
        } else if (offSetTag == R.id.btn_center_bottom) {
            pointF.set(1 / 2F, 1 - rectF.bottom + rectF.centerY());
        } else if (offSetTag == R.id.btn_center_top) {
            pointF.set(1 / 2F, rectF.centerY() - rectF.top);
        } else if (offSetTag == R.id.btn_center) {
            pointF.set(1 / 2F, 1 / 2F);
        } else if (offSetTag == R.id.btn_left_center) {
            pointF.set(rectF.centerX() - rectF.left, 1 / 2F);
        } else if (offSetTag == R.id.btn_right_center) {
            pointF.set(rectF.centerX() + 1 - rectF.right, 1 / 2F);
        } else {
            pointF.set(1 / 2F, 1 / 2F);
        }
        return pointF;
    }

    /**
     * The listener is stored even when parent is null, but in that case no button is wired. Every
     * id looked up here must exist in parent, otherwise the setOnClickListener call fails.
     */
    public void init(View parent, IPositionChangeListener positionChangeListener) {
        this.mListener = positionChangeListener;
        if (parent != null) {
            parent.findViewById(R.id.btn_left_top).setOnClickListener(mAlignedListener);
            parent.findViewById(R.id.btn_right_top).setOnClickListener(mAlignedListener);
            parent.findViewById(R.id.btn_left_bottom).setOnClickListener(mAlignedListener);
            parent.findViewById(R.id.btn_right_bottom).setOnClickListener(mAlignedListener);
            parent.findViewById(R.id.btn_center_top).setOnClickListener(mAlignedListener);
            parent.findViewById(R.id.btn_center_bottom).setOnClickListener(mAlignedListener);
            parent.findViewById(R.id.btn_left_center).setOnClickListener(mAlignedListener);
            parent.findViewById(R.id.btn_right_center).setOnClickListener(mAlignedListener);
            parent.findViewById(R.id.btn_center).setOnClickListener(mAlignedListener);
            parent.findViewById(R.id.btn_move_top).setOnClickListener(mMoveListener);
            parent.findViewById(R.id.btn_move_bottom).setOnClickListener(mMoveListener);
            parent.findViewById(R.id.btn_move_left).setOnClickListener(mMoveListener);
            parent.findViewById(R.id.btn_move_right).setOnClickListener(mMoveListener);
        }

    }

    /**
     * onChangePosition receives an alignment button id that can be passed to getFixCenter, and
     * onMove receives one signed 0.01 step.
     */
    public interface IPositionChangeListener {
        void onChangePosition(int id);

        void onMove(float left, float right, float top, float bottom);
    }

}
