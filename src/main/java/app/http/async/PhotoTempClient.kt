/*
 * Sends photo-template export and view requests as encrypted JSON POST bodies and suspends until a
 * response handler resumes the coroutine. Each public method puts the template id into a JSON
 * object, and toEntity passes it to buildBody, which adds the app version and package name,
 * encrypts the text and wraps it in a StringEntity. sendRequest then resolves the URL, posts the
 * entity with the shared client and hands the continuation to JsonResponseHandler. Cancelling the
 * coroutine routes the request handle to RequestCancelHandler.
 */
package app.http.async

import android.content.pm.PackageManager
import app.crypto.aes.BaseApiClient
import app.runner.MlKitLogger
import com.loopj.android.http.AsyncHttpClient
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import cz.msebera.android.httpclient.entity.StringEntity
import cz.msebera.android.httpclient.message.BasicHeader
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class PhotoTempClient : BaseApiClient() {
    /**
     * Built on first access in sendRequest, then reused for every later request from this
     * instance.
     */
    val client: Lazy<AsyncHttpClient> = lazy { AsyncHttpClient() }
    /**
     * Suspends until the handler resumes the continuation; the ResponseResult is not returned to
     * the caller.
     */
    suspend fun exportPhotoTemp(appConfig: App, tempId: String) {
        val requestJson = JSONObject()
        requestJson.put("temp_id", tempId)
        val entity = PhotoTempClient.toEntity(appConfig, requestJson)
        PhotoTempClient.sendRequest(this, appConfig, "photo_temp_export", entity)
    }

    suspend fun viewPhotoTemp(appConfig: App, tempId: String) {
        val requestJson = JSONObject()
        requestJson.put("temp_id", tempId)
        val entity = PhotoTempClient.toEntity(appConfig, requestJson)
        PhotoTempClient.sendRequest(this, appConfig, "photo_temp_view", entity)
    }

    companion object {
        suspend fun sendRequest(api: PhotoTempClient, appConfig: App, apiName: String, entity: StringEntity?,
            responseClass: Class<*>? = null
        ): ResponseResult = suspendCancellableCoroutine { continuation ->
            val fullUrl = if (apiName.startsWith("http")) {
                apiName
            } else {
                MlKitLogger.PathBuilder.buildUrl(api.baseUrl,
                        api.basePath, apiName)
            }
            val headerList = ArrayList<BasicHeader>()
            headerList.joinToString { HeaderToString.INSTANCE.invoke(it) as CharSequence }
            val encryption = appConfig.cipher
            val contentString = entity!!.content.bufferedReader(Charsets.UTF_8)
                    .use { it.readText() }
            encryption.decrypt(contentString)
            val handler = JsonResponseHandler(appConfig, continuation, responseClass)
            // The App instance is passed as the Context argument of the client's post call.
            val requestHandle = api.client.value.post(appConfig,
                    fullUrl, headerList.toTypedArray(), entity, "application/json", handler)
            // Cancelling the coroutine hands the request handle and the cause to
            // RequestCancelHandler.
            continuation.invokeOnCancellation { RequestCancelHandler(requestHandle).invoke(it) }
        }

        fun buildBody(appConfig: App, json: JSONObject): String {
            val encryption = appConfig.cipher
            val ctx = appConfig.applicationContext
            // Fallback version code when the package info can't be read
            var vCode = 37
            try {
                val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                @Suppress("DEPRECATION")
                vCode = info.versionCode
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            // Mutates the caller's object, so {"temp_id":"a"} becomes
            // {"temp_id":"a","app_ver":…,"app_pkg":…} before encryption.
            json.put("app_ver", vCode)
            json.put("app_pkg", appConfig.applicationContext.packageName)
            val jsonString = json.toString()
            val encrypted = encryption.encrypt(jsonString)
            return encrypted
        }

        /**
         * Any exception from building, encrypting or wrapping the body is printed and yields null
         * instead of propagating.
         */
        fun toEntity(appConfig: App, json: JSONObject): StringEntity? {
            var entity: StringEntity? = null
            try {
                val body = PhotoTempClient.buildBody(appConfig, json)
                entity = StringEntity(body)
                entity.setContentEncoding(BasicHeader("Content-Type", "application/json"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return entity
        }
    }
}
