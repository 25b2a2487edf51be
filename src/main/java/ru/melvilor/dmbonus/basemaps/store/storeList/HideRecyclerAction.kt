/*
 * Hides the given RecyclerView when invoked, as a reusable no-argument action.
 */
package ru.melvilor.dmbonus.basemaps.store.storeList

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

internal class HideRecyclerAction(
    private val view: RecyclerView
) : () -> Unit {
    override fun invoke() {
        view.isVisible = false
    }
}
