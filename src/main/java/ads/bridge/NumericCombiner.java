/*
 * Base for binary numeric expressions; subclasses supply only apply.
 */
package ads.bridge;

/**
 * Evaluates both operands and combines their numeric values with {@link #apply}.
 */
public abstract class NumericCombiner extends BinaryOperation {

    public NumericCombiner(Expression left, Expression right) {
        super(left, right);
    }

    public abstract Number apply(Number lhs, Number rhs);

    @Override
    public final CombinedResult combine(AdEventContext event, AdCallbackKey ctx) {
        // Left is evaluated before right with the same event and context, so any side effects of
        // evaluation happen in that order.
        Number lhsObj = left.evaluate(event, ctx).getValue();
        Number rhsObj = right.evaluate(event, ctx).getValue();
        Number result = apply(lhsObj, rhsObj);
        return new CombinedResult(result);
    }
}
