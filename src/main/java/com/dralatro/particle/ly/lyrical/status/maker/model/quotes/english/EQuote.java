/*
 * Gson model for one quote that extends BaseQuotes, so the base getId and getQuote(boolean) find
 * it through getEQ and read its id and text. The counts total_copy, total_like and total_share
 * arrive as strings, not numbers.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.quotes.english;

import com.google.gson.annotations.SerializedName;
import com.dralatro.particle.ly.lyrical.status.maker.model.quotes.BaseQuotes;

import java.util.List;


public class EQuote extends BaseQuotes{

    @SerializedName("author")
    private String mAuthor;

    @SerializedName("author_id")
    private String mAuthorId;

    @SerializedName("categories")
    private List<Category> mCategories;

    /**
     * getId is not overridden here, so BaseQuotes.getId still runs and reads this value through
     * getQId.
     */
    @SerializedName("id")
    private String mId;

    @SerializedName("quote")
    private String mQuote;

    /**
     * Kept as text, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("total_copy")
    private String mTotalCopy;

    @SerializedName("total_like")
    private String mTotalLike;

    @SerializedName("total_share")
    private String mTotalShare;

    public String getAuthor() {
        return mAuthor;
    }

    public String getAuthorId() {
        return mAuthorId;
    }

    public List<Category> getCategories() {
        return mCategories;
    }

    public String getQId() {
        return mId;
    }

    /**
     * Overrides only the no-argument form, so getQuote() skips the base delegation to
     * getQuote(true) and returns mQuote directly; that value can be null where the base would give
     * empty text.
     */
    @Override
    public String getQuote() {
        return mQuote;
    }

    public String getTotalCopy() {
        return mTotalCopy;
    }

    public String getTotalLike() {
        return mTotalLike;
    }

    public String getTotalShare() {
        return mTotalShare;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public void setAuthorId(String authorId) {
        mAuthorId = authorId;
    }

    public void setCategories(List<Category> categories) {
        mCategories = categories;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setQuote(String quote) {
        mQuote = quote;
    }

    public void setTotalCopy(String totalCopy) {
        mTotalCopy = totalCopy;
    }

    public void setTotalLike(String totalLike) {
        mTotalLike = totalLike;
    }

    public void setTotalShare(String totalShare) {
        mTotalShare = totalShare;
    }


}
