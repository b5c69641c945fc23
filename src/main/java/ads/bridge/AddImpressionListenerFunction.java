/*
 * Handler that registers its first argument with LevelPlay as an impression data listener.
 */
package ads.bridge;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.ArrayList;

public final class AddImpressionListenerFunction implements ActionHandler {
    public final ImpressionHost host;

    public AddImpressionListenerFunction(ImpressionHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList temp, CallContext ctx) {
        // The cast fails with ClassCastException unless element 0 implements
        // LevelPlayImpressionDataListener.
        LevelPlay.addImpressionDataListener(
                (LevelPlayImpressionDataListener) temp.get(0));
        // No result is produced for the caller.
        return null;
    }
}
