/*
 * Reads the stored cart merge result through the given CartUseCase's storage.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.cart

internal class CartMergeCheck(private val useCase: CartUseCase) {
    fun check() = useCase.authStateRepository.getCartMergeResult()
}
