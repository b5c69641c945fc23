package app.home.category

import kotlinx.coroutines.delay

suspend fun ShelfFragment.loadAfterDelay() {
        // If the coroutine is cancelled during this 500 ms wait, loadData never runs.
        delay(500)
        loadData(true)
    }
