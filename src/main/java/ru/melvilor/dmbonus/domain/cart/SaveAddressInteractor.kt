/*
 * Saves a delivery address for a product through the checkout repository and returns that call's
 * Boolean result. The basket state source is paused while the save runs.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.basket.BasketStateSource
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class SaveAddressInteractor(
    private val cartCheckoutRepository: CartRepository,
    private val basketRepository: BasketStateSource,
    userRepository: UserSelfRepository
): CartUseCaseBase(userRepository) {
    suspend fun saveAddress(model: UserAddressModel, productUniqueId: ProductUniqueId): Boolean {
        // The source is stopped before the token fetch and restarted in finally, so it resumes
        // even when the token fetch or the request throws.
        basketRepository.stop()
        try {
            val userToken = userRepository.fetchUserToken()
            // Every missing address field, coordinates included, is sent as an empty string
            // instead of null.
            return cartCheckoutRepository.addProductWithDetails(
                productUniqueId,
                model.street ?: "",
                model.house ?: "",
                model.fiasCode ?: "",
                model.city ?: "",
                model.apartment ?: "",
                model.porch ?: "",
                model.floor ?: "",
                model.notes ?: "",
                model.latitude ?: "",
                model.longitude ?: "",
                userToken
            )
        } finally {
            basketRepository.start()
        }
    }
}
