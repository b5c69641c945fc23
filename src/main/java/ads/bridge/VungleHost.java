package ads.bridge;

// The Ad Quality SDK's instance for one ad network that owns this network's handlers (ActionHandler); it stands
// nowhere in the tree. The handlers only check that it is there.
public final class VungleHost {
}
