/*
 * Runnable that sets the controller's user location button elevation to 4 dp, converted to pixels.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.DimensionUtils

internal class Elevation4Runnable(val holder: StoreSelectDeliveryController) : Runnable {
    override fun run() {
        with(holder) { userLocationButton.elevation = DimensionUtils.dpToPx(4.dp).toFloat() }
    }
}
