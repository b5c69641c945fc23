/*
 * Adapts a ResultListener to an ItemCallback. A produced fragment info is handed on unchanged,
 * while a saved-file event hands on null and drops the path.
 */
package app.media4;

import ae.quarevex.ResultListener;
import com.core.models.internal.AEFragmentInfoImpl;

public class EffectForwarder implements ResultListener {
    public final ItemCallback delegate;

    public EffectForwarder(TimelineBuilder caller, ItemCallback callback) {
        this.delegate = callback;
    }

    @Override
    public final void onFileSaved(String absolutePath) {
        // The delegate must accept null, since every save notification arrives here as null.
        this.delegate.accept(null);
    }

    @Override
    public final void onResult(AEFragmentInfoImpl result) {
        this.delegate.accept(result);
    }
}
