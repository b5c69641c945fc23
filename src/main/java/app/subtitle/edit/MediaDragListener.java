/*
 * Handles drag callbacks from a DragMediaView on behalf of a BackgroundFragment. Each rect change
 * tests the media center against the view's center, toggles the two guide lines and may vibrate,
 * then pushes the new rect and angle into coverPath. When coverPath has animation groups, every
 * keyframe of its VideoOb's animation parameter is shifted, rotated and scaled to follow the drag;
 * otherwise the rect and angle are set directly. onTouchUp hides both guide lines again.
 */
package app.subtitle.edit;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.download.ScreenUtils;

import com.core.models.AnimationObject;
import com.dralatro.maker.publik.model.MediaAnimParam;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.ui.DragMediaView;
import com.dralatro.maker.publik.utils.MediaAnimHandler;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览区域拖动回调处理
 */
public final class MediaDragListener implements DragMediaView.OnTouchListener {

    public final BackgroundFragment host;

    // Snap-to-center threshold (20dp in pixels).
    public final int snapThreshold;

    /**
     * Throttle state for vibration: the time and center of the last vibration, both starting at
     * zero.
     */
    public long lastVibrateTime;
    public int lastCenterX;
    public int lastCenterY;

    public MediaDragListener(BackgroundFragment host) {
        this.host = host;
        this.snapThreshold = ScreenUtils.dpToPx(20.0f);
    }

    /**
     * 拖动媒体图片
     */
    @Override
    public void onRectChange() {
        BackgroundFragment f = host;
        RectF rectF = f.captionTouchHelper.getSrcRectF();
        if (f.clickListener != null) {
            int wid = f.bannerAdLazy.getWidth();
            Point ptCenter = f.captionTouchHelper.getCenter();
            int x = wid / 2;
            boolean flagX = false;
            // Example: width 1080 gives x = 540; with snapThreshold 60 px, a center x of 500 is 40
            // away, so flagX is true.
            if (Math.abs(ptCenter.x - x) < snapThreshold) {
                flagX = true;
            }

            f.clickListener.drawHorLine(flagX);
            int hig = f.bannerAdLazy.getHeight();
            boolean flagY = false;
            int y = hig / 2;
            if (Math.abs(ptCenter.y - y) < snapThreshold) {
                flagY = true;
            }

            f.clickListener.drawVerLine(flagY);
            if ((flagX || flagY) && (System.currentTimeMillis() - lastVibrateTime) > 1000) {

                // Vibrates at most once per second, and only after the center has moved more than
                // snapThreshold on either axis since the last vibration, so hovering near the
                // center does not buzz repeatedly.
                if (Math.abs(lastCenterX - ptCenter.x) > snapThreshold || Math.abs(lastCenterY - ptCenter.y) > snapThreshold) {
                    lastVibrateTime = System.currentTimeMillis();
                    lastCenterX = ptCenter.x;
                    lastCenterY = ptCenter.y;
                    Utils.onVibrator(f.getActivity());
                }
            }
        }

        f.mediaShowRectF = rectF;

        float angle = f.captionTouchHelper.getRotateAngle();
        // Stored on the fragment negated.
        f.angle = -angle;
        if (f.coverPath.getAnimGroupList() != null && f.coverPath.getAnimGroupList().size() > 0) {

            VideoOb vob = (VideoOb) f.coverPath.getTag();
            MediaAnimParam amp = vob.getAnimParam();

            List<MediaAnimParam.IFrame> ls = amp.getList();
            int sz = ls.size();
            // currentTitle must be a valid index into the frame list; this frame is the reference
            // for the drag adjustment.
            MediaAnimParam.IFrame f0 = ls.get(f.currentTitle);
            AnimationObject va = f0.getAnimationObject().copy();
            Point lt = new Point((int) (va.getLt().x * f.MSG_SET_DATA), (int) (va.getLt().y * f.MSG_SEEK_TO_CURRENT));
            Point rt = new Point((int) (va.getRt().x * f.MSG_SET_DATA), (int) (va.getRt().y * f.MSG_SEEK_TO_CURRENT));
            Point rb = new Point((int) (va.getRb().x * f.MSG_SET_DATA), (int) (va.getRb().y * f.MSG_SEEK_TO_CURRENT));
            Point lb = new Point((int) (va.getLb().x * f.MSG_SET_DATA), (int) (va.getLb().y * f.MSG_SEEK_TO_CURRENT));
            float srcAngle = f0.getAngle();

            PointF mid = new PointF((lt.x + rb.x) * 0.5f, (lt.y + rb.y) * 0.5f);

            Matrix matrix = new Matrix();
            // Rotating by -srcAngle around the midpoint undoes the frame's own rotation, so dsRect
            // is the frame's unrotated box.
            matrix.setRotate(-srcAngle, mid.x, mid.y);

            float[] idnts = new float[2];
            float[] transf = new float[2];

            idnts[0] = lt.x;
            idnts[1] = lt.y;
            matrix.mapPoints(idnts, idnts);
            transf[0] = rb.x;
            transf[1] = rb.y;
            matrix.mapPoints(transf, transf);

            Rect dsRect = new Rect((int) idnts[0], (int) idnts[1], (int) transf[0], (int) transf[1]);

            float diffAngle = angle - srcAngle;

            // Scale is the dragged width, scaled by MSG_SET_DATA, over filterValue.
            float scale = (rectF.width() * f.MSG_SET_DATA) / f.filterValue;

            // Example: centerX 0.5 with MSG_SET_DATA 720 gives 360; a dsRect centerX of 300 yields
            // offsetX 60.
            int offsetX = (int) ((rectF.centerX() * f.MSG_SET_DATA) - dsRect.centerX());
            int offsetY = (int) ((rectF.centerY() * f.MSG_SEEK_TO_CURRENT) - dsRect.centerY());
            ArrayList<AnimationObject> animationObjects = new ArrayList<>();
            // Each frame gets a copied AnimationObject adjusted by the same offset, angle
            // difference and scale; the resulting angle is written back onto the original frame.
            for (int i = 0; i < sz; i++) {
                MediaAnimParam.IFrame fm = amp.getList().get(i);
                AnimationObject aso = fm.getAnimationObject().copy();
                float dstAng = MediaAnimHandler.fixAnimPointFs(i, aso, offsetX, offsetY, f.MSG_SET_DATA, f.MSG_SEEK_TO_CURRENT, diffAngle, fm.getAngle(), scale);
                fm.setDstAngle(dstAng);
                animationObjects.add(aso);
            }


            f.coverPath.setAnimationList(animationObjects);
            f.coverPath.refresh();

            f.fromPicKey.setImageResource(R.drawable.btn_edit_play);
        } else {
            // Without animation the angle is truncated to int.
            f.coverPath.setShowAngle((int) f.angle);
            f.coverPath.setShowRectF(rectF);
            f.coverPath.refresh();
            f.fromPicKey.setImageResource(R.drawable.btn_edit_play);

        }
    }


    @Override
    public void onTouchUp() {
        BackgroundFragment f = host;
        if (f.clickListener != null) {
            f.clickListener.drawHorLine(false);
            f.clickListener.drawVerLine(false);
        }
    }
}
