/*
 * Two recommendation callbacks: one when an item list is shown, with ItemListEvent, and one on a
 * click, with RecommendationClickEvent.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.recommendations

import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.ItemListEvent
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.RecommendationClickEvent

interface RecommendationsReporter {
    fun onItemListShown(itListEvent: ItemListEvent)
    fun onRecommendationClicked(recommendationClickEvent: RecommendationClickEvent)
}
