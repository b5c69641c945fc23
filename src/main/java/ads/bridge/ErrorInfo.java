package ads.bridge;

// The request whose state a RequestState holds (the Ad Quality SDK's type; it stands nowhere in the tree, and
// nothing built reads it).
public final class ErrorInfo {
}
