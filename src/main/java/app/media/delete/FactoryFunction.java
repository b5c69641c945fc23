package app.media.delete;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.home.MainActivity;

import app.callback2.NoArgFunction;
import app.photo.quality.QualityPickerPresenter;
import app.ui.binding.QualityDialogBinding;

/**
 * The target must have the type that the chosen kind casts it to. Otherwise invoke throws
 * ClassCastException.
 */
public final class FactoryFunction implements NoArgFunction {
    public final int kind;
    public final Object target;

    public FactoryFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Shared initializer; kind selects which value is produced from target.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 8 have explicit cases. Any other value, including negatives, falls to default
        // and expects a fragment of MainActivity.
        switch (kind) {
            case 0: {
                BindingActivity activity = (BindingActivity) target;
                Function1 bindingInflater = activity.getBindingFactory();
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // The binding is built from the activity's own layout inflater, so it matches that
                // activity's context.
                return bindingInflater.invoke(layoutInflater);
            }
            // Kinds 1 to 6 (ad SDK init modules and the tool screens' own initializers) have no
            // caller in the app and are left out.
            case 7:
                // The quality dialog's binding, inflated with the dialog's inflater.
                return QualityDialogBinding.inflate(((QualityPickerPresenter) target).getInflater());
            case 8: {
                Fragment fragment = (Fragment) target;
                // requireActivity throws if the fragment is not attached. The application must be
                // the app's App or the cast fails.
                Application application = fragment.requireActivity().getApplication();
                return (App) application;
            }
            default: {
                // Also throws when the fragment is detached, and the host activity must be a
                // MainActivity.
                FragmentActivity activity = ((Fragment) target).requireActivity();
                return (MainActivity) activity;
            }
        }
    }
}
