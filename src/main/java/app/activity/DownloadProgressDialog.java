/*
 * Shows a download progress dialog that the user cannot cancel with back or by tapping outside.
 * The constructor builds the content view from a lazily created binding and fills the ad area from
 * the ExportViewModel's action, or falls back to a fact view. It starts with an indeterminate
 * progress bar. Callers then drive it with updateProgress, nextFile, showLoading and showComplete,
 * which share the progress and fileIndex fields. updateProgress changes the bar to a thin
 * determinate bar, while showLoading and showComplete change it back to an indeterminate,
 * wrap-content bar.
 */
package app.activity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import app.ads.dialog.AdDialogBinding;
import app.callback2.NoArgFunction;
import app.callback2.OneArgFunction;
import app.clicks.ClickDispatcher;
import kotlin.Lazy;
import app.core.LazyFactory;
import app.poster.editor.ActionClickListener;
import app.runner.DispatchRunnable;
import app.callback.ViewUtils;
import app.viewmodel.ExportViewModel;
import kotlin.Pair;
import p000.config.exportad.ExportAdData;

public final class DownloadProgressDialog extends DialogHelper {
    public final NoArgFunction item;
    public final OneArgFunction listener;
    public final int fileCount;
    public int fileIndex;
    public int progress;
    public final Lazy itemLazy;
    public final Lazy bindingLazy;

    public DownloadProgressDialog(ComponentActivity activity, NoArgFunction item, OneArgFunction listener, int fileCount) {
        super(activity);
        activity.getClass();
        item.getClass();
        listener.getClass();
        this.item = item;
        this.listener = listener;
        this.fileCount = fileCount;
        // Both lazies are built from the activity with selectors 0 and 1; the first is read as the
        // ExportViewModel and the second, through getBinding, as the AdDialogBinding.
        this.itemLazy = LazyFactory.create(new ActivityInitializer(activity, 0));
        this.bindingLazy = LazyFactory.create(new ActivityInitializer(activity, 1));
        // Reading the root here forces the binding lazy, so every later getBinding call returns
        // this same instance.
        LinearLayout root = getBinding().rootView;
        root.getClass();
        AlertDialog dialog = this.dialog;
        if (dialog != null) {
            // Use the binding root as the dialog's custom view
            dialog.setView(root);
        }
        if (dialog != null) {
            // With cancel disabled, the back key and outside taps leave the dialog open.
            dialog.setCancelable(false);
        }
        getBinding().closeButton.setOnClickListener(new ClickDispatcher(this, 18));
        // The pair holds the ad data first and an enabled flag second.
        Pair<ExportAdData, Boolean> action = ((ExportViewModel) itemLazy.getValue()).getAction();
        // The item is shown only when the action has a value and is enabled, the package name is
        // non-empty and ViewUtils.isInstalled returns false for it. Every other path falls back to
        // showPlaceholder.
        if (action.getFirst() != null && action.getSecond().booleanValue()) {
            ExportAdData item2 = action.getFirst();
            if (item2 != null) {
                String iconUrl = item2.getPkg();
                if (iconUrl != null && iconUrl.length() != 0) {
                    ComponentActivity activity2 = this.activity;
                    String checkedUrl = item2.getPkg();
                    checkedUrl.getClass();
                    if (!ViewUtils.isInstalled(activity2, checkedUrl)) {
                        com.bumptech.glide.Glide.with(getBinding().adAppIcon).load(item2.getImage()).into(getBinding().adAppIcon);
                        getBinding().adHeadline.setText(item2.getTitle());
                        getBinding().adBody.setText(item2.getDesc());
                        getBinding().callToAction.setText(item2.getCtaText());
                        getBinding().callToAction.setOnClickListener(new ActionClickListener(7, item2, this));
                    } else {
                        showPlaceholder();
                    }
                } else {
                    showPlaceholder();
                }
            } else {
                showPlaceholder();
            }
        } else {
            showPlaceholder();
        }
        getBinding().progressBar.setIndeterminate(true);
        ViewGroup.LayoutParams layoutParams = getBinding().progressBar.getLayoutParams();
        // -2 is WRAP_CONTENT, so the indeterminate bar takes its natural height.
        layoutParams.height = -2;
        getBinding().progressBar.setLayoutParams(layoutParams);
        AppCompatTextView itemsText = getBinding().itemsText;
        itemsText.getClass();
        boolean multiple = false;
        // The "n of m files" line is shown only for more than one file; a single download hides
        // it.
        ViewUtils.setVisible(itemsText, fileCount > 1 ? true : multiple);
        updateFileCountText();
    }

    public final void updateProgress(int value) {
        // Only the first update after an indeterminate state takes this branch.
        if (getBinding().progressBar.isIndeterminate()) {
            getBinding().progressBar.setIndeterminate(false);
            float density = activity.getResources().getDisplayMetrics().density;
            // Converts 4dp to pixels with rounding, e.g. a density of 2.0 gives 8.5, truncated to
            // 8.
            float pixels = (4.0f * density) + 0.5f;
            ViewGroup.LayoutParams params = getBinding().progressBar.getLayoutParams();
            params.height = (int) pixels;
            getBinding().progressBar.setLayoutParams(params);
            // The text is reset to "0%" first, so a rejected value still leaves a defined label.
            getBinding().rightText.setText("0%");
        }
        // Only positive values above the stored progress are applied, so progress never goes back.
        // For example, with progress at 40, a value of 35 or 0 is ignored.
        boolean yes = (((long) value) > 0L ? 1 : (((long) value) == 0L ? 0 : -1)) > 0 && this.progress < value;
        if (yes) {
            this.progress = value;
            getBinding().progressBar.setProgress(value);
            getBinding().rightText.setText(value + "%");
        }
    }

    public final void showLoading() {
        getBinding().titleView.setText("Loading assets...");
        getBinding().progressBar.setIndeterminate(true);
        ViewGroup.LayoutParams params = getBinding().progressBar.getLayoutParams();
        params.height = -2;
        getBinding().progressBar.setLayoutParams(params);
        getBinding().rightText.setText("");
    }

    public final void nextFile() {
        // Resetting progress to 0 lets updateProgress accept small values again for the new file.
        this.progress = 0;
        getBinding().progressBar.setProgress(0);
        getBinding().rightText.setText("0%");
        this.fileIndex++;
        updateFileCountText();
    }

    public final void updateFileCountText() {
        int count = fileCount;
        if (count > 1) {
            // fileIndex is zero-based, so index 0 of 3 files reads "Downloading 1 of 3 files".
            getBinding().itemsText.setText("Downloading " + (fileIndex + 1) + " of " + fileCount + " files");
        }
    }

    public final AdDialogBinding getBinding() {
        return (AdDialogBinding) bindingLazy.getValue();
    }

    public final void showPlaceholder() {
        View bottomAdsFrame = getBinding().bottomAdsFrame;
        bottomAdsFrame.getClass();
        // 8 is GONE, so the ad frame and its label take no space; the fact view is then set to
        // VISIBLE (0).
        bottomAdsFrame.setVisibility(8);

        View adsText = getBinding().adsText;
        adsText.getClass();
        adsText.setVisibility(8);
        View factView = getBinding().factView;
        factView.getClass();
        try {
            factView.setVisibility(0);
        } catch (Exception e) {
        }
        String text = ((ExportViewModel) itemLazy.getValue()).getText();
        // The text is passed to a runnable queued on the fact view's thread instead of being
        // applied right away.
        getBinding().factView.post(new DispatchRunnable(4, this, text));
        getBinding().factView.setAnimationListener(new AnimationEndListener(this, 0));
    }

    public final void showComplete() {
        // The stored progress field is left unchanged. A later updateProgress call would find the
        // bar indeterminate again and switch it back to "0%" first.
        getBinding().progressBar.setIndeterminate(true);
        ViewGroup.LayoutParams params = getBinding().progressBar.getLayoutParams();
        params.height = -2;
        getBinding().progressBar.setLayoutParams(params);
        getBinding().rightText.setText("100%");
    }

    // Default-argument constructor: bit 8 of flags selects a single file
    public DownloadProgressDialog(ComponentActivity activity, NoArgFunction item, OneArgFunction listener, int fileCount, int flags, DefaultConstructorMarker marker) {
        // When the flag is set, the given fileCount is replaced by 1, which hides the file-count
        // text.
        this(activity, item, listener, (flags & 8) != 0 ? 1 : fileCount);
    }
}
