/*
 * Inflates the no-internet dialog layout and wraps its FrameLayout root and its exit and retry
 * buttons. inflate checks four views in order: both buttons, then the message and title text
 * views. It builds the binding only when all four exist, and any absence produces a report and
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbindings.ViewFinder;

public final class NoInternetDialogBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton exitButton;

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final FrameLayout root;

    /**
     * message and title must be found for inflate to succeed, but only the root and the two
     * buttons are kept as fields.
     */
    private NoInternetDialogBinding(@NonNull FrameLayout root, @NonNull AppCompatButton exitButton,
                                    @NonNull AppCompatButton retryButton, @NonNull TextView message,
                                    @NonNull TextView title) {
        this.root = root;
        this.exitButton = exitButton;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static NoInternetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the returned root has no parent
        // and placing it is left to the caller.
        View root = inflater.inflate(R.layout.dialog_no_internet, null, false);
        // id is reassigned before each lookup. If both buttons resolve but tvMessage does not, id
        // is R.id.tvMessage and that name goes into the report.
        int id = R.id.mbtnExit;
        AppCompatButton exitButton = (AppCompatButton) ViewFinder.findView(R.id.mbtnExit, root);
        if (exitButton != null) {
            id = R.id.mbtnRetry;
            AppCompatButton retryButton = (AppCompatButton) ViewFinder.findView(R.id.mbtnRetry, root);
            if (retryButton != null) {
                id = R.id.tvMessage;
                TextView message = (TextView) ViewFinder.findView(R.id.tvMessage, root);
                if (message != null) {
                    id = R.id.tvTitle;
                    TextView title = (TextView) ViewFinder.findView(R.id.tvTitle, root);
                    if (title != null) {
                        // The root is cast only after every lookup succeeds, so a missing child is
                        // reported even when the root has another type.
                        return new NoInternetDialogBinding((FrameLayout) root, exitButton, retryButton, message, title);
                    }
                }
            }
        }
        // Reports the first missing view; the caller gets null.
        ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }
}
