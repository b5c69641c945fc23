/*
 * Action handler that ignores its arguments and context and returns the Moloco singleton instance
 * after a null check on source.
 */
package ads.bridge;

import com.moloco.sdk.publisher.Moloco;

import java.util.ArrayList;

public final class MolocoResolver implements ActionHandler {
    public final MolocoSource source;

    public MolocoResolver(MolocoSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        this.source.getClass();
        return Moloco.INSTANCE;
    }
}
