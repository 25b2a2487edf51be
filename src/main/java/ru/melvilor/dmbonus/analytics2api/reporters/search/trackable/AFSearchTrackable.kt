/*
 * Wraps the search query string as the single "af_search_string" parameter.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.search.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class AFSearchTrackable(
    val searchQuery: String
) : EventParams(){

    init {
        putIfNotEmpty(searchQuery, "af_search_string", null)
    }
}
