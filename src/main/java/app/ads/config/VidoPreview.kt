/*
 * Gson-mapped video preview settings with one banner string, defaulting to "bottom".
 */
package app.ads.config

import com.google.gson.annotations.SerializedName

data class VidoPreview(
    @SerializedName("banner") val banner: String? = "bottom",
)
