/*
 * Runs one of four setup actions on a MainActivity, chosen by the tabIndex fixed at construction,
 * and returns its result as Object, so callers must cast it. Indices 0 to 2 each build a new
 * object: a CategoryAdapter over the activity's fragment manager and lifecycle, a
 * FolderViewModelFactory over the app repository, or the root view of a newly inflated
 * EditTextBinding. Any other index, including negative ones, toggles the activity's drawer and
 * returns Unit.
 */
package app.home;

import kotlin.Unit;
import CommonValues.UnitResult;
import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;

import adapter.CategoryAdapter;
import app.ads6.FolderViewModelFactory;
import app.callback2.FunctionProvider;
import app.ui.binding.EditTextBinding;
import app.ui.binding.MainActivityBinding;

import com.dralatro.ui.screen.home.MainActivity;


import java.util.ArrayList;
import java.util.Objects;

public final class HomeSetupTask implements FunctionProvider.NoArgFunction {
    public final int tabIndex;
    public final MainActivity activity;

    public HomeSetupTask(MainActivity activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // tabIndex selects which of the home setup actions this instance performs
        switch (this.tabIndex) {
            case 0:
            {
                MainActivity activity = this.activity;
                int defaultTab = MainActivity.defaultTab;
                // The adapter starts with an empty list. requireNonNull throws
                // NullPointerException at once if the fragment manager is null.
                return new CategoryAdapter(Objects.requireNonNull(activity.getSupportFragmentManager()), activity.getLifecycle(), new ArrayList<>());

            }
            case 1:
            {
                MainActivity activity = this.activity;
                int defaultTab = MainActivity.defaultTab;
                // The repository is read on every invoke, so each call builds a separate factory.
                return new FolderViewModelFactory(activity.getApp().getRepository());

            }
            case 2:
            {
                MainActivity activity = this.activity;
                int defaultTab = MainActivity.defaultTab;
                // The layout is inflated without a parent, so the returned view is not attached to
                // any layout, and each call inflates a new one.
                return EditTextBinding.inflate(LayoutInflater.from(activity)).rootView;

            }
            default:
            {
                MainActivity activity = this.activity;
                int defaultTab = MainActivity.defaultTab;
                DrawerLayout drawerLayout = ((MainActivityBinding) activity.getBinding()).drawerLayout;
                // An open drawer is closed, a closed one opened.
                // Unit is returned, so this branch never yields null.
                if (drawerLayout.isOpen()) {
                    drawerLayout.close();
                } else {
                    drawerLayout.open();
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
