/*
 * Runs the cart merge with fixed parameters, suspends until the merge flow completes and returns
 * its last value, or null if the flow emitted nothing; the Unit argument is ignored.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.interactor

import kotlinx.coroutines.flow.lastOrNull
import ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase

class CartBonusCheckLambda(
    private val repository: AuthCodeInteractor,
    private val cartParams: CartMergeUseCase.MergeParams,
) {
    suspend operator fun invoke(unit: Unit): Any? {
        return repository.cartMergeUseCase.merge(cartParams).lastOrNull()
    }
}
