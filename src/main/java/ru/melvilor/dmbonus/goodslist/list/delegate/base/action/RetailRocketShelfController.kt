package ru.melvilor.dmbonus.goodslist.list.delegate.base.action

import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.utils.ColorHexUtils
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class RetailRocketShelfController(
    val shelfDelegate: RetailRocketShelfPresenter,
    val resManager: ResourceProvider,
) {

    /**
     * Both are set from outside after construction. While productDelegate is null, showShelf does
     * nothing.
     */
    var productDelegate: ProductDelegate? = null
    var listDelegate: GoodsListViewModel? = null

    private val productsLazy = lazy(productsInitializer(controller = this))
    private val shelfLazy = lazy(shelfInitializer(controller = this))

    /**
     * excludeGoods may be null and is passed to setProductPrice unchanged.
     */
    suspend fun showShelf(
        placement: PlacementId,
        analyticsEvent: Analytics.AnalyticsEventType,
        excludeGoods: ArrayList<Goods>?,
        showAll: () -> Unit,
        onEvent: suspend (Any?) -> Unit,
    ) {
        // Colors are read from resources through resManager's context and passed to the builder as
        // hex strings.
        productDelegate?.let { productDelegate ->
            RecommendShelfInput.Builder(delegate = productDelegate, placement = placement)
                .builder(
                    analyticsEventType = analyticsEvent,
                    analyticsPage = AnalyticsPage.PRODUCT_LIST,
                )
                .setTitle(
                    color = ColorHexUtils.toHexString(
                        ContextCompat.getColor(resManager.context, R.color.base_dark)
                    ),
                )
                .setProductPrice(
                    excludedProducts = excludeGoods,
                )
                .setButton(
                    color = ColorHexUtils.toHexString(ContextCompat.getColor(resManager.context, R.color.surface_secondary)),
                    onClick = showAll,
                )
                .build()
                .run {
                    // collect suspends until the shelf flow completes or the caller's scope is
                    // cancelled, so showShelf does not return while the shelf is being observed.
                    shelfDelegate.observeShelf(input = this)
                        .collect(onEvent)
                }
        }
    }

}
