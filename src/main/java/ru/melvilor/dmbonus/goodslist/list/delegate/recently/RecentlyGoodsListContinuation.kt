@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.goodslist.list.delegate.recently

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [RecentlyViewedDelegate.fetchRecentlyViewed]; the sign bit of [label] tells the callee
 * that it is being resumed.
 */
class RecentlyGoodsListContinuation(
    val owner: RecentlyViewedDelegate,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw value, failure included, without checking it here. The callee's return is
        // passed straight back, suspension marker and all.
        this.result = result.value
        this.label = label or Integer.MIN_VALUE
        return owner.fetchRecentlyViewed(this)
    }
}
