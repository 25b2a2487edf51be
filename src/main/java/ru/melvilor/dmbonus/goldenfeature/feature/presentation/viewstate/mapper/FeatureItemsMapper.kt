package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper

import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.FeatureItemModel
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.ItemClickReference
import ru.melvilor.dmbonus.uikit.product.ProductItem

/**
 * Maps a fixed item list, given at construction, to product cards.
 */
class FeatureItemsMapper(
    private val items: List<FeatureItemModel>,
    private val block: ItemClickReference
) {
    fun toProductItems(): List<ProductItem.State> {
        // Yields one card per model in the same order; itemId 7 gives
        // "feature_content_item_7_view".
        return items.map { item ->
            ProductItem.State(
                id = "feature_content_item_${item.itemId}_view",
                title = item.text,
                imageUrl = item.imageUrl,
                stateCallback = ProductStateCallback(
                    block = block,
                    position = 0,
                    analyticsItem = item
                )
            )
        }
    }
}
