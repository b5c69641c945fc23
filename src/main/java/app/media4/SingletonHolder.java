/*
 * Creates one instance lazily on the first getInstance call and returns that same instance
 * afterwards.
 */
package app.media4;

public class SingletonHolder {

    public static SingletonHolder instance;

    private SingletonHolder() {}

    public static SingletonHolder getInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
        return instance;
    }
}
