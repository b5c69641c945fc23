/*
 * Quote record filled from JSON through Gson field names, plus a small local counter and helpers
 * for display text and language.
 */
package app.quotes;

import com.google.gson.annotations.SerializedName;

public class Quote {

    @SerializedName("language")
    private String  language;

    @SerializedName("categories")
    private String  categories;

    @SerializedName("author")
    private String  author;

    @SerializedName("id")
    private int     id;

    @SerializedName("quote")
    private String  quote;

    @SerializedName("bg_image")
    private String  backgroundImage;

    private int counter = 0;

    /**
     * Cycles the counter through 0 to 5, so a sixth call after 5 resets it to 0.
     */
    public final void advanceCounter() {
        counter += 1;
        if (counter >= 6) {
            counter = 0;
        }
    }

    public final String getQuote() {
        return quote;
    }

    public final int getId() {
        return id;
    }

    /**
     * Removes every backslash-apostrophe pair, so "don\'t" becomes "dont"; a null quote is
     * returned as null.
     */
    public final String getDisplayQuote() {
        if (quote != null) {
            return quote.replace("\\\'", "");
        }
        return quote;
    }

    public final int getCounter() {
        return counter;
    }

    /**
     * A missing language counts as not English, and the match ignores case.
     */
    public final boolean isEnglish() {
        if (language == null) {
            return false;
        }
        return language.equalsIgnoreCase("English");
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

}
