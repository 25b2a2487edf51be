package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper

import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.FeatureItemModel
import ru.melvilor.dmbonus.uikit.product.ProductItem

/**
 * Maps the loaded items to product cards; a card's click hands its item id to block.
 */
class FeatureItemsMapper {
    operator fun invoke(items: List<FeatureItemModel>, block: (Int) -> Unit): List<ProductItem.State> {
        // Yields one card per model in the same order; itemId 7 gives
        // "feature_content_item_7_view".
        return items.map { item ->
            ProductItem.State(
                id = "feature_content_item_${item.id}_view",
                name = item.text,
                imageUrl = item.imageUrl,
                onViewClick = ProductStateCallback(
                    block,
                    0,
                    item
                )::invoke
            )
        }
    }
}
