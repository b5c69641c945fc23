/*
 * Base for proxy values that hold one object, fixed at construction, and return it from getValue.
 */
package ads.bridge;

public abstract class ValueWrapper implements JsProxyMarker {
  public final Object value;

  public ValueWrapper(Object v) {
    value = v;
  }

  @Override
  public final Object getValue() {
    return value;
  }
}
