/*
 * Eagerly created sole instance; the private constructor blocks any other.
 */
package app.render;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();

    private Singleton() { }

}
