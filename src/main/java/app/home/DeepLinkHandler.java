/*
 * Sends one action string, with its value and autoPlay flag, to a screen of the MainActivity when
 * invoke is called. "search" passes the value to SearchActivity, "appopen" selects a
 * bottom-navigation tab, "vtemp" and "ptemp" show a VideoInfoDialog marked as coming from a
 * notification, and "url" opens BrowserActivity. The fields are set once in the constructor and
 * only read by invoke. Any other action does nothing, and invoke always returns the shared Unit
 * result.
 */
package app.home;

import kotlin.Unit;
import CommonValues.UnitResult;
import com.dralatro.lib.bottomnavigation.BottomNavigation;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.extra.BrowserActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.search.SearchActivity;

import app.callback2.FunctionProvider;
import app.editor.dialogs.VideoInfoDialog;
import app.ui.binding.MainActivityBinding;


public final class DeepLinkHandler implements FunctionProvider.NoArgFunction {
    public final boolean autoPlay;
    public final String action;
    public final MainActivity activity;
    public final String value;

    public DeepLinkHandler(String action, MainActivity mainActivity, String value, boolean autoPlay) {
        this.action = action;
        this.activity = mainActivity;
        this.value = value;
        this.autoPlay = autoPlay;
    }

    @Override
    public final Object invoke() {
        int defaultTab = MainActivity.defaultTab;
        String str = this.action;
        // The switch first matches on String.hashCode, and each case then checks with equals, so a
        // different string that happens to share a hash falls through to break and does nothing. A
        // null action throws NullPointerException here.
        switch (str.hashCode()) {
            case -906336856:
                if (!str.equals("search")) {
                    break;
                } else {
                    BindingActivity activity = this.activity;
                    String stringExtra = this.value;
                    SearchActivity.Companion.start(activity, stringExtra, 0, false);
                    break;
                }
            case -793139221:
                if (!str.equals("appopen")) {
                    break;
                } else {
                    BottomNavigation bottomNavigation = ((MainActivityBinding) this.activity.getBinding()).bNavigation;
                    // A value that does not parse, such as "abc" or null, gives null and selects
                    // tab 0, while "2" selects tab 2. The index is not range-checked here.
                    Integer index = kotlin.text.StringsKt.toIntOrNull(this.value);
                    bottomNavigation.setCurrentItem(index != null ? index.intValue() : 0);
                    break;
                }
            case 112531786:
                if (!str.equals("vtemp")) {
                    break;
                } else {
                    // The action name itself is passed as the dialog's second argument, so the
                    // vtemp and ptemp branches differ only in that string.
                    new VideoInfoDialog(this.activity, "vtemp", this.value, this.autoPlay, FromSource.NOTIFICATION).show();
                    break;
                }
            case 116079:
                if (!str.equals("url")) {
                    break;
                } else {
                    // An empty string is passed as the second argument, and the value goes as the
                    // third.
                    BrowserActivity.Launcher.launch(this.activity, "", this.value);
                    break;
                }
            case 106990660:
                if (!str.equals("ptemp")) {
                    break;
                } else {
                    new VideoInfoDialog(this.activity, "ptemp", this.value, this.autoPlay, FromSource.NOTIFICATION).show();
                    break;
                }
        }
        return UnitResult.INSTANCE;
    }
}
