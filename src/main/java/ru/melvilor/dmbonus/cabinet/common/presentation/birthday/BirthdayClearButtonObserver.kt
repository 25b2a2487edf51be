/*
 * Binds a flow of button states to the clear button of the birthday dialog, but only while the
 * owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BirthdayClearButtonObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State?>,

    private val viewModel: BirthdayDialogFragment
) {
    suspend fun observe() {
        // Collection starts when the lifecycle reaches the state, is cancelled when it drops below
        // it, and starts again on each return, so the call suspends until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            flow.collect { state ->
                viewModel.binding.birthdayCabinetItsClearBtn.bindStateOptional(state)
            }
        }
    }
}
