/*
 * Applies one loading status to a list of cart products through the state repository. A non-null
 * status is stored for each id, while null marks each id as loaded.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartBatchLoadingUpdater(
    val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository) {

    fun setLoadingStatuses(
        productUniqs: List<ProductUniqueId>,
        status: GoodBasketStatus.LoadingStatus?,
    ) {
        productUniqs.forEach {
            if (status != null) {
                cartRepository.setLoadingStatus(it, status)
                // return@forEach only skips to the next id, like continue; a plain return here
                // would end the whole method after the first product.
                return@forEach
            }
            cartRepository.markLoaded(it)
        }
    }
}
