/*
 * Runs the cart merge for a held merge result when invoked, so it can serve as a transform over a
 * flow of Unit.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult

class CartMergeLambda(
    private val mergeResult: CartMergeResult?,
    private val viewModel: AuthCallViewModel,
) : suspend (Unit) -> Any? {
    /**
     * The Unit argument is ignored. Suspends until the merge result is stored.
     */
    override suspend fun invoke(p1: Unit): Any? {
        // collect() returns Unit, so the value handed back is always Unit, not the merge outcome.
        return viewModel.authUpdateCartMergeResultCardUseCase
            .merge(CartMergeUseCase.MergeParams(mergeResult))
            .collect()
    }
}
