/*
 * Gson-mapped counts for app opens and saves, both zero by default.
 */
package app.settings2

import com.google.gson.annotations.SerializedName

class ShowCounts(
        @SerializedName("appOpen")
        val appOpen: Int = 0,
        @SerializedName("save")
        val save: Int = 0
)
