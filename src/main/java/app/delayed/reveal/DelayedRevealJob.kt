/*
 * Waits half a second, then reveals the quotes view.
 */
package app.delayed.reveal

import kotlinx.coroutines.delay
import com.dralatro.ui.screen.quotes.QuotesFragment

suspend fun revealDelayed(view: QuotesFragment) {
    delay(500L)
    view.reveal(true)
}
