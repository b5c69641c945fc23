/*
 * Holds a parsed reply with a code, a message, a list of InfoItem entries and two URL strings,
 * mapped by Gson from the annotated keys. The masked constructor picks defaults and passes them to
 * the five-argument one, whose parameters start with the two URLs even though the fields declare
 * them last. Unlike DataResponse, any field including info may be null, and equals and hashCode
 * treat null as an ordinary value.
 */
package com.dralatro.ve.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ObjectChecks;

public final class InfoResponse {

    @SerializedName("ResponseCode")
    private final Integer responseCode;

    @SerializedName("ResponseMsg")
    private final String responseMsg;

    @SerializedName("info")
    private final List<InfoItem> info;

    @SerializedName("file_url")
    private final String fileUrl;

    @SerializedName("cover_url")
    private final String coverUrl;

    public InfoResponse() {
        // Mask 31 sets all five bits, so every field, the info list included, starts as null.
        this(null, null, null, null, null, 31, null);
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final List getInfo() {
        return this.info;
    }

    public final Integer getResponseCode() {
        return this.responseCode;
    }

    /**
     * No argument is checked, so a null info list is stored as it is.
     */
    public InfoResponse(String fileUrl, String coverUrl, Integer responseCode, String responseMsg, List<InfoItem> info) {
        this.fileUrl = fileUrl;
        this.coverUrl = coverUrl;
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
        this.info = info;
    }

    public InfoResponse(String fileUrl, String coverUrl, Integer responseCode, String responseMsg, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4, 8 and 16 map to fileUrl, coverUrl, responseCode, responseMsg and the list
        // in that order; each set bit replaces its argument with null, so i = 3 clears both URLs.
        this((i & 1) != 0 ? null : fileUrl, (i & 2) != 0 ? null : coverUrl, (i & 4) != 0 ? null : responseCode, (i & 8) != 0 ? null : responseMsg, (i & 16) != 0 ? null : list);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfoResponse)) {
            return false;
        }
        InfoResponse infoResponse = (InfoResponse) other;
        if (!ObjectChecks.areEqual(this.fileUrl, infoResponse.fileUrl)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.coverUrl, infoResponse.coverUrl)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.responseCode, infoResponse.responseCode)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.responseMsg, infoResponse.responseMsg)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.info, infoResponse.info)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String fileUrl = this.fileUrl;
        String coverUrl = this.coverUrl;
        Integer responseCode = this.responseCode;
        String responseMsg = this.responseMsg;
        List<InfoItem> info = this.info;

        // Hashes in constructor parameter order, URLs first, with factor 31 and 0 for each null
        // field, which is why a null info list is allowed here.
        int result = ((((((fileUrl == null ? 0 : fileUrl.hashCode()) * 31) + (coverUrl == null ? 0 : coverUrl.hashCode())) * 31) + (responseCode == null ? 0 : responseCode.hashCode())) * 31) + (responseMsg == null ? 0 : responseMsg.hashCode());
        result = (result * 31) + (info != null ? info.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InfoResponse(fileUrl=" + this.fileUrl + ", coverUrl=" + this.coverUrl + ", responseCode=" + this.responseCode + ", responseMsg=" + this.responseMsg + ", info=" + this.info + ')';
    }
}
