/*
 * Checks that the app's generated view bindings inflate under Robolectric. It scans three
 * class-path folders for compiled classes, keeps each ViewBinding implementation that has a static
 * inflate method returning its own type, fills that method's arguments through arg, and invokes it
 * with a set-up activity as the context. Failures are collected with their deepest cause and
 * reported together, and more than 90 bindings must succeed.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class UiWidgetsJobsTest {
  /**
   * Builds an AppCompatActivity and runs it through setup, so every inflate call receives a live
   * activity context.
   */
  static AppCompatActivity host() {
    return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
  }

  /**
   * Supplies one argument by parameter type: an inflater from ctx, false for any boolean, a new
   * FrameLayout for any type it fits (such as ViewGroup), or else a view built from (Context,
   * AttributeSet) or (Context).
   */
  static Object arg(Class<?> type, Context ctx) throws Exception {
    if (type == LayoutInflater.class) return LayoutInflater.from(ctx);
    if (type == boolean.class) return false;
    if (type.isAssignableFrom(FrameLayout.class)) return new FrameLayout(ctx);
    try {
      return type.getConstructor(Context.class, AttributeSet.class).newInstance(ctx, null);
    } catch (NoSuchMethodException e) {
      return type.getConstructor(Context.class).newInstance(ctx);
    }
  }

  /** Each binding class of the app inflates its layout and finds every view it names. */
  @Test public void bindingsInflate() throws Exception {
    Context ctx = host();
    List<String> failed = new ArrayList<>();
    int inflated = 0;
    for (String pkg : new String[] {"app/ui/binding", "app/ui/binding2", "app/ads/dialog"}) {
      URL dir = getClass().getClassLoader().getResource(pkg);
      for (File f : new File(dir.toURI()).listFiles()) {
        if (!f.getName().endsWith(".class")) continue;
        // Passing false for initialize loads the class without running its static initializers.
        Class<?> c = Class.forName(pkg.replace('/', '.') + "." + f.getName().replace(".class", ""), false, getClass().getClassLoader());
        if (!ViewBinding.class.isAssignableFrom(c) || c.isInterface()) continue;
        Method inflate = null;
        for (Method m : c.getDeclaredMethods()) {
          // Keeps the overload with the fewest parameters, so inflate(LayoutInflater) wins over
          // inflate(LayoutInflater, ViewGroup, boolean).
          if (m.getName().equals("inflate") && Modifier.isStatic(m.getModifiers()) && m.getReturnType() == c
              && (inflate == null || m.getParameterCount() < inflate.getParameterCount())) inflate = m;
        }
        if (inflate == null) continue;
        try {
          Object[] args = new Object[inflate.getParameterCount()];
          for (int i = 0; i < args.length; i++) args[i] = arg(inflate.getParameterTypes()[i], ctx);
          ViewBinding b = (ViewBinding) inflate.invoke(null, args);
          assertNotNull(b.getRoot());
          inflated++;
        } catch (Throwable t) {
          // Reflection wraps the thrown error, so it is unwrapped and then followed to its root
          // cause to report the first failing frame.
          Throwable cause = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
          while (cause.getCause() != null) cause = cause.getCause();
          failed.add(c.getName() + ": " + cause + " at " + cause.getStackTrace()[0]);
        }
      }
    }
    assertTrue(String.join("\n", failed), failed.isEmpty());
    // Requires more than 90 successes, so an empty or wrongly scanned folder cannot pass with zero
    // failures.
    assertTrue(inflated > 90);
  }
}
