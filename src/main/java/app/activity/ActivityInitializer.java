/*
 * Produces a value tied to a ComponentActivity on demand through invoke: either the application
 * cast to ExportViewModel, or one of three view bindings inflated with the activity's layout
 * inflater. The type given at construction fixes which kind of value every call returns, and each
 * inflating call builds a new binding.
 */
package app.activity;

import android.app.Application;

import androidx.activity.ComponentActivity;

import app.ads.dialog.AdDialogBinding;
import app.ads.dialog.ExportDialogBinding;
import app.ads.dialog.LoadingDialogBinding;
import app.callback2.NoArgFunction;
import app.viewmodel.ExportViewModel;

// Supplies one of several activity-bound values, chosen by type.
public final class ActivityInitializer implements NoArgFunction
{
    /**
     * Selects the branch in invoke; any value other than 0 to 3 inflates the loading dialog.
     */
    public final int type;
    public final ComponentActivity activity;

    public ActivityInitializer(ComponentActivity activity, int type)
    {
        this.type = type;
        this.activity    = activity;
    }

    @Override
    public Object invoke()
    {
        ComponentActivity activity = this.activity;

        switch(this.type) {
            case 0: {
                // Types 0 and 3 both return the application itself, so the activity's Application
                // must be an ExportViewModel or this cast throws ClassCastException.
                ExportViewModel return_val = (ExportViewModel)((Application)activity.getApplication());
                return return_val;
            }
            case 1: {
                // The one-argument inflate builds a detached view tree; the caller decides where
                // its root is placed.
                AdDialogBinding return_val = AdDialogBinding.inflate(activity.getLayoutInflater());
                return return_val;
            }
            case 2: {
                ExportDialogBinding return_val = ExportDialogBinding.inflate(activity.getLayoutInflater());
                return return_val;
            }
            case 3: {
                ExportViewModel return_val = (ExportViewModel)((Application)activity.getApplication());
                return return_val;
            }
            // Type 4, and any other type, inflates the loading dialog.
            default: {
                LoadingDialogBinding return_val = LoadingDialogBinding.inflate(activity.getLayoutInflater());
                return return_val;
            }
        }
    }
}
