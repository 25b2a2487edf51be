/*
 * Exposes a mapper, the checkout repository and an IO dispatcher as public properties on a
 * CartUseCaseBase built from the user repository, and creates a fresh RemainingProductsLoader over
 * itself on each loadRemainingProducts call.
 */
package ru.melvilor.dmbonus.domain.cart.successpage

import kotlinx.coroutines.CoroutineDispatcher

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.mapper.RemainingProductsMapper
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.successpage.model.RemainingProducts
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * checkoutRepository stays public because RemainingProductsLoader reads it through this instance.
 */
class SuccessPageInteractor(
    val remainingProductsMapper: RemainingProductsMapper,
    val checkoutRepository: CartRepository,
    val ioDispatcher: CoroutineDispatcher,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {

    /** The cart's unavailable goods for the success page (RemainingGoodsController). */
    fun loadRemainingProducts(): List<RemainingProducts> = RemainingProductsLoader(this).load()
}
