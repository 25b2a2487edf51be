/*
 * Forwards each observed visibility value unchanged to the sheet's setFormVisible method.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.lifecycle.Observer

internal class AdditionalFieldsVisibilityObserver(private val host: CourierAddressSheet) : Observer<Boolean> {
    override fun onChanged(isVisible: Boolean) {
        host.setFormVisible(isVisible)
    }
}
