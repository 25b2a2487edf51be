/*
 * Builds suggest click parameters from a position and a suggest type.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.search.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class SearchSuggestTrackable(
    val position: Int?,
    val suggestType: String?
) : EventParams() {

    init {
        // A negative position is raised to 0, so -2 becomes 0, while null stays null.
        putIfNotEmpty(position?.coerceAtLeast(0), "position", null)
        putIfNotEmpty(suggestType, "type", null)
    }
}
