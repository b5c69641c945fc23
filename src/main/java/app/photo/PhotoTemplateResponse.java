/*
 * A Gson-mapped reply for a page of photo templates, carrying page size, base URL, response code,
 * message and a list of PhotoTemplateInfoItem. Equality compares every field, and hashing chains
 * the fields through 31-multiplier helpers, starting from perPage. Getters expose the list, code,
 * page size and base URL, but the message has none.
 */
package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.common.HashCombiner;
import app.internal.ObjectUtils;
import app.support.HashSupport;

public final class PhotoTemplateResponse {
    @SerializedName("BURL")
    private final String baseUrl;
    @SerializedName("info")
    private final ArrayList<PhotoTemplateInfoItem> info;
    @SerializedName("per_page")
    private final int perPage;
    @SerializedName("ResponseCode")
    private final int responseCode;
    @SerializedName("ResponseMsg")
    private final String responseMsg;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PhotoTemplateResponse) {
                PhotoTemplateResponse photoTemplateResponse = (PhotoTemplateResponse) obj;
                if (this.perPage == photoTemplateResponse.perPage && ObjectUtils.areEqual(this.baseUrl, photoTemplateResponse.baseUrl) && this.responseCode == photoTemplateResponse.responseCode && ObjectUtils.areEqual(this.responseMsg, photoTemplateResponse.responseMsg) && ObjectUtils.areEqual(this.info, photoTemplateResponse.info)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds perPage, then baseUrl, responseCode and responseMsg through the helper calls, each
        // with multiplier 31, and finally adds the info list's hash. Because info is dereferenced
        // here, it must be non-null.
        return HashSupport.addStringHash(HashCombiner.addIntHash(this.responseCode, HashSupport.addStringHash(Integer.hashCode(this.perPage) * 31, 31, this.baseUrl), 31), 31, this.responseMsg) + this.info.hashCode();
    }

    @Override
    public String toString() {
        return "PhotoTemplateResponse(perPage=" + this.perPage + ", bURL=" + this.baseUrl + ", responseCode=" + this.responseCode + ", responseMsg=" + this.responseMsg + ", info=" + this.info + ')';
    }

    public final ArrayList getInfo() {
        return this.info;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }

    public PhotoTemplateResponse(int perPage, String bURL, int responseCode, String responseMsg, ArrayList<PhotoTemplateInfoItem> info) {
        this.perPage = perPage;
        this.baseUrl = bURL;
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
        this.info = info;
    }

    public PhotoTemplateResponse(int perPage, String bURL, int responseCode, String responseMsg, ArrayList info, int i, DefaultConstructorMarker marker) {
        // Only bit 16 of the mask is honoured, and it replaces info with a new empty ArrayList.
        // The page size, URL, code and message pass through unchanged whatever the mask holds.
        this(perPage, bURL, responseCode, responseMsg, (i & 16) != 0 ? new ArrayList() : info);
    }

    public final int getPerPage() {
        return this.perPage;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }
}
