/*
 * Stand-in for the prewarm listener interface of the Google Mobile Ads SDK's deep-link service,
 * under the name and package the tree's ads/hsdp forwarder imports.
 */
package app.connectivity;

public interface HsdpPrewarmListener {
}
