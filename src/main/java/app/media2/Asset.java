/*
 * Marker interface grouping asset items; it adds nothing beyond Item.
 */
package app.media2;

public interface Asset extends Item {

}
