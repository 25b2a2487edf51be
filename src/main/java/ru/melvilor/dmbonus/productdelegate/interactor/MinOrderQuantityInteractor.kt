package ru.melvilor.dmbonus.productdelegate.interactor

import kotlin.math.ceil
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags

class MinOrderQuantityInteractor(
    private val isMinOrderQuantityEnabledInteractor: CartFeatureFlags
) {

    /**
     * Returns [minQty] if the min order quantity feature is enabled and [minQty] is set, else returns 1
     */
    fun resolveMinOrderQuantity(minQty: Int?): Int =
        if (isMinOrderQuantityEnabledInteractor.minOrderQuantity.value && minQty != null) minQty else 1

    /**
     * Rounds the resolved min quantity from [multiple] up to a multiple of [number], e.g. min 5
     * and number 3 give ceil(5/3)*3 = 6.
     */
    fun roundUpToMultiple(number: Int, multiple: Int?): Int {
        val resolvedMinQty = resolveMinOrderQuantity(multiple)
        // A zero or negative [number] becomes 1, so the step is at least 1.
        val floorMultiple = number.takeIf { it > 0 } ?: 1

        // Rounds the resolved quantity up to the nearest multiple of floorMultiple
        return ceil(resolvedMinQty / floorMultiple.toFloat()).toInt() * floorMultiple
    }
}
