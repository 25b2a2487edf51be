/*
 * Drives the edit-child screen's save button from a flow of optional button states, collected only
 * while the owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.children.edit

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal suspend fun bindChildSaveButton(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<ButtonItem.State?>,
    viewModel: ChildEditViewModel,
    fragment: EditChildFragment
) {
    owner.repeatOnLifecycle(state) {
        flow.collect(ChildSaveButtonEmitter(viewModel, fragment))
    }
}

private class ChildSaveButtonEmitter(
    viewModel: ChildEditViewModel,
    private val fragment: EditChildFragment
) : FlowCollector<ButtonItem.State?> {
    override suspend fun emit(value: ButtonItem.State?) {
        // A non-null state is bound first and then shows the button; null only hides it, leaving
        // the previously bound state on the view.
        if (value != null) {
            fragment.binding.cabinetSaveChildButton.bindState(value)
            fragment.binding.cabinetSaveChildButton.isVisible = true
        } else {
            fragment.binding.cabinetSaveChildButton.isVisible = false
        }
    }
}
