/*
 * Per-screen banner switches read by Gson under short keys such as home, cat, res and vv. Every
 * field starts false, so only keys present as true in the JSON turn a switch on. Gson skips a JSON
 * null on these primitive fields, leaving false.
 */
package p000.config.adsdata.banner;

import com.google.gson.annotations.SerializedName;

public class BannerShow {

    @SerializedName("home")
    private boolean home = false;

    @SerializedName("tDetail")
    private boolean tDetail = false;

    @SerializedName("cat")
    private boolean cat = false;

    @SerializedName("quotes")
    private boolean quotes = false;

    @SerializedName("mc")
    private boolean mc = false;

    @SerializedName("res")
    private boolean res = false;

    @SerializedName("vv")
    private boolean vv = false;

    public boolean isCat() {
        return cat;
    }

    public boolean isHome() {
        return home;
    }

    public boolean isMc() {
        return mc;
    }

    public boolean isQuotes() {
        return quotes;
    }

    public boolean isRes() {
        return res;
    }

    public boolean isVv() {
        return vv;
    }

    public boolean istDetail() {
        return tDetail;
    }
}
