package com.dralatro.particle.ly.lyrical.status.maker.app

/**
 * The content API's files on the app's side: the address the feed files are fetched under, and
 * the form an answer is kept in on disk (encrypted with the app's API cipher, as the API sends it).
 */
class ContentStore(private val app: App) {

    /** The content API's address, as the API client posts to it. */
    fun getBasePath(): String = app.getApiClient().baseUrl

    /** The text an answer is written to its file as. */
    fun getResourcePath(text: String): String = app.cipher.encrypt(text)

    fun encode(text: String): String = getResourcePath(text)
}
