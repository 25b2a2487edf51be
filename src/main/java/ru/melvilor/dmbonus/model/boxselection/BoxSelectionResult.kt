/*
 * Pairs a product with the box chosen for it, if there is one, and an integer laterCode.
 */
package ru.melvilor.dmbonus.model.boxselection

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

data class BoxSelectionResult(
    val box: Box? = null,
    val laterCode: Int = 0,
    val product: Product
) {
    companion object {
        const val CODE_BUY = 1
        const val CODE_PLUS = 2
        const val CODE_COUNT = 3
        const val CODE_MINUS = 4
    }

    data class Box(
        val gid: ProductUniqueId,
        val count: Int?
    )

    data class Product(
        val goods: Goods? = null,
        val productId: ProductUniqueId? = null
    )
}
