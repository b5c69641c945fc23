/*
 * Marker interface grouping payload items; it adds nothing beyond Item.
 */
package app.media2;

public interface Payload extends Item {

}
