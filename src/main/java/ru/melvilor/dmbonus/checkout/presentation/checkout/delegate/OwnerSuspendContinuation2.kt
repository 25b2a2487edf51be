/*
 * Keeps a suspended OrderSubmitDelegate.processGoodsInBackground call. On resume, invokeSuspend
 * stores the delivered value, sets the sign bit of label and re-enters that method with owner,
 * null and this object. Only result and label are held here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of OrderSubmitDelegate.processGoodsInBackground.
class OwnerSuspendContinuation2(
    @JvmField val owner: OrderSubmitDelegate,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return OrderSubmitDelegate.processGoodsInBackground(owner, null, this)
    }
}
