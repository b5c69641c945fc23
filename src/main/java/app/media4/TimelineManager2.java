/*
 * Inserts and removes scenes in a VirtualVideo's timeline while keeping three things aligned: the
 * session's pendingScenes, the scenes list of VisualM groups at matching indices, and the playback
 * view. Each change places the new group's range from its neighbour, moves every later group by
 * the added or removed length, and rebuilds the transitions whose neighbours changed. A scene's
 * transition links its group to the next group, so the previous scene's transition is cleared
 * before a change and rebuilt after it. The refresh flag is passed to the playback calls and, when
 * set, ends with view.prepareEnhance.
 */
package app.media4;

import app.audio.EngineManager;
import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.Scene;
import com.core.models.Transition;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.TransitionClip;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

public class TimelineManager2 {
   public final VirtualVideo video;
   public final VirtualVideoView view;
   /**
    * VisualM groups kept in the same order as the session's pendingScenes, so an index in one
    * refers to the same scene in the other.
    */
   public final List scenes;
   public final TimelineSceneBuilder helper;

   public TimelineManager2(VirtualVideo video, VirtualVideoView view, List<VisualM> scenes, TimelineSceneBuilder helper) {
      this.video = video;
      this.helper = helper;
      this.scenes = scenes;
      this.view = view;
   }

   /**
    * Returns false for a null scene or one without a group; otherwise it returns true, even when
    * the scene is not found in pendingScenes and nothing is removed.
    */
   public final boolean removeScene(Scene scene, boolean refresh) {
      boolean removed;
      if (scene == null) {
         removed = false;
      } else {
         MGroup group = scene.getExtScene().getMGroup();
         if (group == null) {
            removed = false;
         } else {
            EnhanceEditorSession holder = this.video.sceneHolder;
            EnhanceEditorSession session = this.video.sceneHolder;
            int position = holder.pendingScenes.indexOf(scene);
            if (position >= 0) {
               Scene previous;
               if (position - 1 >= 0) {
                  previous = (Scene)session.pendingScenes.get(position - 1);
                  // The previous scene loses its successor, so its transition is cleared here and
                  // relinked at the end.
                  this.clearTransition(previous, false);
               } else {
                  previous = null;
               }

               this.clearTransition(scene, refresh);
               if (scene.getTransition() != null) {
                  boolean initialized = EngineManager.initialized;
               }

               int duration = group.ii() - group.II();
               this.helper.playbackView.applyVisual(group, refresh);
               this.scenes.remove(group);
               group.thing();
               scene.getExtScene().setMGroup(false, null);
               session.pendingScenes.remove(scene);
               // Pull the following scenes back by the removed scene's length
               this.shiftScenes(position, -duration);
               // After removal, position indexes the scene that followed. For example, with groups
               // whose (II, ii) are A (0, 3000), B (3000, 5000) and C (5000, 9000), removing B
               // gives a duration of 2000, C is passed to b_ as (3000, 7000), and A is linked to C
               // if A has a transition.
               if (position < session.pendingScenes.size()) {
                  MGroup next = ((Scene)session.pendingScenes.get(position)).getExtScene().getMGroup();
                  if (previous != null && previous.getTransition() != null) {
                     this.applyTransition(previous.getExtScene().getMGroup(), next, previous);
                  }
               }

               if (refresh) {
                  this.view.prepareEnhance();
               }
            }

            removed = true;
         }
      }

      return removed;
   }

   /**
    * Returns false only when no group could be built. An index at or beyond the end appends
    * through video.addScene; a smaller index inserts before the scene currently at that index.
    */
   public final boolean insertScene(Scene scene, int index, boolean refresh) {
      TimelineSceneBuilder builder = this.helper;
      MGroup group;
      if (scene == null) {
         if (builder.virtualVideo == null || scene == null) {
            group = null;
         } else {
            ArrayList groups = new ArrayList();
            builder.virtualVideo.exportTask.createSceneGroups(scene, 0, false, 0, groups);
            group = (MGroup)groups.get(0);
            builder.addSceneBackground(scene, group);
         }
      } else {
         builder.getClass();
         ArrayList groups = new ArrayList();
         builder.virtualVideo.exportTask.createSceneGroups(scene, 0, false, 0, groups);
         group = (MGroup)groups.get(0);
         builder.addSceneBackground(scene, group);
      }

      boolean inserted;
      if (group == null) {
         inserted = false;
      } else {
         List list = this.scenes;
         int size = list.size();
         VirtualVideo video;
         EnhanceEditorSession session;
         if (index >= size) {
            video = this.video;
            video.addScene(scene);
            VisualM last = null;
            if (size > 0) {
               // Append right after the current last scene
               last = (VisualM)list.get(size - 1);
               // The new group starts at the last group's ii(); with an ii() of 5000 and a
               // duration of 2000, (5000, 7000) is passed to b_.
               int end = last.ii();
               group.b_(end, group.ii() - group.II() + end);
            }

            builder.playbackView.This(group, last, true, refresh);
            list.add(group);
         } else {
            video = this.video;
            session = video.sceneHolder;
            session.pendingScenes.add(index, scene);
            Scene previous;
            if (index - 1 >= 0) {
               previous = (Scene)video.sceneHolder.pendingScenes.get(index - 1);
               this.clearTransition(previous, false);
            } else {
               previous = null;
            }

            VisualM current = (VisualM)list.get(index);
            // The new group takes over the start of the scene it displaces; with II() of 3000 and
            // a duration of 2000 it gets (3000, 5000), and every later group moves by 2000.
            int start = current.II();
            int duration = group.ii() - group.II();
            group.b_(start, start + duration);
            builder.playbackView.This(group, current, false, refresh);
            list.add(index, group);
            // Shifting starts at index + 1 because the inserted group now sits at index and
            // already has its range.
            this.shiftScenes(index + 1, duration);
            // Links the new scene to its successor; the previous scene is then linked to the new
            // group instead of the scene it used to precede.
            this.refreshTransition(index, scene);
            if (previous != null) {
               MGroup previousGroup = previous.getExtScene().getMGroup();
               VisualM insertedGroup = (VisualM)list.get(index);
               this.applyTransition(previousGroup, insertedGroup, previous);
            }
         }

         if (refresh) {
            this.view.prepareEnhance();
         }

         inserted = true;
      }

      return inserted;
   }

   public final void refreshTransition(int index, Scene scene) {
      int nextIndex = index + 1;
      if (scene.getTransition() != null) {
         List list = this.scenes;
         if (nextIndex < list.size()) {
            VisualM current = (VisualM)list.get(index);
            VisualM next = (VisualM)list.get(nextIndex);
            this.applyTransition(current, next, scene);
         }
      }

   }

   /**
    * scene must not be null; the clip is added to playback only when SceneLayoutHelper returns
    * one.
    */
   public final void applyTransition(VisualM from, VisualM to, Scene scene) {
      Transition transition = scene.getTransition();
      boolean initialized = EngineManager.initialized;
      TransitionClip clip = SceneLayoutHelper.createTransition(scene, from, to, transition);
      if (clip != null) {
         this.helper.playbackView.applyTransition(clip, false);
      }

   }

   /**
    * Walks pendingScenes from the given index but takes each successor from the scenes list, so
    * both lists must already hold the same scenes in the same order.
    */
   public final void shiftScenes(int from, int delta) {
      List list = this.scenes;
      EnhanceEditorSession holder = this.video.sceneHolder;
      EnhanceEditorSession session = this.video.sceneHolder;
      int size = holder.pendingScenes.size();

      Scene scene;
      for(int i = from; i < size; ++i) {
         scene = (Scene)session.pendingScenes.get(i);
         MGroup group = scene.getExtScene().getMGroup();
         int start = group.II();
         int end = group.ii();
         // Both values move by delta, which is negative after a removal; the scene's old
         // transition clip is then cleared.
         group.b_(start + delta, end + delta);
         group.darkness(false);
         this.clearTransition(scene, false);
      }

      // Rebuild the transitions between each shifted scene and its successor
      try {
         int count = session.pendingScenes.size();

         while(true) {
            if (from >= count) {
               break;
            }

            scene = (Scene)session.pendingScenes.get(from);
            ++from;
            if (from < list.size()) {
               MGroup group = scene.getExtScene().getMGroup();
               VisualM next = (VisualM)list.get(from);
               this.applyTransition(group, next, scene);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Does nothing when the scene holds no transition clip. thing() is called in finally so it
    * still runs if the playback call throws, and the reference is cleared so a second call does
    * nothing.
    */
   public final void clearTransition(Scene scene, boolean refresh) {
      TransitionClip transition = scene.getExtScene().getTransition();
      TimelineSceneBuilder builder;
      if (transition != null) {
         builder = this.helper;
         builder.getClass();

         try {
            builder.playbackView.applyTransitionOnly(transition, refresh);
         } finally {
            transition.thing();
         }

         scene.getExtScene().setTransition(null);
      }

   }

   /**
    * Only clears the scene's transition; its group stays in the timeline.
    */
   public void unbindScene(Scene scene, boolean refresh) {
       clearTransition(scene, refresh);
   }
}
