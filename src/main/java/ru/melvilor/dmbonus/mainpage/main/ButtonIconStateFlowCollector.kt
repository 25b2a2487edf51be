/*
 * Collects the icon state flow into a renderer bound to the fragment; run suspends until the flow
 * completes or is cancelled.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

internal class ButtonIconStateFlowCollector(
    private val flow: Flow<ButtonIconItem.State?>,
    private val fragment: MainPageFragment,
) {
    suspend fun run() = flow.collect(
        ButtonIconStateRenderer(
            fragment = fragment,
        )
    )
}
