/*
 * Holds the five UTM label values and, on construction, stores each one under its own mkt-prefixed
 * parameter key through the EventParams helper.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.app.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class UtmLabelsDataTrackable(
    val source: String,
    val medium: String,
    val campaign: String,
    val content: String,
    val term: String
) : EventParams() {

    init {
        // Each value is wrapped in a one-element list before it is put, and every put passes null
        // as the third argument.
        putIfNotEmpty(listOf(source), "mktSource", null)
        putIfNotEmpty(listOf(medium), "mktMedium", null)
        putIfNotEmpty(listOf(campaign), "mktCampaign", null)
        putIfNotEmpty(listOf(content), "mktContent", null)
        putIfNotEmpty(listOf(term), "mktTerm", null)
    }
}
