@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [FavoritesDelegate.showMayLike]; the sign bit of [label] tells the callee
 * that it is being resumed.
 */
class ShowMayLikeContinuation(
    val owner: FavoritesDelegate,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    /**
     * Keeps no goods of its own, so showMayLike is re-entered with null goods and only the resumed
     * value and label.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Integer.MIN_VALUE
        return FavoritesDelegate.showMayLike(owner, null, this)
    }
}
