/*
 * Observer function that forwards each toolbar state from the view model straight to the toolbar
 * view's bindState.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView

class ToolbarStateBinder(
    private val toolbar: DmToolbarView,
) : (DmToolbar.ToolbarState) -> Unit {

    override fun invoke(data: DmToolbar.ToolbarState) {
        toolbar.bindState(data)
    }
}
