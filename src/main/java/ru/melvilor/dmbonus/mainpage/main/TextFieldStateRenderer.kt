/*
 * Binds every emitted text field state to the view; the flow is non-null, so no emission is
 * skipped.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

internal class TextFieldStateRenderer(
    private val view: TextFieldItemView,
) : FlowCollector<TextFieldItem.State> {
    override suspend fun emit(value: TextFieldItem.State) {
        // Each emission binds the whole state again, so the view always shows the latest value.
        view.bindState(value)
    }
}
