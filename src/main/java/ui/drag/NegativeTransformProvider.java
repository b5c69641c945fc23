/*
 * Hands out one shared LongTransform that ignores its input and returns -1, so transform(42)
 * yields -1.
 */
package ui.drag;

public class NegativeTransformProvider implements TransformProvider {

  public final LongTransform transform = new LongTransform() {
    @Override
    public final long transform(long left) {
      return -1;
    }
  };

  @Override
  public final LongTransform getTransform() {
    return transform;
  }

}
