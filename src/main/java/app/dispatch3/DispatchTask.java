/*
 * Bundles an integer opcode with two untyped arguments and, when invoked, runs one of several
 * unrelated UI and media actions chosen by that opcode. Each branch casts the arguments to the
 * types it expects. The branches build audio folder groups, cancel a download, show a template
 * unlock dialog, launch media pickers, apply asset filters to selected media before import,
 * restart a story progress bar, finish an app-open ad load, and refresh one adapter row. Several
 * branches hand their UI work to runOnUiThread rather than touching views directly. Callers must
 * pair each opcode with argument objects of the matching types, or the casts throw
 * ClassCastException.
 */
package app.dispatch3;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.delayed.reveal.CoroutineCollectorAction;

import app.ads.AdConfig2;

import app.ads8.AppOpenAdManager;

import app.subtitle.edit.AudioFileDateComparator;
import app.subtitle.edit.AudioPickerFragment;

import app.poster.editor.UiActionLambda;

import app.colorpicker.dialog.DismissClickListener;

import collections.CollectionChecks;

import com.core.models.MediaObject;
import com.core.models.VisualFilterConfig;
import com.loopj.android.http.RequestHandle;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.mvp.model.ImportModel;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.AudioFile;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;
import com.dralatro.ui.screen.home.story.PopupStory;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import com.dralatro.media.picker.MediaPickerFragment;
import com.dralatro.media.picker.SelectMediaActivity;
import com.dralatro.ve.ip.model.AssetDataItem;
import com.dralatro.ve.ip.model.AssetDataModel;
import com.dralatro.ve.ip.model.AssetItemFilter;
import com.dralatro.ve.ip.model.AssetItemFilterAdjust;
import com.dralatro.ve.ip.model.AssetItemFilterBeauty;




import app.editor.dialogs.WatermarkRemoveDialog;


import exceptions.MediaException;

import folders.FolderItem;

import app.callback2.NoArgFunction;

import app.model.MediaModels;

import model.FolderGroup;

import items.AdItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;


import app.download4.ActivityResultLauncher;
import app.download4.MediaResultHandler;


import app.ads.grid.MediaListAdapter;
import app.ads.grid.NotifyItemRunnable;


import app.photo.PhotoTemplateInfoItem;

import app.ads7.MediaPickerCallback;
import app.ads7.MultiCallback;
import app.ads7.SelectMediaLauncher;

import app.progress2.ProgressAnimatorListener;
import app.progress2.StoryProgressBar;

import app.project.action.ProjectUpdateAction;

import app.runner.DispatchRunnable;

import app.selection.MediaSelectItem;

import app.settings3.StoryPopupDialog;

import app.story.popup.StoryLayout;

import app.tasks.TaskRunnable;

import video.api.MediaItem;

import text.StringUtils2;

import app.connectivity.UiHelpersKt;

import app.counter.ConstructorHelper.Counter;

// Deferred action chosen by opcode; first and second hold the action's arguments.
public final class DispatchTask implements NoArgFunction {
   /**
    * Picks the branch in invoke. Any value without its own case falls through to the default
    * adapter-refresh branch.
    */
   public final int opcode;
   /**
    * The meaning of first and second depends on the opcode. For example, for 8 first is the
    * fragment and second the folder list, and for 17 the order is album group then fragment.
    */
   public final Object first;
   public final Object second;

   /**
    * Nothing is checked here, so a mismatched argument type only shows up later, when invoke casts
    * it.
    */
   public DispatchTask(int opcode, Object first, Object second) {
      this.opcode = opcode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      int opcode = this.opcode;
      // i serves as a loop index in some branches and as a boolean flag in case 13.
      int i = 0;
      Object second = this.second;
      Object first = this.first;
      switch(opcode) {
      // Rebuilds the fragment's list: one FolderGroup per folder in input order, then an "All"
      // group at index 0 that holds every folder's files sorted by AudioFileDateComparator. Null
      // files are skipped in both passes.
      case 8: {
         AudioPickerFragment fragment = (AudioPickerFragment)first;
         ArrayList folders = (ArrayList)second;
         ArrayList items = fragment.getItems();
         items.clear();
         ArrayList allFiles = new ArrayList<>();
         int size = folders.size();
         int folderIndex = 0;
         int position = 0;
         while(position < size) {
            Object o = folders.get(position);
            position++;
            int nextFolderIndex = folderIndex + 1;
            // folderIndex counts up from 0 and turns negative only after int overflow. At that
            // point throwIndexOverflow is called, and the throw null after it ends the branch
            // either way.
            if (folderIndex < 0) {
               CollectionChecks.throwIndexOverflow();
               throw null;
            }

            FolderItem folder = (FolderItem)o;
            ArrayList files = folder.files;
            // Collects raw entries, nulls included. The later pass over allFiles filters the nulls
            // out.
            allFiles.addAll(files);
            ArrayList<AdItem> folderItems = new ArrayList<>();
            ArrayList folderFiles = folder.files;
            int fileCount = folderFiles.size();
            int fileIndex = 0;
            int filePosition = 0;
            while(filePosition < fileCount) {
               Object entry = folderFiles.get(filePosition);
               filePosition++;
               int nextFileIndex = fileIndex + 1;
               if (fileIndex < 0) {
                  CollectionChecks.throwIndexOverflow();
                  throw null;
               }

               AudioFile file = (AudioFile)entry;
               if (file != null) {
                  int type = AdItem.VIEW_TYPE_MUSIC;
                  folderItems.add(new AdItem(type, 1, file));
               }

               fileIndex = nextFileIndex;
            }

            String name = folder.name;
            // A folder with a null name aborts with NullPointerException. Because items was
            // already cleared, it is left partly rebuilt.
            items.add(new FolderGroup(Objects.requireNonNull(name), folderItems));
            folderIndex = nextFolderIndex;
         }

         // Sorting runs only when there are at least two files, since a smaller list is already in
         // order.
         if (allFiles.size() > 1) {
            CollectionsKt.sortWith(allFiles, new AudioFileDateComparator());
         }

         ArrayList<AdItem> allItems = new ArrayList<>();
         int allCount = allFiles.size();
         int fileIndex = 0;
         int filePosition = 0;
         while(filePosition < allCount) {
            Object entry = allFiles.get(filePosition);
            filePosition++;
            int nextFileIndex = fileIndex + 1;
            if (fileIndex < 0) {
               CollectionChecks.throwIndexOverflow();
               throw null;
            }

            AudioFile file = (AudioFile)entry;
            if (file != null) {
               int type = AdItem.VIEW_TYPE_MUSIC;
               allItems.add(new AdItem(type, 1, file));
            }

            fileIndex = nextFileIndex;
         }

         // With two folders of 3 and 2 non-null files, items ends up as "All" with 5 entries,
         // followed by the two folder groups in input order.
         items.add(0, new FolderGroup("All", allItems));
         // The refresh is posted to the UI thread through TaskRunnable with mode 1, after the list
         // is complete.
         fragment.requireActivity().runOnUiThread(new TaskRunnable(fragment, 1));
         return Unit.INSTANCE;
      }
      // Cancels any in-flight request, deletes the file if it exists, then clears activity.task.
      // All three steps run even when no request is pending.
      case 10: {
         TextActivity activity = (TextActivity)first;
         File file = (File)second;
         RequestHandle requestHandle = activity.requestHandle;
         if (requestHandle != null) {
            // The true argument lets the running request be interrupted rather than only marked
            // cancelled.
            requestHandle.cancel(true);
         }

         if (file.exists()) {
            file.delete();
         }

         activity.task = null;
         return Unit.INSTANCE;
      }
      case 13: {
         TemplateDetailsActivity activity = (TemplateDetailsActivity)first;
         String templateId = (String)second;
         TemplateDetailsActivity.Companion companion = TemplateDetailsActivity.Companion;
         long delay = 0L;

         try {
            // If reading the config throws, i stays 0 and delay stays 0, so the dialog is built
            // with the delay disabled.
            i = AdConfig2.rewardPremiumTemplateDelay ? 1 : 0;
            delay = AdConfig2.rewardPremiumTemplateDelayTime;
         } catch (Exception e) {
         }

         String title = activity.getString(R.string.pre_temp);
         String message = activity.getString(R.string.pre_temp_msg);
         String cancelText = activity.getString(R.string.cancel);
         CoroutineCollectorAction cancelAction = new CoroutineCollectorAction(activity, 9);
         String unlockTitle = activity.getString(R.string.temp_unloc);
         String rewardMessage = activity.getString(R.string.pre_temp_rew_msg);
         String okText = activity.getString(R.string.ok);
         String delayMessage = activity.getString(R.string.rew_ad_delay_msg);
         // The unlock action carries the templateId, so the reward flow acts on the template this
         // task was created for.
         UiActionLambda unlockAction = new UiActionLambda(27, activity, templateId);
         (activity.captionTouchHelper = new WatermarkRemoveDialog(activity, title, message, cancelText, cancelAction, unlockTitle, rewardMessage, okText, delayMessage, unlockAction, i != 0, delay, "Template", true, false, 16384, null)).show();
         return Unit.INSTANCE;
      }
      // Opens the image picker. SelectMediaLauncher carries -1 and the asset model, and
      // MediaResultHandler with mode 1 receives the result.
      case 14: {
         DownloadBaseActivity activity = (DownloadBaseActivity)first;
         AssetDataModel model = (AssetDataModel)second;
         int initialState = DownloadBaseActivity.INITIAL_STATE;
         SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
         MediaResultHandler handler = new MediaResultHandler(activity, 1);
         SelectMediaActivity.Launcher.launchImagePicker(activity, new SelectMediaLauncher(activity, -1, model, handler));
         return Unit.INSTANCE;
      }
      // With no selected media, shows an alert. Otherwise it optionally applies per-item asset
      // filters and imports the list.
      case 15: {
         SelectMediaActivity activity = (SelectMediaActivity)first;
         Counter countHolder = (Counter)second;
         SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
         List selected = activity.getSelectedAdapter().items;
         Unit result;
         // The assignment inside the condition stores the selection count in countHolder for the
         // caller, including 0 on the empty path.
         if ((countHolder.count = selected.size()) == 0) {
            String title = activity.getString(R.string.media_select);
            String message = activity.getString(R.string.unsupport_video_o_photo);
            String okText = activity.getString(R.string.album_dialog_ok);
            UiHelpersKt.showAlertDialog(activity, title, message, okText, new DismissClickListener(2), null, null, true);
            result = Unit.INSTANCE;
         } else {
            ArrayList<MediaObject> list = new ArrayList<>();
            for(Object o : selected) {
               int next = i + 1;
               if (i < 0) {
                  CollectionChecks.throwIndexOverflow();
                  throw null;
               }

               MediaObject media = ((MediaSelectItem)o).media;
               if (activity.aeMediaDetail) {
                  AssetDataModel assetModel = activity.assetModel;
                  // The filter at index i pairs with the i-th selected item, so assetModel.items
                  // must be at least as long as the selection. If it is shorter, get throws
                  // IndexOutOfBoundsException.
                  if (assetModel != null && ((AssetDataItem)assetModel.items.get(i)).filter != null && media != null) {
                     Object tag = media.getTag();
                     IMediaParamImp imp;
                     if (tag instanceof VideoOb) {
                        IMediaParamImp mediaParamImp = ((VideoOb)tag).getMediaParamImp();
                        // Starts from the parameters already on the VideoOb tag, passed through
                        // copy(). When the tag is not a VideoOb or has no parameters, it starts
                        // from a fresh IMediaParamImp.
                        imp = mediaParamImp != null ? mediaParamImp.copy() : new IMediaParamImp();
                     } else {
                        imp = new IMediaParamImp();
                     }

                     AssetDataModel currentModel = activity.assetModel;
                     AssetItemFilter filter = ((AssetDataItem)currentModel.items.get(i)).filter;
                     AssetItemFilterBeauty beautyFilter = filter.beauty;
                     AssetItemFilterAdjust adjust = filter.adjust;
                     if (adjust != null) {
                        float vignette = adjust.vignette;

                        // If any setter throws MediaException, the trace is printed and the
                        // remaining adjust setters are skipped. The beauty step still runs.
                        try {
                           if (false) {
                              throw (MediaException)null;
                           }

                           if (imp != null) {
                              imp.setBrightness(adjust.brightness);
                           }

                           if (imp != null) {
                              imp.setContrast(adjust.contrast);
                           }

                           if (imp != null) {
                              imp.setSaturation(adjust.saturation);
                           }

                           if (imp != null) {
                              imp.setSharpen(adjust.sharpen);
                           }

                           if (imp != null) {
                              imp.setWhite(adjust.temperature);
                           }

                           if (imp != null) {
                              imp.setVignette(vignette);
                           }

                           // A vignette in (0, 1] selects id 65553 and anything else selects -1.
                           // For example, 0.5 gives 65553, while 0 or 1.2 gives -1.
                           int vignetteId = vignette > 0.0F && vignette <= 1.0F ? 65553 : -1;
                           if (imp != null) {
                              imp.setVignetteId(vignetteId);
                           }
                        } catch (MediaException e) {
                           e.printStackTrace();
                        }
                     }

                     if (beautyFilter != null) {
                        try {
                           if (false) {
                              throw (MediaException)null;
                           }

                           // The four beauty values are copied into a new SkinBeauty, which is
                           // then attached to the parameters.
                           VisualFilterConfig.SkinBeauty beauty = new VisualFilterConfig.SkinBeauty();
                           beauty.setBeauty(beautyFilter.beauty);
                           beauty.setWhitening(beautyFilter.whitening);
                           beauty.setRuddy(beautyFilter.ruddy);
                           beauty.setBeautyDetail(beautyFilter.detail);
                           if (imp != null) {
                              imp.setBeauty(beauty);
                           }
                        } catch (MediaException e) {
                           e.printStackTrace();
                        }
                     }

                     try {
                        // The filter list is derived from the finished parameters. Any failure
                        // here is swallowed, and the media is still added below without it.
                        media.changeFilterList(Utils.getFilterList(imp));
                     } catch (Exception e) {
                     }
                  }
               }

               // Every selected item is added, filtered or not, so the list matches the selection
               // order.
               list.add(media);
               i = next;
            }

            // Flag 128 is FLAG_KEEP_SCREEN_ON, which keeps the display awake while the import
            // runs.
            activity.getWindow().addFlags(128);
            // ImportModel processes the list, and MediaPickerCallback receives the outcome on the
            // activity.
            new ImportModel(activity).onImport(list, new MediaPickerCallback(activity));
            result = Unit.INSTANCE;
         }

         return result;
      }
      // Launches SelectMediaActivity with a MultiCallback wrapping the action. If the activity has
      // no launcher, nothing is started and no callback fires.
      case 16: {
         BaseActivity activity = (BaseActivity)first;
         ProjectUpdateAction action = (ProjectUpdateAction)second;
         Intent intent = new Intent(activity, SelectMediaActivity.class);
         ActivityResultLauncher activityLauncher = activity.getActivityLauncher();
         if (activityLauncher != null) {
            activityLauncher.launch(intent, new MultiCallback(action, 0));
         }

         return Unit.INSTANCE;
      }
      // Wraps each album item as a TYPE_MEDIA_SELECT AdItem, keeping group order, then hands the
      // list to the fragment on the UI thread.
      case 17: {
         MediaModels.AlbumGroup group = (MediaModels.AlbumGroup)first;
         MediaPickerFragment fragment = (MediaPickerFragment)second;
         MediaPickerFragment.Companion companion = MediaPickerFragment.Companion;
         ArrayList list = new ArrayList<>();
         for(Object o : group.items) {
            int next = i + 1;
            if (i < 0) {
               CollectionChecks.throwIndexOverflow();
               throw null;
            }

            MediaModels.MediaItem item = (MediaModels.MediaItem)o;
            int type = AdItem.TYPE_MEDIA_SELECT;
            list.add(new AdItem(type, 1, item));
            i = next;
         }

         Unit result;
         // A detached fragment returns null here. It is checked first because requireActivity
         // would throw IllegalStateException in that state.
         if (fragment.getActivity() == null) {
            result = Unit.INSTANCE;
         } else {
            fragment.requireActivity().runOnUiThread(new DispatchRunnable(21, fragment, list));
            result = Unit.INSTANCE;
         }

         return result;
      }
      // Restarts the current segment's progress bar so it runs for the story's duration. Nothing
      // happens when there is no progress view.
      case 18: {
         StoryPopupDialog dialog = (StoryPopupDialog)first;
         PopupStory story = (PopupStory)second;
         StoryLayout progressView = dialog.progressView;
         if (progressView != null) {
            // Integer division drops partial seconds. A 2500 ms story gives 2, so the animation
            // lasts 2000 ms, and anything under 1000 ms gives a zero-length animation.
            int seconds = story.getDuration() / 1000;
            // The bound is checked against childViews while the bar is taken from progressBars, so
            // both lists are expected to line up by position.
            if (progressView.currentPosition < progressView.childViews.size()) {
               StoryProgressBar progressBar = (StoryProgressBar)progressView.progressBars.get(progressView.currentPosition);
               // The old animation is cancelled before the listener is added and the duration
               // reset, so the restart begins from a stopped bar.
               progressBar.cancelAnimation();
               ObjectAnimator animator = progressBar.progressAnimator;
               animator.addListener(new ProgressAnimatorListener(progressBar));
               animator.setDuration(seconds * 1000);
               animator.start();
            }
         }

         return Unit.INSTANCE;
      }
      // Runs the optional callback, then clears isLoading. If the callback throws, isLoading stays
      // true.
      case 22: {
         NoArgFunction callback = (NoArgFunction)first;
         AppOpenAdManager manager = (AppOpenAdManager)second;
         if (callback != null) {
            callback.invoke();
         }

         manager.isLoading = false;
         return Unit.INSTANCE;
      }
      // Finds the first row whose data is a MediaItem or PhotoTemplateInfoItem with a matching id.
      // It posts a NotifyItemRunnable with mode 0 or 1 respectively and stops there. With no
      // match, nothing is posted.
      default: {
         MediaListAdapter adapter = (MediaListAdapter)first;
         String id = (String)second;
         List items = adapter.items;
         Activity activity = adapter.activity;
         // The size is read once before the loop, while each row is re-read from adapter.items.
         int size = ((Collection)items).size();
         for(int index = 0; index < size; index++) {
            Object content = ((AdItem)adapter.items.get(index)).data;
            if (content instanceof MediaItem && StringUtils2.matches(((MediaItem)content).getId(), id)) {
               activity.runOnUiThread(new NotifyItemRunnable(index, 0, content, adapter));
               break;
            }

            if (content instanceof PhotoTemplateInfoItem && StringUtils2.matches(((PhotoTemplateInfoItem)content).getId(), id)) {
               activity.runOnUiThread(new NotifyItemRunnable(index, 1, content, adapter));
               break;
            }
         }

         return Unit.INSTANCE;
      }
      }
   }
}
