/*
 * Shows a list of IStyle items as selectable thumbnails and downloads an item's file before that
 * item can be selected. A click either selects at once or starts a DownloadTask. The task's
 * callbacks update mDownloading and the checked position lastCheck, then ask the list to redraw.
 * onBindViewHolder reads mDownloading to choose between a progress bar and a download icon.
 * Selection goes through setSelected, which also tells mOnItemClickListener, and after onDestroy
 * the download callbacks change nothing.
 */
package com.dralatro.maker.publik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralatro.maker.publik.model.IStyle
import com.dralatro.maker.publik.utils.glide.GlideUtils
import app.download5.DownloadCallback
import app.download5.DownloadTask
import app.ui.binding.ItemImageLayoutBinding
import app.callback.ViewUtils
import java.io.File

class ImageAdapter(private val mContext: Context) :
    BaseRVAdapter<ImageAdapter.ImageHolder>() {
    /**
     * Set by onDestroy; download callbacks check it so they stop touching the list once the screen
     * is gone.
     */
    private var isDestroy = false
    private val mList: ArrayList<IStyle> = ArrayList<IStyle>()
    /**
     * Maps a file URL to its last reported progress; an entry exists only while that download
     * runs.
     */
    private val mDownloading = HashMap<String, Int>()
    var lastClickTempItem: Int = -1

    inner class ImageHolder(val binding: ItemImageLayoutBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        init {
            binding.rootLayout.setOnClickListener(View.OnClickListener {
                lastClickTempItem = getAbsoluteAdapterPosition()
                // Clicking the already checked item does nothing, except at position 1, which is
                // selected again on every click.
                if (lastCheck == getAbsoluteAdapterPosition() && getAbsoluteAdapterPosition() != 1) {
                    return@OnClickListener
                }
                if (getAbsoluteAdapterPosition() == 1) {
                    setSelected(getAbsoluteAdapterPosition())
                } else {
                    val data = getItem(getAbsoluteAdapterPosition())
                    // Position 0 with no local path is selected without any file check.
                    if (data.localPath == null && getAbsoluteAdapterPosition() == 0) {
                        setSelected(getAbsoluteAdapterPosition())
                        return@OnClickListener
                    }
                    // A missing file is downloaded first and selected once finished
                    val file = File(data.localPath)
                    if (!file.exists()) {
                        downloadFile(data, getAbsoluteAdapterPosition())
                    } else {
                        setSelected(getAbsoluteAdapterPosition())
                    }
                }
            })
        }
    }

    private fun downloadFile(item: IStyle, pos: Int) {
        // Downloads are keyed by the file URL, so clicking again while the same URL is downloading
        // starts nothing.
        if (!mDownloading.containsKey(item.file)) {
            val url: String = item.file
            // The check mark that a cancelled download puts back.
            val check = lastCheck
            // A null id is passed as 0; the id text must parse as a long.
            val id = if (item.id == null) "0" else item.id
            val downloadTask = DownloadTask(
                mContext,
                java.lang.Long.parseLong(id),
                url, item.localPath
            )
            downloadTask.start(object : DownloadCallback {
                override fun Canceled(mid: Long) {
                    if (!isDestroy) {
                        mDownloading.remove(url)
                        // Because setdownStart moved the check to pos, a cancel restores the
                        // earlier check only if no other item was picked since; for example, with
                        // the check on 2 and a download at 5, the check is still 5 on cancel, so
                        // it goes back to 2.
                        setCheck(if (lastCheck == pos) check else lastCheck)
                    }
                }

                override fun Finished(mid: Long, localPath: String) {
                    if (!isDestroy) {
                        mDownloading.remove(url)
                        setSelected(pos)
                    }
                }

                override fun onProgress(mid: Long, progress: Int) {
                    if (!isDestroy) {
                        // Storing the progress lets a rebind of this row show it.
                        mDownloading.put(url, progress)
                        setdownProgress(pos, progress)
                    }
                }
            })
            if (!isDestroy) {
                // Marks the download as running with progress 1 and checks its row straight away.
                mDownloading.put(url, 1)
                setdownStart(pos)
            }
        }
    }

    private fun setSelected(pos: Int) {
        lastCheck = pos
        notifyDataSetChanged()
        mOnItemClickListener?.onItemClick(pos, getItem(pos))
    }

    /**
     * Replaces the whole list; a null or empty src leaves it empty, and check becomes the checked
     * position.
     */
    fun addAll(src: ArrayList<IStyle>?, check: Int) {
        mList.clear()
        if (src != null && src.size > 0) {
            mList.addAll(src)
        }
        lastCheck = check
        notifyDataSetChanged()
    }

    fun addItem(position: Int, data: IStyle) {
        mList.add(position, data)
        notifyItemInserted(position)
    }

    fun getItem(position: Int): IStyle {
        // A position of -1 yields a new empty IStyle instead of an index error.
        if (position == -1) {
            return IStyle()
        }
        return mList[position]
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.binding.sdvSrc.setChecked(position == lastCheck)
        val item = getItem(position)
        // An item with a nonzero coverRes shows that resource and hides both the download icon and
        // the progress bar.
        if (item.coverRes != 0) {
            GlideUtils.setCover(holder.binding.sdvSrc, item.coverRes)
            holder.binding.ivDown.setVisibility(View.GONE)
            holder.binding.progressLayout.setVisibility(View.GONE)
        } else {
            val file = File(item.localPath)
            ViewUtils.setEnabled(holder.binding.ivDown, file.exists())
            holder.binding.progressLayout.setVisibility(View.GONE)
            // A null or empty cover falls back to the file URL.
            GlideUtils.setCover(
                holder.binding.sdvSrc,
                if (item.getCover() == null || item.getCover().length == 0) item.file else item.getCover()
            )
            // Only a missing file gets download controls: the progress bar while its URL is in
            // mDownloading, otherwise the download icon.
            if (!file.exists()) {
                if (mDownloading.containsKey(item.file)) {
                    val nProgress: Int = mDownloading[item.file]!!
                    try {
                        holder.binding.progressLayout.setVisibility(View.VISIBLE)
                    } catch (e: Exception) {
                    }
                    holder.binding.progressBar.setProgress(nProgress)
                    holder.binding.ivDown.setVisibility(View.GONE)
                } else {
                    holder.binding.progressLayout.setVisibility(View.GONE)
                    try {
                        holder.binding.ivDown.setVisibility(View.VISIBLE)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Non-empty payloads, such as the one setdownProgress sends, get no full rebind here.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(
            ItemImageLayoutBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), parent
            )
        )
    }

    fun onDestroy() {
        isDestroy = true
    }

    fun setCheck(check: Int) {
        lastCheck = check
        notifyDataSetChanged()
    }

    fun setItem(position: Int, data: IStyle) {
        mList[position] = data
        notifyItemChanged(position)
    }

    fun setdownFailed(nItemId: Int) {
        notifyDataSetChanged()
    }

    fun setdownProgress(nItemId: Int, progress: Int) {
        // The position text is passed as a payload, so only this single row is redrawn through the
        // payload path.
        notifyItemRangeChanged(nItemId, 1, "" + nItemId)
    }

    fun setdownStart(nItemId: Int) {
        // The row being downloaded becomes the checked one while it loads.
        lastCheck = nItemId
        notifyDataSetChanged()
    }
}
