/*
 * Holds the suspended state of owner.confirmOtp between resumptions, with repository, body, label
 * and the last result kept in fields; invokeSuspend stores the resumed value, then calls
 * confirmOtp again with a null argument and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spay.payment

import kotlin.coroutines.jvm.internal.ContinuationImpl
import spay.sdk.domain.model.request.ConfirmOtpRequestBody

class ConfirmOtpContinuation(
    val owner: BnplPlanRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var repository: BnplPlanRepository? = null
    var body: ConfirmOtpRequestBody? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags the call as a resumption of the suspended confirmOtp
        label = label or Int.MIN_VALUE
        return owner.confirmOtp(null, this)
    }
}
