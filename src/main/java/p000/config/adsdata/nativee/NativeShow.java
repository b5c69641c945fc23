/*
 * Holds five per-screen booleans read from the keys "home", "cat", "search", "exit" and "quotes".
 * Each starts false, so a key missing from the JSON reads as false.
 */
package p000.config.adsdata.nativee;

import com.google.gson.annotations.SerializedName;

public class NativeShow {

    @SerializedName("home")
    private boolean home = false;

    @SerializedName("cat")
    private boolean cat = false;

    @SerializedName("search")
    private boolean search = false;

    @SerializedName("exit")
    private boolean exit = false;

    @SerializedName("quotes")
    private boolean quotes = false;

    public boolean isCat() {
        return cat;
    }

    public boolean isExit() {
        return exit;
    }

    public boolean isHome() {
        return home;
    }

    public boolean isQuotes() {
        return quotes;
    }

    public boolean isSearch() {
        return search;
    }
}
