/*
 * Holds the mappers and APM reporter for the cumulative-discount block, plus pixel sizes in its
 * companion.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.cumulativediscount.mapper.CumulativeDiscountMapper
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.utils.DimensionUtils

class CumulativeDiscountBlockMapper(
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    val cumulativeDiscountResultItemMapper: CumulativeDiscountMapper,
    private val blockApmEventsProcessor: ApmBlockReporter,
) {

    companion object {

        /**
         * Each size is converted to px once, when the companion is first initialized, not per
         * call.
         */
        internal val cardWidthPx = DimensionUtils.toPx(184f.dp)

        internal val spacingPx = DimensionUtils.toPx(32f.dp)

        /**
         * The image height is 200 dp plus 10 dp, so 210 dp converted to px.
         */
        internal val imageHeightPx = DimensionUtils.toPx(200f.dp + 10f.dp)

    }

}
