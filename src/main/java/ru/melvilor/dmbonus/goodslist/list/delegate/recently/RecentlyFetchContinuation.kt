/*
 * Continuation for RecentlyViewedDelegate.loadRange: on resume it records the result, marks state
 * as resumed and re-enters loadRange, wrapping any finished value in a Result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.goodslist.list.delegate.recently

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.melvilor.dmbonus.ErrorReporter

/**
 * Continuation state of [RecentlyViewedDelegate.loadRange]; a finished call is handed back
 * wrapped in a [Result].
 */
class RecentlyFetchContinuation(
    val owner2: RecentlyViewedDelegate,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state = 0
    var owner: RecentlyViewedDelegate? = null
    var loader: ErrorReporter? = null
    var position = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit, for example state 2 becomes -2147483646, so loadRange can tell a
        // resume from a fresh call.
        this.state = state or Integer.MIN_VALUE
        val value = owner2.loadRange(0, this)
        // A suspension marker passes through unwrapped.
        if (value === COROUTINE_SUSPENDED) {
            return value
        }
        return Result<Any?>(value)
    }
}
