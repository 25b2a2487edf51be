/*
 * Forwards each received toolbar state straight to the wrapped view's bindState.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView

/**
 * Implementing the function type lets it serve directly as a state callback.
 */
class ToolbarStateBinder(@JvmField val toolbarView: DmToolbarView) : (DmToolbar.ToolbarState) -> Unit {
    override fun invoke(state: DmToolbar.ToolbarState) {
        toolbarView.bindState(state)
    }
}
