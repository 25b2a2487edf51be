/*
 * Maps a shelf's content model into product item states through ContentMapper, wiring every click
 * and view callback from the model into the items. map builds a horizontal recycler container for
 * a shelf, and mapListing returns bare items for a listing layout. Only map applies stored counts
 * per shelfId and attaches a scroll keeper, and only map is suspend.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.DpRectPresets

class ShelfItemMapper(
    private val productItemMapper: ContentMapper,
) {

    suspend fun map(
        shelfId: String,
        shelfContent: RecommendShelfState.ContentState,
        decoration: AdaptiveSpacingItemDecoration,
        scrollProvider: ScrollKeeper.Provider?,
        title: String?,
    ): RecyclerContainerItem.State {
        // forceUpdate follows isTrackable, and the padding is the default preset rather than a
        // caller value as in mapListing.
        val productItems = productItemMapper.buildItems(
            productModel = shelfContent.shelfProducts,
            productType = GoodItem.Type.RECOMMENDATION_SHELF,
            forceUpdate = shelfContent.isTrackable,
            customizationItems = shelfContent.customization,
            padding = DpRectPresets.defaultPadding,
            onCountClick = shelfContent.onCountClick,
            onBuyClick = shelfContent.onBuyClick,
            onPlusClick = shelfContent.onPlusClick,
            onMinusClick = shelfContent.onMinusClick,
            onFavoriteClick = shelfContent.onFavoriteClick,
            onNotifyClick = shelfContent.onNotifyClick,
            onCardClick = shelfContent.onCardClick,
            onCardView = shelfContent.onCardView,
        )
        // Counts are applied after the items are built, keyed by shelfId, so item states carry the
        // counts recorded for this shelf.
        val productItemsWithCountState = productItemMapper.applyCounts(shelfId, productItems)
        return RecyclerContainerItem.State(
            id = "shelf_container_item_view",
            recyclerItemDecorations = listOf(decoration),
            scrollKeeper = scrollProvider?.scrollKeeperFor(shelfId) ?: ScrollKeeper(),
            recyclerState = productItemsWithCountState,
        )
    }

    /**
     * Uses the same callback wiring as map but with the listing item type and the caller's
     * padding. It returns the built items directly, with no counts applied and no container.
     */
    fun mapListing(
        shelfContent: RecommendShelfState.ContentState,
        shelfPadding: DpRect,
    ) = productItemMapper.buildItems(
        productModel = shelfContent.shelfProducts,
        productType = GoodItem.Type.RECOMMENDATION_LISTING,
        forceUpdate = shelfContent.isTrackable,
        customizationItems = shelfContent.customization,
        padding = shelfPadding,
        onCountClick = shelfContent.onCountClick,
        onBuyClick = shelfContent.onBuyClick,
        onPlusClick = shelfContent.onPlusClick,
        onMinusClick = shelfContent.onMinusClick,
        onFavoriteClick = shelfContent.onFavoriteClick,
        onNotifyClick = shelfContent.onNotifyClick,
        onCardClick = shelfContent.onCardClick,
        onCardView = shelfContent.onCardView,
    )
}
