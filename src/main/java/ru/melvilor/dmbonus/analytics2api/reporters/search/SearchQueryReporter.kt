/*
 * A single callback that sends a search query as AFSearchTrackable parameters.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.search

import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.AFSearchTrackable

interface SearchQueryReporter {
    fun onSearchQuery(trackable: AFSearchTrackable)
}
