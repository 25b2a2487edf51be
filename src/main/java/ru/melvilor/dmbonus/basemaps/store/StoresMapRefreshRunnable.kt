/*
 * Runnable that makes the view model's filter points visible.
 */
package ru.melvilor.dmbonus.basemaps.store

class StoresMapRefreshRunnable(private val fragment: StoreSelectDeliveryController) : Runnable {
    override fun run() {
        fragment.viewModel.setFilterPointsVisible(true)
    }
}
