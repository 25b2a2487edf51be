/*
 * Single observer type whose constructor picks its behaviour. The fragment form shows or hides the
 * category header. The payment form stores a payment status and recomputes whether the payment
 * flow is shown.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.view.View
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.successpage.presentation.delegate.PaymentStatusDelegate
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop

/** Mode 0 binds the category header of a goods list, mode 1 stores a new payment status. */
class ObservedValueHandler private constructor(
    private val mode: Int,
    private val target: Any
) : Function1<Any?, kotlin.Unit> {

    constructor(b: BaseGoodsListFragment, s: BaseGoodsListViewModel) : this(0, b)

    constructor(delegate: PaymentStatusDelegate) : this(1, delegate)

    override fun invoke(value: Any?) {
        // Any mode other than 0 takes the payment branch.
        when (mode) {
            0 -> {
                val b = target as BaseGoodsListFragment
                val state = value as CategoryTop.State?
                if (state != null) {
                    b.bindCategory(state)
                } else {
                    // A null state hides the app bar container instead of binding a header.
                    b.viewBinding?.appbarContainer?.visibility = View.GONE
                }
            }
            else -> {
                val delegate = target as PaymentStatusDelegate
                // This mode needs a non-null OrderPaymentStatus; any other value makes the cast
                // throw.
                delegate.paymentStatus = value as OrderPaymentStatus
                delegate.showPaymentFlow.value = delegate.shouldShowPayment()
            }
        }
    }
}
