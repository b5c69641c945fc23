/*
 * Finishes a sticker download by loading the style's config from its directory, then updating the
 * list host, the sticker stores and any listeners. onBackground runs first and fills style from
 * config.json. onEnd then drops styleId from adapter.downloading, refreshes the row at position,
 * marks the style downloaded, deletes the zip and sends a local broadcast.
 */
package app.download3;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dralatro.maker.publik.database.StickerData;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.net.StickerUtils;
import com.dralatro.maker.publik.utils.CommonStyleUtils;

import app.download.TaskExecutor;

import java.io.File;

/**
 * Download of stickers
 * 贴纸下载
 */
public class StickerDownloadTask extends TaskExecutor.BackgroundTask {
    public final StyleInfo style;
    public final DownloadListHost adapter;
    public final File downloadFile;
    public final String directory;
    public final int position;
    public final long styleId;


    public StickerDownloadTask(DownloadListHost adapter, String directory, StyleInfo styleInfo, long styleId, int position, File zipFile) {
        this.adapter = adapter;
        this.directory = directory;
        this.style = styleInfo;
        this.styleId = styleId;
        this.position = position;
        this.downloadFile = zipFile;
    }

    @Override
    public final void onBackground() {
        // Reads the unpacked sticker's config into the style
        File configFile = new File(directory, "config.json");
        String parent = configFile.getParent();
        // mlocalpath becomes the directory path, because the config file's parent is directory
        // itself.
        style.mlocalpath = parent;

        CommonStyleUtils.getConfig(configFile, style);
    }

    @Override
    public final void onEnd() {
        super.onEnd();


        // The id is boxed so that removal goes by value and not by an int index.
        adapter.downloading.remove(Long.valueOf(styleId));
        adapter.notifyItemChanged(position, adapter.payload);
        adapter.updateDownloadState(false);
        style.isdownloaded = true;

        // The zip is removed because its contents are no longer read from it; the delete result is
        // ignored.
        downloadFile.delete();

        Intent intent = new Intent("Sticker_download_success");
        // Both stores get the updated style before the broadcast, so receivers that query them see
        // the new entry.
        StickerUtils.getInstance().replaceOAdd(style);
        StickerData.getInstance().replace(style);
        intent.putExtra("_group_item", style);
        intent.putExtra("downloaded_item_position", position);
        LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intent);
    }

}
