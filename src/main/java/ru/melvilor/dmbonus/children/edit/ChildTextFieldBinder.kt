/*
 * Binds any given text field view to a flow of non-null states, collecting only while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.children.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun bindChildTextField(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    stateFlow: Flow<TextFieldItem.State>,
    textFieldView: TextFieldItemView
) {
    owner.repeatOnLifecycle(state) {
        stateFlow.collect(ChildTextFieldEmitter(textFieldView))
    }
}

private class ChildTextFieldEmitter(private val textFieldView: TextFieldItemView) : FlowCollector<TextFieldItem.State> {
    override suspend fun emit(value: TextFieldItem.State) {
        // States are never null here, so visibility is left untouched and every emission simply
        // rebinds the view.
        textFieldView.bindState(value)
    }
}
