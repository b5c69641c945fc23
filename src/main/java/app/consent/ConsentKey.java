package app.consent;

public class ConsentKey {
    public final String formKey;

    /**
     * formKey is stored exactly as passed, null included.
     */
    public ConsentKey(int formType, String formKey) {
        this.formKey = formKey;
    }
}
