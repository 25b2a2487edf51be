/*
 * On resume, invokeSuspend stores the delivered value in result, sets the sign bit of label and
 * calls updateMiddleNameState again with null and this object. delegate, callback and flag are
 * fields where that method can keep values across the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of RecipientMiddleNameDelegate.updateMiddleNameState.
class OwnerSuspendContinuation(
    @JvmField val presenter: RecipientMiddleNameDelegate,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField var delegate: RecipientMiddleNameDelegate? = null
    @JvmField var callback: Function1<*, *>? = null
    @JvmField var flag: Boolean = false
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return presenter.updateMiddleNameState(null, this)
    }
}
