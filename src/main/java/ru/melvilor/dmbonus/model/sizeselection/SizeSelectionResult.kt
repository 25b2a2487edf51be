/*
 * Immutable result value carrying an optional chosen product, its code, an integer code and an
 * analytics id.
 */
package ru.melvilor.dmbonus.model.sizeselection

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

data class SizeSelectionResult(
    val selectedProductId: ProductUniqueId? = null,
    val selectedProductCode: String? = null,
    val laterCode: Int = 0,
    val analyticsId: String? = null
) {

    /**
     * Distinct codes 1 to 6; the default laterCode of 0 equals none of them.
     */
    companion object {
        const val CODE_BUY = 1
        const val CODE_PLUS = 2
        const val CODE_COUNT = 3
        const val CODE_MINUS = 4
        const val CODE_SELECT_SIZE = 5
        const val CODE_BUY_FROM_PRODUCT = 6
    }
}
