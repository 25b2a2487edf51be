/*
 * Builds the loading placeholder for a compact banner carousel, a recycler container filled with
 * shimmer cards. The factory lives in the companion object, so it is called without an instance,
 * and the constructor dependencies play no part in it.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets

class CompactBannersCarouselMapper(
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    val markAdvertisementDelegate: AdsLabelDelegate,
    val blockApmEventsProcessor: ApmBlockReporter

) {

    companion object {

        /**
         * Everything in the returned state comes from blockId plus fixed sizes, margins and
         * spacing.
         */
        fun createShimmerCarousel(blockId: String): RecyclerContainerItem.State {
            // Both container and card ids start with blockId, so placeholders of different blocks
            // get different ids, and the gap between cards uses the shared
            // MainPageBlockMapper.SPACING_DP.
            return RecyclerContainerItem.State(
                recyclerState = (0..3).map {
                    // The range 0..3 is inclusive, so four cards of 280 by 210 dp, converted to
                    // px, are made; for blockId b1 their ids end in shimmer_0 through shimmer_3.
                    ShimmerItem.State(
                        id = "${blockId}_banner_carousel_compact_shimmer_${it}",
                        width = DimensionUtils.dpToPx(280.dp),
                        height = DimensionUtils.dpToPx(210.dp),
                        backgroundRes = R.drawable.background_rounded_corner_surface_secondary_8
                    )
                },
                layoutType = RecyclerContainerItem.LayoutType.Linear(),
                dmMargin = DpRectPresets.presetRect068,
                id = "${blockId}_banners_carousel_compact_recycler_container",
                recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP))
            )
        }
    }

}
