/*
 * Handles the completion of a cart decrement for one product and can be passed wherever a
 * (List<CartErrorModel>) -> Unit callback is expected. On invoke it clears the product's loading
 * status, sends remove-from-cart trigger analytics and forwards errors to the parent delegate. It
 * then vibrates, shows the box perk snackbar, refreshes free threshold delivery, shows a toast and
 * notifies product and cart listeners through the parent's productDelegateApi.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel

import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerRemoveFromCartTrackable
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction

class CartUpdateCallback(
    private val parentDelegate: CartProductActionDelegate,
    private val productDelegateModel: ProductDelegateModel,
    private val itemIndex: Int
) : Function1<List<CartErrorModel>, Unit> {

    override fun invoke(errors: List<CartErrorModel>) {
        parentDelegate.setProductCurrentActionInteractor.setLoadingStatus(productDelegateModel.delegateUniqueId, null)

        parentDelegate.holder?.analyticsDelegate?.apply {
            val curProductCount = parentDelegate.basketListInteractor.getProductCount(productDelegateModel.delegateUniqueId, parentDelegate.isProductSelected())
            // deltaCount is itemIndex minus the count after the update; for example, itemIndex 3
            // with a current count of 2 gives a delta of 1.
            val deltaCount = itemIndex - curProductCount
            if (triggerCommunicationEnabled) {
                triggerCartAnalytics.trackRemoveFromCart(
                    TriggerRemoveFromCartTrackable(productDelegateModel.productId, deltaCount)
                )
            }
        }

        errors?.also {
            parentDelegate.handleCartErrors(errors)
        }
        parentDelegate.vibrationManager.vibrate()
        parentDelegate.holder?.perksDelegate?.showBoxPerkSnackbar(productDelegateModel, false)
        parentDelegate.triggerFreeThresholdRefresh()
        parentDelegate.productDelegateApi?.showToast(productDelegateModel.productId)
        // Listeners are notified under the plain product id, then under the product and SKU pair,
        // then once for the whole cart.
        parentDelegate.productDelegateApi?.run { onProductUpdated(productDelegateModel.productId); onProductUpdated(ProductUniqueId(productDelegateModel.productId, productDelegateModel.skuId)); onCartUpdated() }
        parentDelegate.cartActionEventReporter.reportCartActionError(
            CartAction.Minus,
            productDelegateModel.productId,
            null
        )
    }

}
