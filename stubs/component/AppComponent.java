// Stand-in for the native key store of the app's own native library (libVidoD, not shipped): its
// getters hand the keys of the API and template ciphers to LifeActivity.initCrept. No key is made:
// every getter returns an empty string, so the ciphers built from them decrypt nothing.
package component;

public class AppComponent {

    public String getKey() {
        return "";
    }

    public String getIv() {
        return "";
    }

    public String getDatabase() {
        return "";
    }

    public String getSettings() {
        return "";
    }

    public String initSdk() {
        return "";
    }

    public String getAdIds() {
        return "";
    }
}
