/*
 * On true, asks the fragment for location permissions and hides the search button; false and null
 * are ignored.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.ext.requestLocationPermissions

internal class FlagResetObserver(
    private val owner: CourierAddressSheet
) : Observer<Boolean?> {
    override fun onChanged(it: Boolean?) {
        if (it == true) {
            owner.fragment.requestLocationPermissions()
            owner.viewModel.isSearchButtonVisible.value = false
        }
    }
}
