/*
 * Supplies a LongTransform through a single getter.
 */
package ui.drag;

public interface TransformProvider {
  LongTransform getTransform();

}
