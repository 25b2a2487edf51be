/*
 * Runnable that, when run, marks tags selected on the fragment's map view model.
 */
package ru.melvilor.dmbonus.basemaps.old

class ActivateRunnable(private val target: ShopListFragment) : Runnable {
    override fun run() {
        target.storesMapViewModel.setTagsSelected(true)
    }
}
