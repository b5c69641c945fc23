package install.referrer;

/**
 * Keeps a version constant in a class that cannot be instantiated.
 */
public final class Constants2 {
    public static final int VERSION = 0;

    private Constants2(){

    }
    static {
        Constants2.class.getClassLoader();
    }
}
