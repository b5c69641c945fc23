/*
 * Loads the quote rows for one screen, preferring a saved offline file and falling back to a
 * server download. loadQuotes reads and decodes the file when it exists and has content. If the
 * file is missing or empty, or reading or decoding throws, fetchQuotesFromServer downloads baseUrl
 * plus filename, saves the encoded body to that file and parses it. Both paths end in
 * parseQuotesData, which builds the row list and passes it to quotes. cacheKey keeps the last
 * requested filename so onCleared can cancel that request.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lifecycle.model

import androidx.lifecycle.viewModelScope
import com.loopj.android.http.RequestParams
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.particle.ly.lyrical.status.maker.model.quotes.data.QuotesDataResponse
import java.io.File
import java.util.Collections
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.DataRepository
import unnamed.FileUtils
import unnamed.QuoteListItem
import unnamed.jm3

class MainFragmentViewModel(private val repository: DataRepository) :
    BaseViewModel(
        App.instance,
        repository
    ) {

    val quotes: jm3<ArrayList<QuoteListItem>> = jm3()
    /**
     * Stays "q" until a server fetch starts; onCleared cancels under whatever value it holds then.
     */
    private var cacheKey: String = "q"

    private fun fetchQuotesFromServer(
        file: File,
        filename: String,
        title: String,
        shuffle: Boolean
    ) {
        this.cacheKey = filename
        val app = App.instance
        // The filename passed after the params is the same value onCleared later gives
        // cancelRequests; an unsuccessful response emits nothing, so quotes keeps its previous
        // value.
        app.apiClient.getRequest(app, app.serverConfig.baseUrl + filename, RequestParams(), filename, { success, _, body ->
            viewModelScope.launch {
                if (success) {
                    try {
                        // Stored encoded, so a later loadQuotes reads it back through decode.
                        FileUtils.writeFile(app.fileCodec.encode(body), file.absolutePath)
                    } catch (ignored: Exception) {
                        // a failed offline copy still lets the downloaded quotes show
                    }
                    parseQuotesData(body, title, shuffle)
                }
            }
        }, false)
    }

    private suspend fun parseQuotesData(response: String?, lang: String?, shuffle: Boolean) {
        val out = ArrayList<QuoteListItem>()
        // A null or empty response still emits an empty list.
        if (!response.isNullOrEmpty()) {
            val json = App.instance.jsonParser.m(response, QuotesDataResponse::class.java)
            // Shuffling happens before indexing, so the extra rows keep their positions whatever
            // the order.
            if (shuffle) Collections.shuffle(json.data)
            for ((index, item) in json.data.withIndex()) {
                item.language = lang
                out.add(QuoteListItem(QuoteListItem.quoteViewType(), 1, item))

                // an extra row after the second quote and after every eighth one
                if (index == 1 || (index + 1) % 8 == 0) {
                    // With 10 quotes, rows follow indices 1 and 7, giving 12 items.
                    out.add(QuoteListItem(QuoteListItem.adViewType(), 1))
                }
            }
        }
        quotes.l(out)
    }

    fun loadQuotes(offlineQuotesFile: File, filename: String, title: String, shuffle: Boolean) {
        if (offlineQuotesFile.exists()) {
            try {
                val content = FileUtils.readFile(offlineQuotesFile.absolutePath)
                if (content.isNullOrEmpty()) {
                    fetchQuotesFromServer(offlineQuotesFile, filename, title, shuffle)
                } else {
                    // If decode throws, the catch below falls back to a download.
                    val data = App.instance.fileCodec.decode(content)
                    viewModelScope.launch {
                        parseQuotesData(data, title, shuffle)
                    }
                }
            } catch (ignored: Exception) {
                fetchQuotesFromServer(offlineQuotesFile, filename, title, shuffle)
            }
        } else {
            fetchQuotesFromServer(offlineQuotesFile, filename, title, shuffle)
        }
    }

    override fun onCleared() {
        super.onCleared()
        App.instance.apiClient.cancelRequests(cacheKey)
    }
}
