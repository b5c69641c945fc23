/*
 * Builds a poster JSON string that holds the editor canvas size and one entry per layer, each
 * written by its own saveToJson with the given directory. Version fields are copied from the
 * decoded file.cdr under host.pendingText. Any exception yields an empty string.
 */
package app.poster.editor

import app.connectivity.readFileText
import org.json.JSONArray
import animation.transform.BaseLayer
import org.json.JSONObject
import java.io.File

suspend fun exportDocument(host: TextSelectionState, directory: File): String {
    var result = ""
    try {
        val loadedItems = host.posterModel.elementContainerView.elementList
        val poster = host.activity.app.mCryptDataPosterFile1
        // A failed read gives an empty string to decode; if that then fails to parse, the outer
        // catch returns "".
        val fileContent = try {
            readFileText(File("${host.pendingText}/file.cdr"))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val decoded = poster.decode(fileContent)
        val oldPosterJson = JSONObject(String(decoded, Charsets.UTF_8))
        val newPosterJson = JSONObject()
        newPosterJson.put("document", JSONObject().apply {
            put("width", host.posterModel.flEditor.width)
            put("height", host.posterModel.flEditor.height)
        })
        val itemsJsonArray = JSONArray()
        // Each element is cast to BaseLayer, so one element of another type throws, and the whole
        // export returns "".
        loadedItems.forEachIndexed { index, posterItemParent -> (posterItemParent as BaseLayer).saveToJson(itemsJsonArray, directory) }
        newPosterJson.put("layers", itemsJsonArray)
        // Keeps the stored version, or uses 2 and "1.0.1" when the old JSON lacks these keys.
        newPosterJson.put("verCode", oldPosterJson.optInt("verCode", 2))
        newPosterJson.put("verName", oldPosterJson.optString("verName", "1.0.1"))
        result = newPosterJson.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return result
}
