/*
 * Continuation for RecentlyViewedDelegate.loadStoredGoods that stores the resumed result, flags
 * label as resumed and calls loadStoredGoods again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.goodslist.list.delegate.recently

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [RecentlyViewedDelegate.loadStoredGoods]; a finished call is handed back
 * wrapped in a [Result].
 */
class RecentlyLoadContinuation(
    val owner: RecentlyViewedDelegate,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Only the sign bit is added; the lower bits keep the state.
        this.label = label or Integer.MIN_VALUE
        val value = owner.loadStoredGoods(this)
        // The suspension marker is returned as is; only a completed value is boxed into a Result.
        if (value === COROUTINE_SUSPENDED) {
            return value
        }
        return Result<Any?>(value)
    }
}
