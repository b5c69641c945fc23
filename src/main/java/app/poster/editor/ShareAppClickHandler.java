/*
 * Click handler for the share buttons on the save screen. The index fixed at construction picks
 * the app package given to shareToPackage, and every call returns the unit result.
 */
package app.poster.editor;

import kotlin.Unit;
import android.view.View;

import app.callback.PackageUtils;
import app.common.CommonValues;
import app.callback2.FunctionProvider;
import com.dralatro.ui.screen.photo.editor.SaveTemplateActivity;

public final class ShareAppClickHandler implements FunctionProvider.OneArgFunction {
    public final int appIndex;
    public final SaveTemplateActivity activity;

    public ShareAppClickHandler(SaveTemplateActivity activity, int appIndex) {
        this.appIndex = appIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object view) {
        switch (appIndex) {
            case 0: {

                ((View) view).getClass();
                // Index 0 tries the standard WhatsApp package first and falls back to the business
                // one; if neither is installed, nothing is shared.
                if (PackageUtils.ViewUtils.isAppInstalled(activity, "com.whatsapp")) {
                    activity.shareToPackage("com.whatsapp");
                } else if (PackageUtils.ViewUtils.isAppInstalled(activity, "com.whatsapp.w4b")) {
                    activity.shareToPackage("com.whatsapp.w4b");
                }
                return Unit.INSTANCE;
            }
            case 1: {

                ((View) view).getClass();
                activity.shareToPackage("com.instagram.android");
                return Unit.INSTANCE;
            }
            case 2: {

                ((View) view).getClass();
                activity.shareToPackage("com.facebook.katana");
                return Unit.INSTANCE;
            }
            default: {

                ((View) view).getClass();
                // Any index other than 0, 1 or 2 passes an empty package name.
                activity.shareToPackage("");
                return Unit.INSTANCE;
            }
        }
    }
}
