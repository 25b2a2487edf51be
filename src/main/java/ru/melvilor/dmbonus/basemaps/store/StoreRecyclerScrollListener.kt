/*
 * Scroll listener that hides the fragment's keyboard as soon as the user starts dragging the list;
 * scroll deltas and other scroll states are ignored.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.hideKeyboard

internal class StoreRecyclerScrollListener(private val holder: StoreSelectDeliveryController) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            holder.fragment.hideKeyboard()
        }
    }
}
