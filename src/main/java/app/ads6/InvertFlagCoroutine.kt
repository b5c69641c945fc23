/*
 * Looks up an AdRequestCallback for the key through the template DAO's Room database and reports
 * the inverted Boolean result.
 */
package app.ads6

import app.db.dao.TemplateDaoImpl
import app.dispatch2.AdRequestCallback
import androidx.room.util.performSuspending

suspend fun RemoteLoader.invertFlag(key: String, callback: (Boolean) -> Unit) {
    // The result is cast to Boolean, so a non-Boolean result throws and the callback never runs.
    callback.invoke(!(performSuspending((config.templateDao as TemplateDaoImpl).__db, true, false, AdRequestCallback(key, 1)) as Boolean))
}
