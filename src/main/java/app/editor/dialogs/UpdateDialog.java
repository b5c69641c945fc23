/*
 * Builds an app-update dialog whose views come from a lazily inflated binding. The constructor
 * installs the binding root as the custom view and wires the close button. It then asks AppConfig
 * for update info and dismisses at once when none is returned. Otherwise it fills the title and
 * message from string resources, wires the update button with the update data, and picks the
 * button label from the update type.
 */
package app.editor.dialogs;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.widget.FrameLayout;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.ui.binding.DialogAppUpdateBinding;

import app.common.LazyFactory;
import app.subtitle.edit.ProviderFactory;
import app.config4.AppConfig;
import app.poster.editor.ActionClickListener;
import app.update.UpdateData;
import app.update.VersionInfo;
import app.text2.StringUtils2;

public final class UpdateDialog extends BaseDialog {

    public final BaseActivity activity;

    public final Lazy binding;

    public UpdateDialog(BaseActivity activity, AppConfig config, int title, int message) {
        super(activity);
        this.activity = activity;
        LazyFactory.lazy2(new ProviderFactory(19));
        this.binding = LazyFactory.lazy2(() -> DialogAppUpdateBinding.inflate(getInflater()));
        FrameLayout rootView = getBinding().rootView;
        // Dereferences rootView so that a null root fails here, before setCustomView.
        rootView.getClass();
        setCustomView(rootView);
        getBinding().ivClose.setOnClickListener(new ExportClickHandler(this, 0));
        VersionInfo updateInfo = config.parseUpdate(activity.getApp());
        // The close button is already wired before this early dismiss.
        if (updateInfo == null) {
            dismiss();
            return;
        }
        getBinding().tvTitle.setText(title);
        getBinding().tvMessage.setText(message);
        UpdateData updateData = updateInfo.getUpdateData();
        getBinding().mbtnUpdate.setOnClickListener(new ActionClickListener(10, updateData, this));
        // A null updateData, or any type not matched as the same text as "download", gives the
        // label "Update".
        getBinding().mbtnUpdate.setText((updateData != null && StringUtils2.isSameText(updateData.getType(), "download")) ? "Download" : "Update");
    }

    public final DialogAppUpdateBinding getBinding() {
        return (DialogAppUpdateBinding) this.binding.getValue();
    }

    // Applies the default title and message when their bits are set in mask.
    public UpdateDialog(BaseActivity activity, AppConfig config, int title, int message, int mask,
            DefaultConstructorMarker marker) {
        // For example, mask 4 swaps in R.string.update_dialog_title and keeps the given message;
        // mask 12 replaces both.
        this(activity, config, (mask & 4) != 0 ? R.string.update_dialog_title : title,
                (mask & 8) != 0 ? R.string.app_update_default_description : message);
    }
}
