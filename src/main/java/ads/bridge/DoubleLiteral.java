/*
 * Wraps a Double by handing it to the LongValueBase constructor.
 */
package ads.bridge;

public final class DoubleLiteral extends LongValueBase {
    public DoubleLiteral(Double d) {
        super(d);
    }
}
