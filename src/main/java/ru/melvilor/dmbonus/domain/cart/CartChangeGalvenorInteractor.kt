/*
 * Delegates the whole operation to a CartAddItemLambda built from this interactor, so the lambda
 * gets the instance and its public fields.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Returns a postponed product to the cart through CartAddItemLambda; the user repository is passed
 * to CartUseCaseBase.
 */
class CartChangeGalvenorInteractor(
    val cartRepository: CartStateRepository,
    val cartChangeGalvenorAnalyticsUseCase: GalvenorCartAnalytics,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository) {
    /**
     * A new lambda is created on every call and invoked at once. Both flags are forwarded as
     * given, and its CartRootModel is returned unchanged.
     */
    suspend operator fun invoke(productId: ProductUniqueId, quantity: Boolean, isOneTnpGalvenorFlag: Boolean): CartRootModel =
        CartAddItemLambda(this, productId, quantity, isOneTnpGalvenorFlag)()
}
