/*
 * Routes a bound value to a fragment button, a boolean LiveData or a progress counter, picked by
 * kind, with the target cast to match.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsViewModel
import ru.melvilor.dmbonus.uidemo.delegate.DeliveryProgressDelegate
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class GiftCardBindCallback(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val b = target as GiftCardFragment
                val state = p1 as ButtonItem.State?
                if (state != null) { val x: ButtonItemView? = b.button; if (x != null) x.bindState(state) }
                Unit
            }
            1 -> {
                val b = target as OrderProblemsViewModel
                // A null value fails this cast to non-null Boolean.
                val value = p1 as Boolean
                b.booleanLiveData.setValue(value)
                Unit
            }
            else -> {
                val b = target as DeliveryProgressDelegate
                p1 as ButtonItem.State
                // Every kind other than 0 and 1 lowers the amount by one before refreshing the
                // progress.
                b.amount--
                b.updateProgress()
                Unit
            }
        }
    }
}
