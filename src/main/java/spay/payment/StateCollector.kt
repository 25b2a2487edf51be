/*
 * Suspend lambda that, run as a coroutine block, calls repeatOnLifecycle on the parts-order
 * fragment so a WalletStateCollector collects the state flow into the binding while the lifecycle
 * is at least minState. create copies the captured values onto a new continuation, and invoke runs
 * that copy at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class StateCollector(val owner: PartsOrderBnplFragment, val minState: Lifecycle.State, val flow : StateFlow<*>, completion : Continuation<Any?>?, val binding : PartsOrderBnplBinding) : SuspendLambda(2,completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StateCollector(owner, minState, flow, completion as Continuation<Any?>, binding)
    }

    override fun invoke(p1 : CoroutineScope, p2 : Continuation<Unit>): Any? {
        return (create(p1,p2) as StateCollector).invokeSuspend(Result.success(Unit))
    }

    /**
     * 0 before repeatOnLifecycle starts and 1 after, so a resumption falls through to Unit instead
     * of starting it again.
     */
    private var label = 0

    override fun invokeSuspend(result : Result<Any?>): Any? {
        // A failed incoming result is rethrown; Unit is returned after repeatOnLifecycle.
        result.getOrThrow()
        if (label == 0) {
            label = 1
            @Suppress("UNCHECKED_CAST")
            val r = (suspend { owner.repeatOnLifecycle(minState,WalletStateCollector(flow,null,binding)) })
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            // A suspended call hands the marker back; this frame resumes when repeatOnLifecycle
            // returns, which happens once the owner is destroyed or the coroutine is cancelled.
            if (r === COROUTINE_SUSPENDED) return r
        }
        return Unit
    }
}
