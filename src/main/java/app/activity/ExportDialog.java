/*
 * Builds a non-cancelable export dialog for an activity, whose binding and view model are created
 * lazily through that activity. The constructor sets the title and a tinted hashtag tip, then
 * either fills a promoted-app card from the view model's action or goes straight to showResult.
 * While the card stays, setProgress clamps values to maxProgress and updates the bar and a percent
 * label. showResult hides the progress and ad layouts and hands the view model's text to the fact
 * view.
 */
package app.activity;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import app.ads.dialog.ExportDialogBinding;
import app.callback.ViewUtils;
import app.clicks.ClickDispatcher;
import app.common.LazyFactory;
import app.poster.editor.ActionClickListener;
import app.runner.DispatchRunnable;
import app.viewmodel.ExportViewModel;
import kotlin.Pair;
import p000.config.exportad.ExportAdData;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;

public final class ExportDialog extends DialogHelper {
    public final Lazy binding;
    public final Lazy viewModel;
    /**
     * Upper bound for setProgress; while it is 0 every progress clamps to 0 and no percent text is
     * written.
     */
    public int maxProgress;
    public int progress;
    public View.OnClickListener clickListener;

    public ExportDialog(ComponentActivity componentActivity, String str) {
        super(componentActivity);
        componentActivity.getClass();
        str.getClass();
        // Both lazies must exist before getBinding below, which reads this.binding.
        this.binding = LazyFactory.create(new ActivityInitializer(componentActivity, 2));
        this.viewModel = LazyFactory.create(new ActivityInitializer(componentActivity, 3));
        LinearLayout linearLayout = getBinding().root;
        linearLayout.getClass();
        // dialog comes from DialogHelper and may be null, so each use is guarded.
        AlertDialog dialog = this.dialog;
        if (dialog != null) {
            // The binding root is the dialog's whole content.
            dialog.setView(linearLayout);
        }
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        int i = 19;
        getBinding().closeButton.setOnClickListener(new ClickDispatcher(this, i));
        getBinding().titleText.setText(str);
        TextView textView = getBinding().hashTagText;
        // Plain parts of the tip use the -7829368 color; only the two hashtags get parseColor.
        int parseColor = Color.parseColor("#BA1CED");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString("Tip:- ");
        spannableString.setSpan(new ForegroundColorSpan(-7829368), 0, spannableString.length(), 0);
        spannableStringBuilder.append((CharSequence) spannableString);
        SpannableString spannableString2 = new SpannableString("Add ");
        spannableString2.setSpan(new ForegroundColorSpan(-7829368), 0, spannableString2.length(), 0);
        spannableStringBuilder.append((CharSequence) spannableString2);
        SpannableString spannableString3 = new SpannableString("#SampleApp");
        spannableString3.setSpan(new ForegroundColorSpan(parseColor), 0, spannableString3.length(), 0);
        spannableStringBuilder.append((CharSequence) spannableString3);
        SpannableString spannableString4 = new SpannableString(" and ");
        spannableString4.setSpan(new ForegroundColorSpan(-7829368), 0, spannableString4.length(), 0);
        spannableStringBuilder.append((CharSequence) spannableString4);
        SpannableString spannableString5 = new SpannableString("#MadeBySample");
        spannableString5.setSpan(new ForegroundColorSpan(parseColor), 0, spannableString5.length(), 0);
        spannableStringBuilder.append((CharSequence) spannableString5);
        SpannableString spannableString6 = new SpannableString(" with your post.\n");
        spannableString6.setSpan(new ForegroundColorSpan(-7829368), 0, spannableString6.length(), 0);
        spannableStringBuilder.append((CharSequence) spannableString6);
        SpannableString spannableString7 = new SpannableString("(Click to copy hashtag)");
        // Shrinks the copy hint to 60% of the text size on top of the shared color.
        spannableString7.setSpan(new RelativeSizeSpan(0.6f), 0, spannableString7.length(), 0);
        spannableString7.setSpan(new ForegroundColorSpan(-7829368), 0, spannableString7.length(), 0);
        spannableStringBuilder.append((CharSequence) spannableString7);
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        getBinding().hashTagText.setOnClickListener(new ClickDispatcher(componentActivity, 20));
        // The card is shown only when the pair's first value is non-null and its second is true;
        // any other pair falls through to showResult.
        Pair<ExportAdData, Boolean> itemState = ((ExportViewModel) this.viewModel.getValue()).getAction();
        Object item = itemState.getFirst();
        if (!(item == null || !itemState.getSecond().booleanValue())) {
            ExportAdData exportItem = (ExportAdData) item;
            if (exportItem != null) {
                String packageName = exportItem.getPkg();
                // Show the promoted app only while it is not installed yet
                if (!(packageName == null || packageName.length() == 0) && !ViewUtils.isAppInstalled(this.activity, exportItem.getPkg())) {
                    Glide.with(getBinding().adAppIcon).load(exportItem.getImage()).into(getBinding().adAppIcon);
                    getBinding().adHeadline.setText(exportItem.getTitle());
                    getBinding().adBody.setText(exportItem.getDesc());
                    getBinding().adCallToAction.setText(exportItem.getCtaText());
                    getBinding().adCallToAction.setOnClickListener(new ActionClickListener(8, exportItem, this));
                    // Returning here keeps the progress frame and ad layout visible, since
                    // showResult is not run.
                    return;
                }
            }
            showResult();
            return;
        }
        showResult();
    }

    public ExportDialog(ComponentActivity componentActivity, String str, int i, DefaultConstructorMarker constructorMarker) {
        // When the bit with value 2 is set in i, the title becomes "Exporting..." and str is
        // ignored.
        this(componentActivity, (i & 2) != 0 ? "Exporting..." : str);
    }

    public final void setProgress(int i) {
        if (getBinding().progressBar != null) {
            // With maxProgress 200, an input of 250 becomes 200 and -5 becomes 0.
            int max = Math.max(0, Math.min(this.maxProgress, i));
            this.progress = max;
            getBinding().progressBar.setMax(this.maxProgress);
            getBinding().progressBar.setProgressWithAnim(this.progress);
            // Without this guard 0 * 100.0 / 0 is NaN, and new BigDecimal(NaN) throws
            // NumberFormatException.
            if (this.maxProgress != 0) {
                // Rounding mode 4 is half-up to one decimal, then intValue drops it: 37 of 120
                // gives 30.833…, then 30.8, shown as "30%".
                int intValue = new BigDecimal(max * 100.0 / this.maxProgress).setScale(1, 4).intValue();
                getBinding().rightText.setText(intValue + "%");
            }
        }
    }

    /**
     * Switches the dialog from progress or ad content to the fact view; it is run by the
     * constructor when no card is shown.
     */
    public final void showResult() {
        View view = getBinding().progressFrame;
        view.getClass();
        // Both layouts become GONE so only the fact text remains.
        view.setVisibility(8);
        View view2 = getBinding().bottomAdsLayout;
        view2.getClass();
        view2.setVisibility(8);
        View view3 = getBinding().factText;
        view3.getClass();
        try {
            view3.setVisibility(0);
        } catch (Exception unused) {
        }
        String result = ((ExportViewModel) this.viewModel.getValue()).getText();
        // Posting queues the hand-off of the view model's text on factText's message queue, so it
        // runs after the current layout pass.
        getBinding().factText.post(new DispatchRunnable(5, this, result));
        // The listener gets this dialog so it can act once factText's animation ends.
        getBinding().factText.setAnimationListener(new AnimationEndListener(this, 1));
    }

    /**
     * The first call builds the binding through the lazy initializer; later calls return that same
     * instance.
     */
    public final ExportDialogBinding getBinding() {
        return (ExportDialogBinding) this.binding.getValue();
    }
}
