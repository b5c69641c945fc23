/*
 * Opens the editing panel that matches a tapped tab of the video editor's menu. The constructor
 * fixes an id and the menu fragment. invoke switches on id: 0 text, 1 anim, 2 MV, 3 background, 4
 * caption, anything else sticker. Each branch passes a label to trackOptionClick and then stops if
 * the menu fragment's activityRef is null. Otherwise it works on the activity: branches 1 to 5
 * create their panel fragment once, cache it in an activity field so later taps reuse it, load it
 * with the current scene or preview views, and call showFragment. Branch 0 hands off to
 * VPhotoActivity.editTextPic. Every branch returns Unit.INSTANCE, as the no-arg callback interface
 * requires.
 */
package app.subtitle.edit;

import app.editor.SceneBackgroundUpdater;

import app.editor.PlaybackController;

import kotlin.Unit;
import android.graphics.RectF;
import android.os.Bundle;

import app.callback2.FunctionProvider;
import app.common.MultiComponent;
import app.ui.binding.AnimFragmentBinding;
import app.ui.helper.CoverConstants;
import app.util.ListUtils;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.VPhotoActivity;
import com.dralatro.maker.publik.adapter.AnimDataAdapter;
import com.dralatro.maker.publik.model.MediaAnimParam;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.ArrayList;

// Click action of one edit menu tab; id selects the tab (text, anim, MV, background, caption, sticker).
public final class EditTabAction implements FunctionProvider.NoArgFunction {
   /**
    * Chooses the switch branch in invoke; any value outside 0 to 4 falls through to the sticker
    * branch.
    */
   public final int id;
   /**
    * Source of activityRef; when that reference is null, each branch only passes its label to
    * trackOptionClick.
    */
   public final VideoEditMenuFragment menuFragment;

   public EditTabAction(VideoEditMenuFragment videoeditmenufragment, int i)
   {
      id = i;
      menuFragment = videoeditmenufragment;
   }

   @Override
   public final Object invoke()
   {
      // Never assigned again, so it only serves as the null fallback for originalScene when the
      // current scene is null.
      Scene scene = null;
      switch (id)
      {
      case 0:
      {
         VideoEditMenuFragment.trackOptionClick("Text", true);
         var activityRef = menuFragment.activityRef;
         if (activityRef != null)
         {
            VideoEditActivity activity = activityRef.activity;
            // Fills currentScene on demand, because the lines below read its first media object.
            if (activity.currentScene == null)
            {
               activity.currentScene = activity.getCurrenScene();
            }
            activity.pause();
            activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
            Scene scene2 = activity.currentScene;
            // Takes the tag of the scene's first media object as a VideoOb; its getExtpic value
            // and the activity's panelId go to the text editor.
            Object obj = ((MediaObject)scene2.getAllMedia().get(0)).getTag();
            VPhotoActivity.editTextPic(activity, ((VideoOb)obj).getExtpic(), activity.panelId);
         }
         return Unit.INSTANCE;
      }

      case 1:
      {
         VideoEditMenuFragment.trackOptionClick("Anim", true);
         var activityRef = menuFragment.activityRef;
         if (activityRef != null)
         {
            VideoEditActivity activity = activityRef.activity;
            if (activity.currentScene == null)
            {
               activity.currentScene = activity.getCurrenScene();
            }
            activity.pause();
            // The current index is written to selectedSceneIndex and filterIndex and reloads
            // currentScene, replacing whatever the null check above filled in.
            int i = activity.getCurrentIndex();
            activity.selectedSceneIndex = i;
            activity.filterIndex = i;
            activity.currentScene = activity.getSceneAt(i);
            activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
            activity.currentSceneIndex = 0;
            // One AnimationFragment is created with an empty Bundle and kept in effectListener;
            // later taps reuse it and overwrite its scene fields.
            AnimationFragment animationfragment = activity.effectListener;
            if (animationfragment == null)
            {
               Bundle bundle = new Bundle();
               animationfragment = new AnimationFragment();
               animationfragment.setArguments(bundle);
               activity.effectListener = animationfragment;
            }
            Scene scene1 = activity.currentScene;
            animationfragment.animatedScene = scene1;
            // animatedScene is the live scene, while originalScene is a separate copy taken before
            // editing starts.
            animationfragment.originalScene = scene1 != null ? scene1.copy() : scene;
            Scene animatedScene = animationfragment.animatedScene;
            MediaObject mediaObject = (MediaObject)animatedScene.getAllMedia().get(0);
            animationfragment.mediaObject = mediaObject;
            animationfragment.rect = mediaObject.getShowRectF();
            mediaObject = animationfragment.mediaObject;
            mediaObject.getShowAngle();
            RectF rectf = animationfragment.rect;
            rectf.width();
            mediaObject = animationfragment.mediaObject;
            float duration = mediaObject.getDuration();
            MediaObject mediaobject = animationfragment.mediaObject;
            // Clamps the default animation length to at most 1.0: a clip of 0.6 gets 0.6, and a
            // clip of 2.5 gets 1.0.
            if (duration < 1.0F)
            {
               animationfragment.animationDuration = mediaobject.getDuration();
            } else
            {
               if (mediaobject.getDuration() >= 1.0F)
               {
                  animationfragment.animationDuration = 1.0F;
               }
            }
            mediaobject = animationfragment.mediaObject;
            Object obj1 = mediaobject.getTag();
            // Runs only when the media tag is a VideoOb and the fragment already has an
            // animAdapter; otherwise the clamped default above stays in place.
            if ((obj1 instanceof VideoOb) && animationfragment.animAdapter != null)
            {
               MediaAnimParam animparam = ((VideoOb)obj1).getAnimParam();
               AnimDataAdapter animadapter = animationfragment.animAdapter;
               if (animparam != null)
               {
                  if (animadapter != null)
                  {
                     animadapter.setCheckItem(animparam.getName());
                  }
                  // A saved animation parameter replaces the clamped default with its own
                  // duration.
                  float animDuration = animationfragment.animationDuration = animparam.getAnimationDuration();
                  AnimFragmentBinding ablanimfragmentbinding = animationfragment.binding;
                  if (ablanimfragmentbinding != null)
                  {
                     RangeSeekBar rangeseekbar = ablanimfragmentbinding.animSeekBar;
                     if (rangeseekbar != null)
                     {
                        // Maps the duration onto the seek bar: 0.5 out of a maxDuration of 2.0 on
                        // a bar of 100 sets progress to (int)(100 * 0.25) = 25.
                        float ratio = animDuration / animationfragment.maxDuration;
                        rangeseekbar.setProgress((int)(rangeseekbar.getMaxProgress() * ratio));
                     }
                  }
               } else
               if (animadapter != null)
               {
                  // With no saved parameter, item 0 is marked as selected.
                  animadapter.setCheckItem(0);
               }
            }
            AnimationFragment animationfragment1 = activity.effectListener;
            if (animationfragment1 != null)
            {
               // Each open gives the fragment a new PlaybackController bound to the activity.
               animationfragment1.editor = new PlaybackController(activity);
            }
            activity.hideViews();
            activity.showFragment(activity.effectListener);
         }
         return Unit.INSTANCE;
      }

      case 2:
      {
         VideoEditMenuFragment.trackOptionClick("MV", false);
         var activityRef = menuFragment.activityRef;
         if (activityRef != null)
         {
            VideoEditActivity activity = activityRef.activity;
            activity.hideViews();
            // The MV fragment is cached in osdController and reused across taps.
            MvFragment mvfragment = activity.osdController;
            if (mvfragment == null)
            {
               mvfragment = new MvFragment();
               activity.osdController = mvfragment;
            }
            activity.showFragment(mvfragment);
            // Unlike the other branches, this one pauses only when playback is running, and it
            // does so after the fragment is shown.
            if (activity.isPlaying())
            {
               activity.pause();
            }
         }
         return Unit.INSTANCE;
      }

      case 3:
      {
         VideoEditMenuFragment.trackOptionClick("Background", false);
         var activityRef = menuFragment.activityRef;
         if (activityRef != null)
         {
            VideoEditActivity activity = activityRef.activity;
            activity.hideViews();
            ArrayList arraylist = activity.getSceneList2();
            CoverConstants scenemusicutils = activity.sceneUtils;
            if (activity.cutoutController == null)
            {
               Bundle bundle = new Bundle();
               BackgroundFragment fragment = new BackgroundFragment();
               fragment.setArguments(bundle);
               activity.cutoutController = fragment;
            }
            // The preview position is converted with Utils.s2ms to pick the scene index. The start
            // time of that scene is stored as originalIndex, and the same position is sought again
            // with flag 1.
            float f = activity.getPreviewHolder().epvPreview.getCurrentPosition();
            int s2ms = Utils.s2ms(f);
            int index = CoverConstants.getSceneIndexAt(s2ms, arraylist);
            int sceneOffset = CoverConstants.getSceneStartTime(index, arraylist);
            scenemusicutils.mode = 8;
            activity.getPreviewHolder().epvPreview.seekTo(f, 1);
            BackgroundFragment backgroundfragment = activity.cutoutController;
            if (backgroundfragment != null)
            {
               // The fragment gets the live scene at that index plus a copy in sceneBackup, so
               // changes made in the panel touch only the live scene.
               Scene scene1 = (Scene)arraylist.get(index);
               backgroundfragment.sceneIndex = index;
               backgroundfragment.scene = scene1;
               backgroundfragment.originalIndex = sceneOffset;
               backgroundfragment.sceneBackup = scene1.copy();
               Scene aeMediaInfos = backgroundfragment.scene;
               // Reads the first media object of the chosen scene and sets clear-default-animation
               // on it when it is not null.
               MediaObject mediaobject = (MediaObject)aeMediaInfos.getAllMedia().get(0);
               backgroundfragment.mediaObject = mediaobject;
               if (mediaobject != null)
               {
                  mediaobject.setClearImageDefaultAnimation(true);
               }
            }
            // Each assignment re-reads cutoutController and checks it for null. This wires the
            // preview's word layout, drag border view and player image, plus a new
            // SceneBackgroundUpdater for the activity.
            BackgroundFragment backgroundfragment1 = activity.cutoutController;
            if (backgroundfragment1 != null)
            {
               backgroundfragment1.bannerAdLazy = activity.getPreviewHolder().linearWords;
            }
            backgroundfragment1 = activity.cutoutController;
            if (backgroundfragment1 != null)
            {
               backgroundfragment1.clickListener = activity.getPreviewHolder().dragBorderLineView;
            }
            backgroundfragment1 = activity.cutoutController;
            if (backgroundfragment1 != null)
            {
               backgroundfragment1.fromPicKey = activity.getPreviewHolder().ivPlayer;
            }
            backgroundfragment1 = activity.cutoutController;
            if (backgroundfragment1 != null)
            {
               backgroundfragment1.bgMusic = new SceneBackgroundUpdater(activity);
            }
            // Playback is paused before the background panel is shown.
            activity.pause();
            activity.showFragment(activity.cutoutController);
         }
         return Unit.INSTANCE;
      }

      case 4:
      {
         VideoEditMenuFragment.trackOptionClick("Caption", false);
         var activityRef = menuFragment.activityRef;
         if (activityRef != null)
         {
            VideoEditActivity activity = activityRef.activity;
            activity.hideViews();
            // Auto-repeat is turned off and playback paused before the caption panel opens.
            activity.getPreviewHolder().epvPreview.setAutoRepeat(false);
            activity.pause();
            // The fragment and its fixed arguments are built only on the first caption tap; type
            // 1002 and the flags are set once.
            if (activity.canvasUI == null)
            {
               SubtitleEditFragment fragment = new SubtitleEditFragment();
               Bundle bundle = new Bundle();
               bundle.putString("cover_path", null);
               bundle.putBoolean("param_gone_bottom_menu", false);
               bundle.putBoolean("Small_function", false);
               bundle.putInt("TYPE_function", 1002);
               fragment.setArguments(bundle);
               activity.canvasUI = fragment;
               ShortVideoInfoImp shortvideoinfo = activity.getInfoHolder().getValue().shortVideoInfo;
               // On the first tap with no shortVideoInfo, this returns after canvasUI is stored
               // but before the panel is set up or shown. The next tap skips this block, fills the
               // fields below and shows the panel.
               if (shortvideoinfo == null){
                  return Unit.INSTANCE;
               }
               ArrayList<WordInfo> wordInfoList = shortvideoinfo.getWordInfoList();
               if (wordInfoList.size() > 0)
               {
                  // Element 1 of a non-empty word list becomes the preset itemEdit; a null result
                  // leaves it unset.
                  WordInfo wordinfo = (WordInfo)ListUtils.getElementAt(1, wordInfoList);
                  if (wordinfo != null)
                  {
                     SubtitleEditFragment canvasui = activity.canvasUI;
                     if (canvasui != null)
                     {
                        canvasui.itemEdit = wordinfo;
                     }
                  }
               }
            }
            SubtitleEditFragment subtitleeditfragment = activity.canvasUI;
            subtitleeditfragment.itemAddWordInfo = new MultiComponent(4);
            // listWord gets a new ArrayList filled from getSceneList2, so the fragment holds its
            // own list object that shares the same scene elements.
            ArrayList arraylist = new ArrayList<>();
            arraylist.addAll(activity.getSceneList2());
            subtitleeditfragment.listWord = arraylist;
            SubtitleEditFragment subtitleeditfragment1 = activity.canvasUI;
            subtitleeditfragment1.editorLayout = activity.getPreviewHolder().rlEditorMenuAndSubLayout;
            SubtitleEditFragment subtitleeditfragment2 = activity.canvasUI;
            // addItem is set to true on every open, not only the first.
            subtitleeditfragment2.addItem = true;
            activity.showFragment(activity.canvasUI);
            activity.getPreviewHolder().tvTitle.setText(R.string.subtitle);
            // Undo is turned off while the caption panel is showing; the sticker branch does the
            // same.
            activity.isUndoEnabled = false;
         }
         return Unit.INSTANCE;
      }

      default:
      {
         // The default branch also catches any unexpected id and opens the sticker panel for it.
         VideoEditMenuFragment.trackOptionClick("Sticker", false);
         var activityRef = menuFragment.activityRef;
         if (activityRef != null)
         {
            VideoEditActivity activity = activityRef.activity;
            activity.hideViews();
            activity.getPreviewHolder().epvPreview.setAutoRepeat(false);
            activity.pause();
            StickerEditFragment stickerfragment = activity.stickerFragment;
            // Created once with fixed arguments. The container below is refreshed on every open.
            if (stickerfragment == null)
            {
               stickerfragment = new StickerEditFragment();
               Bundle bundle = new Bundle();
               bundle.putBoolean("param_gone_bottom_menu", false);
               bundle.putBoolean("Small_function", false);
               stickerfragment.setArguments(bundle);
               activity.stickerFragment = stickerfragment;
            }
            stickerfragment.stickerContainer = activity.getPreviewHolder().linearWords;
            StickerEditFragment stickerfragment2 = activity.stickerFragment;
            activity.showFragment(stickerfragment2);
            // The title view is changed to the sticker string resource once the panel is showing.
            activity.getPreviewHolder().tvTitle.setText(R.string.sticker);
            activity.isUndoEnabled = false;
         }
         return Unit.INSTANCE;
      }
      }
   }
}
