/*
 * Runnable that sets the controller's bottom sheet content elevation to 12 dp, converted to
 * pixels.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.utils.DimensionUtils

class ElevationRunnable(private val fragment: StoreSelectDeliveryController) : Runnable {
    override fun run() {
        fragment.bottomSheetContent.elevation = DimensionUtils.dpToPx(Dp(12f)).toFloat()
    }
}
