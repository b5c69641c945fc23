/*
 * Robolectric tests of the push path. A data map is wrapped in a RemoteMessage and passed to
 * MyFirebaseMessagingService.onMessageReceived, then the test polls the notification manager until
 * a new notification is posted. Assertions read each notification's title, text, channel and icon,
 * and the intent saved in its content PendingIntent. One test follows that intent through each
 * started activity until the template details screen opens.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.dralatro.particle.ly.lyrical.status.maker.fcm.MyFirebaseMessagingService;
import com.dralatro.ui.screen.extra.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push message becomes a notification that opens the notification screen. */
@RunWith(AppTestRunner.class)
public class PushNotificationJobsTest {

  /** Idles the main looper until the message's notification is posted (its images load on the IO dispatcher). */
  static List<Notification> receive(Map<String, String> data) throws InterruptedException {
    // A fresh service for each message, built through Robolectric so its create step runs.
    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage(data));
    ShadowNotificationManager manager = shadowOf((NotificationManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    // The loop runs until the count grows past this or 60 s pass. It returns every posted
    // notification, not only the new one.
    int before = manager.getAllNotifications().size();
    for (long end = System.currentTimeMillis() + 60_000; manager.getAllNotifications().size() == before && System.currentTimeMillis() < end; ) {
      // Advances the main looper 50 ms and sleeps, so background image loading can post its result
      // back.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(25);
    }
    return manager.getAllNotifications();
  }

  @Test
  public void pushMessageShowsNotificationThatOpensNotificationScreen() throws Exception {
    Map<String, String> data = new HashMap<>();
    data.put("nid", "7");
    data.put("title", "New templates");
    data.put("body", "Fresh lyrical statuses are in");
    data.put("cid", "news");
    data.put("cname", "News");
    data.put("nType", "category");
    data.put("nData", "love");
    List<Notification> posted = receive(data);

    assertEquals(1, posted.size());
    Notification n = posted.get(0);
    assertEquals("New templates", shadowOf(n).getContentTitle().toString());
    assertEquals("Fresh lyrical statuses are in", shadowOf(n).getContentText().toString());
    // The channel comes from the message's "cid".
    assertEquals("news", n.getChannelId());
    // getSavedIntent reads back the Intent wrapped in the notification's PendingIntent.
    Intent opens = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(NotificationActivity.class.getName(), opens.getComponent().getClassName());
    // The message key "nid" arrives as the extra "nId".
    assertEquals("7", opens.getStringExtra("nId"));
    assertEquals("category", opens.getStringExtra("nType"));
    assertEquals("love", opens.getStringExtra("nData"));
    // No "backAd" in the message: the extra holds the string "false".
    assertEquals("false", opens.getStringExtra("backAd"));
  }

  /** Two messages in a row: each notification still opens its own target. */
  @Test
  public void twoNotificationsEachOpenTheirOwnTarget() throws Exception {
    Map<String, String> search = new HashMap<>();
    search.put("nid", "1");
    search.put("nType", "search");
    search.put("nData", "love");
    receive(search);
    // Starts from the search message's keys, then overrides all three.
    Map<String, String> template = new HashMap<>(search);
    template.put("nid", "2");
    template.put("nType", "vtemp");
    template.put("nData", "201");
    // receive returns every notification, so 2 means the first is still posted beside the second.
    assertEquals(2, receive(template).size());
    ShadowNotificationManager manager = shadowOf((NotificationManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    // They are looked up by the ids 1 and 2, the nid values the two messages carried.
    assertEquals("love", shadowOf(manager.getNotification(1).contentIntent).getSavedIntent().getStringExtra("nData"));
    assertEquals("201", shadowOf(manager.getNotification(2).contentIntent).getSavedIntent().getStringExtra("nData"));
  }

  @Test
  public void bareMessageUsesDefaultChannelAndAppIcon() throws Exception {
    // An empty map: no title, channel, type or target.
    List<Notification> posted = receive(new HashMap<>());

    assertEquals(1, posted.size());
    Notification n = posted.get(0);
    assertEquals("default_channel", n.getChannelId());
    NotificationManager nm = (NotificationManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals("Vido", nm.getNotificationChannel("default_channel").getName().toString());
    assertEquals(R.drawable.ic_app_icon, n.getSmallIcon().getResId());
    assertTrue(shadowOf(n.contentIntent).isActivityIntent());
  }

  @Test
  public void notificationNamingATemplateOpensItsDetails() throws Exception {
    Map<String, String> data = new HashMap<>();
    data.put("title", "Lyrical love");
    data.put("nType", "vtemp");
    data.put("nData", "201");
    // Takes the intent of the first posted notification.
    Intent tapped = shadowOf(receive(data).get(0).contentIntent).getSavedIntent();
    // The notification screen hands on to the splash and the main screen, which asks the content API for the template.
    android.app.Activity screen = Robolectric.buildActivity(NotificationActivity.class, tapped).setup().get();
    // Each round advances the looper and takes the next started activity, from the current screen
    // or else from the application. It then builds and sets up that activity as the new screen,
    // stopping at TemplateDetailsActivity or after 60 s.
    for (long end = System.currentTimeMillis() + 60_000; !(screen instanceof com.dralatro.ui.screen.video.TemplateDetailsActivity) && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
      Intent next = shadowOf(screen).getNextStartedActivity();
      if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get();
      }
    }
    // On failure, the message names the screen actually reached.
    assertTrue(screen.getClass().getName(), screen instanceof com.dralatro.ui.screen.video.TemplateDetailsActivity);
    // The details screen's template id must match the message's nData "201".
    assertEquals("201", ((com.dralatro.ui.screen.video.TemplateDetailsActivity) screen).template.getId());
  }
}
