/*
 * Suspend lambda that, when launched as a coroutine block, collects the given flow into a
 * StatusBinder built from the banner action and app context. create copies the captured values
 * into a fresh instance bound to the new continuation, and invoke runs that copy at once.
 * invokeSuspend rethrows a failed result, starts collection only on the first entry and returns
 * Unit once collection ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spay.payment

import android.content.Context
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ContextCollector(val flow: Flow<*>, completion: Continuation<Any?>?, val bannerAction: BannerAction, val appContext: Context
): SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ContextCollector(flow, completion as Continuation<Any?>, bannerAction, appContext)
    }

    override fun invoke(p1 : CoroutineScope, p2 : Continuation<Unit>): Any? {
        return (create(p1,p2) as ContextCollector).invokeSuspend(Result.success(Unit))
    }

    /**
     * 0 before collection starts and 1 after it starts, so a resumption skips the start branch and
     * returns Unit.
     */
    private var label = 0

    override fun invokeSuspend(result : Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val outcome = (suspend { flow.collect(StatusBinder(bannerAction, appContext)) }).startCoroutineUninterceptedOrReturn(this)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }
}
