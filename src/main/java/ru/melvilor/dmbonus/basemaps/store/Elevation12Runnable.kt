/*
 * Runnable that sets the controller's store info content elevation to 12 dp, converted to pixels.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.DimensionUtils

internal class Elevation12Runnable(val holder: StoreSelectDeliveryController) : Runnable {
    override fun run() {
        with(holder) { storeInfoContent.elevation = DimensionUtils.dpToPx(12.dp).toFloat() }
    }
}
