/*
 * While the owner is at least in the given lifecycle state, binds each TextFieldItem.State from
 * the flow to the text field view. Collection is cancelled below that state and restarted when it
 * returns.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.EmailTextFieldCollector(
    state: Lifecycle.State,
    flow: Flow<TextFieldItem.State>,
    textFieldView: TextFieldItemView
) {
    repeatOnLifecycle(state) {
        flow.collect { textFieldView.bindState(it) }
    }
}
