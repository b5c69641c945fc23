package ads.bridge;

// The context of one ActionHandler call (the SDK's own type; it stands nowhere in the tree). The handlers here
// only pass it on.
public final class CallContext {
}
