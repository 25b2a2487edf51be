/*
 * Mirrors a flow of modal header states onto the footer dialog's header while the owner's
 * lifecycle is at least the given state. A non-null state is bound and shown, and null hides the
 * header with GONE.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsFooterDialogBinding
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem

internal class PrizeSheetCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ModalHeaderItem.State?>,
    private val binding: PromocoinsFooterDialogBinding
) {
    suspend fun collect() =
        owner.repeatOnLifecycle(state) {
            flow.collect { headerState ->
                val header = binding.modalHeader
                if (headerState != null) {
                    header.bindState(headerState)
                }
                // the header is shown only while there is a state to bind
                header.visibility = if (headerState != null) View.VISIBLE else View.GONE
            }
        }
}
