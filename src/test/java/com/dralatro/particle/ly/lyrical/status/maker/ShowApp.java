/*
 * Runs the app under Robolectric for a person to watch. It resolves the launcher activity through
 * the package manager, then builds each activity in turn, idling the main looper so that delayed
 * starts fire. The next intent that activity started becomes the following hop. The walk ends
 * after five hops, when nothing more is started, or when the started intent names no component.
 * Each screen's view tree goes to standard output through the recursive dump, and the last
 * screen's decor view is drawn into a PNG.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app for a person to look at (README): {@code mvn test -Dtest=ShowApp}, with the content API
 * replacement running (AppTestRunner).
 * The application class of the manifest starts, then the launcher activity; the app's own navigation is followed
 * (each activity that the current one starts, e.g. the splash's timer opening the main screen) until none starts
 * another. Prints each screen's view tree and saves the last one to target/screenshot.png (-Dshow.png=PATH).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowApp {
  @Test public void show() throws Exception {
    android.content.Context ctx = RuntimeEnvironment.getApplication();
    System.out.println("=== application " + ctx.getClass().getName());
    // Limiting the query to this package keeps resolution to the app's own launcher entry.
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
    ResolveInfo ri = ctx.getPackageManager().resolveActivity(intent, 0);
    if (ri == null) throw new AssertionError("no launcher activity in the manifest");
    // An explicit component lets the first hop be loaded by class name like every later one.
    intent.setClassName(ctx, ri.activityInfo.name);
    Activity activity = null;
    // Five hops at most, so two activities that start each other cannot loop forever; a null
    // intent ends the walk early.
    for (int hop = 0; hop < 5 && intent != null; hop++) {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
      activity = controller.get();
      // Runs main-thread tasks due within five seconds of virtual time, so a timer such as the
      // splash's can post its start.
      ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
      dump(activity);
      intent = Shadows.shadowOf(activity).getNextStartedActivity();
      // Starts made through the application context are recorded on the application's shadow, so
      // that shadow is checked when the activity's has none.
      if (intent == null) intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      // An intent with no component points outside the app and cannot be loaded by class name, so
      // the walk stops there.
      if (intent != null && intent.getComponent() == null) {
        System.out.println("=== " + cls.getSimpleName() + " starts " + intent + " (outside the app): stop");
        intent = null;
      }
    }
    // activity is set here because the loop always runs at least once: the first intent comes from
    // a resolved launcher entry.
    View root = activity.getWindow().getDecorView();
    // The decor view's laid-out size gives the picture's size: 360x640dp at xhdpi's scale of 2
    // gives about 720x1280 pixels.
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    // show.png overrides the path; getAbsoluteFile keeps getParentFile non-null even for a bare
    // file name.
    File out = new File(System.getProperty("show.png", "target/screenshot.png")).getAbsoluteFile();
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, fos); }
    System.out.println("=== screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + out);
  }

  static void dump(Activity activity) {
    System.out.println("=== " + activity.getClass().getName() + " view tree ===");
    dump(activity.getWindow().getDecorView(), "");
  }

  static void dump(View v, String indent) {
    StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
    // Views with NO_ID or an id of zero print no # part.
    if (v.getId() != View.NO_ID && v.getId() != 0) {
      // An id with no resource entry makes getResourceEntryName throw, so the raw id is printed in
      // hex instead.
      try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { sb.append(" #0x").append(Integer.toHexString(v.getId())); }
    }
    // Left and top are relative to the parent, and width and height are in pixels.
    sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
    if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
    System.out.println(sb);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // Each level of depth adds two spaces of indent, so the tree's shape can be read from the
      // indentation.
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
