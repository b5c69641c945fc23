package app.search.loader;

import android.app.Activity;
import android.content.Context;

import com.inmobi.media.ub;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.dralatro.particle.ly.lyrical.status.maker.view.staggeredgrid.DHImageView;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;

import transport.ActivityQuotesBinding;

import transport.ActivityHolder;

import layer.DrawableOwner;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import callbacks.FontListAdapterCallback;

import actions.ClickAction;

import org.json.JSONObject;

import app.search.adapter.AdapterBase;

import app.connectivity.UiHelpersKt;

import app.ui.binding.StaggeredItemBinding;

import metadata.DeleteCallback;
import metadata.StoreRequest;

import ads.AdLoader2;

import requests.CancelListener;
import requests.SortApiService;
import kotlin.collections.EmptyMap;
import requests.UnitValue;

import analytics.Analytics;

import app.preview.TemplateDetailsTask;

import app.ads.grid.MediaListAdapter;

import video.api.MediaItem;

// Runs one of several unrelated background actions, selected by taskType.
public final class BackgroundTask implements Runnable {

   /**
    * Selects the action run() performs; every value other than 0 to 5 falls through to the
    * image-loading branch.
    */
   public final int taskType;

   public final Object firstArg;

   public final Object secondArg;

   public final Object thirdArg;

   public final Object fourthArg;


   /**
    * The four arguments are positional and their types depend on type; a mismatch throws
    * ClassCastException only when run() casts them.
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
         case 0: {
            PageLoader pageLoader = (PageLoader)firstArg;
            ActivityQuotesBinding targetName = (ActivityQuotesBinding)secondArg;
            FontListAdapterCallback callback = (FontListAdapterCallback)thirdArg;
            transport.EventData event = (transport.EventData)fourthArg;
            Logger logger = PageLoader.logger;
            // Every outcome, including exceptions, is reported through callback rather than
            // thrown, so the caller learns the result only from onResult.
            try {
               backend.PageStore registry = pageLoader.pageStore;
               String backendName = targetName.getBackendName();
               backend.AdRequestCallback transportBackend = ((backend.RequestLookup)registry).getRequestCallback(backendName);
               // An unknown backend name is reported as IllegalArgumentException, and no event is
               // scheduled.
               if (transportBackend == null) {
                  String errorMsg = "Transport backend '" + targetName.getBackendName() + "' is not registered";
                  logger.warning(errorMsg);
                  callback.onResult(new IllegalArgumentException(errorMsg));
               } else {
                  ActivityHolder allocator = ((encoding.EventEncoder)transportBackend).encode(event);
                  scheduling.ScheduleProvider scheduler = pageLoader.scheduler;
                  events.ScheduledEvent command = new events.ScheduledEvent(2, pageLoader, targetName, allocator);
                  ((ClickAction)scheduler).schedule(command);
                  // A null result signals that the event was scheduled.
                  callback.onResult(null);
               }
            }
            catch (Exception ex) {
               logger.warning("Error scheduling event " + ex.getMessage());
               callback.onResult(ex);
            }
            break;
         }
         case 1: {
            ub inMobiNative = (ub)firstArg;
            String rendererUrl = (String)secondArg;
            String landingUrl = (String)thirdArg;
            String fallback = (String)fourthArg;
            ub.a(inMobiNative, rendererUrl, landingUrl, fallback);
            break;
         }
         case 2: {
            File template = (File)firstArg;
            TemplateDetailsActivity activity = (TemplateDetailsActivity)secondArg;
            File tempProjectDir = (File)thirdArg;
            TemplateDetailsTask onComplete = (TemplateDetailsTask)fourthArg;
            try {
               // A missing template is skipped without error, and onComplete still runs below.
               if (template.exists()) {
                  zip.ZipArchive zipFile = new zip.ZipArchive(template);
                  String key = activity.getApp().getSettings().getPassword();
                  // A null password is replaced so toCharArray does not throw.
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
            // Posted to the UI thread whether or not extraction succeeded, so onComplete must
            // tolerate a missing or partial project directory.
            activity.runOnUiThread(new DrawableOwner(onComplete, 19));
            break;
         }
         case 3: {
            InMobiSdk.a((Context)firstArg, (String)secondArg, (JSONObject)thirdArg, (SdkInitializationListener)fourthArg);
            break;
         }
         case 4: {
            StoreRequest summary = (StoreRequest)firstArg;
            String key = (String)secondArg;
            Map map = (Map)thirdArg;
            List list = (List)fourthArg;
            SuspendLambda settings = summary.store;
            AtomicMarkableReference markedRef = summary.markedRef;
            // User data is written only when the marked reference holds a value; otherwise the
            // existing file is left untouched.
            if (((String)markedRef.getReference()) != null) {
               BufferedWriter bw = null;
               String value = (String)markedRef.getReference();
               File file = settings.dirProvider.fileFor(key, "user-data");
               try {
                  String content = new DeleteCallback(value).toString();
                  bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), SuspendLambda.charset));
                  bw.write(content);
                  bw.flush();
               }
               catch (Exception e) {
                  // write failures are ignored
               }
               finally {
                  // Closes the writer even when writing fails, so a failed write does not leak the
                  // stream.
                  util.IoUtils.closeQuietly(bw);
               }
            }
            // Empty map or list entries are skipped, so stored values for this key are not
            // replaced with empty ones.
            if (!map.isEmpty()) {
               settings.putMap(key, map, false);
            }
            if (!list.isEmpty()) {
               settings.putList(key, list);
            }
            break;
         }
         case 5: {
            SortApiService eventIdRequest = (SortApiService)firstArg;
            UnitValue client = (UnitValue)secondArg;
            EmptyMap listener = (EmptyMap)thirdArg;
            CancelListener errorListener = (CancelListener)fourthArg;
            client.dispatch(eventIdRequest.request, listener, errorListener);
            break;
         }
         default: {
            MediaItem imagePayload = (MediaItem)firstArg;
            AdapterBase adapter = (MediaListAdapter)secondArg;
            DHImageView imageView = ((StaggeredItemBinding)thirdArg).imageView;
            AdLoader2 adLoader = (AdLoader2)fourthArg;
            // getPreviewUrl must not return null, or length() throws here.
            String previewUrl = imagePayload.getPreviewUrl();
            int length = previewUrl.length();
            Activity activity = adapter.activity;
            // Without a preview URL, only the cover URL is loaded as a placeholder, sized as a
            // square of adLoader.size on both sides.
            if (length == 0) {
               // No image request is started once the hosting activity is destroyed.
               if (!activity.isDestroyed()) {
                  imaging.ImageRequest request = com.bumptech.glide.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.zhmhbsshxfvoudmdslvxchpxkbruafkc(imageView);
                  String defaultImage = imagePayload.getCoverUrl();
                  int size = adLoader.size;
                  UiHelpersKt.loadColorPlaceholder(request, defaultImage, size, size, imageView);
               }
            } else if (!activity.isDestroyed()) {
               // The cover URL loads as the thumbnail while the preview loads; any failure while
               // building the request is ignored and leaves the view as it was.
               try {
                  ((imaging.ImageRequestBuilder)((imaging.ImageRequestBuilder)com.bumptech.glide.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.zhmhbsshxfvoudmdslvxchpxkbruafkc(imageView).load(previewUrl).getBuilder()).apply(options.ImageRequestOptions.getDefaultOptions()).as(transition.DrawableTarget.class, new transition.TransitionWrapper(new effects.CrossFade()), false)).thumbnail(com.bumptech.glide.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.zhmhbsshxfvoudmdslvxchpxkbruafkc(imageView).load(imagePayload.getCoverUrl())).into(imageView);
               }
               catch (Exception ignored) {

               }
            }
         }
      }

   }
}
