/*
 * Two icon shapes; the int argument to each constant isn't stored.
 */
package app.ui.style;

import java.io.Serializable;

public enum IconShape implements Serializable {

    CIRCLE(1),
    SQUARE(2);

    IconShape(int value) {}
}
