/*
 * Handles submitting a search. It may launch a background search for caller, then passes query to
 * the deep-link handler tagged as coming from the search button.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics

class OnQuerySubmitted(
    private val receiver: ProductSearchViewModel
) : (String?, String) -> Unit {

    override fun invoke(
        caller: String?,
        query: String
    ) {
        if (!caller.isNullOrEmpty()) {
            receiver.viewModelScope.launch {
                receiver.searchInBackground(caller)
            }
        }
        // The text handled here is query, while caller is what the background search received.
        receiver.deepLink.handleWithAnalytics(query, Analytics.GoodsViewFrom.SEARCH_SEARCH_BUTTON())
    }
}
