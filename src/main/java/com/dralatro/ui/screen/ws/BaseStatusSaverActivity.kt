/*
 * Loads a list of status media files for display, choosing the source by platform version and
 * mode. On creation, resolveStatusDirectory picks the first installed package of three, records
 * its folder path and the tree URI stored for it, and clears that URI if no persisted permission
 * covers it. loadStatuses reads those fields, so it depends on that step having run. On Android R
 * and later, mode MODE_NONE lists the granted document tree and any other mode queries MediaStore;
 * below R the work goes to StatusLoadTask with a list of file paths.
 */
package com.dralatro.ui.screen.ws

import android.content.ContentUris
import android.content.UriPermission
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import app.callback.ViewUtils

import app.media3.MediaUtils

import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus12
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity

import app.callback2.TwoArgFunction

import android.os.Build
import app.connectivity.runOffMainThread

import app.statussaver.StatusLoadTask

import items.AdItem

import java.util.ArrayList
import java.util.HashSet

open class BaseStatusSaverActivity : BaseActivity() {

    /**
     * Tree URI saved in preferences for whatsAppPackage. It is nullable, and
     * resolveStatusDirectory resets it to empty when no persisted URI permission string equals it
     * exactly.
     */
    var treeUriString: String? = ""
    /**
     * Folder of the chosen package. It stays empty when none of the three packages is installed,
     * which makes loadStatuses on R and later return an empty list at once.
     */
    @JvmField
    var statusFolderPath = ""
    var whatsAppPackage = ""

    companion object {
        /**
         * On R and later this mode selects the document-tree listing; every other mode value reads
         * MediaStore instead.
         */
        const val MODE_NONE = 0
    }

    /**
     * Builds a list of AdItem entries and passes it to callback with a flag. On R and later the
     * work is synchronous inside this call; below R it is handed off.
     */
    fun loadStatuses(mode: Int, callback: TwoArgFunction) {
        val listStatus = ArrayList<AdItem>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (statusFolderPath.isEmpty()) {
                // No package was resolved, so the empty list is delivered with false.
                callback.invoke(listStatus, false)
                return
            }
            if (mode == MODE_NONE) {
                val tempTreeUri = treeUriString
                if (tempTreeUri.isNullOrEmpty()) {
                    // A folder is known but there is no usable tree grant. The empty list goes out
                    // with true, the only true passed in this method.
                    callback.invoke(listStatus, true)
                    return
                }
                // The tree URI is read again from preferences for whatsAppPackage.
                // getTreeDocumentId gives the tree root, which is turned into a document URI whose
                // children are listed below.
                val treeUri = Uri.parse(
                    MediaUtils.getPreferences(this)
                        .getWsValue(whatsAppPackage)
                )
                val docUri = DocumentsContract.buildDocumentUriUsingTree(
                    treeUri,
                    DocumentsContract.getTreeDocumentId(treeUri)
                )
                val resolver = contentResolver
                val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
                    docUri,
                    DocumentsContract.getDocumentId(docUri)
                )
                val statuses: ArrayList<ModelWhatsAppStatus12> = ArrayList()
                try {
                    val listProject =
                        arrayOf(
                            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                            DocumentsContract.Document.COLUMN_MIME_TYPE
                        )
                    // Rows are sorted newest first by last-modified time. Cursor columns follow
                    // listProject order: index 0 is the document id and index 2 is the MIME type.
                    val listProjectCursor = resolver.query(
                        childrenUri,
                        listProject,
                        null,
                        null,
                        DocumentsContract.Document.COLUMN_LAST_MODIFIED + " DESC"
                    )
                    if (listProjectCursor != null) {
                        while (listProjectCursor.moveToNext()) {
                            val documentId = listProjectCursor.getString(0)
                            val fileUri = DocumentsContract.buildDocumentUriUsingTree(
                                docUri,
                                documentId
                            )
                            // Any document whose id contains ".nomedia" is skipped before its type
                            // is checked.
                            if (!documentId.contains(".nomedia")) {
                                val mimeType = listProjectCursor.getString(2)
                                // Only these two exact MIME types are kept; for example, image/png
                                // or video/3gpp rows are dropped.
                                if (mimeType == "image/jpeg" || mimeType == "video/mp4") {
                                    statuses.add(
                                        ModelWhatsAppStatus12(
                                            fileUri,
                                            listProjectCursor.getString(2)
                                        )
                                    )
                                }
                            }
                        }
                    }
                    listProjectCursor?.close()
                } catch (_: Exception) {
                }
                // Exceptions above are swallowed, so statuses holds whatever rows were read before
                // the failure and those are still delivered, each wrapped as a TYPE_STATUS_12
                // item.
                listStatus.clear()
                statuses.forEach { statusWp ->
                    listStatus.add(
                        AdItem(AdItem.TYPE_STATUS_12, 1, statusWp)
                    )
                }
                callback.invoke(listStatus, false)
            } else {
                val listStatusSaved = ArrayList<AdItem>()
                val retriever = MediaMetadataRetriever()
                try {
                    // The MediaStore query uses the external files collection with all columns
                    // (null projection). It is limited to one relative path, written with and
                    // without a trailing slash, and ordered by datetaken descending.
                    val collection: Uri = MediaStore.Files.getContentUri(
                        MediaStore.VOLUME_EXTERNAL
                    )
                    val projection: Array<String>? = null
                    val selection: String =
                        "relative_path= 'DCIM/Vido/Status/' OR relative_path= 'DCIM/Vido/Status'"
                    val selectionArgs: Array<String>? = null
                    var count = 0

                    val cursor = contentResolver.query(
                        collection,
                        projection,
                        selection,
                        selectionArgs,
                        "datetaken DESC"
                    )

                    if (cursor != null) {
                        count = cursor.count
                    }

                    // count stays 0 when the query returns null, so the loop is skipped and an
                    // empty list is delivered.
                    if (count > 0 && cursor != null) {
                        // Cache column indices.
                        val idColumn: Int = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                        val mimeType: Int =
                            cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
                        val widthColumn: Int =
                            cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
                        val heightColumn: Int =
                            cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)
                        while (cursor.moveToNext()) {

                            // Get values of columns for the current row.
                            val id: Long = cursor.getLong(idColumn)
                            val strMimetype = cursor.getString(mimeType)
                            val width: Long = cursor.getLong(widthColumn)
                            val height: Long = cursor.getLong(heightColumn)

                            // The same _ID becomes an Images or a Video content URI depending on
                            // MIME type. For example, image/jpeg with id 42 yields the images
                            // external URI with 42 appended.
                            if ((strMimetype == "image/jpeg" || strMimetype == "video/mp4")) {
                                // Stores column values and the contentUri in a local object
                                // that represents the media file.
                                val contentUri = if (strMimetype == "image/jpeg") {
                                    ContentUris.withAppendedId(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                                    )
                                } else {
                                    ContentUris.withAppendedId(
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
                                    )
                                }

                                listStatusSaved.add(
                                    AdItem(
                                        AdItem.TYPE_STATUS_12,
                                        1,
                                        ModelWhatsAppStatus12(contentUri, strMimetype)
                                    )
                                )
                            }
                        }
                    }
                    cursor?.close()
                } catch (e: Exception) {
                } finally {
                    retriever.release()
                }
                // Query errors are swallowed; whatever was collected is delivered with false.
                callback.invoke(listStatusSaved, false)
            }
        } else {
            // Below Android R the status folders are read directly from storage.
            val pathList = ArrayList<String>()
            try {
                // Each sub-path from remote config is appended to the external storage root. A
                // null config leaves pathList empty, and a thrown exception keeps only the paths
                // added before it.
                app.remoteConfig?.parseWsPath(App.instance)
                    ?.forEachIndexed { _, subPath ->
                        pathList.add("${Environment.getExternalStorageDirectory()}${subPath}")
                    }
            } catch (_: Exception) {

            }

            // With no configured paths, three fixed status folders under external storage are used
            // instead.
            if (pathList.isEmpty()) {
                pathList.add("${Environment.getExternalStorageDirectory()}/WhatsApp/Media/.Statuses")
                pathList.add("${Environment.getExternalStorageDirectory()}/GBWhatsapp/Media/.Statuses")
                pathList.add("${Environment.getExternalStorageDirectory()}/Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
            }

            // Loading is handed to StatusLoadTask with listStatus, mode, the paths and callback.
            // This branch never invokes the callback itself.
            runOffMainThread(StatusLoadTask(listStatus, mode, pathList, this, callback))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any loadStatuses call can use the package, folder and tree URI fields.
        resolveStatusDirectory()
    }

    /**
     * Collects the string form of every persisted URI permission into a set. It then fills the
     * three fields for the first installed package and keeps treeUriString only if that set
     * contains it.
     */
    fun resolveStatusDirectory() {
        val permissions = HashSet<String>()
        contentResolver.persistedUriPermissions.forEach { uriPermission: UriPermission ->
            permissions.add(uriPermission.uri.toString())
        }
        // Packages are checked in this order, so the first installed one wins. If none is
        // installed, all three fields keep their earlier values.
        if (ViewUtils.isAppInstalled(this, "com.whatsapp")) {
            whatsAppPackage = "com.whatsapp"
            statusFolderPath = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/"
            treeUriString =
                MediaUtils.getPreferences(this).getWsValue(whatsAppPackage)
        } else if (ViewUtils.isAppInstalled(this, "com.whatsapp.w4b")) {
            statusFolderPath =
                "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/"
            whatsAppPackage = "com.whatsapp.w4b"
            treeUriString =
                MediaUtils.getPreferences(this).getWsValue(whatsAppPackage)

        } else if (ViewUtils.isAppInstalled(this, "com.gbwhatsapp")) {
            statusFolderPath = "/Android/media/com.gbwhatsapp/GBWhatsapp/Media/.Statuses/"
            whatsAppPackage = "com.gbwhatsapp"
            treeUriString =
                MediaUtils.getPreferences(this).getWsValue(whatsAppPackage)

        }
        // Forget the saved tree URI when its permission is no longer held.
        treeUriString?.let {
            // The match is by exact string. If the user revoked the grant, the stored URI is no
            // longer in the set and is cleared, so loadStatuses with MODE_NONE then returns an
            // empty list with true.
            if (permissions.indexOf(it) == -1) {
                treeUriString = ""
            }
        }
    }
}
