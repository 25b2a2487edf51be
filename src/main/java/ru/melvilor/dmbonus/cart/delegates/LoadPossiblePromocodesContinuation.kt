// ContinuationImpl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.cart.delegates

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of cacheCartItems between resumptions; invokeSuspend stores the
 * incoming result and calls back into that method with itself.
 */
class LoadPossiblePromocodesContinuation(
    @JvmField val cartProductsDelegate: CartProductsDelegate,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

    @JvmField
    var delegate: CartProductsDelegate? = null

    @JvmField
    var mutex: kotlinx.coroutines.sync.d? = null

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    // Marks the continuation as resumed and re-enters cacheCartItems
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this call as a resumption, so cacheCartItems can
        // tell it apart from a first call.
        this.label = this.label or Int.MIN_VALUE
        return this.cartProductsDelegate.cacheCartItems(this)
    }
}
