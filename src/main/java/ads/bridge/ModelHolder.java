/*
 * Wraps a ModelSource by storing it in the inherited model field.
 */
package ads.bridge;

public final class ModelHolder extends BaseModel2 {

    public ModelHolder(ModelSource ref) {
        model = ref;
    }

}
