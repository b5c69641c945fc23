/*
 * Base quote model whose bg_image key Gson maps to mBgUrl; the id and the text come from the
 * EQuote subclass when getEQ finds that this object is one, and from fallbacks otherwise.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.quotes;

import com.google.gson.annotations.SerializedName;
import com.dralatro.particle.ly.lyrical.status.maker.model.quotes.english.EQuote;


public class BaseQuotes {

    @SerializedName("bg_image")
    private String mBgUrl;
    private int fontPosition = 0;

    public String getId() {
        if (getEQ() != null) {
            return getEQ().getQId();
        }
        // With no EQuote, the id is the current epoch time in whole seconds as text, e.g. 12345 ms
        // gives "12".
        return System.currentTimeMillis() / 1000 + "";
    }

    public String getQuote() {
        return getQuote(true);
    }

    public void nextFontPosition() {
        fontPosition++;
        // Keeps the index in 0..5: after 5 it becomes 6 and is reset to 0.
        if (fontPosition >= 6) {
            fontPosition = 0;
        }
    }

    public String getQuote(boolean isTelugu) {
        if (getEQ() != null) {
            return getEQ().getQuote();
        } else {
            return "";
        }
    }

    public EQuote getEQ() {
        return this instanceof EQuote ? (EQuote) this : null;
    }

    public int getFontPosition() {
        return fontPosition;
    }

    public String getmBgUrl() {
        return mBgUrl;
    }

    public void setmBgUrl(String mBgUrl) {
        this.mBgUrl = mBgUrl;
    }


}
