package com.dralatro.particle.ly.lyrical.status.maker.model.quotes.english;

import java.util.List;

import unnamed.ov4;

/**
 * One page of quotes with a page count and status; each field stays null when absent.
 */
public class EQData {

    @ov4("pages")
    private Long mPages;

    @ov4("quotes")
    private List<EQuote> mQuotes;

    @ov4("status")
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
