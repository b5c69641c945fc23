package ads.bridge;

// The Ad Quality SDK's handler that a CacheKey is made for; it stands nowhere in the tree, and CacheKey only
// compares it.
public interface CaptionTouchListener {
}
