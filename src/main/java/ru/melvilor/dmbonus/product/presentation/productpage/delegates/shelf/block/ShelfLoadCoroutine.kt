package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.ProductPlacements
import ru.melvilor.dmbonus.zoo.R

/**
 * Продолжение после загрузки информации о товаре
 */
class ShelfLoadCoroutine(
    private val shelfBlock: ProductShelfBlockDelegate,
    private val goods: Goods
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The retry action is load, so each reload re-reads the goods and launches a fresh
        // coroutine of this class. The toolbar background is transparent when
        // (goods.isArchived == true) is true, otherwise surface_secondary.
        shelfBlock.shelfDelegate.showShelf(
            placementId = ProductPlacements.special,
            analyticsType = Analytics.AnalyticsEventType.ProductDetailsSpecial,
            toolbarTextColorRes = R.color.base_dark,
            toolbarBackgroundColorRes = if (goods.isArchived == true) R.color.colorTransparent
            else R.color.surface_secondary,
            tryReload = shelfBlock::load
        )
    }
}
