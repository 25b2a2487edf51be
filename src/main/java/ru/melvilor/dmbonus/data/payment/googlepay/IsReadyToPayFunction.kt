/*
 * Stateless BiFunction that asks the given payments client whether the user can pay, using the
 * given readiness request. It returns the client's pending Task unchanged, so it can be converted
 * to a Single later.
 */
package ru.melvilor.dmbonus.data.payment.googlepay

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import io.reactivex.rxjava3.functions.BiFunction

object IsReadyToPayFunction : BiFunction<PaymentsClient, IsReadyToPayRequest, Task<Boolean>> {

    override fun apply(paymentsClient: PaymentsClient, isReadyToPayRequest: IsReadyToPayRequest): Task<Boolean> =
        paymentsClient.isReadyToPay(isReadyToPayRequest)

}
