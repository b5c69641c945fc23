/*
 * Holds a parsed reply with a numeric code, a message and a list of InfoItem entries, each read
 * from the JSON key in its SerializedName annotation. The three-argument constructor rejects a
 * null list, and the other two constructors reach it with an empty list by default, so info is
 * never null; equals, hashCode and toString cover the same three fields.
 */
package app.ui.helper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ConstructorHelper.StringUtils2;

public final class DataResponse {

   @SerializedName("ResponseCode")
   private final Integer responseCode;

   @SerializedName("ResponseMsg")
   private final String responseMsg;

   @SerializedName("info")
   private final List<InfoItem> info;

   /**
    * Each set bit in mask replaces one argument with its default: bit 1 sets the code to null, bit
    * 2 sets the message to null, and bit 4 supplies a new empty ArrayList for the list; marker is
    * not read.
    */
   public DataResponse(Integer integer, String s, List list, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : integer, (mask & 2) != 0 ? null : s, (mask & 4) != 0 ? new ArrayList() : list);
   }

   public final boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof DataResponse)) return false;
      DataResponse other = (DataResponse) o;
      if (!StringUtils2.areEqual(this.responseCode, other.responseCode)) return false;
      if (!StringUtils2.areEqual(this.responseMsg, other.responseMsg)) return false;
      if (!StringUtils2.areEqual(this.info, other.info)) return false;
      return true;
   }

   public final int hashCode() {
      Integer responseCode = this.responseCode;
      int hash = (responseCode == null ? 0 : responseCode.hashCode()) * 31;
      String responseMsg = this.responseMsg;
      int hash1 = (hash + (responseMsg != null ? responseMsg.hashCode() : 0)) * 31;
      // No null check is needed here because every constructor leaves info non-null; with all
      // defaults both earlier terms are 0, so the result is 1, the hash of an empty list.
      return this.info.hashCode() + hash1;
   }

   public final Integer getResponseCode() {
      return this.responseCode;
   }

   public final List<InfoItem> getInfo() {
      return this.info;
   }

   public final String toString() {
      Integer responseCode = this.responseCode;
      String responseMsg = this.responseMsg;
      List<InfoItem> info = this.info;
      return "DataResponse(responseCode=" + responseCode + ", responseMsg=" + responseMsg + ", info=" + info + ")";
   }

   public DataResponse(Integer responseCode, String responseMsg, List<InfoItem> info) {
      // rejects a null list
      info.getClass();
      this.responseCode = responseCode;
      this.responseMsg = responseMsg;
      this.info = info;
   }

   public DataResponse() {
      // Mask 7 sets bits 1, 2 and 4, giving a null code, a null message and an empty list.
      this((Integer)null, (String)null, (List)null, 7, (DefaultConstructorMarker)null);
   }
}
