/*
 * Registers the load listener given as the second argument on the Five ad interface given as the
 * first, then returns null to the caller.
 */
package ads.bridge;

import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdLoadListener;

import java.util.ArrayList;

public final class FiveAdLoadHandler implements ActionHandler {
    public final AdLoadOwner owner;

    public FiveAdLoadHandler(AdLoadOwner adLoadOwner) {
        this.owner = adLoadOwner;
    }

    @Override
    public final Object invoke(ArrayList arrayList, CallContext callContext) {
        // Arguments are taken by position with unchecked casts, so a list with fewer than two
        // elements or with other types throws.
        FiveAdInterface fiveAdInterface = (FiveAdInterface) arrayList.get(0);
        FiveAdLoadListener fiveAdLoadListener = (FiveAdLoadListener) arrayList.get(1);
        this.owner.getClass();
        fiveAdInterface.setLoadListener(fiveAdLoadListener);
        return null;
    }
}
