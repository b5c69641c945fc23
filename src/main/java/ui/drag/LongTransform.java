/*
 * Single-method mapping from one long value to another long value.
 */
package ui.drag;

public interface LongTransform {
  long transform(long left);
}
