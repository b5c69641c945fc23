/*
 * A final LongValueBase that only passes the boxed Long through to the base constructor.
 */
package ads.bridge;

public final class LongValueHolder extends LongValueBase {
  public LongValueHolder(Long value) {
    super(value);
  }
}
