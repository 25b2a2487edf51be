/*
 * Gives read access to the cart merge result that CartMergeUseCase writes, and hands the actual
 * read to CartMergeCheck.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.cart

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class CartUseCase(val dispatcher: CoroutineDispatcher, val authStateRepository: AuthSessionStorage) {

    /** The cart merge result stored at sign-in. */
    fun getCartMergeResult() = CartMergeCheck(this).check()
}
