/*
 * Base class for screens that fetch the model files a template's assets need, then open a preview
 * of that template for a result. downloadAssets collects the needed model keys from the asset data
 * and matches them with image entries in the remote config. It queues a download target for each
 * match, deleting outdated copies first. If no queued file is missing it runs the callback at
 * once; otherwise it hands the callback to a DownloadListener and starts the queue. The queue and
 * request handle belong to the activity, and onDestroy cancels any unfinished request.
 */
package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base

import app.callback2.NoArgFunction
import app.counter.ConstructorHelper.Counter
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.transition.ResultCallback
import com.loopj.android.http.RequestHandle
import com.dralatro.maker.l.vae.VAETemplateUtils
import com.dralatro.maker.l.vae.model.VAETemplateInfo
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.ui.screen.video.VidoPreviewActivity
import com.dralatro.ve.ip.model.AssetDataItem
import com.dralatro.ve.ip.model.AssetDataModel
import com.dralatro.ve.ip.model.AssetItemEffect
import app.activity.DownloadProgressDialog
import app.vido.callbacks.CallbackDispatcher
import app.download4.DownloadCleanupTask
import app.download4.DownloadListener
import app.connectivity.addIfAbsent
import app.connectivity.showToastRes
import app.dispatch2.ArgDispatcher
import com.loopj.android.http.AsyncHttpClient
import urls.sanitize
import util.ListUtils
import java.io.File
import app.runner.PathBuilder
import app.media3.MediaUtils
import app.ads4.VideoDownloadQueue
import download.DownloadTarget
import video.api.MediaItem as TemplateItem

/**
 * Subclasses supply the view binding factory, which is passed straight to
 * ExoPlayerUpdatedActivity.
 */
abstract class DownloadBaseActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) : ExoPlayerUpdatedActivity<B>(bindingFactory) {
    @JvmField
    var downloading: Boolean = false

    @JvmField
    var cancelled: Boolean = false

    @JvmField
    var progressDialog: DownloadProgressDialog? = null
    @JvmField
    var previewOpened: Boolean = false

    @JvmField
    var downloadRequest: RequestHandle? = null

    @JvmField
    var currentTemplate: TemplateItem? = null

    /** The HTTP client of the template downloads. */
    @JvmField
    val pendingFilesLazy = lazy { AsyncHttpClient() }
    /**
     * Built on first use and kept for the activity's life, so every downloadAssets call adds to
     * the same queue and listener list.
     */
    val downloadQueue: VideoDownloadQueue by lazy { VideoDownloadQueue() }

    /**
     * The callback runs at once when the assets need no models or every queued file already
     * exists. If the config matches none of the models, only an error toast is shown and the
     * callback never runs.
     */
    fun downloadAssets(dataModel: AssetDataModel, callback: NoArgFunction) {
        val models: ArrayList<String> = ArrayList()


        // Set to true once any queued file is missing on disk.
        var found = false
        val iterator = dataModel.items.iterator()
        while (iterator.hasNext()) {
            val item: AssetDataItem = iterator.next()

            // VidoNN - 模型名映射到下载 key
            val segment = item.segment
            // A "head" segment needs face278 and headseg, and any other type needs portraitseg.
            // Both cases also need facecount.
            if (segment != null && segment.enable && segment.lib == "vidonn") {
                if (segment.type == "head") {
                    addIfAbsent("face278", models)
                    addIfAbsent("headseg", models)
                } else {
                    addIfAbsent("portraitseg", models)
                }
                addIfAbsent("facecount", models)
            }

            for (effect: AssetItemEffect in item.effects) {
                // Only named effects from the vidonn library count, and each model name they list
                // is added.
                if (effect.name.isNotEmpty() && effect.lib.isNotEmpty() && effect.lib == "vidonn") {
                    if (effect.model.isNotEmpty()) {
                        for (modelName: String in effect.model) {
                            addIfAbsent(modelName, models)
                        }
                    }
                }
            }
        }

        // A null config leaves baseItems null, so nothing is queued and the toast below is shown.
        val config = app.remoteConfig
        val baseItems = config?.appData?.images


        if (models.isEmpty()) {
            callback.invoke()
            return
        }

        if (baseItems != null) {
            for (image in baseItems) {
                for (model in models) {
                    if (model == image.key) {
                        val imageFile = File(PathUtils.getmModel(), "vidonn/" + sanitize(image.url))
                        val exists = imageFile.exists()

                        val pref = MediaUtils.getPreferences(this)
                        // A key with no stored version reads as 0 and is never treated as
                        // outdated.
                        val localVersion: Long = pref.getPreferences().getLong("VidoNN_" + image.key, 0L)

                        // For example, stored 3 and config 5 deletes the old copy so it is
                        // downloaded again, while stored 5 and config 5 keeps it.
                        if (localVersion != 0L && image.version > localVersion) {
                            // 这里需要删除已存在的文件，重新下载
                            if (exists) {
                                imageFile.delete()
                            }
                            val existFile = File(
                                PathUtils.getmModel(),
                                PathBuilder.join("vidonn/", image.fileName)
                            )

                            // The fileName folder is removed only when the url-named file existed.
                            if (exists) {
                                existFile.deleteRecursively()
                            }
                        }
                        // Every matched image is queued even if its file exists, and the existence
                        // check below decides whether anything downloads.
                        val destFile = File(PathUtils.getmModel(), "vidonn/" + sanitize(image.url))
                        downloadQueue.queue.add(
                            DownloadTarget(image.url, destFile, image)
                        )
                    }
                }
            }
        }


        if (downloadQueue.queue.isEmpty()) {
            showToastRes(R.string.somthing_went_wrong_restart_ta)
            return
        }

        val itr: Iterator<DownloadTarget> = downloadQueue.queue.iterator()
        while (itr.hasNext()) {
            if (!itr.next().file.exists()) {
                found = true
            }
        }

        if (!found) {
            callback.invoke()
            return
        }

        // The dialog is sized by the whole queue, including files already present.
        progressDialog = DownloadProgressDialog(
            this,
            DownloadCleanupTask(this, 1),
            ArgDispatcher(13),
            downloadQueue.queue.size
        )
        val completed = Counter()

        // The listener receives the callback and the shared Counter.
        downloadQueue.listeners.add(
            DownloadListener(this as DownloadBaseActivity<ViewBinding>, callback, completed)
        )

        progressDialog?.show()
        // While the queue is busy, only the dialog and listener are added and processing is not
        // restarted.
        if (downloadQueue.busy) {
            return
        }
        downloadQueue.processNext()
    }

    fun openPreview(mediaItem: TemplateItem, dataModel: AssetDataModel) {
        // The config is read from the template's file folder under templateFolder, keyed by its
        // id.
        val config: VAETemplateInfo? = VAETemplateUtils.getConfig(
            File(templateFolder, ListUtils.joinPath(mediaItem.id, "/file")).absolutePath, mediaItem.id
        )
        if (config == null) {
            showToastRes(R.string.somthing_went_wrong_restart_ta)
            return
        }

        // The preview's result goes to a ResultCallback that holds this activity and the asset
        // data.
        val callback = ResultCallback(3, this, dataModel)
        val intent = Intent(this, VidoPreviewActivity::class.java)
        intent.putExtra("ae_Info", config)
        intent.putExtra("ae_asset_data", dataModel)
        intent.putExtra("ae_enabled_repeat", true)
        intent.putExtra("vido_tid", mediaItem.id)
        // The whole template item travels as JSON made by the app's Gson instance.
        intent.putExtra("vido_tdi", App.instance.gson.toJson(mediaItem))
        // Nothing is launched when activityLauncher is null.
        activityLauncher?.launch(intent, CallbackDispatcher(callback, 25))
    }


    /**
     * Subclasses cannot override this. An unfinished template request is cancelled with
     * interruption allowed, and a finished one is left alone.
     */
    final override fun onDestroy() {
        super.onDestroy()

        if (downloadRequest != null) {
            if (!downloadRequest!!.isFinished) {
                downloadRequest!!.cancel(true)
            }
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0
        /** The request code of the template preview opened for a result. */
        const val REQUEST_CODE: Int = 0
        /** Downloads this screen starts before any has run. */
        const val downloadCount: Int = 0
    }
}
