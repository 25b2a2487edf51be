/*
 * Applies each emitted modal header state to the dialog header: a non-null state is bound and made
 * visible, while null sets the header to GONE.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.info

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsMainButtonDialogBinding
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem

class HeaderStateEmitter(
    private val binding: PromocoinsMainButtonDialogBinding,
) : FlowCollector<ModalHeaderItem.State?> {
    override suspend fun emit(value: ModalHeaderItem.State?) {
        binding.modalHeader.run {
            val newState = value != null
            // The state is bound before the visibility is set, so the header never appears empty.
            // A null value leaves the previous content in place and only hides it.
            value?.let { bindState(it) }
            visibility = if (newState) View.VISIBLE else View.GONE
        }
    }
}
