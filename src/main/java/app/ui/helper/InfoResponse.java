/*
 * Holds a parsed reply carrying a file URL, a cover URL, a numeric code, a message and a list of
 * InfoItem entries, each read from the JSON key in its SerializedName annotation. No constructor
 * checks any argument, so every field, info included, may be null, and hashCode guards each one.
 * The masked constructor nulls out chosen arguments, and the no-argument constructor uses it to
 * build an all-null instance. equals, hashCode and toString each walk the five fields in
 * declaration order.
 */
package app.ui.helper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ConstructorHelper.StringUtils2;
import util.Joiner;

public final class InfoResponse {

   @SerializedName("file_url")
   private final String fileUrl;

   @SerializedName("cover_url")
   private final String coverUrl;

   @SerializedName("ResponseCode")
   private final Integer responseCode;

   @SerializedName("ResponseMsg")
   private final String responseMsg;

   @SerializedName("info")
   private final List<InfoItem> info;

   /**
    * Each bit in mask, from 1 for fileUrl up to 16 for info, replaces that argument with null;
    * marker is not read.
    */
   public InfoResponse(String fileUrl, String coverUrl, Integer responseCode, String responseMsg, List info, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : fileUrl, (mask & 2) != 0 ? null : coverUrl, (mask & 4) != 0 ? null : responseCode, (mask & 8) != 0 ? null : responseMsg, (mask & 16) != 0 ? null : info);
   }

   /**
    * Fields are compared with StringUtils2.areEqual in declaration order, returning false at the
    * first mismatch; these are the same five fields hashCode combines, so equal instances hash
    * alike.
    */
   public final boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof InfoResponse)) return false;
      InfoResponse other = (InfoResponse) o;
      if (!StringUtils2.areEqual(this.fileUrl, other.fileUrl)) return false;
      if (!StringUtils2.areEqual(this.coverUrl, other.coverUrl)) return false;
      if (!StringUtils2.areEqual(this.responseCode, other.responseCode)) return false;
      if (!StringUtils2.areEqual(this.responseMsg, other.responseMsg)) return false;
      if (!StringUtils2.areEqual(this.info, other.info)) return false;
      return true;
   }

   /**
    * Folds the fields in declaration order, adding each field's hash and multiplying the running
    * total by 31 before the next field; a null field adds 0, so an all-null instance hashes to 0,
    * and reordering the fields would change every nonzero result.
    */
   public final int hashCode() {
      String fileUrl = this.fileUrl;
      int hash = (fileUrl == null ? 0 : fileUrl.hashCode()) * 31;
      String coverUrl = this.coverUrl;
      int hash1 = (hash + (coverUrl == null ? 0 : coverUrl.hashCode())) * 31;
      Integer responseCode = this.responseCode;
      int hash2 = (hash1 + (responseCode == null ? 0 : responseCode.hashCode())) * 31;
      String responseMsg = this.responseMsg;
      int hash3 = (hash2 + (responseMsg == null ? 0 : responseMsg.hashCode())) * 31;
      List<InfoItem> info = this.info;
      return hash3 + (info != null ? info.hashCode() : 0);
   }

   public final String getFileUrl() {
      return this.fileUrl;
   }

   public final String getCoverUrl() {
      return this.coverUrl;
   }

   public final Integer getResponseCode() {
      return this.responseCode;
   }

   public final List<InfoItem> getInfo() {
      return this.info;
   }

   public final String toString() {
      String fileUrl = this.fileUrl;
      String coverUrl = this.coverUrl;
      Integer responseCode = this.responseCode;
      String responseMsg = this.responseMsg;
      List<InfoItem> info = this.info;
      // The text starts from the result of Joiner.join, and the remaining fields are added by
      // append calls in field order, ending with a closing parenthesis.
      return Joiner.join("InfoResponse(fileUrl=", fileUrl, ", coverUrl=", coverUrl, ", responseCode=").append(responseCode).append(", responseMsg=").append(responseMsg).append(", info=").append(info).append(")").toString();
   }

   public InfoResponse(String fileUrl, String coverUrl, Integer responseCode, String responseMsg, List<InfoItem> info) {
      this.fileUrl = fileUrl;
      this.coverUrl = coverUrl;
      this.responseCode = responseCode;
      this.responseMsg = responseMsg;
      this.info = info;
   }

   public InfoResponse() {
      // Mask 31 sets all five bits, so every field ends up null.
      this((String)null, (String)null, (Integer)null, (String)null, (List)null, 31, (DefaultConstructorMarker)null);
   }
}
