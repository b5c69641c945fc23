/*
 * Stand-in for tv.superawesome.sdk.publisher.SAInterface of the SuperAwesome SDK (called by the ironSource Ad Quality
 * SDK code of ads/bridge); no registry serves it here.
 */
package tv.superawesome.sdk.publisher;

public interface SAInterface {
}
