/*
 * Collects the modal header state flow into the sheet binding through ModalHeaderStateCollector.
 * It suspends until the flow ends or the coroutine is cancelled.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.requiredaddress.common.databinding.RequiredAddressSheetBinding
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem

class ModalHeaderCollectLambda(
    private val flow: Flow<ModalHeaderItem.State?>,
    private val binding: RequiredAddressSheetBinding,
) {
    suspend fun invoke() = flow.collect(
        ModalHeaderStateCollector(binding)
    )
}
