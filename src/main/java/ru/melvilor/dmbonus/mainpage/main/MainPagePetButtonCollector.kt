/*
 * Ties the pet-button state flow to the lifecycle: repeatOnLifecycle collects into a
 * MainPagePetButtonEmitter while at least the given state, cancels collection below it and
 * restarts on return.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.mainpage.ui.button_pets.ButtonIconsPetItem

internal suspend fun MainPagePetButtonCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<ButtonIconsPetItem.State?>,
    fragment: MainPageFragment
) = lifecycleOwner.repeatOnLifecycle(state) {
    flow.collect(MainPagePetButtonEmitter(fragment))
}
