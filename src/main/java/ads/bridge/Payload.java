package ads.bridge;

// The value of a NamedEntry in the Ad Quality SDK; it stands nowhere in the tree and its members are read by nothing
// that is built.
public final class Payload {
}
