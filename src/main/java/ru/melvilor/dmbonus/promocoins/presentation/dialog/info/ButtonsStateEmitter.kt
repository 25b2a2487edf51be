/*
 * Applies each emitted main button state to the dialog's button container: a non-null state is
 * bound and shown, while null sets the container to GONE.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.info

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsMainButtonDialogBinding
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

class ButtonsStateEmitter(
    private val binding: PromocoinsMainButtonDialogBinding,
) : FlowCollector<MainButtonContainer.State?> {
    override suspend fun emit(value: MainButtonContainer.State?) {
        binding.buttonContainer.run {
            val newState = value != null
            // The state is bound before the visibility changes, so the view is filled before it
            // appears. On null nothing is rebound and the old content is only hidden.
            value?.let { bindState(it) }
            visibility = if (newState) View.VISIBLE else View.GONE
        }
    }
}
