/*
 * Immutable pairing of a text label with a float value.
 */
package app.data.font;

public final class LabeledValue {
    public final String label;
    public final float value;

    public LabeledValue(String label, float value) {
        super();
        this.label = label;
        this.value = value;
    }
}
