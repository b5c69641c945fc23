/*
 * Holds an ad response read from JSON: a code, a list of ResponseDataItem entries, a message and a
 * refresh value, each bound to its JSON key by @SerializedName. Fields are final and assigned only
 * in the four-argument constructor, which the mask and no-argument constructors delegate to.
 * equals, hashCode and toString all cover the same four fields.
 */
package ads.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ConstructorHelper.StringUtils2;

public final class OwnAdsResponse {

    @SerializedName("ResponseCode") private final Integer responseCode;

    @SerializedName("ResponseData") private final List<ResponseDataItem> responseData;

    @SerializedName("ResponseMsg") private final String responseMsg;

    /**
     * Becomes 30 when the no-argument constructor builds the object and null when a JSON value is
     * absent otherwise.
     */
    @SerializedName("refresh") private final Integer refresh;

    // Falls back to a default for every argument whose bit is set in defaultsMask.
    public OwnAdsResponse(Integer responseCode, List responseData, String responseMsg, Integer refresh, int defaultsMask, DefaultConstructorMarker constructorMarker) {
        // Bits 1, 2 and 4 replace their argument with null, and bit 8 replaces refresh with 30;
        // for example, mask 8 keeps the first three arguments but forces refresh to 30.
        this((defaultsMask & 1) != 0 ? null : responseCode, (defaultsMask & 2) != 0 ? null : responseData, (defaultsMask & 4) != 0 ? null : responseMsg, (defaultsMask & 8) != 0 ? Integer.valueOf(30) : refresh);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ads.response.OwnAdsResponse)) {
            return false;
        }
        final ads.response.OwnAdsResponse another = (ads.response.OwnAdsResponse) object;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!StringUtils2.areEqual(responseCode, another.responseCode)) {
            return false;
        }
        if (!StringUtils2.areEqual(responseData, another.responseData)) {
            return false;
        }
        if (!StringUtils2.areEqual(responseMsg, another.responseMsg)) {
            return false;
        }
        if (!StringUtils2.areEqual(refresh, another.refresh)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0, and each step multiplies by 31 before adding, so an all-null
        // response hashes to 0.
        int result = responseCode == null ? 0 : responseCode.hashCode();
        result = 31 * result + (responseData == null ? 0 : responseData.hashCode());
        result = 31 * result + (responseMsg == null ? 0 : responseMsg.hashCode());
        result = 31 * result + (refresh != null ? refresh.hashCode() : 0);
        return result;
    }

    public final Integer getResponseCode() {
        return responseCode;
    }

    public final List getResponseData() {
        return responseData;
    }

    public final Integer getRefresh() {
        return refresh;
    }

    @Override
    public final String toString() {
        return "OwnAdsResponse(responseCode=" + responseCode + ", responseData=" + responseData + ", responseMsg="
                + responseMsg + ", refresh=" + refresh + ")";
    }

    /**
     * The list reference is stored as passed, so later changes to the caller's list show through
     * getResponseData.
     */
    public OwnAdsResponse(Integer responseCode, List<ResponseDataItem> responseData, String responseMsg, Integer refresh) {
        this.responseCode = responseCode;
        this.responseData = responseData;
        this.responseMsg = responseMsg;
        this.refresh = refresh;
    }

    public OwnAdsResponse() {
        // Mask 15 sets all four default bits, giving null code, data and message and a refresh of
        // 30.
        this((Integer)null, (List)null, (String)null, (Integer)null, 15, (DefaultConstructorMarker)null);
    }
}
