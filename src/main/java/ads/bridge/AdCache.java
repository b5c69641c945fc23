package ads.bridge;

// The ad cache of an AdSessionState (the Ad Quality SDK's type; it stands nowhere in the tree, and nothing built
// reads it).
public final class AdCache {
}
