/*
 * Dispatches one-argument callbacks for a video editing screen, with the branch picked by the
 * integer action fixed at construction. Actions 0 and 1 forward the argument to static methods of
 * VideoEditActivity, and 2 opens an image picker. Action 3 swaps the media of the selected scene
 * while keeping its settings, and 4 reloads the scene list from WeakDataHolder. Action 5 swaps the
 * media of the current collage item, and any other value applies a trimmed range to that item.
 * Each branch casts the argument to its own type, so a mismatched argument throws
 * ClassCastException, and every path that returns gives Unit.INSTANCE.
 */
package app.editor;

import kotlin.Unit;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;

import com.core.models.AspectRatioFitMode;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.dralatro.maker.publik.model.CollageInfo;
import com.dralatro.maker.publik.utils.CollageManager;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.utils.WeakDataHolder;
import com.dralatro.ve.activity.VideoEditActivity;
import com.dralatro.media.picker.SelectMediaActivity;

import java.util.ArrayList;
import java.util.Collection;

import app.ads7.LoadTask;
import app.callback.PackageUtils;
import app.callback2.FunctionProvider;
import exceptions.MediaException;
import app.subtitle.edit.CollageFragment;
import app.ui.helper.CoverConstants;
import app.util.KotlinIntrinsics;

/**
 * One-argument callbacks of {@link VideoEditActivity}; {@code action} selects which one runs.
 */
public final class VideoEditAction implements FunctionProvider.OneArgFunction{
   /**
    * Selects the branch in invoke; any value other than 0 to 5, negatives included, falls through
    * to the trim branch.
    */
   public final int action;
   public final VideoEditActivity activity;

   public VideoEditAction(VideoEditActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.action) {
      case 0:
         VideoEditActivity.prepareExport(this.activity, (Integer)arg);
         return Unit.INSTANCE;
      case 1:
         VideoEditActivity.hideWatermark(this.activity, (Boolean)arg);
         return Unit.INSTANCE;
      case 2:
          // The picker gets a LoadTask wrapping an ActivityRefreshTask built with code 6, so the
          // handling of the chosen images is decided by those classes.
          SelectMediaActivity.Launcher
                  .launchImagePicker(this.activity,
                          new LoadTask(this.activity,
                                  false,
                                  -1,
                                  false,
                                  new app.callback.ActivityRefreshTask(this.activity, 6)));
         return Unit.INSTANCE;
      case 3:
      {
         // replace the media of the selected scene, keeping its settings
         VideoEditActivity activity = this.activity;
         MediaObject source = (MediaObject)arg;
         ArrayList<Scene> scenes = activity.getPendingClips();
         MediaObject replacement;

         // If copying fails, the stack trace is printed and replacement stays null, so nothing in
         // the scene list changes.
         try {
            replacement = new MediaObject(source);
         } catch (MediaException e) {
            e.printStackTrace();
            replacement = null;
         }

         // A negative index skips the replacement. An index past the end of the list returns early
         // and also leaves the list untouched.
         if (replacement != null && activity.selectedSceneIndex >= 0) {
            if (activity.selectedSceneIndex >= scenes.size()) {
               return Unit.INSTANCE;
            }

            Scene scene = scenes.get(activity.selectedSceneIndex);
            // Only the first media is treated as the scene's content and the source of copied
            // settings; a scene with no media would make get(0) throw.
            MediaObject mediaObject = scene.getAllMedia().get(0);
            boolean isImage = mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE;
            replacement.setEffectInfos(mediaObject.getEffectInfos());
            replacement.setAlpha(mediaObject.getAlpha());
            replacement.setMixFactor(mediaObject.getMixFactor());
            replacement.setSpeed(mediaObject.getSpeed());
            replacement.setShowRectF(mediaObject.getShowRectF());
            replacement.setShowAngle(mediaObject.getShowAngle());
            // Images take the old intrinsic duration and a range from 0 to the old duration, so
            // the scene keeps its length on the timeline. Videos keep whatever range the copy
            // carries.
            if (isImage) {
               replacement.setIntrinsicDuration(mediaObject.getIntrinsicDuration());
               replacement.setTimeRange(0.0F, mediaObject.getDuration());
            }

            // A fresh Scene is built and later stored at the same index, so the list keeps its
            // size and order.
            Scene newScene = new Scene();
            // a background made from the old media is rebuilt from the new one
            if (scene.getBackground() != null && KotlinIntrinsics.isSamePath(scene.getBackground().getMediaPath(), mediaObject.getMediaPath())) {
               try {
                  MediaObject background = new MediaObject(replacement.getMediaPath());
                  background.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO);
                  background.changeFilterList(scene.getBackground().getFilterList());
                  background.setShowAngle(replacement.getShowAngle());
                  newScene.setBackground(background);
               } catch (MediaException e) {
                  e.printStackTrace();
               }
            } else {
               newScene.setBackground(scene.getBackground());
            }

            // a scene with no background media keeps its colour
            if (scene.getBackground() == null) {
               newScene.setBackground(scene.getBackgroundColor());
            }
            newScene.addMedia(replacement);
            scenes.set(activity.selectedSceneIndex, newScene);
            // Read back from newScene so initVideoOb works on the media that is actually stored.
            mediaObject = newScene.getAllMedia().get(0);
            CoverConstants.initVideoOb(mediaObject, 0, null);
            activity.restorePlayback();
            // The scene's start is read after restorePlayback and before the reload. Playback is
            // then paused, reloaded and seeked to that start, and commitScenes runs last, once the
            // list holds the new scene.
            int sceneStart = activity.getSceneBounds(activity.selectedSceneIndex)[0];
            activity.pause();
            activity.reload(false);
            activity.seekTo(sceneStart);
            activity.commitScenes();
         }

         return Unit.INSTANCE;
      }
      case 4:
      {
         VideoEditActivity activity = this.activity;
         Intent intent = (Intent)arg;
         // The list is cleared and refilled in place from the holder's "intent_extra_scene" entry;
         // if that entry is null, addAll throws NullPointerException.
         activity.getPendingClips().clear();
         activity.getPendingClips().addAll((Collection)WeakDataHolder.getInstance().getData("intent_extra_scene"));
         int size = activity.getPendingClips().size();

         // Each scene's first media gets the current mix factor, so every scene must hold at least
         // one media.
         for(int i = 0; i < size; ++i) {
            activity.getPendingClips().get(i).getAllMedia().get(0).setMixFactor(activity.paramDataImpl.getFactor());
         }

         // The index comes from the intent (default 0) and is set, with lastSceneIndex reset to
         // -1, before selectScene and commitScenes use it.
         activity.selectedSceneIndex = intent.getIntExtra("extra_v_index", 0);
         activity.lastSceneIndex = -1;
         activity.restorePlayback();
         activity.selectScene(activity.selectedSceneIndex);
         activity.commitScenes();
         return Unit.INSTANCE;
      }
      case 5:
      {
         // replace the media of the current collage item
         VideoEditActivity activity = this.activity;
         MediaObject source = (MediaObject)arg;
         if (activity.overlayController != null) {
            MediaObject replacement;
            try {
               replacement = new MediaObject(source);
            } catch (MediaException e) {
               e.printStackTrace();
               replacement = null;
            }

            if (replacement != null) {
               CollageFragment overlayController = activity.overlayController;
               if (overlayController != null) {
                  Handler handler = overlayController.handler;
                  if (overlayController.currentInfo != null) {
                     // The new rectangle is in container-relative units, 30 percent of the width
                     // starting at the origin.
                     RectF showRect = new RectF(0.0F, 0.0F, 0.3F, 0.3F);
                     float containerWidth = overlayController.dragContainer.getWidth();
                     // height that keeps the media's aspect ratio inside the container
                     showRect.bottom = showRect.width() * containerWidth / (replacement.getWidth() / (replacement.getHeight() + 0.0F))
                             / overlayController.dragContainer.getHeight();
                     CollageInfo currentInfo = overlayController.currentInfo;
                     RectF oldRect;
                     if (currentInfo != null && currentInfo.getMediaObject() != null) {
                        oldRect = overlayController.currentInfo.getMediaObject().getShowRectF();
                     } else {
                        oldRect = null;
                     }

                     // A non-empty old rectangle keeps its centre. Otherwise the offset is random
                     // in [0, 1 − right) and [0, 1 − bottom), so for right 0.3 the x offset stays
                     // below 0.7 and the box stays inside horizontally.
                     if (oldRect != null && !oldRect.isEmpty()) {
                        showRect.offset(oldRect.centerX() - showRect.centerX(), oldRect.centerY() - showRect.centerY());
                     } else {
                        showRect.offset((float) (Math.random() * (1.0F - showRect.right)),
                                (float) (Math.random() * (1.0F - showRect.bottom)));
                     }

                     replacement.setShowRectF(showRect);
                     replacement.setShowAngle(overlayController.mediaObject.getShowAngle());
                     replacement.setSpeed(overlayController.mediaObject.getSpeed());
                     replacement.setAlpha(overlayController.mediaObject.getAlpha());
                     try {
                        replacement.changeFilterList(overlayController.mediaObject.getFilterList());
                        replacement.setEffectInfos(overlayController.mediaObject.getEffectInfos());
                     } catch (MediaException e) {
                        e.printStackTrace();
                     }

                     // The range is capped at the shorter of the old item's duration and the new
                     // media's length; for example, old 8 s and new 5 s give 0 to 5 s.
                     replacement.setTimeRange(0.0F, Math.min(overlayController.mediaObject.getDuration(), replacement.getIntrinsicDuration()));
                     if (replacement.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                        replacement.setClearImageDefaultAnimation(true);
                     }

                     // The item starts where the old one started and ends at start plus duration,
                     // clipped to the editor's total duration in seconds. For example, a start of
                     // 10 s, 5 s of media and a 12 s total give 10 to 12 s.
                     float totalDuration = Utils.ms2s(overlayController.editorHandler.getDuration());
                     float duration = replacement.getDuration();
                     float timelineEnd = overlayController.mediaObject.getTimelineFrom() + duration;
                     replacement.setTimelineRange(overlayController.mediaObject.getTimelineFrom(), Math.min(timelineEnd, totalDuration));
                     // The old entry is removed from CollageManager before the info takes the new
                     // media and the controller's mediaObject is switched to it.
                     CollageManager.remove(overlayController.currentInfo);
                     overlayController.currentInfo.setMedia(replacement, null);
                     overlayController.mediaObject = replacement;
                     // Pending 121 and 120 messages are dropped before new ones are sent, so
                     // repeated replacements don't pile up copies of them in the queue.
                     handler.removeMessages(121);
                     handler.removeMessages(120);
                     handler.sendEmptyMessage(121);
                     handler.sendEmptyMessage(120);
                     overlayController.thumbNailLines.update(overlayController.currentInfo.getId(), overlayController.currentInfo.getStart(), overlayController.currentInfo.getEnd());
                  }
               }
            }
         }

         return Unit.INSTANCE;
      }
      default:
      {
         // apply the trimmed range to the current collage item
         MediaObject trimmed = (MediaObject)arg;
         CollageFragment overlayController = this.activity.overlayController;
         if (overlayController != null) {
            float trimStart = trimmed.getTrimStart();
            float trimEnd = trimmed.getTrimEnd();
            CollageInfo currentInfo = overlayController.currentInfo;
            if (currentInfo != null) {
               int timelineFrom = currentInfo.getSubInfo().getTimelinefrom();
               // The timeline length is the trimmed length divided by speed, in ms, clipped to the
               // editor duration. For example, a trim from 2 to 8 s at speed 2 gives 3000 ms, so a
               // start of 4000 ends at 7000.
               int timelineTo = Math.min(Utils.s2ms((trimEnd - trimStart)
                       / overlayController.mediaObject.getSpeed())
                       + timelineFrom,
                       overlayController.editorHandler.getDuration());
               CollageInfo info = overlayController.currentInfo;
               // The thumbnail line is updated first, and a copy of the sub info it returns is
               // stored on the item.
               info.setSubInfo(overlayController.thumbNailLines.update(info.getSubInfo().getId(), timelineFrom, timelineTo).copy());
               overlayController.mediaObject.setTimelineRange(Utils.ms2s(timelineFrom), Utils.ms2s(timelineTo));
               overlayController.mediaObject.setTimeRange(trimStart, trimEnd);
               // The preview refreshes only after both the timeline range and the trim range are
               // set.
               overlayController.refreshCollagePreview();
            }
         }

         return Unit.INSTANCE;
      }
      }
   }
}
