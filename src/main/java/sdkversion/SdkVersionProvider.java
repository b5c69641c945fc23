package sdkversion;

import android.content.Context;

/**
 * Gives the target SDK version of the app as text.
 */
public interface SdkVersionProvider {
    String getTargetSdkVersion(Context context);
}
