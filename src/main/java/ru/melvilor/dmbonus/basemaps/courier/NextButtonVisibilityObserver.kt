/*
 * Shows or hides the sheet's continue button for each observed value, then reapplies its bottom
 * inset every time.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

internal class NextButtonVisibilityObserver(private val host: CourierAddressSheet) : Observer<Boolean> {
    override fun onChanged(isVisible: Boolean) {
        host.continueButton.isVisible = isVisible
        host.applyBottomInset()
    }
}
