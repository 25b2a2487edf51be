/*
 * Builds the grid container state for a popular brands block, either as brand image tiles or as a
 * loading grid of shimmer placeholders. Both builders sit in the companion object and take
 * everything they need as arguments, so neither needs a mapper instance. They derive the same
 * container id from blockOwnerId and use the same three-column grid and spacing, so the
 * placeholder and the loaded grid share one identity and layout.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class PopularBrandsMapper(
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter
) {

    /**
     * Payload handed to each brand tile as its data, so whoever receives the tile's click can
     * reach the Brand behind it.
     */
    class BrandHolder(
        val brand: Brand,
        manPageBlockAnalytics: Analytics.MainPageAnalytics
    )

    companion object {

        /**
         * Column count for both the brand grid and the shimmer grid; the 15 shimmers fill five
         * rows of it.
         */
        private const val BRANDS_ITEMS_COLUMN_COUNT = 3

        internal fun mapPopularBrands(
            scrollKeeper: ScrollKeeper,
            popularBrands: List<Brand>,
            brands: BlocksData.BlockData.Brands,
            mainPageScreen: MainPageScreens,
            blockOwnerId: String,
            onChange: ((Any?) -> Unit),
            ownerId: String
        ): RecyclerContainerItem.State {
            // The highest sortOrder comes first because sortedBy sorts ascending and reversed
            // flips the result, so sortOrder 1, 5, 3 gives 5, 3, 1, and the index used as the
            // analytics position counts from 0 in that order.
            val popularBrandsItems = popularBrands.sortedBy { it.sortOrder }
                .reversed()
                .mapIndexed { index, item ->
                    val analytics = Analytics.MainPageAnalytics.create(
                        elementId = item.id.ifEmpty { item.title.orEmpty() },
                        position = index,
                        from = mainPageScreen,
                        blockData = brands,
                        url = item.url
                    )
                    // The title stays empty, so the tile shows only the first picture's thumbnail,
                    // which is null when the brand has no pictures; every tile is a 100 dp square
                    // converted to pixels and reports clicks to the same onChange.
                    PopularBrandItem.State(
                        id = item.id,
                        title = "",
                        labelUrl = item.pictures?.firstOrNull()?.thumbnail
                            ?: item.pictures?.firstOrNull()?.thumbnail,
                        width = 100.dp.dpToPx(),
                        height = 100.dp.dpToPx(),
                        trackableState = ViewState.TrackableState(
                            optionalData = ViewsAnalyticsData(
                                id = item.id.ifEmpty { item.title.orEmpty() },
                                position = index,
                                mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analytics)
                            )
                        ),
                        data = BrandHolder(item, analytics),
                        onClick = onChange
                    )
                }
            // Unlike the shimmer grid, this grid keeps the scroll keeper supplied by the caller.
            return RecyclerContainerItem.State(
                id = "${blockOwnerId}_brands_recycler_container",
                scrollKeeper = scrollKeeper,
                layoutType = RecyclerContainerItem.LayoutType.Grid(BRANDS_ITEMS_COLUMN_COUNT, 0),
                recyclerState = popularBrandsItems,
                recyclerItemDecorations = listOf(
                    AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)
                ),
                sharedViewPoolKey = ownerId,
            )
        }

        /**
         * Loading placeholder made of 15 shimmer tiles, each the same 100 dp size as a brand tile;
         * no scroll keeper is passed here.
         */
        internal fun buildBrandsShimmer(blockOwnerId: String, ownerId: String): RecyclerContainerItem.State {
            return RecyclerContainerItem.State(
                id = "${blockOwnerId}_brands_recycler_container",
                layoutType = RecyclerContainerItem.LayoutType.Grid(BRANDS_ITEMS_COLUMN_COUNT, 0),
                recyclerState = List(size = 15) { index ->
                    ShimmerItem.State(
                        id = "${blockOwnerId}_brands_shimmer_$index",
                        width = 100.dp.dpToPx(),
                        height = 100.dp.dpToPx(),
                        backgroundRes = R.drawable.uikit_background_white_rounded_8
                    )
                },
                recyclerItemDecorations = listOf(
                    AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)
                ),
                sharedViewPoolKey = ownerId
            )
        }
    }
}
