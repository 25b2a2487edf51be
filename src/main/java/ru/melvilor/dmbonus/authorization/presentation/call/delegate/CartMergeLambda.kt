package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult

class CartMergeLambda(
    private val mergeResult: CartMergeResult,
    private val viewModel: AuthCallViewModel,
) : suspend (Unit) -> Any? {
    /**
     * The Unit argument is ignored. The use case result is returned unchanged, typed as Any?.
     */
    override suspend fun invoke(p1: Unit): Any? {
        return viewModel.authUpdateCartMergeResultCardUseCase(
            CartMergeUseCase.MergeParams(mergeResult)
        )
    }
}
