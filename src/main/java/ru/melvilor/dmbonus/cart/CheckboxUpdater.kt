/*
 * Resets the postpone-all checkbox on each emission: every value, whatever it holds, leaves the
 * box unchecked and both it and its label hidden.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.cart.delegates.CartPostponeAllDelegate

internal class CheckboxUpdater(
    private val fragment: CartFragment
) : FlowCollector<CartPostponeAllDelegate.PostponedSelection> {

    override suspend fun emit(it: CartPostponeAllDelegate.PostponedSelection) {
        // Detaching the listener first keeps the isChecked reset from reaching
        // postponeAllCheckedChangeListener, which is put back at the end.
        fragment.postponeAllCheckBox?.setOnCheckedChangeListener(null)
        fragment.postponeAllCheckBox?.isChecked = false
        fragment.postponeAllCheckBox?.visibility = View.GONE
        fragment.postponeAllText?.visibility = View.GONE
        fragment.postponeAllCheckBox?.setOnCheckedChangeListener(
            fragment.postponeAllCheckedChangeListener
        )
    }
}
