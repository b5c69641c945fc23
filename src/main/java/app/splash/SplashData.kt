package app.splash

import com.google.gson.annotations.SerializedName

/**
 * The custom splash the app config names (its customSplashData JSON): a video shown for
 * [duration] seconds and the action of its button.
 */
class SplashData {
    @SerializedName("video")
    val videoUrl: String? = null

    @SerializedName("skip_time")
    val duration: Int = 0

    @SerializedName("cta")
    val action: SplashItem = SplashItem()

    /** The action of the splash's button and overlay. */
    fun getItem(): SplashItem = action
}

/**
 * What the custom splash's button does: 1 opens [data] in a browser, 2 in the in-app browser,
 * 3 searches for it and 4 opens it as a template on the main screen.
 */
class SplashItem {
    @SerializedName("type")
    val type: Int = 0

    @SerializedName("data")
    val data: String? = null
}
