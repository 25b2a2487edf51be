/*
 * Forwards each emitted list to the fragment's adapter, keeping only RecyclerItem entries; a list
 * is dropped while the adapter is null.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

class RecyclerListCollector(
    private val fragment: BankSelectionPaymentFragment
) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        fragment.adapter?.bindState(value.filterIsInstance<RecyclerItem>())
    }
}
