/*
 * Turns taps and deferred jobs on the editor screens into calls on their activities. Each nested
 * class stores an activity and an integer index at construction, and a switch on that index picks
 * one action when the click or run happens. The click listeners forward the clicked view, toggle
 * playback, rotate, go back or open an image picker. The Runnable releases the preview, sizes the
 * style utilities, snapshots a frame for a color picker or scrolls the timeline. Indices outside
 * the listed cases fall to each switch's default branch.
 */
package app.editor;

import android.view.View;

import com.dralatro.ve.activity.CropRotateMirrorActivity;
import com.dralatro.media.picker.SelectMediaActivity;

/**
 * Groups the listener and task classes and holds no state of its own.
 */
public final class DialogListeners {

   /**
    * Trim screen actions: 0 rotates the preview, 1 and 2 pass the click to the activity, and any
    * other index plays or pauses the preview.
    */
   public static final class TrimClickListener implements android.view.View.OnClickListener {

      /**
       * Set once at construction and never changed; it alone decides which branch onClick takes,
       * so one class can serve several buttons.
       */
      public final int index;
      /**
       * Every branch calls methods on this activity, and the listener keeps a reference to it for
       * as long as the listener itself is held.
       */
      public final com.dralatro.ve.activity.TrimMediaActivity activity;

      public TrimClickListener(com.dralatro.ve.activity.TrimMediaActivity act, int i) {
         index = i;
         activity = act;
      }

      @Override
      public final void onClick(android.view.View view) {
         int index = this.index;
         com.dralatro.ve.activity.TrimMediaActivity activity = this.activity;
         switch (index) {
            case 0: {
               com.dralatro.ve.activity.TrimMediaActivity.Companion companion = com.dralatro.ve.activity.TrimMediaActivity.Companion;
               // Pause playback before rotating the preview by a quarter turn
               if (activity.viewBinding().previewView.isPlaying()) {
                  activity.pauseVideo();
               }
               // Adds a quarter turn and wraps at 360, so an angle of 270 becomes 360 % 360 = 0;
               // reload then redraws the preview with the new angle.
               activity.setAngle((activity.getAngle() + 90) % 360);
               activity.reload();
               return;
            }
            case 1: {
               com.dralatro.ve.activity.TrimMediaActivity.Companion companion = com.dralatro.ve.activity.TrimMediaActivity.Companion;
               // getClass throws NullPointerException on a null view, so a null view fails here
               // before clickView is reached.
               view.getClass();
               activity.clickView(view);
               return;
            }
            case 2: {
               com.dralatro.ve.activity.TrimMediaActivity.Companion companion = com.dralatro.ve.activity.TrimMediaActivity.Companion;
               view.getClass();
               activity.clickView(view);
               return;
            }
            default: {
               com.dralatro.ve.activity.TrimMediaActivity.Companion companion = com.dralatro.ve.activity.TrimMediaActivity.Companion;
               // Any index other than 0, 1 or 2 toggles playback, so a negative or larger index
               // still lands here.
               activity.playOrPause();
               return;
            }
         }
      }
   }

   /**
    * Sort screen actions: 0 acts as back, 1 opens the image picker, and every other index passes
    * the clicked view to clickView.
    */
   public static final class SortClickListener implements android.view.View.OnClickListener {

      public final int index;
      public final com.dralatro.ve.activity.SortMediaActivity activity;

      public SortClickListener(com.dralatro.ve.activity.SortMediaActivity act, int i) {
         index = i;
         activity = act;
      }

      @Override
      public final void onClick(android.view.View view) {
         int index = this.index;
         com.dralatro.ve.activity.SortMediaActivity activity = this.activity;
         switch (index) {
            case 0: {
               com.dralatro.ve.activity.SortMediaActivity.Companion companion = com.dralatro.ve.activity.SortMediaActivity.Companion;
               activity.onBackPressed();
               return;
            }
            case 1: {
               com.dralatro.ve.activity.SortMediaActivity.Companion companion = com.dralatro.ve.activity.SortMediaActivity.Companion;
               com.dralatro.media.picker.SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
               com.dralatro.ve.activity.SortMediaActivity activity2 = this.activity;
               // The refresh callback is wrapped in a LoadTask, and both are built around the sort
               // activity before being handed to the picker.
               app.callback.ActivityRefreshTask callback = new app.callback.ActivityRefreshTask(activity2, 5);
               // Only a null check on the launcher instance; the picker itself is started through
               // the static method on the next line.
               launcher.getClass();
               SelectMediaActivity.Launcher.launchImagePicker(activity2, new app.ads7.LoadTask(activity2, false, -1, false, callback));
               return;
            }
            default: {
               com.dralatro.ve.activity.SortMediaActivity.Companion companion = com.dralatro.ve.activity.SortMediaActivity.Companion;
               view.getClass();
               activity.clickView(view);
               return;
            }
         }
      }
   }

   /**
    * Edit screen jobs run later: 0 releases the preview video, 1 sizes the style utilities from
    * the preview layout, 2 snapshots the current frame for the color picker, and any other index
    * scrolls the timeline.
    */
   public static final class VideoEditTask implements Runnable {

      public final int index;
      public final com.dralatro.ve.activity.VideoEditActivity activity;

      public VideoEditTask(com.dralatro.ve.activity.VideoEditActivity act, int i) {
         index = i;
         activity = act;
      }

      @Override
      public final void run() {
         int index = this.index;
         com.dralatro.ve.activity.VideoEditActivity activity = this.activity;
         switch (index) {
            case 0: {
               com.core.VirtualVideo video = activity.previewVideo;
               if (video != null) {
                  // Locks on the preview video while clearing it and setting the field to null, so
                  // later runs of this branch find null and skip the clear.
                  synchronized (video) {
                     com.core.VirtualVideo virtualVideo = activity.previewVideo;
                     virtualVideo.getClass();
                     virtualVideo.clearAll();
                     activity.previewVideo = null;
                  }
               }
               return;
            }
            case 1: {

               android.view.View view = activity.previewLayout;
               view.getClass();
               // Width and height are read when the task runs, so it has to run after the layout
               // is measured or both can be 0.
               double width = view.getWidth();
               android.view.View view2 = activity.previewLayout;
               view2.getClass();
               com.dralatro.maker.publik.utils.CommonStyleUtils.init(width, view2.getHeight());
               return;
            }
            case 2: {
               com.dralatro.ve.activity.VideoEditActivity.ActivityStarter companion = com.dralatro.ve.activity.VideoEditActivity.starter;
               // A temporary video holds one scene with a copy of the current media; the copy, not
               // currentMedia, gets a range from 0 to its full duration and a cleared show rect.
               com.core.VirtualVideo video2 = new com.core.VirtualVideo();
               com.core.models.Scene scene = new com.core.models.Scene();
               com.core.models.MediaObject currentMedia = activity.currentMedia;
               currentMedia.getClass();
               com.core.models.MediaObject newMedia = currentMedia.copy();
               newMedia.setTimelineRange(0F, newMedia.getDuration());
               newMedia.setShowRectF(null);
               scene.addMedia(newMedia);
               video2.addScene(scene);
               com.core.models.MediaObject currentMedia2 = activity.currentMedia;
               currentMedia2.getClass();
               android.graphics.RectF value = currentMedia2.getShowRectF();

               // Bitmap size is the current media's show rect scaled by the player container, e.g.
               // a rect 0.5 wide in a 1080 px container gives 540 px; createBitmap throws if
               // either side comes out 0.
               int width = (int) (value.width() * activity.getPreviewHolder().rlPlayerContainer.getWidth());
               com.core.models.MediaObject currentMedia3 = activity.currentMedia;
               currentMedia3.getClass();
               float value1 = currentMedia3.getShowRectF().height() * activity.getPreviewHolder().rlPlayerContainer.getHeight();

               android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, (int) value1, android.graphics.Bitmap.Config.ARGB_8888);
               bitmap.getClass();
               float ms2s = com.dralatro.maker.publik.utils.Utils.ms2s(activity.getCurrentPosition());
               com.core.models.MediaObject currentMedia4 = activity.currentMedia;
               currentMedia4.getClass();
               float timeLineFrom = currentMedia4.getTimelineFrom();
               com.core.VirtualVideo video3 = video2;
               // Snapshot time is ms2s of the play position minus the media's timeline start,
               // floored at 0, so a difference of -0.2 becomes 0; the picker opens on the UI
               // thread only when snapshotSync returns true.
               if (video3.snapshotSync(activity, Math.max(0F, ms2s - timeLineFrom), bitmap, false))
                  activity.runOnUiThread(() -> activity.showColorPicker(bitmap));
               // The temporary video is cleared whether or not the snapshot succeeded.
               video3.clearAll();
               return;
            }
            default: {
               // Uses the stored currentPositionMs field rather than calling getCurrentPosition as
               // the snapshot branch does.
               activity.scrollTimeline(activity.currentPositionMs);
               return;
            }
         }
      }
   }

   /**
    * Crop, rotate and mirror screen actions: 1 and 2 toggle playback, and every other index passes
    * the clicked view to clickView.
    */
   public static final class CropClickListener implements View.OnClickListener {

      public final int index;

      public final CropRotateMirrorActivity activity;

      public CropClickListener(CropRotateMirrorActivity activity, int index) {
         this.index = index;
         this.activity = activity;
      }

      @Override
      public final void onClick(View view) {
         switch (this.index) {
            case 0: {
               CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
               // getClass throws on a null view, so a null view fails here before it is forwarded.
               view.getClass();
               activity.clickView(view);
               return;
            }
            case 1: {
               CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
               // Both toggles play when the preview is paused and pause it otherwise.
               if (!activity.isPlaying()) {
                  activity.play();
               } else {
                  activity.pause();
               }
               return;
            }
            case 2: {
               CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
               if (!activity.isPlaying()) {
                  activity.play();
               } else {
                  activity.pause();
               }
               return;
            }
            case 3: {
               CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
               view.getClass();
               activity.clickView(view);
               return;
            }
            case 4: {
               CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
               view.getClass();
               activity.clickView(view);
               return;
            }
            case 5: {
               CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
               view.getClass();
               activity.clickView(view);
               return;
            }
            case 6: {
               CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
               view.getClass();
               activity.clickView(view);
               return;
            }
            default: {
               CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
               view.getClass();
               activity.clickView(view);
               return;
            }
         }

      }
   }
}
