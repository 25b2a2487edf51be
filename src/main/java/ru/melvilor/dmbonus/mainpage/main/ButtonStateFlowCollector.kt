/*
 * Collects the button state flow into a renderer bound to the fragment; run suspends until the
 * flow ends or is cancelled.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonStateFlowCollector(
    private val flow: Flow<ButtonItem.State?>,
    private val fragment: MainPageFragment,
) {
    suspend fun run() = flow.collect(
        ButtonStateRenderer(
            fragment = fragment,
        )
    )
}
