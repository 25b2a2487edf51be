package ru.melvilor.dmbonus.model.countselection

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

/** The quantity chosen in the dialog for the product under [productId]. */
data class CountSelectionResult(
    val count: Int,
    val productId: ProductUniqueId?
)
