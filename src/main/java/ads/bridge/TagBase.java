package ads.bridge;

// The base of the Ad Quality SDK's tagged values (ByteTagged); it stands nowhere in the tree.
public abstract class TagBase {
}
