/*
 * Singleton with no state, whose private constructor stops other classes from creating instances.
 */
package app.core2;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }

}
