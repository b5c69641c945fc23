/*
 * Holds a parsed reply made of a numeric code, a message and a list of InfoItem entries, each read
 * by Gson from its annotated key. The masked constructor swaps chosen arguments for defaults and
 * passes them to the three-argument one, and equals, hashCode and toString use all three fields.
 */
package com.dralatro.ve.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ObjectChecks;

public final class DataResponse {

    @SerializedName("ResponseCode")
    private final Integer responseCode;

    @SerializedName("ResponseMsg")
    private final String responseMsg;

    @SerializedName("info")
    private final List<InfoItem> info;

    /**
     * Mask 7 sets bits 1, 2 and 4, so the code and message start null and info starts as a new
     * empty ArrayList.
     */
    public DataResponse() {
        this(null, null, null, 7, null);
    }

    public final List getInfo() {
        return this.info;
    }

    public final Integer getResponseCode() {
        return this.responseCode;
    }

    public DataResponse(Integer responseCode, String responseMsg, List<InfoItem> info) {
        ObjectChecks.checkNotNull(info, "info");
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
        this.info = info;
    }

    /**
     * Bit 1 defaults the code, bit 2 the message and bit 4 the list; for example i = 4 keeps the
     * given code and message but uses an empty list.
     */
    public DataResponse(Integer responseCode, String responseMsg, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : responseCode, (i & 2) != 0 ? null : responseMsg, (i & 4) != 0 ? new ArrayList() : list);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataResponse)) {
            return false;
        }
        DataResponse dataResponse = (DataResponse) other;
        if (!ObjectChecks.areEqual(this.responseCode, dataResponse.responseCode)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.responseMsg, dataResponse.responseMsg)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.info, dataResponse.info)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer responseCode = this.responseCode;
        int result = (responseCode == null ? 0 : responseCode.hashCode()) * 31;
        String responseMsg = this.responseMsg;
        // A null code or message counts as 0, but info is hashed with no null guard and so must
        // not be null.
        return ((result + (responseMsg != null ? responseMsg.hashCode() : 0)) * 31) + this.info.hashCode();
    }

    @Override
    public String toString() {
        return "DataResponse(responseCode=" + this.responseCode + ", responseMsg=" + this.responseMsg + ", info=" + this.info + ')';
    }
}
