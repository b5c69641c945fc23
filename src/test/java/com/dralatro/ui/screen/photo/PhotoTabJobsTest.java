package com.dralatro.ui.screen.photo;

import static com.dralatro.ui.screen.photo.PhotoPosterJobsTest.firstPhotoList;
import static com.dralatro.ui.screen.photo.PhotoPosterJobsTest.startMain;
import static com.dralatro.ui.screen.photo.PhotoPosterJobsTest.waitFor;

import androidx.recyclerview.widget.RecyclerView;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.ui.screen.home.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** The photo tab, in a JVM of its own: the other photo tests leave the tab's lists in the app's static state. */
@RunWith(AppTestRunner.class)
public class PhotoTabJobsTest {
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
}
