/*
 * Suspending routine that rebuilds the product recycler whenever updateRecyclerItemsFlow emits. It
 * passes that flow, together with a ProductPageViewModelRecyclerUpdatesCollector, through a chain
 * of library calls, then runs the result on the caller's own continuation, so each update ends in
 * goodsToRecycler.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.r
import kotlinx.coroutines.flow.internal.s
import kotlinx.coroutines.flow.o
import kotlinx.coroutines.flow.p
import kotlinx.coroutines.intrinsics.b_2

internal class ProductPageViewModelRecyclerUpdates(
    private val model: ProductPageViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val updates = model.updateRecyclerItemsFlow
        val flowOperation = o()
        val scopedFlowBlock = p(flowOperation, updates, null)
        val collector = ProductPageViewModelRecyclerUpdatesCollector(model)
        val flowScopeBody = s(scopedFlowBlock, collector, null)
        // Runs the collecting body in a flow scope started undispatched on the caller's continuation
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            val flowCoroutine = r<Unit>(continuation, continuation.context)
            val result = b_2.a(flowCoroutine, flowCoroutine, flowScopeBody)
            // Returning COROUTINE_SUSPENDED tells the caller that invoke is still running and will
            // resume later through the continuation; any other result means the body already
            // finished, and invoke returns Unit at once.
            if (result === COROUTINE_SUSPENDED) result else Unit
        }
    }
}
