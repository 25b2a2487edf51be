package ru.melvilor.dmbonus.analytics2.reporters.recommendations

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.delegate.AccumulateEventSender
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.RecommendationBlockReporter
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.RecommendationsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.ItemListEvent

/**
 * source and isPersonalized are mutable and are read only when send runs, so the values current at
 * that moment are reported.
 */
class RecommendationsAccumulator(
    private val analytics: RecommendationsReporter,
) : RecommendationBlockReporter  {

    var source: String? = null
    var isPersonalized = false

    val viewTracker: AccumulateEventSender<String> = AccumulateEventSender(::send)

    // A product shown in a list is gathered under the list's id and reported with the others.
    override fun setBlock(idBlock: String, blockValue: String?, isPersonalized: Boolean) {
        this.isPersonalized = isPersonalized
        blockValue?.let { viewTracker.sendSchedule(idBlock, it) }
    }

    // Reports the accumulated products only for a known item list id.
    private fun send(itemListId: String, productIds: Set<String>) {
        // An id not listed in Analytics.AnalyticsEventType drops the batch without any report. If ids
        // repeat, the first entry wins.
        Analytics.AnalyticsEventType.entries.firstOrNull { it.itemListId == itemListId }?.let {
            // Duplicate product ids are already collapsed by the Set before toList.
            analytics.onItemListShown(
                ItemListEvent(
                blockName = it.itemListName,
                itemListId = it.itemListId,
                isCVM = isPersonalized,
                items = productIds.toList(),
                itemListType = source
            )
            )
        }
    }
}
