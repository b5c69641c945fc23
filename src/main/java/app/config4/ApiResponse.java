/*
 * Gson-mapped reply envelope holding a numeric status code, a message and an AppConfig payload;
 * only the code and the payload have getters.
 */
package app.config4;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("ResponseCode")
    private int code;
    @SerializedName("ResponseData")
    private AppConfig data;
    @SerializedName("ResponseMsg")
    private String message;

    public final AppConfig getData() {
        return this.data;
    }

    public final int getCode() {
        return this.code;
    }
}
