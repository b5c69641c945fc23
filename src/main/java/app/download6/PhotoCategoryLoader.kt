/*
 * Fetches photo category lists and per-page category info through PhotoTempClient, keeping
 * successful results in maps on the PosterApplication so later calls with the same arguments skip
 * the request. Failed results go back to the caller uncached, so a later call retries.
 */
package app.download6

import androidx.lifecycle.ViewModel
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import app.colorpicker.dialog.PickerDialogFragment
import app.core.PosterApplication
import app.http.async.PhotoTempClient
import app.http.async.ResultStatus
import app.photo.PhotoCategoryInfoResponse
import app.photo.PhotoCategoryResponse
import cz.msebera.android.httpclient.entity.StringEntity
import org.json.JSONObject

class PhotoCategoryLoader:ViewModel() {

    suspend fun loadPhotoCategoryInfo(id:String, category: PickerDialogFragment.Category, page:Int, app: PosterApplication):Any?{
        // The key joins category title, id and page: title "Love", id "7" and page 2 give
        // "Love_7_2", so each page is cached separately.
        val key = "${category.title}_${id}_$page"
        // A key mapped to null counts as missing and triggers a fresh request.
        if(!app.cache.containsKey(key) || app.cache[key] == null) {
            val result = PhotoTempClient.sendRequest(
                app.settings,
                app as App,
                "photo_category_info",
                PhotoTempClient.toEntity(app as App, JSONObject().apply {
                    put("id", id)
                    put("type", category.title)
                    // The page is sent as a string, not a number.
                    put("page", "${page}")
                }),
                PhotoCategoryInfoResponse::class.java
            )
            // Returning here keeps non-success results out of the cache.
            if (result.status != ResultStatus.SUCCESS) return result
            app.cache[key] = result
        }
        return app.cache[key]
    }

    suspend fun loadPhotoCategory(category: String, app: PosterApplication):Any?{
        // Category lists are kept in their own map, apart from the per-page info cache
        if(!app.categoryCache.containsKey(category)  || app.categoryCache[category] == null){
            val result = PhotoTempClient.sendRequest(
                app.settings,
                app as App,
                "photo_category",
                PhotoTempClient.toEntity(app as App, JSONObject().apply { put("type", category) }),
                PhotoCategoryResponse::class.java
            )
            if (result.status != ResultStatus.SUCCESS) return result
            app.categoryCache[category] = result
        }
        // Returns either the result just cached or the one stored by an earlier call.
        return app.categoryCache[category]
    }
}
