package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import errors.ErrorReporter;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;


/**
 * Holds typed references to the views of a layout whose root is a LinearLayout containing a seek
 * bar and a text label.
 */
public final class IncFactorBinding implements ViewBinding {
    public final SeekBar factorSeekBar;

    public final TextView factorTypeText;

    public final LinearLayout rootView;

    private IncFactorBinding(LinearLayout linearLayout, SeekBar seekBar, TextView textView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.factorSeekBar = seekBar;
        this.factorTypeText = textView;
    }

    /**
     * Looks up both child views by ID under the given view and casts the view itself to
     * LinearLayout, so passing a view of another type throws ClassCastException.
     */
    public static IncFactorBinding bind(View view) {
        // id tracks the lookup in progress so a failure names the first missing view: if the seek
        // bar is found but the label is not, it holds R.id.tvFactorType.
        int id = R.id.sb_factor;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.sb_factor);
        if (seekBar != null) {
            id = R.id.tvFactorType;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvFactorType);
            if (textView != null) {
                return new IncFactorBinding((LinearLayout) view, seekBar, textView, (LinearLayout) view);
            }
        }
        // Report the first required view that was not found in the layout
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Callers get null when either child view is missing and must check for it before use.
        return null;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
