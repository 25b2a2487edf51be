/*
 * Keeps the footer dialog's button container in sync with a flow of button states while the
 * owner's lifecycle is at least the given state. A non-null state is bound and makes the container
 * visible, and null hides it with GONE so it takes no space.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsFooterDialogBinding
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

internal class ButtonsSheetCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<MainButtonContainer.State?>,
    private val binding: PromocoinsFooterDialogBinding
) {
    suspend fun collect() =
        owner.repeatOnLifecycle(state) {
            flow.collect { buttonsState ->
                val buttons = binding.buttonContainer
                if (buttonsState != null) {
                    buttons.bindState(buttonsState)
                }
                // the buttons are shown only while there is a state to bind
                buttons.visibility = if (buttonsState != null) View.VISIBLE else View.GONE
            }
        }
}
