/*
 * Applies each toolbar state from the view model to the fragment's toolbar view and copies its
 * title into the title text view.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

internal class ToolbarStateHandler(private val fragment: CumulativeDiscountFragment) : (DmToolbar.ToolbarState?) -> Unit {

    override fun invoke(state: DmToolbar.ToolbarState?) {
        fragment.binding.toolbar.bindState(state!!)
        fragment.binding.title.text = state.title
    }

}
