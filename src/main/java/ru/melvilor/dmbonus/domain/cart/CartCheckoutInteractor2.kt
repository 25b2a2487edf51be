/*
 * Submits a product with the buyer's phone and name to the cart by one of two routes, chosen by
 * the buy-now flags. When either flag is set, the buy-now mode is first written through
 * CartCheckoutRepositoryUseCase4 and the item is added through CartRepository.addItemToCart.
 * Otherwise the item goes to CartStateRepository.updateMiniItem, and the recipient info from the
 * returned cart is copied into CartRepository. Both routes use the current user token and return
 * the resulting CartRootModel.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase4
import ru.melvilor.dmbonus.ext.stripPhoneCode
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartCheckoutInteractor2(
    private val cartCheckoutRepository: CartRepository,
    private val setBuyNowInteractor: CartCheckoutRepositoryUseCase4,
    private val cartRepository: CartStateRepository,
    private val buildConfigProvider: BuildConfigProvider,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {

    suspend fun checkout(
        productId: String,
        phone: String?,
        buyerName: String?,
        needToMerge: Boolean,
        needToDisableBuyNow: Boolean,
        needToEnableBuyNow: Boolean,
        sendAnalytics: Boolean
    ): CartRootModel {
        // Whatever stripPhoneCode("7") leaves is prefixed with "+7"; a null phone stays null here
        // and is sent as an empty string through orEmpty below.
        val phone10Digits: String? = phone?.let {
            "+7" + it.stripPhoneCode("7")
        }
        // setBuyNow receives needToEnableBuyNow, so a disable request writes false, and if both
        // flags are true the mode is written as enabled.
        if (needToDisableBuyNow || needToEnableBuyNow) setBuyNowInteractor.cartCheckoutRepository.setBuyNow(needToEnableBuyNow)
        // The same flag test decides the route, so a buy-now change always goes with addItemToCart
        // and never with updateMiniItem.
        return if (needToDisableBuyNow || needToEnableBuyNow) {
            cartCheckoutRepository.addItemToCart(
                id = productId,
                phone = phone10Digits.orEmpty(),
                buyerName = buyerName.orEmpty(),
                needToMerge = needToMerge,
                token = userRepository.fetchUserToken(),
                sendAnalytics = sendAnalytics
            )
        }
        else {
            // Unlike addItemToCart, this call takes no sendAnalytics argument, so that flag has no
            // effect on this route.
            val cartRoot = cartRepository.updateMiniItem(
                id = productId,
                phone = phone10Digits.orEmpty(),
                buyerName = buyerName.orEmpty(),
                token = userRepository.fetchUserToken(),
                needToMerge = needToMerge
            )
            // recipientInfo may be null, either because orderDeliveryInfo is null or the field
            // itself is, and that null is passed on to setCartState.
            cartCheckoutRepository.setCartState(cartRoot.orderDeliveryInfo?.recipientInfo)
            cartRoot
        }
    }

}
