package app.sdk.init

import android.app.Application
import app.watermark.WatermarkData
import com.dralatro.maker.api.BaseSdkEntry
import component.AppComponent
import crypto.AesCipher

/**
 * Base application of the editing SDK: the app supplies its keys, cipher and watermark, and the SDK
 * is started with the main process (App) or, if it isn't yet, once the storage permission is
 * granted (BaseSimpleActivity.initSdkIfNeeded).
 */
abstract class SdkApplication : Application() {

    abstract fun getAppComponent(): AppComponent

    abstract fun getCryptApi(): AesCipher

    /** Whether exports carry a watermark, and which one. */
    abstract fun getWatermark(): Pair<Boolean, WatermarkData?>

    /** Starts the editing SDK with this application. */
    fun initSdk() {
        BaseSdkEntry.initialize(this)
    }
}
