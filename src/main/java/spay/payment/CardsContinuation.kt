// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spay.payment

import kotlin.coroutines.jvm.internal.ContinuationImpl

import spay.sdk.domain.model.MerchantData
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * Saves the state of the suspended PaymentViewModel.payWithTool call between resumptions. The
 * nullable fields keep its locals alive across suspension points, and label records where
 * execution resumes.
 */
internal class CardsContinuation(@JvmField val owner: PaymentViewModel, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    @JvmField var savedOwner: PaymentViewModel? = null
    @JvmField var tool: ListOfCardsResponseBody.PaymentToolInfo.Tool? = null
    @JvmField var merchantData: MerchantData? = null
    @JvmField var firstText: String? = null
    @JvmField var secondText: String? = null
    @JvmField var flag = false
    @JvmField var result: Any? = null
    @JvmField var label = 0

    /**
     * This stores the outcome, sets the sign bit of label to mark the call as a resumption, and
     * re-enters payWithTool with placeholder arguments. The real values are read back from this
     * object.
     */
    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        this.label = this.label or Int.MIN_VALUE
        return PaymentViewModel.payWithTool(owner, null, false, this)
    }
}
