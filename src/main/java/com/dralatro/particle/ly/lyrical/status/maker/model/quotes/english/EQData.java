/*
 * Gson model for a page of English quotes, holding the pages count, the list of EQuote and a
 * status string.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.quotes.english;

import com.google.gson.annotations.SerializedName;
import java.util.List;


public class EQData {

    /**
     * A boxed Long, so an absent pages key leaves null rather than 0.
     */
    @SerializedName("pages")
    private Long mPages;

    @SerializedName("quotes")
    private List<EQuote> mQuotes;

    @SerializedName("status")
    private String mStatus;

    public Long getPages() {
        return mPages;
    }

    public List<EQuote> getQuotes() {
        return mQuotes;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setPages(Long pages) {
        mPages = pages;
    }

    public void setQuotes(List<EQuote> quotes) {
        mQuotes = quotes;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

}
