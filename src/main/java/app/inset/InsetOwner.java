package app.inset;

/** The owner a ZeroPaddingInsetDrawable is made for. */
public interface InsetOwner {
}
