package app.home;

import android.view.View;

import app.ui.binding.MainActivityBinding;
import app.window.EdgeToEdge;

import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.search.SearchActivity;
import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;

/**
 * One listener is shared by several views. Kind 0 opens the status saver screen and kind 1 the
 * quotes screen. Any other value collapses the toolbar and opens the search screen.
 */
public final class HomeClickListener implements View.OnClickListener {
   public final int kind;
   public final MainActivity activity;

   public HomeClickListener(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      MainActivity activity = this.activity;
      switch (kind) {
         case 0:
            int tab = MainActivity.defaultTab;
            EdgeToEdge.relaunchActivity(activity, StatusSaverHomeActivity.class, false);
            break;
         case 1:
            tab = MainActivity.defaultTab;
            EdgeToEdge.relaunchActivity(activity, QuotesHomeActivity.class, false);
            break;
         default:
            tab = MainActivity.defaultTab;
            ((MainActivityBinding) activity.getBinding3()).toolbar.collapse();
            SearchActivity.Companion.start(activity, activity.getStartArgument(), 0, false);
            break;
      }

   }
}
