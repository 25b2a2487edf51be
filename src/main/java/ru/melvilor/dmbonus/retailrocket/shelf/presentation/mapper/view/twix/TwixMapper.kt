/*
 * Builds the state of a two-shelf recommendation block from one required and one optional shelf
 * content. Each shelf's products are mapped with their index through RecommendationItemMapper and
 * then passed through prepareRecommendationItems. Each non-empty result becomes a container that
 * shares one spacing decoration and one attach callback with the other. The containers, a title
 * and a rounded, light-background wrapper modifier are combined into a
 * TwixRecommendationsShelfItem.State.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.TwixStateMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.TwixRecommendationsShelfItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.background
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.corner
import ru.melvilor.dmbonus.uikit.margins
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class TwixMapper(
    private val resManager: ResourceProvider,
    private val productMapper: RecommendationItemMapper
) : TwixStateMapper {

    /**
     * Created on first use, then shared by both containers and by every later toTwixState call.
     */
    private val spacingDecoration: Lazy<AdaptiveSpacingItemDecoration> = lazy(TwixSpacingDecorationFactory())

    /**
     * Shared attach callback that fires each product item's onView when its view appears.
     */
    private val callback = ProductViewCallback()

    override fun toTwixState(
        firstShelfContent: RecommendShelfState.ContentState,
        secondShelfContent: RecommendShelfState.ContentState?,
        title: String?
    ): TwixRecommendationsShelfItem.State? {

        val firstInnerItems = firstShelfContent.shelfProducts
            .mapIndexed { index, product ->
                productMapper.mapGoodsToRecommendationItem(
                    product,
                    index,
                    firstShelfContent
                )
            }
            .toMutableList()
            .let(RecommendationItemMapper::prepareRecommendationItems)

        // Stays null when there is no second shelf content, and the empty check below treats that
        // differently from an empty list.
        val secondInnerItems: List<RecommendationProductItem.State>? = secondShelfContent
            ?.shelfProducts
            ?.mapIndexed { index, product ->
                productMapper.mapGoodsToRecommendationItem(
                    product,
                    index,
                    secondShelfContent
                )
            }
            ?.toMutableList()
            ?.let(RecommendationItemMapper::prepareRecommendationItems)

        // Returns null only when the first shelf is empty and the second exists but is also empty;
        // with the first empty and the second null, the check fails and a state with both
        // containers null is returned.
        if (firstInnerItems.isEmpty() && secondInnerItems?.isEmpty() == true) {
            return null
        }

        // An empty item list gives a null container instead of an empty one.
        val firstShelfItems = firstInnerItems.takeIf { it.isNotEmpty() }?.let { items ->
            RecyclerContainerItem.State(
                id = "twix_recommendations_first",
                recyclerState = items,
                dmPadding = if (items.isNotEmpty())
                    DpRectPresets.shelfPadding
                else
                    DpRectPresets.emptyShelfPadding,
                dmMargin = DpRectPresets.shelfMargins,
                recyclerItemDecorations = listOf(spacingDecoration.value),
                attachItemViewToWindowCallback = callback
            )
        }

        val secondShelfItems = secondInnerItems?.takeIf { it.isNotEmpty() }?.let { items ->
            RecyclerContainerItem.State(
                id = "twix_recommendations_second",
                recyclerState = items,
                dmPadding = DpRectPresets.shelfPadding,
                dmMargin = DpRectPresets.shelfMargins,
                recyclerItemDecorations = listOf(spacingDecoration.value),
                backgroundDrawableResId = R.drawable.background_twix_recommendation_second,
                attachItemViewToWindowCallback = callback
            )
        }

        // A null title falls back to the shelf's string resource.
        val shelfTitle = title ?: resManager.getString(R.string.retailrocket_twix_title)
        // Wraps the block in a light background with 16 dp corners on all sides and the standard
        // shelf margins.
        val wrapperPadding = Modifier()
            .background(ColorToken.Base.light4)
            .corner(ViewCorner.allSimpleCorner(ViewDimension.Dp(16)))
            .margins(DpRectPresets.shelfMargins)

        // The second shelf's container precedes the first one in the constructor
        return TwixRecommendationsShelfItem.State(
            "twix_recommendations_shelf",
            shelfTitle,
            secondShelfItems,
            firstShelfItems,
            wrapperPadding
        )
    }

    companion object {
        val spacingPx = 8.dp.toPx()
    }
}
