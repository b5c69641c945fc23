package app.delayed.reveal

import app.callback.CoroutineDelay
import com.dralatro.ui.screen.quotes.QuotesFragment

suspend fun revealDelayed(view: QuotesFragment) {
    // Waits 500 ms before revealing the fragment.
    CoroutineDelay.delay(500L)
    view.reveal(true)
}
