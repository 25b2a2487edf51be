/*
 * Starts two shelf requests side by side on the caller's scope and suspends until both finish, so
 * it can be handed to launch as a block. Each request pairs one placement with its own analytics
 * event and state listener, and both go through the same RetailRocketShelfViewModel.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.SelectionHandler
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

class PlacementLaunchCoroutine(
    private val viewModel: RetailRocketShelfViewModel,
    private val placement: PlacementId,
    private val analyticsEvent: Analytics.AnalyticsEventType,
    private val secondPlacement: PlacementId,
    private val secondAnalyticsEvent: Analytics.AnalyticsEventType,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns only after both requests end, and each request keeps collecting states until its
        // stream finishes.
        awaitAll(
            scope.async {
                viewModel.requestShelfItems(
                    placement = placement,
                    analyticsType = analyticsEvent,
                    stateListener = ShelfRetailRocketListener(viewModel)
                )
            },
            scope.async {
                viewModel.requestShelfItems(
                    placement = secondPlacement,
                    analyticsType = secondAnalyticsEvent,
                    stateListener = SelectionHandler(viewModel, 1)
                )
            }
        )
    }
}
