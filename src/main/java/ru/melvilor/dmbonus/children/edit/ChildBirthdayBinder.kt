/*
 * Mirrors a flow of optional text-field states onto the edit-child fragment's birthday view,
 * collecting only while the owner's lifecycle is at least the given state; a null state hides the
 * view.
 */
package ru.melvilor.dmbonus.children.edit

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

internal suspend fun bindChildBirthday(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<TextFieldItem.State?>,
    fragment: EditChildFragment
) {
    owner.repeatOnLifecycle(state) {
        flow.collect(ChildBirthdayEmitter(fragment))
    }
}

private class ChildBirthdayEmitter(private val fragment: EditChildFragment) : FlowCollector<TextFieldItem.State?> {
    override suspend fun emit(value: TextFieldItem.State?) {
        // Visibility is reset on every emission, so a null hides the view and the next non-null
        // state shows it again before binding.
        fragment.binding.cabinetEditChildBirthday.isVisible = value != null
        if (value != null) {
            fragment.binding.cabinetEditChildBirthday.bindState(value)
        }
    }
}
