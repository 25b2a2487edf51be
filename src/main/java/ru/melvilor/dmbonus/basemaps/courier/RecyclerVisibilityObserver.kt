/*
 * Attaches the sheet's courier list to its container when the observed value is true and empties
 * the container when it is false.
 */
package ru.melvilor.dmbonus.basemaps.courier

import android.view.ViewGroup
import androidx.lifecycle.Observer

internal class RecyclerVisibilityObserver(private val host: CourierAddressSheet) : Observer<Boolean> {
    override fun onChanged(isVisible: Boolean) {
        val recyclerContainer: ViewGroup = host.recyclerContainer
        // Any child counts as the list being present, so repeated true values never add it twice.
        val isRecyclerContainerContainsRecyclerView = recyclerContainer.childCount != 0
        if (isVisible) {
            if (!isRecyclerContainerContainsRecyclerView) {
                recyclerContainer.removeAllViews()
                recyclerContainer.addView(host.courierList)
            }
        } else {
            if (isRecyclerContainerContainsRecyclerView) {
                recyclerContainer.removeAllViews()
            }
        }
    }
}
