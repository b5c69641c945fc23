/*
 * Gson-mapped navigation choice: drawer on and nav off unless the JSON says otherwise.
 */
package app.settings2

import com.google.gson.annotations.SerializedName

class NavState(
        @SerializedName("drawer")
        val drawer: Boolean = true,
        @SerializedName("nav")
        val nav: Boolean = false
)
