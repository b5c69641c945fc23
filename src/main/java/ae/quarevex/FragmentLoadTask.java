/*
 * Runs parseFragment for loadFragment off the calling thread, then reports either the parsed
 * fragment or an error message to the listener.
 */
package ae.quarevex;

import com.core.models.internal.AEFragmentInfoImpl;

import app.download.TaskExecutor;

import java.io.InputStream;

/**
 * {@link AeFragmentParser#loadFragment(String, ResultListener)} 的任务.
 */
public class FragmentLoadTask extends TaskExecutor.BackgroundTask {
    public final ResultListener callback;
    public final InputStream stream;

    /**
     * These are set in onBackground and read in onEnd, so onEnd has to run after onBackground.
     */
    public String errorMessage;
    public AEFragmentInfoImpl fragment;

    public FragmentLoadTask(InputStream stream, ResultListener callback) {
        this.stream = stream;
        this.callback = callback;
    }

    @Override
    public final void onBackground() {
        try {
            // parseFragment closes the stream itself, whether it succeeds or fails.
            fragment = AeFragmentParser.parseFragment(stream);
            if (fragment == null) {
                errorMessage = "Invalid AE fragment.";
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = "Invalid AE fragment.";
        }
    }

    @Override
    public final void onEnd() {
        // With a null callback the result is dropped.
        if (callback != null) {
            if (fragment != null) {
                callback.onResult(fragment);
            } else {
                // Failures are reported through onFileSaved, carrying the error message.
                callback.onFileSaved(errorMessage);
            }
        }
    }
}
