/*
 * An empty abstract type that NamedId's access constructor takes as an extra parameter.
 */
package app.texture;

public abstract class AccessorMarker {
}
