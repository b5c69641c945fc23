/*
 * Runs one of two background jobs chosen by taskType, casting four untyped arguments to the types
 * that job needs. Type 2 extracts a password-protected template zip into a project directory, logs
 * an analytics event if extraction fails, and then posts the completion callback to the UI thread.
 * Any other type loads a media item's image into a grid cell through Glide. That image load is
 * skipped once the adapter's activity is destroyed.
 */
package app.search.loader;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dralatro.particle.ly.lyrical.status.maker.view.staggeredgrid.DHImageView;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;

import java.io.File;
import java.util.HashMap;

import analytics.Analytics;
import app.ads.grid.MediaListAdapter;
import app.connectivity.UiHelpersKt;
import app.preview.TemplateDetailsTask;
import app.search.adapter.AdapterBase;
import app.ui.binding.StaggeredItemBinding;
import kotlin.jvm.internal.Ref;
import video.api.MediaItem;

public final class BackgroundTask implements Runnable {

   /**
    * Selects the action run() performs: 2 extracts a downloaded template, every other value runs
    * the image-loading branch.
    */
   public final int taskType;

   public final Object firstArg;

   public final Object secondArg;

   public final Object thirdArg;

   public final Object fourthArg;


   /**
    * Arguments are positional: run() casts firstArg through fourthArg by taskType, so passing them
    * in another order throws ClassCastException only when the task runs.
    */
   public BackgroundTask(Object object, Object object2, Object object3, Object object4, int type) {
      this.taskType = type;
      this.firstArg = object;
      this.secondArg = object2;
      this.thirdArg = object3;
      this.fourthArg = object4;
   }

   @Override
   public final void run() {
      int type = this.taskType;
      Object fourthArg = this.fourthArg;
      Object thirdArg = this.thirdArg;
      Object secondArg = this.secondArg;
      Object firstArg = this.firstArg;
      switch (type) {
         case 2: {
            File template = (File)firstArg;
            TemplateDetailsActivity activity = (TemplateDetailsActivity)secondArg;
            File tempProjectDir = (File)thirdArg;
            TemplateDetailsTask onComplete = (TemplateDetailsTask)fourthArg;
            try {
               // A missing template skips extraction without an error, but onComplete still runs
               // below.
               if (template.exists()) {
                  zip.ZipArchive zipFile = new zip.ZipArchive(template);
                  String key = activity.getApp().getConfig().getDeeplink();
                  // A null deeplink becomes an empty string so toCharArray() cannot throw.
                  char[] chars = (key == null ? "" : key).toCharArray();
                  zipFile.password = chars;
                  zipFile.extractTo(tempProjectDir.getAbsolutePath());
               }
            }
            catch (Exception ex) {
               ex.printStackTrace();
               HashMap params = new HashMap();
               Analytics.logEvent(Analytics.Target.All, "Template Unzip Error", params);
            }
            // Posted after the try/catch so the callback reaches the UI thread whether extraction
            // succeeded, failed or was skipped.
            activity.runOnUiThread(onComplete::invoke);
            break;
         }
         default: {
            MediaItem imagePayload = (MediaItem)firstArg;
            AdapterBase adapter = (MediaListAdapter)secondArg;
            DHImageView imageView = ((StaggeredItemBinding)thirdArg).imageView;
            Ref.IntRef placeholderColor = (Ref.IntRef)fourthArg;
            String previewUrl = imagePayload.getPreviewUrl();
            int length = previewUrl.length();
            Activity activity = ((MediaListAdapter) adapter).activity;
            // A zero-length preview URL selects the colour placeholder, which shows the cover URL
            // with the shared colour for both placeholder and error.
            if (length == 0) {
               // Both branches check isDestroyed because Glide rejects requests tied to a
               // destroyed activity.
               if (!activity.isDestroyed()) {
                  String defaultImage = imagePayload.getCoverUrl();
                  int color = placeholderColor.element;
                  UiHelpersKt.loadColorPlaceholder(Glide.with(imageView), defaultImage, color, color, imageView);
               }
            } else if (!activity.isDestroyed()) {
               try {
                  // The cover URL loads as a thumbnail until the preview finishes, then
                  // cross-fades; any exception from the request is swallowed.
                  Glide.with(imageView).load(previewUrl).apply(new RequestOptions()).transition(DrawableTransitionOptions.withCrossFade()).thumbnail(Glide.with(imageView).load(imagePayload.getCoverUrl())).into(imageView);
               }
               catch (Exception ignored) {

               }
            }
         }
      }

   }
}
