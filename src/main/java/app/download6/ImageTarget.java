/*
 * Marker interface with no members, used as DownloadHandler's progress target type.
 */
package app.download6;

public interface ImageTarget {
}
