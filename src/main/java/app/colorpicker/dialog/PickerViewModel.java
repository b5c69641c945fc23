/*
 * Keeps the export settings and a callback for a dialog controller. The settings start from their
 * defaults and are changed in place by listeners. The view binding is created only when
 * `getBinding` is first called.
 */
package app.colorpicker.dialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import static java.util.Objects.requireNonNull;

import android.content.Context;

import app.ui.binding2.DialogPosterExportBinding;
import app.callback2.OneArgFunction;
import app.photo.ExportConfig;
import app.generated.provider.SwitchingProvider;

/**
 * Holds the export settings; the view binding is created lazily.
 */
public final class PickerViewModel extends DialogController {
    public final Context context;
    public final Lazy binding;
    public final OneArgFunction callback;
    public ExportConfig settings;

    public PickerViewModel(Context context, OneArgFunction callback) {
        super(context);
        this.context = requireNonNull(context);
        this.callback = requireNonNull(callback);
        // mask 15: every one of the four settings takes its default
        settings = new ExportConfig(null, 0, false, 0, 15, null);

        // `LazyKt.lazy` runs the provider once, on the first `getValue`. Later calls return the
        // same binding.
        binding = LazyKt.lazy(new SwitchingProvider(this, 6));
    }

    /**
     * Calling this creates the binding on first use, so no binding exists before then.
     */
    public final DialogPosterExportBinding getBinding() {
        return (DialogPosterExportBinding) binding.getValue();
    }
}
