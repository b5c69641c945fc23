/*
 * Keeps process-wide display state (context, display metrics, density, orientation) in static
 * fields that init fills from the system resources, and provides dp conversion, asset copying and
 * a network-type check. dpToPx reads the cached density, which stays 1 until init runs, while
 * getDisplayMetrics2 refreshes the cache whenever the orientation has changed since the last read.
 */
package app.download;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 屏幕相关参数的工具类。
 */
public final class ScreenUtils {
    public static Context appContext;
    public static DisplayMetrics displayMetrics;
    public static int orientation;
    public static float density = 1f;

    /**
     * Until this runs, dpToPx treats density as 1. Metrics come from Resources.getSystem(), which
     * reflects the default display rather than the given context's configuration.
     */
    public static void init(Context context) {
        appContext = context;
        int flags = appContext.getApplicationInfo().flags;
        if (appContext != null) {
            appContext.getApplicationInfo();
        }
        displayMetrics = Resources.getSystem().getDisplayMetrics();
        if (displayMetrics != null) {
            density = displayMetrics.density;
        }
        orientation = Resources.getSystem().getConfiguration().orientation;
    }

    /**
     * Copies an asset in 1 KB chunks; a null manager or empty asset name returns silently. The
     * destination is created or truncated before the asset is opened, so a missing asset leaves an
     * empty destination file, and I/O errors are only printed.
     */
    public static void copyAsset(AssetManager manager, String assetFileName, String destFileName) {
        if (manager == null) {
            return;
        }
        if (TextUtils.isEmpty(assetFileName)) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            fileOutputStream = new FileOutputStream(destFileName);
            byte[] bytes = new byte[1024];
            inputStream = manager.open(assetFileName);
            int len;
            while ((len = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取当前网络类型
     *
     * @param context 上下文
     * @return 0: 没有可用网络
     * 1：移动网络
     * 2：WIFI
     * 3：context 为空或其他网络
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return 3;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable()) {

            NetworkInfo.State gprs = NetworkInfo.State.UNKNOWN;
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                gprs = networkInfo.getState();
            }
            NetworkInfo.State wifi = NetworkInfo.State.UNKNOWN;
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                wifi = networkInfo.getState();
            }
            // Wi-Fi is checked first, so a device connected to both reports 2; an available active
            // network where neither Wi-Fi nor mobile is connected reports 3.
            if (wifi.equals(NetworkInfo.State.CONNECTED)) {
                return 2;
            } else if (gprs.equals(NetworkInfo.State.CONNECTED)) {
                return 1;
            } else {
                return 3;
            }
        }
        return 0;
    }

    public static int dpToPx(float dp) {
        // Math.round rounds half up: density 2.75 and 10 dp give 27.5, returned as 28.
        return Math.round(density * dp);
    }

    public static int dpToPxRounded(float dp) {
        DisplayMetrics metrics;
        metrics = Resources.getSystem().getDisplayMetrics();
        // Reads density fresh instead of from the cache. Adding 0.5 and truncating matches
        // Math.round for positive values but not for negative ones: -10 dp at density 1.5 gives
        // -14.5, truncated to -14, where dpToPx gives -15.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        // Comparing with the last seen orientation makes a rotation re-read metrics and density;
        // the null check below covers calls made before init.
        int old = orientation;
        orientation = Resources.getSystem().getConfiguration().orientation;
        if (old != orientation) {
            displayMetrics = Resources.getSystem().getDisplayMetrics();
            if (displayMetrics != null) {
                density = displayMetrics.density;
            }
        }
        if (displayMetrics == null) {
            displayMetrics = Resources.getSystem().getDisplayMetrics();
            if (displayMetrics != null) {
                density = displayMetrics.density;
            }
        }
        return displayMetrics;
    }
}
