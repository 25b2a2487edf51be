/*
 * Lists the possible demo outcomes as singletons: rejection, plus success or failure for direct
 * and pending payment.
 */
package ru.tinkoff.dolyame.sdk.domain.model

internal sealed class DemoResult {
    object Rejected : DemoResult()
    object PaymentSuccess : DemoResult()
    object PaymentFailure : DemoResult()
    object PendingPaymentSuccess : DemoResult()
    object PendingPaymentFailure : DemoResult()
}
