/*
 * Binds a flow of header states to the header of the birthday dialog while the owner's lifecycle
 * is at least the given state.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

class BirthdayHeaderObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<HeaderForDialogItem.State?>,

    private val viewModel: BirthdayDialogFragment
) {
    suspend fun observe() {
        // This call suspends until the owner is destroyed, and it restarts collection each time
        // the lifecycle comes back to the state, so it needs its own coroutine.
        owner.repeatOnLifecycle(state) {
            flow.collect { state ->
                viewModel.binding.birthdayCabinetHeader.bindStateOptional(state)
            }
        }
    }
}
