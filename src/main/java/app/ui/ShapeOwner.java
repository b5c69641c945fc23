package app.ui;

/**
 * The owner a RoundRectPainter is made for (app.render.AbstractShape keeps it); its callers use
 * none of its members.
 */
public class ShapeOwner {
}
