/*
 * A flow collector that binds each non-null modal header state to the header view of the sheet
 * binding.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.requiredaddress.common.databinding.RequiredAddressSheetBinding
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem

internal class ModalHeaderStateCollector(
    private val binding: RequiredAddressSheetBinding,
): FlowCollector<ModalHeaderItem.State?> {
    override suspend fun emit(value: ModalHeaderItem.State?) {
        // Null states are skipped, so the header is left as it was.
        value?.let(binding.header::bindState)
    }

}
