/*
 * Sets the sheet's scroll view elevation to 12 dp, converted to pixels by DimensionUtils, whenever
 * run.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.DimensionUtils

internal class ShadowElevation12Runnable(private val host: CourierAddressSheet) : Runnable {
    override fun run() {
        host.scrollView.elevation = DimensionUtils.dpToPx(12.dp).toFloat()
    }
}
