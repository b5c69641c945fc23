package unnamed;

/**
 * Attribute sets that views read with obtainStyledAttributes; each index is the attribute's place
 * in its array.
 */
public final class Styleable {
    /** CircleProgressBar: 0 indeterminate, 1 indeterminateDrawable, 2 progressDrawable (ProgressBar's own attributes). */
    public static final int[] CircleProgressBar = {
            android.R.attr.indeterminate, android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    private Styleable() {
    }
}
