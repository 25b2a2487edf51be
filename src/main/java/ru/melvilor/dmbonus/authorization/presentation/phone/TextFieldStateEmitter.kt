/*
 * Collects text field states and binds each one onto the wrapped text field view. Nothing is
 * filtered, so repeated states are bound again.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

internal class TextFieldStateEmitter(
    private val view: TextFieldItemView,
) : FlowCollector<TextFieldItem.State> {

    override suspend fun emit(value: TextFieldItem.State) {
        view.bindState(value)
    }
}
