/*
 * Routes an add-to-cart request either into the deep-discount restore flow or into the ordinary
 * add-to-cart flow, both reached through the shared holder.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.usersapi.deepdiscount.DeepDiscountOfferBuyMethodModel
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate

class DeepDiscountActionDelegate2(
    val deepDiscountInteractor: DeepDiscountInteractor
) : ActionDelegate() {

    fun applyDeepDiscount(product: ProductDelegateModel, count: Int, delayedDisplay: Boolean) {
        // Restore is chosen only when the user is not authorized, the product offers deep discount
        // and display is delayed. In that branch count is unused, and a null holder turns either
        // branch into a no-op.
        if (!deepDiscountInteractor.isAuthorizedUseCase.execute() && product.deepDiscountAvailable && delayedDisplay) {
            holder?.apply {
                deepDiscountSelectionActionDelegate.addToBasketWithDeepDiscount(product, DeepDiscountOfferBuyMethodModel.RESTORE, null, null, null, false)
            }
        } else {
            holder?.apply {
                buyActionDelegate.startAddToCart(product, count)
            }
        }
    }
}
