/*
 * Gson wrapper whose "data" array becomes the list of quotes.
 */
package app.quotes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteResponse {
    @SerializedName("data")
    private List<Quote> data;

    public final List<Quote> getData() { return this.data; }
}
