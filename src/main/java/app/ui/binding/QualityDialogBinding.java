/*
 * Inflates the export quality dialog layout and gathers its close button, four resolution radio
 * buttons, their radio group and the title into a typed holder. inflate checks eight child views
 * in a fixed order and carries the current ID in a local. The first missing view is reported by
 * resource name and null is returned; otherwise every view is passed to the private constructor.
 * The message view is among the required lookups, but the constructor does not store it, so
 * callers reach only the fields it assigns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.button.MaterialButton;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;
import diagnostics.ErrorReporter;

public final class QualityDialogBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final MaterialButton exitButton;
    public final AppCompatRadioButton quality1080Radio;
    public final AppCompatRadioButton quality1440Radio;
    public final AppCompatRadioButton quality480Radio;
    public final AppCompatRadioButton quality720Radio;
    public final RadioGroup qualityGroup;
    public final TextView titleText;

    /**
     * Receives the message view as tvMessage but keeps no field for it. titleText is filled from
     * tvTitle, the last argument, so the argument order must match the call in inflate.
     */
    private QualityDialogBinding(FrameLayout rootView, MaterialButton exitButton, AppCompatRadioButton quality1080Radio,
                                 AppCompatRadioButton quality1440Radio, AppCompatRadioButton quality480Radio,
                                 AppCompatRadioButton quality720Radio, RadioGroup qualityGroup,
                                 TextView tvMessage, TextView tvTitle) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.quality1080Radio = quality1080Radio;
        this.quality1440Radio = quality1440Radio;
        this.quality480Radio = quality480Radio;
        this.quality720Radio = quality720Radio;
        this.qualityGroup = qualityGroup;
        this.titleText = tvTitle;
    }

    /**
     * Returns null rather than throwing when any required view is absent, so callers must check
     * the result before using its fields.
     */
    public static QualityDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is left detached for the
        // dialog code to place.
        View root = inflater.inflate(R.layout.dialog_quality, null, false);
        int id;
        // Breaking out of this labeled block jumps straight to the error report. Control cannot
        // fall off its end, because the block ends with a return.
        missingId:
        {
            id = R.id.mbtnExit;
            MaterialButton closeView = (MaterialButton) ViewFinder.findChildViewById(id, root);
            if (closeView == null) {
                break missingId;
            }

            // The four radio lookups run in the order 1080, 1440, 480, 720. If q1440 is absent,
            // for example, id is R.id.q1440 at the break, and q480, q720 and the later views are
            // never searched.
            id = R.id.q1080;
            AppCompatRadioButton q1080 = (AppCompatRadioButton) ViewFinder.findChildViewById(id, root);
            if (q1080 == null) {
                break missingId;
            }

            id = R.id.q1440;
            AppCompatRadioButton q1440 = (AppCompatRadioButton) ViewFinder.findChildViewById(id, root);
            if (q1440 == null) {
                break missingId;
            }

            id = R.id.q480;
            AppCompatRadioButton q480 = (AppCompatRadioButton) ViewFinder.findChildViewById(id, root);
            if (q480 == null) {
                break missingId;
            }

            id = R.id.q720;
            AppCompatRadioButton q720 = (AppCompatRadioButton) ViewFinder.findChildViewById(id, root);
            if (q720 == null) {
                break missingId;
            }

            id = R.id.rgExportQuality;
            RadioGroup qualityGroup = (RadioGroup) ViewFinder.findChildViewById(id, root);
            if (qualityGroup == null) {
                break missingId;
            }

            // tvMessage must exist for the binding to be built, even though only tvTitle reaches a
            // field.
            id = R.id.tvMessage;
            TextView msgView = (TextView) ViewFinder.findChildViewById(id, root);
            if (msgView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleView = (TextView) ViewFinder.findChildViewById(id, root);
            if (titleView == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a FrameLayout. The nine arguments
            // must line up with the constructor's parameter order.
            return new QualityDialogBinding((FrameLayout) root, closeView, q1080, q1440, q480, q720, qualityGroup, msgView, titleView);
        }
        ErrorReporter.report("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
