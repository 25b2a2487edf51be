/*
 * Turns each pet-button state into view changes on the fragment's binding: a non-null state is
 * bound to the pet button and shows its container, while null hides it.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.mainpage.ui.button_pets.ButtonIconsPetItem

internal class MainPagePetButtonEmitter<T>(
    private val fragment: MainPageFragment,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // The cast is checked against State, so a value of any other non-null type throws
        // ClassCastException here.
        val petButtonState = value as ButtonIconsPetItem.State?
        fragment.binding!!.petContainer.isVisible = if (petButtonState != null) {
            fragment.binding!!.petButton.bindState(petButtonState)
            true
        } else {
            false
        }
    }
}
