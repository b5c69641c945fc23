/*
 * Presents an app-update screen whose action button is labelled Update or Download, with an exit
 * dialog on back press. onCreate installs the lazily built view binding and reads the uft extra
 * into exitConfirmation. onPostCreate then reads server_update, and when it is false it fetches
 * UpdateInfo from the App's updateChecker, closing the screen if none is found. It then sets the
 * description, the button's listener and the button's label.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import databinding.UpdateActivityBinding;

import base.BaseActivity;
import base.MediaMetadataReader;
import base.TaskExecutor;

import kotlin.jvm.internal.Intrinsics;

import update.UpdateChecker;

import text.StringUtils;

import model.UpdateInfo;
import model.UpdatePresenter;

import callbacks.BindingFactory;
import callbacks.DialogOkListener;
import callbacks.FrameCheckListener;
import callbacks.CancelClickListener;
import callbacks.RatioCheckListener;
import callbacks.ResourceConstants;

public final class UpdateActivity extends BaseActivity {
    public static final int initialFlag;
    public UpdateInfo updateInfo;
    public final Lazy viewBinding = LazyKt.lazy(new DialogOkListener(this));

    public boolean exitConfirmation = true;

    public final Lazy appLazy = LazyKt.lazy(new ResourceConstants(this));

    public final Lazy layoutBinding = LazyKt.lazy(new BindingFactory(this));

    static {
        initialFlag = 0;
        new FrameCheckListener(null);
    }

    // Invoked when the user confirms leaving the screen
    public static void onExitConfirmed(UpdateActivity activity) {
        activity.callSuperOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // exitConfirmation comes from the uft extra and defaults to true, so the dialog appears
        // unless the starter passed uft=false.
        if (exitConfirmation) {
            MediaMetadataReader builder = new MediaMetadataReader(this);
            TaskExecutor params = builder.params;
            params.message = "Are you sure you want to exit?";
            String positiveText = getString(R.string.yes);
            CancelClickListener positiveListener = new CancelClickListener(this);
            params.positiveButtonText = positiveText;
            params.positiveButtonListener = positiveListener;
            params.negativeButtonText = getString(R.string.no);
            params.negativeButtonListener = null;
            builder.create().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        EdgeToEdge.enable(this);

        setContentView(((UpdateActivityBinding) viewBinding.getValue()).root);

        exitConfirmation = getIntent().getBooleanExtra("uft", true);
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);

        // The local named uft holds the server_update extra, not the uft extra. When it is false,
        // which is the default, the update info is looked up through the App's checker.
        boolean uft = getIntent().getBooleanExtra("server_update", false);
        if (!uft) {
            try {
                UpdateChecker checker = ((App) appLazy.getValue()).updateChecker;
                UpdateInfo info;
                if (checker != null) {
                    info = checker.getUpdateInfo((App) appLazy.getValue());
                } else {
                    info = null;
                }

                updateInfo = info;
                // A missing checker, a null result or any exception closes the screen before any
                // view is filled in.
                if (info == null) {
                    finish();
                    return;
                }
            } catch (Exception e) {
                finish();
                return;
            }
        }

        if (exitConfirmation) {
            ((UpdateActivityBinding) viewBinding.getValue()).descriptionView.setText(R.string.app_update_default_description);
        }

        UpdateInfo info = updateInfo;
        UpdatePresenter presenter = null;
        // On the lookup path, info is non-null here because of the early returns. When
        // server_update is true, the presenter is taken only if updateInfo was already set;
        // otherwise null is passed to the listener.
        if (!uft || info != null) {
            Intrinsics.checkNotNull(info);
            presenter = info.getPresenter();
        }

        ((UpdateActivityBinding) viewBinding.getValue()).actionButton.setOnClickListener(
                new RatioCheckListener(uft, this, presenter));

        TextView actionButton = ((UpdateActivityBinding) viewBinding.getValue()).actionButton;
        String label = "Update";
        // The label is Download only when server_update is false and the presenter type equals
        // "download". Any other type, or a server update, gives Update.
        if (!uft) {
            Intrinsics.checkNotNull(presenter);
            if (StringUtils.equals(presenter.getType(), "download")) {
                label = "Download";
            }
        }
        actionButton.setText(label);
    }

    /**
     * Private bridge so the static onExitConfirmed can reach the superclass back handling.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
