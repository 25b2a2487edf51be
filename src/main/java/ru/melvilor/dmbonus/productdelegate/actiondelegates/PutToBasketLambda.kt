/*
 * Adds buy-by-list items to the mini cart on the IO dispatcher, then reports the result to
 * analytics and shows a snackbar chosen by comparing requested units with what the basket holds
 * afterwards. On failure, the error is reported, shown as a toast, and logged as a cart action
 * error with the product codes, and then onComplete runs. On success, onComplete runs after the
 * snackbar. Cancellation is rethrown, so neither branch runs for it.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.model.BuyByListModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class PutToBasketLambda(
    private val parent: AddAllToCartActionDelegate,
    private val items: ArrayList<BuyByListModel>,
    private val onComplete: () -> Unit,
) {
    suspend operator fun invoke() {
        val result = runCatching {
            withContext(Dispatchers.IO) {
                parent.addAllProductsToCartInteractor.refreshMiniCart(items, parent.isOneTnpGalvenorEnabled())
            }
        }
        result.onFailure {
            // runCatching also catches CancellationException, and rethrowing it here keeps
            // cancellation propagating and skips the toast and onComplete.
            if (it is CancellationException) throw it
            parent.generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
        }
        result.exceptionOrNull()?.let { error ->
            parent.showErrorToast(error)
            val productIds = items.map { it.product.code }.toString()
            parent.cartActionEventReporter.reportCartActionError(CartAction.BuyByList, productIds, error)
            onComplete()
        }

        if (result.isSuccess) {
            // basketCount sums the basket's count for each item's product after the refresh, and
            // beforeBasketCount sums the requested quantities. For example, items asking for 2 and
            // 3 that end with basket counts of 2 and 1 give 3 of 5.
            var basketCount = 0
            var beforeBasketCount = 0
            val basketListInteractor = parent.basketListInteractor
            parent.vibrationManager.vibrate()
            items.forEach {
                basketCount += basketListInteractor.getProductCount(it.product.delegateUniqueId, false)
                beforeBasketCount += it.quantity
            }
            val productIds = items.map { it.product.code }.toString()
            // The same reporting call with a null error records the successful cart action for the
            // same product codes.
            parent.cartActionEventReporter.reportCartActionError(CartAction.BuyByList, productIds, null)
            items.forEach {
                // The add-to-cart and cart-trigger events are tracked per item and skipped when
                // holder or its analyticsDelegate is null.
                parent.holder?.analyticsDelegate?.trackAddToCart(it.product, it.goodsDelegateAnalyticsData, true)
                parent.holder?.analyticsDelegate?.trackTriggerCartItem(
                    product = it.product,
                    cartCount = parent.basketListInteractor.getProductCount(it.product.delegateUniqueId, false)
                )
            }
            val resManager = parent.orderAlertHelper.resManager
            val nav = parent.orderAlertHelper.nav
            // With the offline-purchases flag on, a full match gives the whole-order title, zero
            // in the basket gives an error, and anything else gives the partial-order title.
            if (parent.orderAlertHelper.feature.isEnabled(FeatureFlag.PurchasesFromOfflineFeature)) {
                if (beforeBasketCount == basketCount) {
                    nav.showSnackbarWithSubtitle(
                        text = resManager.getFormattedString(
                            R.string.order_goods_put_to_basket_success_title,
                            resManager.getString(R.string.order)
                        ),
                        subtitle = resManager.getString(R.string.order_goods_put_to_basket_success_subtitle),
                        animated = false
                    )
                } else if (basketCount == 0) {
                    nav.showSnackbarError(
                        resManager.getString(R.string.order_goods_list_put_to_basket_error),
                        true
                    )
                } else {
                    nav.showSnackbarWithSubtitle(
                        text = resManager.getFormattedString(
                            R.string.order_goods_put_to_basket_success_title,
                            resManager.getString(R.string.part_order)
                        ),
                        subtitle = resManager.getString(R.string.order_goods_put_to_basket_success_subtitle),
                        animated = false
                    )
                }
            } else {
                // A single requested unit that reached the basket gets the singular message. This check runs before the
                // equality and zero checks.
                if (beforeBasketCount == 1 && basketCount != 0) {
                    nav.showSnackbarText(text = resManager.getString(R.string.order_goods_put_to_basket_success), animated = false)
                } else if (beforeBasketCount == basketCount) {
                    nav.showSnackbarText(text = resManager.getString(R.string.order_goods_list_put_to_basket_success), animated = false)
                } else {
                    // Counts differ here. For example, 5 requested with 0 in the basket shows the
                    // error, while 3 of 5 picks the plural form by 5 and passes 3 and 5 as
                    // arguments.
                    if (basketCount == 0) {
                        nav.showSnackbarError(
                            resManager.getString(R.string.order_goods_list_put_to_basket_error),
                            true
                        )
                    } else {
                        nav.showSnackbarText(
                            text = resManager.getQuantityString(
                                id = R.plurals.repeat_order_success_count,
                                quantity = beforeBasketCount,
                                basketCount.toString(),
                                beforeBasketCount.toString()
                            ),
                            animated = false
                        )
                    }
                }
            }
            // On the success path onComplete runs only here, after the snackbar; the failure path
            // calls it earlier.
            onComplete()
        }
    }
}
