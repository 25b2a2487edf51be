/*
 * Hands each list of recycler items collected from a flow, unchanged, to the dialog adapter's
 * bindState.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

internal class AdapterListEmitter(
    private val dialog: NewPromocodeInfoDialog,
) : FlowCollector<List<RecyclerItem>> {
    override suspend fun emit(value: List<RecyclerItem>) {
        dialog.adapter.bindState(value)
    }
}
