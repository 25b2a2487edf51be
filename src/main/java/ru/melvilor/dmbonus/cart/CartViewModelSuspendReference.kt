/*
 * Runs the block-loading lambda in coroutineScope and returns after its child coroutines complete.
 */
package ru.melvilor.dmbonus.cart

import kotlinx.coroutines.coroutineScope

class CartViewModelSuspendReference(private val receiver: CartListViewModel) {
    suspend operator fun invoke() {
        coroutineScope(CartBlocksLoadLambda(receiver))
    }
}
