/*
 * Action handler that casts its first argument to an ironSource ImpressionData and returns
 * getAllData(). A wrong argument type throws ClassCastException.
 */
package ads.bridge;

import com.ironsource.mediationsdk.impressionData.ImpressionData;

import java.util.ArrayList;

public final class ImpressionAllDataFunction implements ActionHandler {
    public final ImpressionHost owner;

    public ImpressionAllDataFunction(final ImpressionHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        final ImpressionData impressionData = (ImpressionData) list.get(0);
        this.owner.getClass();
        return impressionData.getAllData();
    }
}
