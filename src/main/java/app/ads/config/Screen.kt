/*
 * Gson-mapped screen settings; vidoPreview is null unless a value is supplied.
 */
package app.ads.config

import com.google.gson.annotations.SerializedName

data class Screen(
    @SerializedName("vidoPreview") val vidoPreview : VidoPreview? = null,
    )
