package ru.melvilor.dmbonus.mainpage.main.delegates.marketing

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * The RetailRocket shelf of one main page recommendations block, by the block's placement, title
 * and card customization: Loading first, then every shelf state the presenter gives as Success;
 * a failure of the load ends the flow with Error.
 */
fun RetailRocketShelfPresenter.loadProductsId(
    delegate: ProductDelegate,
    block: BlocksData.BlockData.Recommendations,
): Flow<Result2<RecommendShelfState>> = channelFlow {
    send(Result2.Loading)
    val input = RecommendShelfInput.RecommendShelfInputBuilder(delegate, PlacementId(block.placement)).apply {
        setAnalytics(Analytics.AnalyticsEventType.MainPopular, AnalyticsPage.MAIN)
        // The header's second field is its text colour.
        setShelfHeader(title = block.title, subtitle = block.titleColor)
        setShelfContent(elements = block.widgetElements, title = block.title)
    }.build()
    try {
        // The presenter runs the collector on the main dispatcher; a channel takes the states from
        // there.
        observeShelf(input).collect { send(Result2.Success(it)) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        send(Result2.Error(e))
    }
}
