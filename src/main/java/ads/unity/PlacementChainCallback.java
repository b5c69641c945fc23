/*
 * Handles one step of the placement id chain, given the load result for the id at index. It either
 * ends the chain by running opcode or asks AdManager.loadFromIndex to try index + 1 with the same
 * list, opcode and slot.
 */
package ads.unity;

import common.UnitResult;
import app.ads.player.AdPlayerInvoker;
import app.callback2.OneArgFunction;

import java.util.ArrayList;

public final class PlacementChainCallback implements OneArgFunction {
    public final AdPlayerInvoker opcode;
    public final ArrayList adIds;
    public final int index;
    public final boolean rewarded;

    public PlacementChainCallback(int index, ArrayList adIds, AdPlayerInvoker opcode, boolean rewarded) {
        this.opcode = opcode;
        this.adIds = adIds;
        this.index = index;
        this.rewarded = rewarded;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean, and unboxing throws on null.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AdPlayerInvoker opcode = this.opcode;
        if (booleanValue) {
            AdManager instance = AdManager.instance;
            opcode.invoke();
        } else {
            // Loading failed: try the next placement id in the list.
            AdManager obj2 = AdManager.instance;
            // Example: a failure at index 2 of a three-id list calls loadFromIndex(3, ...), which
            // finds no id left and runs opcode.
            int nextIndex = this.index + 1;
            ArrayList arrayList = this.adIds;
            boolean rewarded = this.rewarded;
            obj2.getClass();
            AdManager.loadFromIndex(nextIndex, arrayList, opcode, rewarded);
        }
        return UnitResult.INSTANCE;
    }
}
