/*
 * Detaches an element from an element list and, if a view is given and II() is below ii(), turns
 * its playback visual off before calling thing.
 */
package app.video;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.alvaza.internal.editor.modal.SEO;

import java.util.List;

import app.media4.CaptionSegmentBuilder;

public class ElementRemover {
   public final CaptionSegmentBuilder controller;
   public VirtualVideo.VideoSize overlayListener;

   public static void removeElement(VirtualVideoView videoView, List elements, SEO element) {
      // A null element is ignored, leaving the list untouched.
      if(element != null) {
         elements.remove(element);
         if(element.II() < element.ii() && videoView != null) {
            videoView.getExtVirtualVideoView().playbackView.applyVisual(element, false);
         }

         // Runs after removal whether or not the visual was cleared.
         element.thing();
      }

   }

   public ElementRemover(CaptionSegmentBuilder controller) {
      this.controller = controller;
   }
}
