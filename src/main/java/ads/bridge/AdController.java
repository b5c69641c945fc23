package ads.bridge;

// The callback of a PendingCallback3 (the Ad Quality SDK's type; it stands nowhere in the tree, and nothing built
// reads it).
public final class AdController {
}
