/*
 * Renders the buttons stream into the fragment's binding. Collection restarts each time the owner
 * reaches the given state, and the call suspends until the owner is destroyed.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun ViewStateCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BirthdayViewModel.BirthdayState?>,
    fragment: BirthdayDialogFragment,
) {
    owner.repeatOnLifecycle(state) {
        flow.collect { buttons ->
            with(fragment.binding) {
                // A null state hides the whole changed-buttons container. A non-null state binds
                // both buttons and shows the container.
                buttons?.let {
                    birthdayCabinetChangedBtn.bindState(it.changedButtonItemState)
                    birthdayCabinetSaveBtn.bindState(it.saveButtonItemState)
                    birthdayCabinetChangedContainer.visibility = View.VISIBLE
                } ?: apply { birthdayCabinetChangedContainer.visibility = View.GONE }
            }
        }
    }
}
