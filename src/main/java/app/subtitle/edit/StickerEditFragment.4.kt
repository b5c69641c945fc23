package app.subtitle.edit

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import androidx.lifecycle.eybndvhdiznmhotzfewwuzjowmlbeuwl_2
import androidx.recyclerview.widget.RecyclerView
import app.download5.DownloadTask
import app.http.CacheKeyHelper
import app.network.NetworkUtils
import app.download3.DownloadListHost
import app.style.StyleDownloadListener
import app.ui.binding.FragmentStickerLayoutBinding
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.model.StyleInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.ui.RoundProgressBar
import com.dralatro.maker.publik.ui.SinglePointRotate
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R

// Part of the StickerEditFragment class. It covers the sticker
// view state: the title and loading icon, the style list and its downloads, and
// the refresh of the timeline. The listed members below are declared in other parts:
//   fun cancelPendingHide()
//   fun ensureActiveView()
//   fun pausePlayback()
//   fun applyStyle(info: StyleInfo)
//   fun updateMenuState()
//   fun resetToAddMode()
//   fun resetState(z: Boolean)
//   fun commitEdit()
//   fun updateSticker()
class StickerEditFragment : BaseSubtitleFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(), IWindowFocusChangedCallback {
    val playRequestCode: Int
    override fun refreshTimeline() {
        if (mContext.getString(R.string.right) == addItemMenu.text) {
            updateMenuState()
            return
        }
        cancelPendingHide()
        commitEdit()
        if (adapter.checked >= 0) {
            if (editing) {
                updateSticker()
            }
            resetToAddMode()
        }
        var change = true
        resetState(true)
        val svis: ArrayList<StickerInfo>? = TempVideoParams.getInstance().rSpecialInfos
        val vis: ArrayList<StickerInfo> = _items
        if (svis != null && svis.size == vis.size) {
            for (i in vis.indices) {
                val vi: StickerInfo = vis[i]
                var isOld = false
                for (svi in svis) {
                    if (svi == vi) {
                        isOld = true
                        break
                    }
                }
                if (!isOld) {
                    change = true
                    break
                }
                change = false
            }
        }
        if (change) {
            TempVideoParams.getInstance().setSpecial(vis)
        }
        resetToAddMode()
        mVideoEditor.onSure()
    }
    fun showTitleBar() {
        if (specialMenuLayout.getVisibility() == VISIBLE) {
            specialMenuLayout.setVisibility(GONE)
            if (subtitleAddLayout.getVisibility() != VISIBLE) {
                try {
                    subtitleAddLayout.setVisibility(VISIBLE)
                } catch (e: Exception) {
                }
            }
        }
        mBarCallBack?.onTitleBar(true)
    }
    val MSG_REFRESH_ADAPTER: Int
    val MSG_SEEK_TO_CURRENT: Int
    var binding: FragmentStickerLayoutBinding? = null
    var currentTitle: String? = null
    var categoryListView: RecyclerView? = null
    var styleAdapter: DownloadListHost? = null
    var selectedIndex = 0
    var rotateView: SinglePointRotate? = null
    var editing = false
    val lifecycleOwner: eybndvhdiznmhotzfewwuzjowmlbeuwl_2
    fun setLoadingIcon(loadId: Int) {
        playerStateIcon?.setImageResource(loadId)
    }
    fun onStyleSelected(position: Int) {
        pausePlayback()
        if (rotateView != null) try {
            rotateView!!.visibility = VISIBLE
        } catch (ignore: Exception) {
        }
        if (categoryListView != null) categoryListView!!.scrollToPosition(position)
        val item: StyleInfo? = styleAdapter?.getItem(position)
        selectedIndex = position
        if (item != null && selectedFont != null) if (item.isdownloaded) {
            styleAdapter?.setCheckItem(position)
            (selectedFont as StickerInfo).setStyleId(item.pid)
            (selectedFont as StickerInfo).setCategory(item.category, item.icon)
            ensureActiveView()
            applyStyle(item)
        } else {
            val count: Int = if (styleAdapter != null) styleAdapter?.items!!.size else 0
            val idx = position % count
            val recyclerLayoutManager: RecyclerView.LayoutManager? = if (categoryListView != null) categoryListView!!.getLayoutManager() else null
            val view: View? = recyclerLayoutManager!!.findViewByPosition(idx)
            if (view != null) {
                val host = styleAdapter
                if (host != null) {
                    val bar = Utils.`$`(view, R.id.progressBar) as RoundProgressBar
                    val downloading = host.downloading
                    val context: Context = host.context
                    // at most two style downloads run at the same time
                    if (downloading.size < 2) {
                        if (NetworkUtils.getNetworkType(context) == 0) {
                            Utils.autoToastNomal(context, R.string.please_check_network)
                        } else {
                            val info: StyleInfo? = host.getItem(position)
                            if (info != null && !downloading.containsKey(info.pid.toLong())) {
                                val path = PathUtils.getTempFileNameForSdcard(
                                    "temp_" + CacheKeyHelper.hashKey(info.caption),
                                    "zip"
                                )
                                val task = DownloadTask(host.context, info.pid, info.caption, path)
                                task.showDialog = false
                                task.start(StyleDownloadListener(host, position, info))
                                downloading.put(info.pid.toLong(), host.DownloadItem(position, 0))
                                (bar.parent as LinearLayout).visibility = VISIBLE
                                bar.setProgress(0)
                                host.notifyItemChanged(position, host.progressPayload)
                                host.updateDownloadState(true)
                            } else {
                                val pid = info!!.pid
                                Utils.autoToastNomal(context, R.string.dialog_download_ing)
                            }
                        }
                    } else {
                        Utils.autoToastNomal(context, R.string.download_thread_limit_msg)
                    }
                }
            }
        }
    }

    companion object
}
