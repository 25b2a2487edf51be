/*
 * Decides whether deep discount can be offered for a goods item, given its basket status and
 * whether the user is authorized. It also scans basket errors for a deep-discount change and runs
 * a callback when it finds one.
 */
package ru.melvilor.dmbonus.deepdiscount

import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.basket.BasketError
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus

class DeepDiscountInteractor(
        val deepDiscountRepository: DeepDiscountRepository,
        val isAuthorizedUseCase: IsAuthorizedUseCaseImpl
    ) {

    fun isDeepDiscountAvailable(
        goods: Goods,
        goodBasketState: GoodBasketStatus
    ): Boolean {

        val value = goods.deepDiscountAvailable()

        // Authorized users are capped by amountUserCanBuyDeepDiscount. With a cap of 2, a
        // corrected quantity of 3 gives false and 2 gives true; a missing cap counts as 0 and
        // gives false.
        if (isAuthorizedUseCase.execute()) {
            val goodInBasketAmount = goods.amountUserCanBuyDeepDiscount.orZeroInt()
            return when {
                !value -> false
                goodInBasketAmount <= 0 -> false
                goodBasketState.quantityCorrected > goodInBasketAmount -> false
                else -> true
            }
        } else {
            // Unauthorized users get deep discount only while the item is not yet in the basket.
            return when {
                !value -> false
                goodBasketState.goodInBasket -> false
                else -> true
            }
        }

    }

    /**
     * Without a basket state only the goods' own deep-discount flag decides; the user's limits are
     * applied by [isDeepDiscountAvailable].
     */
    fun checkDeepDiscount(isGoodsDeepDiscount: Boolean): Boolean = isGoodsDeepDiscount

    companion object {
        @JvmStatic
        fun handleBasketErrors(
                errors: List<BasketError?>,
                errorCallback: () -> Unit
        ) {
            // The callback runs at most once, on the first error whose code matches; null entries
            // never match.
            if (!errors.isEmpty()) {
                errors.forEach {
                    if (it?.code == "deep_discount_items_changed") {
                        errorCallback()
                        return
                    }
                }
            }
        }
    }
}
