/*
 * Turns a recommendation shelf state into one view-state item for a recycler container. That item
 * is a shimmer row while loading, an error row on failure, or a full shelf with a header, product
 * content and an optional button. mapShelf picks the branch, and mapRecommendShelfItem builds the
 * full shelf, returning null when there is nothing to show. One spacing decoration is created
 * lazily and shared by the shimmer row and the product content. The companion holds the spacing,
 * corner and fallback color constants.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.ShelfMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class RecommendShelfItemMapper(
    shelfHeaderMapper: ShelfHeaderMapper,
    shelfContentMapper: ShelfItemMapper,
    shelfButtonMapper: ShelfButtonMapper,
): ShelfMapper {

    private val contentMapper = shelfContentMapper
    private val buttonMapper = shelfButtonMapper
    /**
     * The factory is passed as the lazy initializer, so the decoration is built on the first read
     * of .value, and later mappings by this mapper reuse that same instance.
     */
    private val decorationLazy: Lazy<AdaptiveSpacingItemDecoration> = lazy(ShelfSpacingDecorationFactory())

    /**
     * Returns Any? because the branches give different types: a RecyclerContainerItem.State, a
     * RecommendShelfItem.State, or null. Loading is tested before failure, so a state with both
     * flags set shows shimmers.
     */
    override suspend fun mapShelf(
        shelfState: RecommendShelfState,
        provider: ScrollKeeper.Provider?,
        ratioRestrictionUid: String?
    ): Any? {
        val placement = shelfState.shelfPlacement
        return when {
            shelfState.isShelfLoading -> {
                RecyclerContainerItem.State(
                    id = "shelf_${placement.orEmpty()}_item_view",
                    recyclerState = List(10) { index ->
                        ShimmerItem.State(
                            id = "shelf_shimmer_${index}_item_view",
                            width = ShimmerFactory.smallWidth,
                            height = ShimmerFactory.largeWidth,
                            backgroundRes = R.drawable.background_baselight2,
                            corner = shimmerPadding.dp
                        )
                    },
                    recyclerItemDecorations = listOf(decorationLazy.value),
                    dmPadding = DpRectPresets.presetRect046,
                )
            }
            shelfState.isShelfFailure -> {
                // On failure the row holds one error item wired to the state's reload callback,
                // with the same height value as the shimmers. No decoration is attached.
                RecyclerContainerItem.State(
                    id = "shelf_${placement.orEmpty()}_item_view",
                    recyclerState = listOf(RequestState.Error(
                        reloadClicked = shelfState.onShelfFailureReload,
                        height = ShimmerFactory.largeWidth,
                        background = R.color.colorTransparent
                    )),
                    dmPadding = DpRectPresets.presetRect001,
                )
            }
            else -> {
                mapRecommendShelfItem(
                    shelfState = shelfState,
                    provider = provider,
                    key = ratioRestrictionUid
                )
            }
        }
    }

    private suspend fun mapRecommendShelfItem(
        shelfState: RecommendShelfState,
        provider: ScrollKeeper.Provider?,
        key: String?
    ): RecommendShelfItem.State? {
        // Returns null, so nothing is shown, when the header is missing, when the content is
        // missing, or when the content has no products. A shelf that has products but no header is
        // dropped as well.
        val shelfHeader = shelfState.shelfHeader ?: return null
        val shelfContent = shelfState.shelfContent
        if (shelfContent == null || shelfContent.shelfProducts.isEmpty()) return null
        val placement = shelfState.shelfPlacement.orEmpty()

        val headerState = ShelfHeaderMapper.toState(
            shelfHeader = shelfHeader,
            paddings = DpRectPresets.presetRect001,
        )
        // The ratioRestrictionUid given to mapShelf arrives here as key and is passed on as the
        // title argument, together with the shared decoration and the scroll provider.
        val contentState = contentMapper.map(
            shelfId = placement,
            shelfContent = shelfContent,
            decoration = decorationLazy.value,
            scrollProvider = provider,
            title = key,
        )
        val buttonState = ShelfButtonMapper.toState(
            shelfButton = shelfState.shelfButton,
        )

        return RecommendShelfItem.State(
            id = "shelf_${placement}_item_view",
            headerState = headerState,
            contentState = contentState,
            buttonState = buttonState,
            backColor = ColorValue.parseColor(shelfContent.backgroundColor, transparentColor),
            backImage = shelfContent.backgroundImage,
            paddings = DpRect(
                left = shelfContent.horizontalPadding.dp,
                right = shelfContent.horizontalPadding.dp,
                top = shelfContent.verticalPadding.dp,
                bottom = shelfContent.verticalPadding.dp,
            )
        )
    }

    companion object {
        private val transparentColor = ColorToken.transparent

        // Spacing between shelf items, in pixels
        val itemSpacing = 8.dp.dpToPx()
        /**
         * Used as the shimmer corner size in dp, not as padding.
         */
        private const val shimmerPadding = 16f
    }
}
