/*
 * Suspend lambda that, run as a coroutine block, calls repeatOnLifecycle on the owner so a
 * ScreenFlowCollector collects the shared flow into the holder while the lifecycle is at least
 * minState. create and invoke build a copy bound to the new continuation and start it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class StateCollectorJob(val owner: ScreenOwnerHolder, val minState: Lifecycle.State, val flow: MutableSharedFlow<*>, completion : Continuation<Any?>?, val holder: ScreenOwnerHolder) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StateCollectorJob(owner, minState, flow, completion as Continuation<Any?>, holder)
    }

    override fun invoke(p1 : CoroutineScope, p2 : Continuation<Unit>): Any? {
        return (create(p1,p2)as StateCollectorJob).invokeSuspend(Result.success(Unit))
    }

    /**
     * Set before the start so that a resumption returns Unit instead of calling repeatOnLifecycle
     * again.
     */
    private var started = false

    /**
     * A failed incoming result is rethrown; Unit is returned after repeatOnLifecycle.
     */
    override fun invokeSuspend(result : Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        // The start call's outcome is returned unchanged, whether it is the suspension marker or a
        // completed value.
        return (suspend { owner.repeatOnLifecycle(minState,ScreenFlowCollector(flow,null,holder)) })
            .startCoroutineUninterceptedOrReturn(this)
    }
}
