/*
 * Marker interface grouping resource items; it adds nothing beyond Item.
 */
package app.media2;

public interface Resource extends Item {

}
