/*
 * Suspending action that sends a sponsored analytics event with the given name; nothing is sent
 * when goodsListAnalytics is null.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope

class SendAnalyticsLambda(
    private val viewModel: BaseGoodsListViewModel,
    private val eventName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.goodsListAnalytics?.sendSponsored(eventName)
    }
}
