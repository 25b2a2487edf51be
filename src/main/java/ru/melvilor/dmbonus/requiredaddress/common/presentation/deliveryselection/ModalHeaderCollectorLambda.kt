/*
 * Runs the modal header collection only while the owner's lifecycle is at least minState. The
 * collection starts again each time the lifecycle returns to that state.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.requiredaddress.common.databinding.RequiredAddressSheetBinding
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem

internal class ModalHeaderCollectorLambda(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<ModalHeaderItem.State?>,
    private val binding: RequiredAddressSheetBinding,
) {
    suspend fun invoke() {
        // The inner collection is cancelled when the lifecycle falls below minState. The call does
        // not return until the lifecycle is destroyed.
        owner.repeatOnLifecycle(minState){
            ModalHeaderCollectLambda(flow, binding).invoke()
        }
    }
}
