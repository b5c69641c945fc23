/*
 * Adapts a ClickListener to ValueExtractor by forwarding the whole argument list to onClick and
 * returning its result unchanged.
 */
package ads.bridge;

import java.util.ArrayList;

public final class DelegatingFunction implements ValueExtractor {
    public final ClickListener listener;

    public DelegatingFunction(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object extract(ArrayList temp) {
        return this.listener.onClick(temp);
    }
}
