package ads.bridge;

// The config that an AdSessionState is made for (the Ad Quality SDK's type; it stands nowhere in the tree, and
// nothing built reads it).
public final class AdProvider {
}
