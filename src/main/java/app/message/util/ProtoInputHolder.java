package app.message.util;

public class ProtoInputHolder {
    public final ActivityHolder input;

    /**
     * Stores the input as given, without a null check.
     */
    public ProtoInputHolder(final ActivityHolder input) {
        this.input = input;
    }
}
