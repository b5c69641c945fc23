/*
 * Stateless Marker exposed as a shared INSTANCE, though its default constructor stays public.
 */
package ui.drag;

public class DefaultMarker implements Marker {

  public final static DefaultMarker INSTANCE = new DefaultMarker();
}
