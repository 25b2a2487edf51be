package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

internal class TextFieldStateFlowCollector(
    private val flow: z0<TextFieldItem.State>,
    private val view: TextFieldItemView,
) {
    /**
     * Suspends for as long as the flow emits and the coroutine stays active.
     */
    suspend fun run() = flow.collect(
        TextFieldStateRenderer(
            view = view,
        )
    )
}
