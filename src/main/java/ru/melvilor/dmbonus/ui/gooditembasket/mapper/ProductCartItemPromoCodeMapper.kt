/*
 * Turns an entry's applied voucher code into formatted display text, or null when the code is null
 * or empty.
 */
package ru.melvilor.dmbonus.ui.gooditembasket.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ProductCartItemPromoCodeMapper(
    private val resManager: ResourceProvider,
) {

    fun map(appliedPromoCode: String?): String? {
        return if (!appliedPromoCode.isNullOrEmpty()) {
            resManager.getFormattedString(R.string.applied_promo_code, appliedPromoCode)
        } else {
            null
        }
    }
}
