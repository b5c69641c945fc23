package ads.bridge;

import java.util.ArrayList;

// One call that the Ad Quality SDK makes on an ad network's object: the arguments in order, and the call's context.
public interface ActionHandler {
    Object invoke(ArrayList args, CallContext context);
}
