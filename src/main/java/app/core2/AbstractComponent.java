/*
 * Empty abstract base type that declares no fields, methods or constructors.
 */
package app.core2;

public abstract class AbstractComponent {

}
