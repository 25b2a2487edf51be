/*
 * Runnable that lifts the right container by setting its elevation to 12 dp converted to pixels.
 */
package ru.melvilor.dmbonus.basemaps.old

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.basemaps.databinding.BaseMapsBinding
import ru.melvilor.dmbonus.utils.DimensionUtils

class MapElevationRunnable(private val binding: BaseMapsBinding) : Runnable {
    override fun run() {
        binding.rightContainer.elevation = DimensionUtils.toPx(12.dp).toFloat()
    }
}
