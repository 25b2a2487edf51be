/*
 * Stateless BiFunction that joins a payments client and a payment data request into one Pair. This
 * lets the result of zipping the two flow on as a single value to the next step.
 */
package ru.melvilor.dmbonus.data.payment.googlepay

import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import io.reactivex.rxjava3.functions.BiFunction

object ClientRequestPairer : BiFunction<PaymentsClient, PaymentDataRequest, Pair<PaymentsClient, PaymentDataRequest>> {
    override fun apply(
            paymentsClient: PaymentsClient,
            paymentDataRequest: PaymentDataRequest
    ): Pair<PaymentsClient, PaymentDataRequest> = paymentsClient to paymentDataRequest
}
