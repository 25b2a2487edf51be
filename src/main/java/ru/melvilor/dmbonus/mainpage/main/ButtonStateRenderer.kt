/*
 * Binds each non-null state to the fragment's main button, and skips null emissions.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonStateRenderer(
    private val fragment: MainPageFragment,
) : FlowCollector<ButtonItem.State?> {
    override suspend fun emit(value: ButtonItem.State?) {
        // The !! throws if the binding is null when a value arrives.
        value?.let { fragment.binding!!.button.bindState(it) }
    }
}
