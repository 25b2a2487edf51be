/*
 * Sets the sheet's user location icon elevation to 4 dp, converted to pixels by DimensionUtils,
 * whenever run.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.DimensionUtils

internal class ShadowElevation4Runnable(private val host: CourierAddressSheet) : Runnable {
    override fun run() {
        host.userLocationIcon.elevation = DimensionUtils.dpToPx(4.dp).toFloat()
    }
}
