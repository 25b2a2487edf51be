package ru.melvilor.dmbonus.analytics2api.reporters.app.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class UtmLabelsDataTrackable(
    val source: String,
    val medium: String,
    val campaign: String,
    val content: String,
    val term: String
) : EventParams() {

    /**
     * All five values are non-null Strings. Each one is wrapped in a one-element list, unlike the
     * scalar values used by the other trackables.
     */
    init {
        mp(listOf(source), "mktSource", null)
        mp(listOf(medium), "mktMedium", null)
        mp(listOf(campaign), "mktCampaign", null)
        mp(listOf(content), "mktContent", null)
        mp(listOf(term), "mktTerm", null)
    }
}
