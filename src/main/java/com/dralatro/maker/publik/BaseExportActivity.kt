/*
 * Defers a video export until a local "msg_export" broadcast arrives when the subclass's export
 * configuration asks for a custom export guide, and otherwise exports at once. prepareExport
 * either calls onExportVideo directly or registers exportReceiver and records the export type. The
 * receiver then unregisters itself, copies the watermark flag and, for type 0, a minimum video
 * side into the configuration before it calls onExportVideo. onDestroy unregisters the receiver as
 * well, in case no broadcast came.
 */
package com.dralatro.maker.publik

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.dralatro.maker.api.manager.ExportConfiguration
import app.config3.ConfigHolder
import com.dralatro.maker.l.base.VideoBaseActivity

abstract class BaseExportActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) :
    VideoBaseActivity<B>(bindingFactory) {
    @JvmField
    var exportType: Int = 0
    @JvmField
    var withWatermark: Boolean = true
    @JvmField
    val exportReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(intent.action, "msg_export")) {
                LocalBroadcastManager.getInstance(this@BaseExportActivity)
                    .unregisterReceiver(exportReceiver)
                // A missing extra keeps the watermark, because the default is true.
                withWatermark = intent.getBooleanExtra(
                    "export_with_watermark", true
                )
                if (exportType == 0) {
                    val minScreenSide = intent.getIntExtra("export_video_wh", -1)
                    // The default of -1, and any value of 100 or less, leave the configuration
                    // unchanged; for example, 720 sets the minimum side to 720.
                    if (getExportConfig() != null && minScreenSide > 100) {
                        getExportConfig()?.let { it.setVideoMinSide(minScreenSide) }
                    }
                }
                onExportVideo()
            }
        }
    }

    abstract fun onExportVideo()

    abstract fun getExportConfig(): ExportConfiguration?

    public override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exportReceiver)
    }

    fun prepareExport(exportType: Int) {
        if (getExportConfig() == null || !getExportConfig()!!.useCustomExportGuide) {
            onExportVideo()
            return
        }
        // With a custom export guide, the export starts once a "msg_export" broadcast arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(
            exportReceiver, IntentFilter(
                "msg_export"
            )
        )
        this.exportType = exportType
        ConfigHolder.getInstance()
    }
}
