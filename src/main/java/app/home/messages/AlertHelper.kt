/*
 * Reloads the handler's data, passing true, after a 500 ms suspend.
 */
package app.home.messages

import kotlinx.coroutines.delay

internal suspend fun refreshAfterDelay(fragment: HomeMessageHandler) {
    delay(500L)
    fragment.loadData(true)
}
