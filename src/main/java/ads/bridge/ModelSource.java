package ads.bridge;

// The model that a ModelHolder holds (the Ad Quality SDK's type; it stands nowhere in the tree, and nothing built
// reads it).
public final class ModelSource {
}
