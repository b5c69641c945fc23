/*
 * Builds a cancelable dialog for the given activity from the QualityDialogBinding layout and keeps
 * the options callback. While being built, it passes the 1440 quality radio and a flag read from
 * the remote config's app data to ViewUtils.apply. It then attaches an ExportClickHandler to the
 * exit button and a TrimRadioListener to the quality radio group, and both receive this dialog.
 */
package app.editor.dialogs;

import kotlin.Lazy;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import commonvalues.LazyFactory;
import app.config4.AppConfig;
import app.editor.TrimRadioListener;
import app.callback2.OneArgFunction;
import app.settings2.AppData;
import app.callback.ViewUtils;
import app.ui.binding.QualityDialogBinding;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

public final class EditChoiceDialog extends BaseDialog {
    public final BaseActivity activity;
    public WatermarkRemoveDialog resultHolder;
    public final OneArgFunction options;
    public final Lazy binding;

    public EditChoiceDialog(BaseActivity activity, OneArgFunction options) {
        super(activity);
        // Dereferences both arguments so a null activity or callback fails at once.
        activity.getClass();
        options.getClass();
        this.activity = activity;
        this.options = options;
        this.binding = LazyFactory.lazy(() -> QualityDialogBinding.inflate(getInflater()));
        FrameLayout root = getBinding().rootView;
        root.getClass();
        setCustomView(root);
        setCancelable(true);
        // Any exception while reading the config or updating the radio is ignored, so the dialog
        // is still built and the listeners below are still attached.
        try {
            AppCompatRadioButton quality1440Radio = getBinding().quality1440Radio;
            quality1440Radio.getClass();
            AppConfig captionTouchHelper = activity.getApp().remoteConfig;
            AppData appData;
            boolean enabled;
            // The flag falls back to false when remoteConfig or its app data is null. For example,
            // a null remoteConfig gives ViewUtils.apply(radio, false).
            if (captionTouchHelper != null && (appData = captionTouchHelper.getAppData()) != null) {
                enabled = appData.isEnabled();
            } else {
                enabled = false;
            }
            ViewUtils.apply(quality1440Radio, enabled);
        } catch (Exception e) {
        }
        getBinding().exitButton.setOnClickListener(new ExportClickHandler(this, 2));
        getBinding().qualityGroup.setOnCheckedChangeListener(new TrimRadioListener(this, 1));
    }


    /**
     * Each call returns the same binding, which is inflated on the first call.
     */
    public final QualityDialogBinding getBinding() {
        return (QualityDialogBinding) binding.getValue();
    }

}
