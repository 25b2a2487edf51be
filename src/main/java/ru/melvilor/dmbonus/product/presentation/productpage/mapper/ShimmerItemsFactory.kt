/*
 * Builds the placeholder shimmer bars for the breadcrumb row: three rounded bars of equal height,
 * each with its own fixed width.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ShimmerItemsFactory(
    private val buildConfigProvider: BuildConfigProvider
) {

    companion object {
        /**
         * Each call builds and returns a new mutable list, so callers can change it without
         * affecting other calls.
         */
        fun createBreadcrumbShimmers(): ArrayList<ShimmerItem.State> {
            val items = arrayListOf<ShimmerItem.State>()

            // Widths of 120, 200 and 70 dp give three bars keyed breadcrumb_shimmer_0 to
            // breadcrumb_shimmer_2, and appending the index is what keeps the keys unique.
            listOf(120, 200, 70).forEachIndexed { index, width ->
                items.add(
                    ShimmerItem.State(
                        key = "breadcrumb_shimmer_$index",
                        width = DimensionUtils.fromDp(width.dp),
                        height = DimensionUtils.fromDp(24.dp),
                        colorResource = R.color.base_light3,
                        shape = DpRectPresets.presetRect103,
                        cornerRadius = 8.dp,
                        paddings = null
                    )
                )
            }

            return items
        }
    }
}
