/*
 * Computes pixel sizes from the screen once, at class load: the static block reads density and
 * screen size from the application's resources and default display, then derives dialogSize with
 * getMainPanelSize and dpToPx. Both helpers read the shared static density and screenSize, which
 * that block fills before any caller can use them.
 */
package app.display;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

public final class DisplayUtils {
    public static int dialogSize = 0;
    public static float density = 1.0f;
    public static final Point screenSize = new Point();

    public static final DisplayUtils instance = new DisplayUtils();

    public static Boolean isTablet = null;

    private DisplayUtils() {
    }

    // 根据屏幕短边和长边计算主面板尺寸（像素）
    public static int getMainPanelSize() {
        // Compares the short side in dp against 690. Example at density 2 with 1080x1920: 540 dp
        // takes this branch, m is max(672, 640)=672, so the result is min(1080, 1248)=1080.
        if (Math.min(screenSize.x, screenSize.y) / density <= 690) {
            int i = Math.min(screenSize.x, screenSize.y);
            int j = Math.max(screenSize.x, screenSize.y);
            int m = j * 35 / 100 < dpToPx(320) ? dpToPx(320) : j * 35 / 100;
            int mLines = Math.min(i, j - m);
            return mLines;
        } else {
            // Example at density 2 with 1600x2560: 800 dp, so m is max(560, 640)=640 and the
            // result is 1600-640=960.
            int i = Math.min(screenSize.x, screenSize.y);
            int m = i * 35 / 100 < dpToPx(320) ? dpToPx(320) : i * 35 / 100;
            int r1 = i - m;
            return r1;
        }
    }


    public static int dpToPx(float f) {
        // Zero short-circuits; other values round up, e.g. 1 dp at density 2.75 gives 3.
        if (f == 0) {
            return 0;
        }
        return (int) Math.ceil(f * density);
    }

    // 初始化屏幕密度、屏幕尺寸和对话框尺寸
    static {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            // Everything below sits in one try, so an exception stops the remaining steps and
            // keeps whatever values were already written.
            Context context = App.Companion.getApp();
            density = context.getResources().getDisplayMetrics().density;
            Configuration currentConfig = context.getResources().getConfiguration();
            boolean hardwareKeyboard = currentConfig.keyboard != Configuration.KEYBOARD_NOKEYS &&
                    currentConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                final Display display = wm.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(displayMetrics);
                    display.getSize(screenSize);
                    float refreshRate = display.getRefreshRate();
                }
            }

            int newWidth = currentConfig.screenWidthDp;
            int newHeight = currentConfig.screenHeightDp;
            // The configuration's dp size replaces the display size only when they differ by over
            // 3 px; e.g. 392 dp at density 2.75 gives 1078, so a width of 1080 stays.
            if (newWidth != Configuration.SCREEN_WIDTH_DP_UNDEFINED) {
                int w = (int) Math.ceil(newWidth * density);
                if (Math.abs(screenSize.x - w) > 3) {
                    screenSize.x = w;
                }
            }
            if (newHeight != Configuration.SCREEN_HEIGHT_DP_UNDEFINED) {
                int h = (int) Math.ceil(newHeight * density);
                if (Math.abs(screenSize.y - h) > 3) {
                    screenSize.y = h;
                }
            }
            if (dialogSize == 0) {
                if (isTablet == null) {
                    isTablet = App.Companion.getApp().getApplicationContext().getResources().getBoolean(R.bool.isTablet);
                }
                // Tablets get 60% of the main panel size, others 60% of the short side, e.g. 1080
                // px gives 648.
                if (isTablet) {
                    dialogSize = (int) (getMainPanelSize() * 0.6f);
                    int leftSize = getMainPanelSize();
                    int maxSize = dpToPx(28);
                } else {
                    dialogSize = (int) (Math.min(screenSize.x, screenSize.y) * 0.6f);
                    int leftSize = Math.min(screenSize.x, screenSize.y);
                    int maxSize = dpToPx(28);
                }
                int smallSize = dpToPx(2);
            }
        } catch (Exception e) {
        }
    }
}
