/*
 * Empty marker interface used only to tag implementing time types.
 */
package time;

public interface TimeMarker {
}
