/*
 * Suspend lambda of three arguments that picks the pay button text from a payment description and
 * a strategy; invoke copies both into a new instance and runs it at once, and the run never
 * suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spay.payment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import spay.sdk.R
import spay.sdk.domain.model.PayStrategy

class PayButtonTextMapper(arity : Int, completion : Continuation<Any?>?) : Function3<PaymentDescription?, PayStrategy?, Continuation<Any?>?, Any?>, SuspendLambda(arity,completion) {
    var description: PaymentDescription? = null
    var strategy: PayStrategy? = null

    override fun invoke(p1 : PaymentDescription?, p2 : PayStrategy?, p3 : Continuation<Any?>?): Any? {
        val mapper = PayButtonTextMapper(3,p3)
        mapper.description = p1
        mapper.strategy = p2

        return mapper.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result : Result<Any?>): Any? {
        val description = this.description
        // A payment-account strategy always yields the empty-string resource, even when a
        // description is present; otherwise a non-null description wins, and null falls back to
        // the pay text resource.
        if (strategy is PayStrategy.PayWithPaymentAccount) {
            return androidx.work.o.c(R.string.spay_empty_string)
        }
        return description ?: androidx.work.o.c(R.string.spay_pay_text)
    }
}
