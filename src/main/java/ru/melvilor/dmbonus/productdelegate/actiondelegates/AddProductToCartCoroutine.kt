/*
 * Wraps one courier address save for a product: run passes the user address and the product's
 * delegate unique id to the action delegate's buy-now courier interactor and returns its Boolean
 * result.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

class AddProductToCartCoroutine(
    private val actionDelegate: ProductActionDelegate,
    private val userAddress: UserAddressModel,
    private val productDelegateModel: ProductDelegateModel
) {

    suspend fun run(): Boolean {
        return actionDelegate.buyNowCourierInteractor.saveAddress(userAddress, productDelegateModel.delegateUniqueId)
    }

}
