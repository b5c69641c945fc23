/*
 * Holds one quote record parsed by Gson from keys such as quote, language and bg_image, plus a
 * local cycleIndex counter that advanceCycleIndex steps through 0 to 5. The quote text can be read
 * raw, with every backslash-apostrophe pair removed, or with newlines turned into <br> for
 * editing.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.quotes.data;

import com.google.gson.annotations.SerializedName;

public class QuotesDataItem {
    /**
     * No JSON key maps to this field; it starts at 0 and wraps back to 0 after reaching 5.
     */
    private int cycleIndex = 0;

    @SerializedName("author")
    private String author;

    @SerializedName("categories")
    private String categories;

    public String getCategories() {
        return categories;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("language")
    private String language;

    public int getCycleIndex() {
        return cycleIndex;
    }

    @SerializedName("quote")
    private String quote;

    @SerializedName("bg_image")
    private String mBgUrl;

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getCleanQuote() {
        if (quote != null) {
            return quote.replace("\\'", "");
        }
        return quote;
    }

    /**
     * With forEdit true, "a\nb" becomes "a<br>b"; if quote is null, the exception is caught and
     * the method returns null.
     */
    public String getQuote(boolean forEdit) {
        if(forEdit) {
            try {
                return quote.replace("\n", "<br>");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return quote;
    }

    public String getBgUrl() {
        return mBgUrl;
    }

    public boolean isEnglish(){
        if(language == null){
            return false;
        }
        return language.equalsIgnoreCase("English");
    }

    public void advanceCycleIndex() {
        cycleIndex += 1;
        if (cycleIndex >= 6) {
            cycleIndex = 0;
        }
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setBgUrl(String mBgUrl) {
        this.mBgUrl = mBgUrl;
    }
}
