/*
 * Holds the mappers and APM reporter for carousel blocks and a shared carousel height in pixels.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.utils.DimensionUtils

class CarouselBlockMapper(
    mainPageCommonStatesMapper: MainPageBlockMapper,
    val orderCarouselMapper: OrderCarouselMapper,
    val blockApmEventsProcessor: ApmBlockReporter,
) {

    companion object {
        /**
         * Converted from 132 dp once, when the companion object is first accessed, and then reused
         * by every caller.
         */
        val carouselHeight = DimensionUtils.dpToPx(132.dp)
    }
}
