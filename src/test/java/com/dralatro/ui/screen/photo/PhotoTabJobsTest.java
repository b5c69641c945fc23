package com.dralatro.ui.screen.photo;

import static com.dralatro.ui.screen.photo.PhotoPosterJobsTest.firstPhotoList;
import static com.dralatro.ui.screen.photo.PhotoPosterJobsTest.startMain;
import static com.dralatro.ui.screen.photo.PhotoPosterJobsTest.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** The photo tab, in a JVM of its own: the other photo tests leave the tab's lists in the app's static state. */
@RunWith(AppTestRunner.class)
public class PhotoTabJobsTest {
  @Test public void photoTabListsTheServedTemplatesAndACardOpensItsDetail() throws Exception {
    MainActivity main = startMain();
    // The pages' answers come late, as over a phone's network: the client's threads start them once the pager has made its pages.
    java.util.concurrent.CountDownLatch network = new java.util.concurrent.CountDownLatch(1);
    java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newFixedThreadPool(4);
    for (int i = 0; i < 4; i++) pool.execute(() -> { try { network.await(); } catch (InterruptedException e) { } });
    ((com.loopj.android.http.AsyncHttpClient) main.getApp().getApiClient().httpClientLazy.getValue()).setThreadPool(pool);
    // The pager resumes a page only when it is shown: the user taps the photo tab.
    main.getBinding().bNavigation.getChildAt(1).performClick();
    ShadowLooper.idleMainLooper();
    waitFor("the photo categories are asked for", () -> AppTestRunner.SERVER.requests().stream().anyMatch(r -> r.contains("photo_category")));
    waitFor("the pager makes a page a category", () -> firstPhotoList(main) != null && firstPhotoList(main).getAdapter() != null);
    network.countDown();
    waitFor("a category page lists templates", () -> {
      RecyclerView list = firstPhotoList(main);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0;
    });
    firstPhotoList(main).getChildAt(0).findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.pViewCC).performClick();
    waitFor("the detail screen opens", () -> shadowOf(main).peekNextStartedActivity() != null);
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(PhotoTemplateDetailActivity.class.getName(), open.getComponent().getClassName());
    assertTrue(open.getStringExtra("data").contains("\"id\""));
    assertEquals(FromSource.CATEGORY, open.getParcelableExtra("frso"));
  }
}
