/*
 * Builds a quality-choice dialog over a photo template detail activity, hiding the 1440 and 480
 * options and preselecting 720. The view binding is created lazily on the first getBinding call,
 * and later calls share it. Construction ends by querying the activity's launch task with an HD
 * key, and HdAdToggleCallback mode 0 then sets hdWithoutAd and the HD label.
 */
package app.photo.quality;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.view.View;

import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;

import app.callback2.OneArgFunction;

import app.photo.PhotoTemplateInfoItem;


import app.editor.TrimRadioListener;

import app.ui.binding.QualityDialogBinding;

import app.editor.dialogs.BaseDialog;
import app.editor.dialogs.ExportClickHandler;
import app.editor.dialogs.WatermarkRemoveDialog;

import app.media.delete.FactoryFunction;

public final class QualityPickerPresenter extends BaseDialog {

    public final PhotoTemplateDetailActivity activity;
    public final PhotoTemplateInfoItem qualityOption;
    public final OneArgFunction onAdToggle;
    public final Lazy bindingLazy;
    public boolean hdWithoutAd;
    public WatermarkRemoveDialog qualityLabel;

    public QualityPickerPresenter(PhotoTemplateDetailActivity activity, PhotoTemplateInfoItem qualityOption, OneArgFunction onAdToggle) {
        super(activity);

        this.activity = activity;
        this.qualityOption = qualityOption;
        this.onAdToggle = onAdToggle;
        // This must run before the first getBinding call below, because getBinding reads this
        // lazy.
        bindingLazy = LazyKt.lazy(new FactoryFunction(this, 7));
        setCustomView(getBinding().rootView);
        setCancelable(true);
        getBinding().titleText.setText("Choose Quality");
        View quality1440Radio = getBinding().quality1440Radio;
        // The value 8 is View.GONE, so the option also takes no layout space.
        quality1440Radio.setVisibility(8);
        View quality480Radio = getBinding().quality480Radio;
        quality480Radio.setVisibility(8);
        getBinding().quality720Radio.setChecked(true);
        getBinding().exitButton.setOnClickListener(new ExportClickHandler(this, 5));
        getBinding().qualityGroup.setOnCheckedChangeListener(new TrimRadioListener(this, 2));
        // The key is "p_hd" plus the template id, so id 5 gives "p_hd5", the same key
        // HdAdToggleCallback uses.
        activity.getAppLaunchTask().loadIfEnabled("p_hd" + qualityOption.getId(), 1, new HdAdToggleCallback(this, 0));
    }

    public final QualityDialogBinding getBinding() {
        return (QualityDialogBinding) bindingLazy.getValue();
    }
}
