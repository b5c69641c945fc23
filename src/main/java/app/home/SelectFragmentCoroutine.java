/*
 * Coroutine body that refreshes the main activity's UI, then tells the fragment on the view
 * pager's current page whether it is visible to the user, passing the stored flag. Invoke builds a
 * fresh instance through create, which copies the activity and flag along with the new
 * continuation, and runs invokeSuspend at once. The body never suspends, so it finishes in that
 * single call and yields the unit value.
 */
package app.home;

import kotlin.Unit;
import app.base.UnitValue;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import androidx.fragment.app.Fragment;

import adapter.CategoryAdapter;
import app.callback2.TwoArgFunction;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.media.delete.VisibilityFragment;
import app.ui.binding.MainActivityBinding;

import com.dralatro.ui.screen.home.MainActivity;

public final class SelectFragmentCoroutine extends SuspendLambda implements TwoArgFunction {
   public final MainActivity activity;
   public final Boolean flag;

   public SelectFragmentCoroutine(MainActivity activity, Boolean flag, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.flag = flag;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SelectFragmentCoroutine(this.activity, this.flag, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      continuation = this.create((CoroutineScope) scope, (Continuation) continuation);
      return ((SelectFragmentCoroutine) continuation).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure result, before any UI work is done.
      ResultKt.throwOnFailure(result);
      int tab = MainActivity.defaultTab;
      MainActivity activity = this.activity;
      activity.refreshUi();

      Fragment fragment;
      // Any failure here, such as a current page whose fragment is not a VisibilityFragment, is
      // dropped, so the refresh above still stands.
      try {
         fragment = ((CategoryAdapter) activity.pagerAdapter.getValue()).fragmentAt(((MainActivityBinding) activity.getBinding3()).viewPager.getCurrentItem());
         ((VisibilityFragment) fragment).setVisibleToUser(this.flag);
      } catch (Exception e) {
         // failures are ignored
      }

      return UnitValue.INSTANCE;
   }
}
