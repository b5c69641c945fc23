/*
 * Root marker type for media items, making all of them Serializable.
 */
package app.media2;

import java.io.Serializable;

public interface Item extends Serializable {

}
