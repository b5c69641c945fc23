/*
 * A Gson-mapped envelope for a category-list reply, holding a response code, a list of
 * PhotoCategoryDataItem and a message. Equality and hashing cover all three fields, and the code
 * and message may be null. Only the list has a getter, so callers read the categories through
 * getResponseData.
 */
package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.internal.ObjectUtils;
import app.strings.StringConcat;

public final class PhotoCategoryResponse {
    @SerializedName("ResponseCode")
    private final Integer responseCode;
    @SerializedName("ResponseData")
    private final ArrayList<PhotoCategoryDataItem> responseData;
    @SerializedName("ResponseMsg")
    private final String responseMsg;

    public PhotoCategoryResponse(Integer responseCode, ArrayList<PhotoCategoryDataItem> responseData, String responseMsg) {
        this.responseCode = responseCode;
        this.responseData = responseData;
        this.responseMsg = responseMsg;
    }

    public PhotoCategoryResponse(Integer responseCode, ArrayList responseData, String responseMsg, int i, DefaultConstructorMarker marker) {
        // Bit 1 nulls the code and bit 4 nulls the message, while bit 2 substitutes a new empty
        // ArrayList for the list rather than null. The no-argument constructor's mask 7 therefore
        // yields (null, empty list, null).
        this((i & 1) != 0 ? null : responseCode, (i & 2) != 0 ? new ArrayList() : responseData, (i & 4) != 0 ? null : responseMsg);
    }

    public PhotoCategoryResponse() {
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PhotoCategoryResponse) {
                PhotoCategoryResponse photoCategoryResponse = (PhotoCategoryResponse) obj;
                if (ObjectUtils.areEqual(this.responseCode, photoCategoryResponse.responseCode) && ObjectUtils.areEqual(this.responseData, photoCategoryResponse.responseData) && ObjectUtils.areEqual(this.responseMsg, photoCategoryResponse.responseMsg)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.responseCode;
        int i = 0;
        // This requires responseData to be non-null, since it is dereferenced directly. The result
        // is (list hash + code hash * 31) * 31 + message hash, with a null code or message
        // counting as 0.
        int hashCode = (this.responseData.hashCode() + (num == null ? 0 : num.hashCode()) * 31) * 31;
        String str = this.responseMsg;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return StringConcat.appendAndBuild(this.responseMsg, ")", new StringBuilder("PhotoCategoryResponse(responseCode=").append(this.responseCode).append(", responseData=").append(this.responseData).append(", responseMsg="));
    }

    public final ArrayList getResponseData() {
        return this.responseData;
    }
}
