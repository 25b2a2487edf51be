/*
 * Calls the good item state's onView callback, if set, passing that same state.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.ui.gooditem.GoodItem

internal class GoodItemOnView(
    private val full: GoodItem.State
) : () -> Unit {

    override fun invoke() {
        full.onView?.invoke(full)
    }
}
