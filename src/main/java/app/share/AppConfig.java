package app.share;

/**
 * Private constructor leaves INSTANCE as the only object of this class.
 */
public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public static final String SHARE_URL = "https://share.example/sl";

    private AppConfig() {
    }

}
