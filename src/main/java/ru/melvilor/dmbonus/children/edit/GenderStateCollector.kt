package ru.melvilor.dmbonus.children.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItem
import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItemView

/**
 * Collects [CabinetGenderItem.State] and applies it to the view.
 *
 * Will collect in the given [state].
 */
suspend fun GenderStateCollector(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, flow: Flow<CabinetGenderItem.State>, view: CabinetGenderItemView) {
    // Collection stops when the lifecycle drops below the given state and restarts when it reaches
    // it again; this suspends until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(state) {
        // This lambda parameter shadows the Lifecycle.State parameter of the same name.
        flow.collect { state ->
            view.bindState(state)
        }
    }
}
