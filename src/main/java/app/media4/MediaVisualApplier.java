/*
 * Copies a MediaObject's settings onto an editor visual. Groups receive one frame list built from
 * mask key frames followed by animation segments, while other visuals go through
 * MaskKeyFrameApplier.apply. Blend parameters are always set, and with applyLayout the target
 * rect, motion, flip and angle follow.
 */
package app.media4;

import ae.quarevex.BitmapUtils2;
import android.graphics.RectF;

import com.core.models.FlipType;
import com.core.models.MaskObject;
import com.core.models.MediaObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;

public class MediaVisualApplier {
   /** Maps the flip type to the visual's flip code: 1 horizontal, 2 vertical, 3 both, 0 none. */
   public static void applyFlip(VisualM visual, FlipType flipType) {
      if (flipType == FlipType.FLIP_TYPE_HORIZONTAL) {
         visual.madness(1);
      } else if (flipType == FlipType.FLIP_TYPE_VERTICAL) {
         visual.madness(2);
      } else if (flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
         visual.madness(3);
      } else {
         visual.madness(0);
      }

   }

   /**
    * A null visual makes this do nothing; otherwise mediaObject must not be null. When applyLayout
    * is false, only the frames and blend parameters change.
    */
   public static void applyMediaObject(MediaObject mediaObject, int index, VisualM visual, RectF rect, boolean applyLayout) {
      if (visual != null) {
         int internalType;
         if (visual instanceof MGroup) {
            MaskObject maskObject = mediaObject.getMaskObject();
            float duration = mediaObject.getDuration();
            VisualM group = (MGroup)visual;
            ArrayList frames = new ArrayList();
            // Mask frames go into the list first and the animation segments are appended after
            // them, before the whole list is handed to the group.
            MaskKeyFrameApplier.addMaskKeyFrames(frames, maskObject, mediaObject, duration, group);
            MaskKeyFrameApplier.addAnimationSegments(frames, mediaObject, index);
            group.thing(frames);
         } else {
            internalType = mediaObject.getInternalObj().Tempest();
            if (internalType == 2) {
               MaskKeyFrameApplier.apply(mediaObject, visual, index);
            } else {
               MaskKeyFrameApplier.apply(mediaObject, visual, index);
            }
         }

         visual.This(mediaObject.getBlendParameters());
         if (applyLayout) {
            if (rect != null && !rect.isEmpty()) {
               // Videos, and images whose default animation is cleared, are simply placed at rect;
               // any other image animates, so a rect 200 wide moves toward one 210 wide.
               if (!(mediaObject.getBindedImageObject() instanceof VideoObject) && !mediaObject.isClearImageDefaultAnimation()) {
                  // Still images move from the rect to one scaled up by 5%
                  visual.setMotionType(VisualM.MotionType.MOVE);
                  visual.This(rect, BitmapUtils2.scaleRectF(rect, 1.05F, 1.05F));
               } else {
                  visual.setRectF(rect);
               }

               // Flip is applied only when a non-empty rect is given, while the angle below is set
               // whenever applyLayout is true.
               applyFlip(visual, mediaObject.getFlipType());
            }

            visual.yet(mediaObject.getShowAngle());
         }
      }

   }
}
