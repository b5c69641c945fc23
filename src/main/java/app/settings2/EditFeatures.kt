/*
 * Gson-mapped flags for video crop, trim and compress and for image crop; each is true unless the
 * JSON sets it.
 */
package app.settings2

import com.google.gson.annotations.SerializedName

class EditFeatures(
    @SerializedName("cropVideo") val cropVideo: Boolean = true,
    @SerializedName("trimVideo") val trimVideo: Boolean = true,
    @SerializedName("compressVideo") val compressVideo: Boolean = true,
    @SerializedName("cropImage") val cropImage: Boolean = true
)
