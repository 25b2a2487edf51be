package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem

internal class PaymentWaitBlock(
    generalExceptionHandlerDelegate: ErrorReporter
) : SuccessPageBlock<Any?, Any?>(generalExceptionHandlerDelegate) {

    /**
     * Errors, the empty state and normal state all give the same fixed waiting item, whatever the
     * input.
     */
    override fun mapError(e: Throwable): Any? = computeState()

    override fun createEmptyState(): Any = computeState()

    override fun computeState(): Any = PaymentWaitItem.State("payment_wait", PaymentWaitItem.Type.WAIT)
}
