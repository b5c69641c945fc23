/*
 * Empty interface that declares no methods, so implementers get no callbacks from it.
 */
package app.rotate;

public interface OnSizeChangedListener
{
}
