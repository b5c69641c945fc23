package ads.bridge;

// The response that a RequestState holds (the Ad Quality SDK's type; it stands nowhere in the tree, and nothing
// built reads it).
public final class RequestOwner {
}
