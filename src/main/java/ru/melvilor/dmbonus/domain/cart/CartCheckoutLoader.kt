package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartCheckoutLoader(
    private val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {

    /**
     * Sends the current user token with the chosen pickup point and returns the cart as the
     * repository reports it afterwards.
     */
    suspend fun loadCheckout(pickupId: String, smsServiceReq: Boolean): CartRootModel = cartCheckoutRepository
        .selectPickupPoint(
            pickupPointId = pickupId,
            cartId = userRepository.fetchUserToken(),
            refreshKinds = smsServiceReq
        )

    /**
     * The recipient's middle name goes out through the same call (the repository's middlename
     * request); BasketRecipientInteractor holds this class as its middle-name setter.
     */
    suspend fun setRecipientMiddleName(middleName: String, preferQuickPay: Boolean): CartRootModel =
        loadCheckout(middleName, preferQuickPay)
}
