/*
 * Puts two unrelated interfaces in one class. invoke casts its argument and applies a null check
 * that does not vary with the id fixed at construction, while getTargetSdkVersion turns the
 * context's application info into text. Neither method keeps state between calls, so one instance
 * can serve many calls.
 */
package app.sdkinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import sdkversion.SdkVersionProvider;
import actions.ActionTarget;

/**
 * Reports the current application's {@code targetSdkVersion} as a string, or an
 * empty string when no application info is available. Also acts as an
 * {@link ActionTarget} whose behaviour is selected by {@link #actionId}.
 */
public final class TargetSdkReader implements SdkVersionProvider, ActionTarget {
    /**
     * Set once at construction, and any value is accepted, including negative ones or ones above
     * 27, because the switch has a default branch.
     */
    public final int actionId;

    public TargetSdkReader(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public void invoke(Object o) {
        int actionId = this.actionId;
        // The cast throws ClassCastException for an object that is not an ActionArgument, while
        // null passes the cast and reaches the check in each case.
        ActionArgument argument = (ActionArgument) o;
        // Every action only requires a non-null argument.
        switch (actionId) {
            // Cases 0 to 27 and default share one body, so id 5 and id 99 behave the same: a null
            // argument throws NullPointerException from getClass, and anything else returns with
            // no effect.
            case 0:
                argument.getClass();
                return;
            case 1:
                argument.getClass();
                return;
            case 2:
                argument.getClass();
                return;
            case 3:
                argument.getClass();
                return;
            case 4:
                argument.getClass();
                return;
            case 5:
                argument.getClass();
                return;
            case 6:
                argument.getClass();
                return;
            case 7:
                argument.getClass();
                return;
            case 8:
                argument.getClass();
                return;
            case 9:
                argument.getClass();
                return;
            case 10:
                argument.getClass();
                return;
            case 11:
                argument.getClass();
                return;
            case 12:
                argument.getClass();
                return;
            case 13:
                argument.getClass();
                return;
            case 14:
                argument.getClass();
                return;
            case 15:
                argument.getClass();
                return;
            case 16:
                argument.getClass();
                return;
            case 17:
                argument.getClass();
                return;
            case 18:
                argument.getClass();
                return;
            case 19:
                argument.getClass();
                return;
            case 20:
                argument.getClass();
                return;
            case 21:
                argument.getClass();
                return;
            case 22:
                argument.getClass();
                return;
            case 23:
                argument.getClass();
                return;
            case 24:
                argument.getClass();
                return;
            case 25:
                argument.getClass();
                return;
            case 26:
                argument.getClass();
                return;
            case 27:
                argument.getClass();
                return;
            default:
                argument.getClass();
                return;
        }
    }

    @Override
    public final String getTargetSdkVersion(final Context context) {
        // The application info is read again on every call, and nothing is cached.
        final android.content.pm.ApplicationInfo info = context.getApplicationInfo();
        // A target of 34 yields "34", and the empty string comes back only when info is null.
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }
}
