/*
 * Maps the selection-categories block. Its companion builds the placeholder container of shimmers
 * shown before categories arrive, so it can be called without a mapper instance. The nested
 * CategoryItemState keeps only the category as a property.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.categories.model.CategoryData
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DimensionUtils

class SelectionCategoriesMapper(
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter,
) {

    /**
     * mainPageAnalytics is a plain constructor parameter, so only category is readable afterwards.
     */
    class CategoryItemState(
        val category: CategoryData,
        mainPageAnalytics: Analytics.MainPageAnalytics,
    )

    companion object {

        fun createSelectionCategoriesState(
            ownerId: String,
            screenName: String
        ): RecyclerContainerItem.State {
            // Thirteen placeholders, indices 0 to 12, each 220 by 80 dp. With ownerId "a", ids run
            // from a_selection_categories_shimmer_0 to a_selection_categories_shimmer_12.
            val items = List(13) {
                ShimmerItem.State(
                    id =  "${ownerId}_selection_categories_shimmer_$it",
                    width = DimensionUtils.toPx(220f.dp),
                    height = DimensionUtils.toPx(80f.dp),
                    backgroundRes = R.drawable.uikit_background_white_rounded_8,
                )
            }
            // The container uses a Grid(3, 0) layout, a light4 background and the shared
            // MainPageBlockMapper spacing. Recyclers built with the same screenName get the same
            // sharedViewPoolKey.
            return RecyclerContainerItem.State(
                id = "${ownerId}_selection_categories_recycler_container",
                recyclerState = items,
                layoutType = RecyclerContainerItem.LayoutType.Grid(3, 0),
                backgroundColor = ColorToken.Base.light4,
                recyclerItemDecorations = listOf(
                    AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)
                ),
                sharedViewPoolKey = screenName
            )
        }
    }
}
