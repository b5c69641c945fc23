package miberio

import android.content.res.AssetManager
import java.io.File
import java.io.FileOutputStream

/**
 * Copies assets from the asset directory to somewhere within the app by
 * specifying an AssetManager and the assetPath string indicating where,
 * within the asset directory, the asset is, and a filePath string
 * indicating the file to copy the asset to.
 */
suspend fun copyAsset(assetManager: AssetManager, assetPath: String, filePath: String) {
    // AssetManager.open wants a path relative to the asset directory, so the asset URI prefix is
    // stripped; relative paths pass unchanged.
    val assetPathConverted = assetPath.replace("file:///android_asset/", "")
    val inputStream = assetManager.open(assetPathConverted)
    inputStream.use {
        val outputStream = FileOutputStream(File(filePath))
        outputStream.use { inputStream.copyTo(outputStream) }
    }
}
