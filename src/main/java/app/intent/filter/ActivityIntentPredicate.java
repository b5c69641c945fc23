/*
 * Tests an Activity or an Intent against a FilterRegistry's matchers and passes when any one of
 * them accepts it. The mode fixed at construction picks the cast and matcher method, and the
 * matcher set is read from the registry on each call.
 */
package app.intent.filter;

import android.app.Activity;
import android.content.Intent;

import androidx.window.reflection.Predicate2;

import java.util.Iterator;
import java.util.Set;

public final class ActivityIntentPredicate implements Predicate2 {

  public final FilterRegistry filters;

  /**
   * Mode 0 treats each tested object as an Activity, and any other value treats it as an Intent.
   */
  public final int mode;

  public ActivityIntentPredicate(FilterRegistry registry, int aMode) {
    this.mode = aMode;
    this.filters = registry;
  }

  @Override
  public final boolean test(Object object) {

    boolean r = true;
    FilterRegistry registry = this.filters;

    switch (this.mode) {
      case 0:
        {
          Activity activity = (Activity) object;
          CommonValues.Companion companion = CommonValues.Companion;
          // Dereferences the argument, so a null object throws NullPointerException before any
          // matcher runs.
          activity.getClass();
          Set<FilterMatcher> matchers = registry.matchers;
          // An empty matcher set skips the loop and returns false.
          boolean matched = matchers == null || !matchers.isEmpty();

          // The body always returns, so it runs at most once, and the first accepting matcher
          // yields true.
          while (matched) {
            Iterator<FilterMatcher> iterator = matchers.iterator();

            for (; ; ) {
              if (!iterator.hasNext()) {
                return false;
              }
              FilterMatcher checker = iterator.next();
              if (!checker.matchesActivity(activity)) {
                continue;
              }
              return r;
            }
          }
          return false;
        }
      default:
        {
          Intent intent = (Intent) object;
          CommonValues.Companion companion = CommonValues.Companion;
          intent.getClass();
          Set<FilterMatcher> matchers = registry.matchers;
          boolean matched = matchers == null || !matchers.isEmpty();

          while (matched) {
            Iterator<FilterMatcher> iterator = matchers.iterator();

            for (; ; ) {
              if (!iterator.hasNext()) {
                return false;
              }
              FilterMatcher checker = iterator.next();
              if (!checker.matchesIntent(intent)) {
                continue;
              }
              return r;
            }
          }
          return false;
        }
    }
  }
}
