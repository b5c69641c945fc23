/*
 * Gson-mapped response holding a page size, a base URL, a response code and message, and a list of
 * PhotoTemplateInfoItem entries under the key info. The constructors fill defaults of 50, empty
 * strings, -1 and a new empty list. equals and hashCode both cover all five fields, and getters
 * expose only the categories, base URL and page size.
 */
package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.runner.PathBuilder;

import hashing.HashCombiner;

import runtime.KotlinIntrinsics;

public final class PhotoCategoryInfoResponse {

    @SerializedName(value = "per_page")
    private final int perPage;

    @SerializedName(value = "BURL")
    private final String baseUrl;

    @SerializedName(value = "ResponseCode")
    private final int responseCode;

    @SerializedName(value = "ResponseMsg")
    private final String responseMsg;

    @SerializedName(value = "info")
    private final ArrayList<PhotoTemplateInfoItem> categories;

    // Each set bit of mask replaces the matching argument with its default value.
    public PhotoCategoryInfoResponse(int perPage, String baseUrl, int responseCode, String responseMsg,
            ArrayList<PhotoTemplateInfoItem> categories, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x10 replaces only categories with a fresh empty list, and mask 0x1F
        // replaces all five arguments.
        this((mask & 1) != 0 ? 50 : perPage, (mask & 2) != 0 ? "" : baseUrl, (mask & 4) != 0 ? -1 : responseCode,
                (mask & 8) != 0 ? "" : responseMsg, (mask & 0x10) != 0 ? new ArrayList<>() : categories);
    }

    public PhotoCategoryInfoResponse(int perPage, String baseUrl, int responseCode, String responseMsg, ArrayList<PhotoTemplateInfoItem> categories){
        // Each reference argument throws NullPointerException here if it is null, so a null string
        // or list can't be stored.
        baseUrl.getClass();
        responseMsg.getClass();
        categories.getClass();
        this.perPage = perPage;
        this.baseUrl = baseUrl;
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
        this.categories = categories;
    }

    public PhotoCategoryInfoResponse(){
        // Each default-built instance gets its own new list, so two of them never share one.
        this(50, "", -1, "", new ArrayList());
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are checked in declared order, and the method returns false at the first
        // mismatch; ints are compared with != and the other fields through
        // KotlinIntrinsics.areEqual.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoCategoryInfoResponse)) {
            return false;
        }
        PhotoCategoryInfoResponse other = (PhotoCategoryInfoResponse) obj;
        if (this.perPage != other.perPage) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.baseUrl, other.baseUrl)) {
            return false;
        }
        if (this.responseCode != other.responseCode) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.responseMsg, other.responseMsg)) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.categories, other.categories);
    }

    @Override
    public final int hashCode() {
        // The hash starts from perPage's hash times 31 and folds in baseUrl, responseCode and
        // responseMsg, in that order, through the helper calls, each given 31; the categories hash
        // is added last.
        return this.categories.hashCode() + HashCombiner.addString(PathBuilder.addInt(this.responseCode, HashCombiner.addString(Integer.valueOf(this.perPage).hashCode() * 31, 31, this.baseUrl), 31), 31, this.responseMsg);
    }

    @Override
    public final String toString() {
        // The output labels baseUrl as bURL and categories as info, not by their field names.
        return "PhotoCategoryInfoResponse(perPage=" + this.perPage + ", bURL=" + this.baseUrl + ", responseCode=" + this.responseCode + ", responseMsg=" + this.responseMsg + ", info=" + this.categories + ')';
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this response, even
     * though the field is final.
     */
    public final ArrayList<PhotoTemplateInfoItem> getCategories() {
        return this.categories;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final int getPerPage() {
        return this.perPage;
    }
}
