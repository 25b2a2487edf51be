/*
 * Pushes each button state from the flow onto the main layout's button and, when the info layout
 * exists, onto its button too, collecting only while the owner is at least in the given lifecycle
 * state.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.bonus.databinding.BonusMainBinding
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State>,
    private val binding: BonusMainBinding,
    private val fragment: BonusCardInformationFragment,
) {

    suspend fun collect() {
        // This call suspends until the owner is destroyed; collection is cancelled when the
        // lifecycle drops below the state and restarts when it is reached again.
        owner.repeatOnLifecycle(state) {
            flow.collect { state ->
                binding.button.bindStateOptional(state)
                // A null info binding skips this button silently.
                fragment.infoBinding?.button?.bindStateOptional(state)
            }
        }
    }
}
