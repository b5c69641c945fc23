package ads.config;

import com.google.gson.annotations.SerializedName;

/**
 * Flags that choose which screens show an ad, read from the JSON keys home, cat, search, exit and
 * quotes.
 */
public class MenuFlags {

    /**
     * Every flag defaults to false, and Gson keeps that default when the key is absent.
     */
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

    /**
     * @return The search ad
     */
    public final boolean getSearch() {
        return search;
    }

    /**
     * @return The home ad
     */
    public final boolean getHome() {
        return home;
    }

    /**
     * @return The quotes ad
     */
    public final boolean getQuotes() {
        return quotes;
    }

    /**
     * @return The  cat ad
     */
    public final boolean getCat() {
        return cat;
    }

}
