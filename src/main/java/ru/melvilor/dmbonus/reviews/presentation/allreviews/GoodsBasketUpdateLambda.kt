/*
 * Refreshes a product's basket button after its basket status changes. It first runs the
 * deep-discount notification on the IO dispatcher, then updates the button through the view model.
 * On success it asks the discount interactor whether the deep-discount flag applies. Any failure
 * is reported, and the button is then updated with that flag off.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountNotifyLambda
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.utils.CallerFinder

internal class GoodsBasketUpdateLambda(
    private val vm: AllReviewsViewModel2,
    private val goods: Goods,
    private val status: GoodBasketStatus
) {
    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.IO) { DeepDiscountNotifyLambda(vm.deepDiscountInteractor, goods).invoke() }
        }
            .onFailure { vm.generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true) }
            .onSuccess {
                vm.updateBasketButton(
                    status = status,
                    goods = goods,
                    isDeepDiscount = vm.deepDiscountInteractor.isDeepDiscountAvailable(goods, status),
                )
            }.onFailure {
                // The Result passes through onSuccess unchanged, so on failure this second
                // onFailure also runs, after the error report above.
                vm.updateBasketButton(
                    status = status,
                    goods = goods,
                    isDeepDiscount = false,
                )
            }
    }
}
