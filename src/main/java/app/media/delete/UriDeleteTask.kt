/*
 * Deletes the activity's uri with its bindingFactory2, returning early when uri is null.
 */
package app.media.delete

import com.dralatro.ui.base.activity.DeleteActivity

suspend fun deleteUriTask(deleteActivity: DeleteActivity<*>) {
    val uri = deleteActivity.uri ?: return
    val bf = deleteActivity.bindingFactory2
    deleteActivity.deleteItem(uri, bf)
}
