/*
 * A no-argument action that reports a recommendation block as shown at most once per list name.
 * owner.uniqueItems records the names already sent, and add returns false for a repeat. On the
 * first call for a name, it sends an item list event keyed by source.
 */
package ru.melvilor.dmbonus.basket.mappers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.ItemListEvent
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

class ReportRecommendationAction(
    private val owner: BasketDependencies,
    private val recommendationModel: RecommendationModel,
    private val itemList: Analytics.AnalyticsEventType,
    private val source: String
) : ()-> Unit {
    override fun invoke() {
        if (owner.uniqueItems.add(itemList.itemListName)) {
            owner.recommendationsAnalytics.onItemListShown(
                ItemListEvent(
                    blockName = itemList.itemListName,
                    itemListId = source
                )
            )
            // The view tracking runs on the io scheduler and is observed on the main thread. Its
            // result is ignored, since subscribe takes no handlers.
            owner.rocketAnalyticsInteractor.rocketRepository.trackRecommendationView(recommendationModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }
}
