/*
 * Collects the text field state flow into a renderer for one view; run suspends until the flow
 * completes or its coroutine is cancelled.
 */
package ru.melvilor.dmbonus.mainpage.main

import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import kotlinx.coroutines.flow.Flow

internal class TextFieldStateFlowCollector(
    private val flow: Flow<TextFieldItem.State>,
    private val view: TextFieldItemView,
) {
    suspend fun run() = flow.collect(
        TextFieldStateRenderer(
            view = view,
        )
    )
}
