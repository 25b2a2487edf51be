/*
 * Binds each non-null icon state to the fragment's cart button, and ignores null emissions.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

internal class ButtonIconStateRenderer(
    private val fragment: MainPageFragment,
) : FlowCollector<ButtonIconItem.State?> {
    override suspend fun emit(value: ButtonIconItem.State?) {
        // The !! throws if the binding is null when a value arrives.
        value?.let { fragment.binding!!.cartButton.bindState(it) }
    }
}
