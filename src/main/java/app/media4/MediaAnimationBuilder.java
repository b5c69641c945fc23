/*
 * Builds the engine-side media object for a MediaObject and fills an MGroup with its keyframes.
 * createImageObject makes an image or video object with speed, trim and optional blend settings.
 * prepareAnimation sets trim and the play span, then calls buildAnimation, which computes the
 * display rect and builds keyframes from the first animation group, either as scaled rectangles or
 * as corner quads. When the dummy flag is set, no rects are written into the media's internal
 * object.
 */
package app.media4;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.media4.render.AnimationResult;

import com.core.VirtualVideo;
import com.core.models.AnimationGroup;
import com.core.models.AnimationObject;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.PointQuad;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

public class MediaAnimationBuilder {

    /**
     * Returns the display rect and whether any animation group exists. Only the first group is
     * used, and it must hold at least one object because element 0 is read unconditionally.
     */
    public static AnimationResult buildAnimation(boolean dummy, MediaObject mo, ImageObject out, Rect vr, Rect vc, MGroup mg) {
        List<AnimationGroup> groups = mo.getAnimGroupList();
        boolean hasAnim = groups != null && groups.size() > 0;

        RectF displayRect = MediaLayoutCalculator.computeDisplayRect(dummy, mo, out, false, vr, vc);

        mo.getInternalObj().setAnimated(hasAnim);
        mg.This((List<VisualM.KeyFrame>) null);
        mg.would();
        mg.V(true);

        AnimationResult ar=new AnimationResult();
        ar.hasAnimation=hasAnim;
        if(hasAnim){
            AnimationGroup g0=groups.get(0);
            List<AnimationObject> ops=g0.getAnimationObjectList();
            int n=ops.size();
            float dur;

            // Duration in seconds is the timeline span when from is non-negative and before to.
            // Otherwise it is the group's line duration, or the media duration when that is zero.
            if(mo.getTimelineFrom()>=0 && mo.getTimelineTo()>mo.getTimelineFrom()) {
                dur = mo.getTimelineTo()-mo.getTimelineFrom();
            } else {
                dur = g0.getLineDuration();
                if(dur==0) dur= mo.getDuration();
            }

            // The first object's flag picks the mode for the whole list.
            if(ops.get(0).isShowByRectF()){
                ArrayList<VisualM.KeyFrame> kfs=new ArrayList<>();
                EnhanceVideoEditor.Size outSize=new VirtualVideo.VideoSize(vc.width(), vc.height());
                for(int i=0; i<n; i++){
                    AnimationObject o=ops.get(i);
                    // The loop stops at the first object timed outside 0..dur, so every later
                    // object is dropped even if it is in range.
                    if(o.getAtTime()<0 || o.getAtTime()>dur) break;

                    RectF rf=o.getRectPosition();
                    RectF sr=null;
                    if(rf!=null){
                        sr=new RectF(rf);
                        // Rects are fractions of the output size: a left of 0.25 with a bounding
                        // width of 1280 becomes 320.
                        sr.left*=outSize.width;
                        sr.right*=outSize.width;
                        sr.top*=outSize.height;
                        sr.bottom*=outSize.height;
                    }

                    VisualM.KeyFrame kf=new VisualM.KeyFrame((int)(o.getAtTime()*1000), sr, o.getRotate());
                    float alpha=o.getAlpha();
                    // Alpha becomes an inverted 0..100 order: alpha 1.0 gives 0, 0.75 gives 25,
                    // and anything above 1 clamps to 0.
                    kf.setOrder(Math.max(0, (int)(100.0f-alpha*100.0f)));
                    kfs.add(kf);
                }
                mg.This(kfs);
                ar.showByRect=true;
            } else {
                AnimationObject o=ops.get(0);
                PointF lt=ColorEffectExtractor.mapPointToRect(o.getLt(), vr);
                PointF rt=ColorEffectExtractor.mapPointToRect(o.getRt(), vr);
                PointF lb=ColorEffectExtractor.mapPointToRect(o.getLb(), vr);
                PointF rb=ColorEffectExtractor.mapPointToRect(o.getRb(), vr);
                PointQuad pq=new PointQuad(lt,rt,lb,rb);
                int alpha=Math.max(0, (int)(100.0f-o.getAlpha()*100.0f));
                // The first quad is added whatever its time, which is converted from seconds to
                // milliseconds (1.5 becomes 1500).
                mg.This(pq, (int)(o.getAtTime()*1000), alpha);

                ops.get(n-1).getAtTime();
                mo.getSpeed();
                for(int index=1; index<n; index++){
                    o=ops.get(index);
                    lt=ColorEffectExtractor.mapPointToRect(o.getLt(), vr);
                    rt=ColorEffectExtractor.mapPointToRect(o.getRt(), vr);
                    lb=ColorEffectExtractor.mapPointToRect(o.getLb(), vr);
                    rb=ColorEffectExtractor.mapPointToRect(o.getRb(), vr);
                    pq=new PointQuad(lt,rt,lb,rb);
                    alpha=Math.max(0, (int)(100.0f-o.getAlpha()*100.0f));
                    // Unlike rect mode, an object past dur is skipped rather than ending the loop,
                    // so later objects that are in range are still added.
                    if(o.getAtTime()<=dur) {
                        o.getAtTime();
                        mo.getSpeed();
                        mg.This(pq, (int)(o.getAtTime()*1000), alpha);
                    } else {
                        o.getAtTime();
                        mo.getIntrinsicDuration();
                    }
                }
            }
        }

        // Dummy builds leave the internal object's display rect unset but still return the
        // computed rect.
        if(!dummy) mo.getInternalObj().setDisplayRect(displayRect);
        ar.displayRect=displayRect;
        return ar;
    }

    /**
     * Non-video media become an ImageObject; video becomes a VideoObject carrying its decoder
     * flag, speed, speed curve and a millisecond trim.
     */
    public static ImageObject createImageObject(boolean dummy, MediaObject mo, Rect vr, Rect vc, int adj, boolean bl) {
        if (!dummy) {
            mo.getInternalObj().setRect(vr);
            mo.getInternalObj().setBoundingRect(vc);
        }
        mo.getInternalObj().setBindType(adj);
        ImageObject out;
        if (mo.getMediaType() != MediaType.MEDIA_VIDEO_TYPE) {
            out=new ImageObject(mo.getMediaPath(), (int)(mo.getIntrinsicDuration()*1000), mo.getWidthInternal(), mo.getHeightInternal());
            out.setMotionType(VisualM.MotionType.STATIC);
            out.This(mo.getSpeed());
        } else {
            VideoObject vo=new VideoObject(mo.getMediaPath(), (int)(mo.getIntrinsicDuration()*1000), mo.getWidthInternal(), mo.getHeightInternal(), false);
            vo.setMotionType(VisualM.MotionType.STATIC);
            vo.mine(mo.isForceSWDecoder());
            vo.This(mo.getSpeed(), mo.getSpeedHoldPitch());
            vo.This(mo.getSpeedCurvePoints());
            if(mo.getTrimStart()<mo.getTrimEnd()) vo.a_((int)(mo.getTrimStart()*1000), (int)(mo.getTrimEnd()*1000));
            out=vo;
        }
        if(bl) ColorEffectExtractor.applyBlendAndAlpha(mo, out);
        // An empty vr, with zero or negative width or height, uses ratio 1.0 instead of dividing
        // by its height.
        mo.bindImageObjectInternal(out, vr.isEmpty()?1.0f:(float)vr.width()/vr.height());
        out.a_(true);
        out.there(0);
        return out;
    }

    public static AnimationResult prepareAnimation(MediaObject mo, MGroup mg, ImageObject out, Rect vr, Rect vc) {
        // Trim applies only to video objects or motion images, and only when start precedes end.
        if((out instanceof VideoObject||mo.isMotionImage()) && mo.getTrimStart()<mo.getTrimEnd()) out.a_((int)(mo.getTrimStart()*1000), (int)(mo.getTrimEnd()*1000));
        // The play span is the line duration when from and to form a valid range, otherwise the
        // full duration, both in milliseconds.
        if(mo.getTimelineFrom()>=0&&mo.getTimelineFrom()<mo.getTimelineTo()) out.b_(0, (int)(mo.getLineDuration()*1000));
        else out.b_(0, (int)(mo.getDuration()*1000));
        return buildAnimation(false, mo, out, vr, vc, mg);
    }

}
