package ads.bridge;

// The base of the Ad Quality SDK's model holders (ModelHolder): the model it holds.
public abstract class BaseModel2 {
    public ModelSource model;
}
