/*
 * Runs when an add-to-cart request completes with a list of cart errors. It clears the loading
 * status, then compares the product's basket quantity with the previous and expected counts to
 * decide whether the add took effect. If it did, it runs analytics, a recommendations request,
 * error handling, vibration, the box perk snackbar, the free threshold refresh and update
 * notifications. Otherwise it shows how many items are left. In both cases the Plus action is then
 * reported with a null error.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel

import java.math.BigDecimal
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction
import ru.melvilor.dmbonus.zoo.R

class AddProductSuccessCallback(
    val delegate: CartActionDelegate,
    val product: ProductDelegateModel,
    val previousQuantity: Int,
    val expectedQuantity: Int,
    val screenName: String?,
    val position: Int?,
    val analyticsAction: Analytics.MainPageAnalytics?,
    val analyticsData: GoodsDelegateAnalyticsData?
) : Function1<List<CartErrorModel>, Unit> {

    override fun invoke(errors: List<CartErrorModel>) {
        delegate.setProductCurrentActionInteractor.setLoadingStatus(product.delegateUniqueId, null)

        val currentQuantity = delegate.basketListInteractor.getProductCount(
            product.delegateUniqueId,
            delegate.isProductSelected()
        )

        // The count must have changed and landed on the requested value: with previous 2 and
        // expected 3, a current 3 takes this branch, while a current 2 or 5 goes to the snackbar.
        if (currentQuantity != previousQuantity && currentQuantity == expectedQuantity) {
            delegate.holder?.analyticsDelegate?.launchAddToCartTracking(
                position,
                screenName,
                analyticsAction,
                analyticsData,
                product,
                false
            )

            // The tracked delta is the actual change, e.g. 3 - 2 = 1.
            delegate.holder?.analyticsDelegate?.trackTriggerCartItem(product, currentQuantity - previousQuantity)
            delegate.holder?.analyticsDelegate?.let { analyticsDelegate ->
                if (!product.isRecommendation) {
                    // Recommendation products skip this request, which is subscribed with no
                    // result handling.
                    analyticsDelegate.rocketAnalyticsRepository.getRecommendationsByAmount(BigDecimal(product.productId))
                        .applyIoToMainCompletable()
                        .subscribe()
                }
            }
            errors?.let { delegate.handleCartErrors(it) }
            delegate.vibrationManager.vibrate()
            delegate.holder?.perksDelegate?.showBoxPerkSnackbar(product, false)
            delegate.triggerFreeThresholdRefresh()
            delegate.productDelegateApi?.showWarning(product.productId)
            // Listeners are notified by bare product id, by product and SKU pair, and for the cart
            // as a whole.
            delegate.productDelegateApi?.run { onProductUpdated(product.productId); onProductUpdated(ProductUniqueId(product.productId, product.skuId)); onCartUpdated() }
        } else {
            // currentQuantity serves both as the plural selector and as the format argument.
            delegate.nav.showSnackbarText(
                delegate.resManager.getQuantityString(R.plurals.only_goods_left, currentQuantity, currentQuantity),
                false
            )
            delegate.productDelegateApi?.hideDialog()
        }

        delegate.cartActionEventReporter.reportCartActionError(CartAction.Plus, product.productId, null)
    }
}
