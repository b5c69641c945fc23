/*
 * Forwards all three arguments unchanged to the repository's parseItems.
 */
package app.ads6

suspend fun loadPagesCoroutine(repository: StatusLoader, resId: String, generic: String, loadSavedInstance: Boolean) {
    repository.parseItems(resId, generic, loadSavedInstance)
}
