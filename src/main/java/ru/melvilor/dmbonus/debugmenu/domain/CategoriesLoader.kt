/*
 * Sends the offers-categories request and logs its start, success or failure under one tag with a
 * numbered id, so repeated calls can be told apart in the log; errors are logged and not rethrown.
 */
package ru.melvilor.dmbonus.debugmenu.domain

import android.util.Log
import ru.melvilor.dmbonus.network.offers.OffersApi

class CategoriesLoader(private val api: OffersApi) {

    suspend fun loadCategories(requestId: Int) {
        runCatching {
            Log.d("REQUEST_DOUBLE", "run request$requestId")
            api.getOffersCategories("")}
            .onSuccess { Log.d("REQUEST_DOUBLE", "success request$requestId") }
            .onFailure { Log.d("REQUEST_DOUBLE", "fail request$requestId, e: $it") }
    }

    // Runs the same request three times in a row with consecutive ids
    suspend fun loadCategoriesTwice(requestId: Int) {
        // The three suspend calls run one after another, each starting only when the previous one
        // has finished.
        loadCategories(requestId)
        loadCategories(requestId + 1)
        loadCategories(requestId + 2)
    }
}
