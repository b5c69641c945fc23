package app.consent;

public class ConsentFormError {
    public final String formKey;

    /**
     * formKey is stored exactly as passed, null included.
     */
    public ConsentFormError(int formType, String formKey) {
        this.formKey = formKey;
    }
}
