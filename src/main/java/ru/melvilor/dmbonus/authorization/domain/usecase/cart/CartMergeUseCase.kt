/*
 * Writes a cart merge result to session storage through a cold flow. Each collection runs the
 * write on the dispatcher, then emits one Unit to signal that the write finished.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.cart

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult

class CartMergeUseCase(val dispatcher: CoroutineDispatcher, val authStateRepository: AuthSessionStorage) {

    /**
     * A null result is passed to storage unchanged.
     */
    class MergeParams(val mergeResult: CartMergeResult?)

    fun merge(parameters: MergeParams) : Flow<Unit> {
        return flow {
            withContext(dispatcher) {
                authStateRepository.setCartMergeResult(parameters.mergeResult)
            }
            // The Unit is emitted outside withContext, which keeps emission in the collector's
            // context.
            emit(Unit)
        }
    }
}
