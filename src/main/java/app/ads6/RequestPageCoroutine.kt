/*
 * Passes the id, paired with 1, to selectEntity as a one-element NamedCode array.
 */
package app.ads6

import app.draft.NamedCode

suspend fun requestPageCoroutine(repository: RemoteLoader, id: String) {
    repository.config.templateDao.selectEntity(arrayOf(NamedCode(id, 1)))
}
