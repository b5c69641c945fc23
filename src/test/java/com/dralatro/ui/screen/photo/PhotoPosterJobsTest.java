package com.dralatro.ui.screen.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.crypto.aes.TextDecoder;
import app.home.messages.HomeMessageHandler;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The photo tab's templates, the detail screen and the poster editor. */
@RunWith(AppTestRunner.class)
public class PhotoPosterJobsTest {

  static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
    for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }
    assertTrue(what, cond.getAsBoolean());
  }

  static MainActivity startMain() {
    Activity splash = Robolectric.buildActivity(com.dralatro.ui.screen.SplashActivity.class).setup().get();
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return Robolectric.buildActivity(MainActivity.class, next).setup().get();
  }

  static RecyclerView firstPhotoList(MainActivity main) {
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
        if (c instanceof HomeMessageHandler && c.getView() != null) {
          return c.getView().findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.recyclerView);
        }
      }
    }
    return null;
  }

  /** A template folder with its file.cdr written the way the app writes one (its poster cipher, Base64 text). */
  static File templateFolder(String name, JSONArray layers) throws Exception {
    JSONObject doc = new JSONObject().put("layers", layers)
        .put("document", new JSONObject().put("width", 1080).put("height", 1080));
    File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    dir.mkdirs();
    App app = (App) RuntimeEnvironment.getApplication();
    Files.writeString(new File(dir, "file.cdr").toPath(), TextDecoder.encode(app.mCryptDataPosterFile1.encrypt(doc.toString())));
    return dir;
  }

  static JSONObject textLayer(String text) throws Exception {
    return new JSONObject().put("type", "Text").put("text", text).put("id", 1).put("visible", true)
        .put("bounds", new JSONObject().put("left", 100).put("top", 100)).put("width", 600).put("height", 120)
        .put("textSize", 40);
  }

  @Test public void photoTabListsTheServedTemplates() throws Exception {
    MainActivity main = startMain();
    // The pager resumes a page only when it is shown: the user taps the photo tab.
    main.getBinding().bNavigation.getChildAt(1).performClick();
    ShadowLooper.idleMainLooper();
    waitFor("the photo categories are asked for", () -> AppTestRunner.SERVER.requests().stream().anyMatch(r -> r.contains("photo_category")));
    waitFor("a category page lists templates", () -> {
      RecyclerView list = firstPhotoList(main);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    });
  }

  @Test public void detailCreateDownloadsAndOpensTheEditor() throws Exception {
    MainActivity main = startMain();
    String json = "{\"id\":\"p1\",\"uid\":\"u1\",\"name\":\"Birthday card\",\"path\":\"p1.zip\",\"thumb\":\"p1.png\","
        + "\"oimg\":\"p1.png\",\"width\":1080,\"height\":1080,\"updated_at\":\"1\",\"premium\":0,\"buffer\":\"" + AppTestRunner.SERVER.baseUrl() + "files/photo/\"}";
    Intent intent = new Intent(main, PhotoTemplateDetailActivity.class).putExtra("data", json);
    PhotoTemplateDetailActivity detail = Robolectric.buildActivity(PhotoTemplateDetailActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    detail.getBinding().ibCreate.binding.button.performClick();
    waitFor("the editor opens", () -> {
      Intent next = shadowOf(detail).peekNextStartedActivity();
      return next != null && PosterEditorActivity.class.getName().equals(next.getComponent().getClassName());
    });
    Intent open = shadowOf(detail).getNextStartedActivity();
    assertTrue(new File(open.getStringExtra("path"), "file.cdr").isFile());
  }

  @Test public void editorPlacesTheTemplateLayers() throws Exception {
    startMain();
    File dir = templateFolder("t1", new JSONArray().put(textLayer("Happy birthday")));
    PosterEditorActivity editor = Robolectric.buildActivity(PosterEditorActivity.class,
        PosterEditorActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), -1, "t1", dir.getPath())).setup().get();
    waitFor("the text layer is placed", () -> editor.getElementContainer().getChildCount() > 0);
  }
}
