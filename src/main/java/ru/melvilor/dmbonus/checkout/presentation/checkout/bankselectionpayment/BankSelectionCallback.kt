/*
 * Serves two single-argument callbacks, chosen by the constructor tag. With tag 0 it hands a
 * DolyameResult to the payment delegate of the fragment's view model and returns Unit. With any
 * other tag it treats the argument as a clicked View and returns what the progress-error view's
 * reload handler returns.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import android.view.View
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.tinkoff.dolyame.sdk.DolyameResult

class BankSelectionCallback(
    private val target: Any?,
    private val tag: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (tag) {
            0 -> {
                val fragment = target as BankSelectionPaymentFragment
                val result = value as DolyameResult
                fragment.viewModel.dolyamePayDelegate.onResult(result)
                return Unit
            }
            else -> {
                val v = value as View
                return BigProgressErrorView.onReloadClick(target as BigProgressErrorView, v)
            }
        }
    }
}
