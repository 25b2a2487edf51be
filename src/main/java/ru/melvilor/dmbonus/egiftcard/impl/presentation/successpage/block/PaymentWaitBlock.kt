/*
 * A block that renders the same fixed payment-wait item regardless of its input.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem

class PaymentWaitBlock(
    generalExceptionHandlerDelegate: ErrorReporter
) : SuccessPageBlock<Unit, PaymentWaitItem.State>(generalExceptionHandlerDelegate) {

    /**
     * Errors and the empty state map to that same wait item, so what the block shows never
     * changes.
     */
    override fun mapError(e: Throwable): PaymentWaitItem.State = computeState()

    override fun createEmptyState(): PaymentWaitItem.State = computeState()

    override fun computeState(): PaymentWaitItem.State = PaymentWaitItem.State("payment_wait", PaymentWaitItem.Type.WAIT)
}
