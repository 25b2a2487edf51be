/*
 * Flattens a recommendation shelf state into a flat list of recycler items rather than one
 * container item. The list holds four shimmers while loading, one error item on failure, or else a
 * header, the products and an optional button. An empty list means there is nothing to show.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.ShelfItemsMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class ShelfRecyclerItemMapper(
    shelfHeaderMapper: ShelfHeaderMapper,
    shelfContentMapper: ShelfItemMapper,
    shelfButtonMapper: ShelfButtonMapper,
): ShelfItemsMapper {

    private val contentMapper = shelfContentMapper

    override fun toRecyclerItems(shelfState: RecommendShelfState): List<RecyclerItem> {
        return when {
            shelfState.isShelfLoading -> {
                val placement = shelfState.shelfPlacement
                // Each shimmer id embeds the placement and the index. For example, placement main
                // gives shelf_main_shimmer_0_item_view through shelf_main_shimmer_3_item_view, and
                // a null placement is written as the text null by the string template.
                List(4) { index ->
                    ShimmerItem.State(
                        id = "shelf_${placement}_shimmer_${index}_item_view",
                        width = 140f.dp.dpToPx(),
                        height = ShimmerFactory.largeWidth,
                        backgroundRes = R.color.base_light2,
                        margins = DpRect(shimmerPadding.dp, 0.dp, 0.dp, 0.dp)
                    )
                }
            }
            shelfState.isShelfFailure -> {
                listOf(RequestState.Error(
                    reloadClicked = shelfState.onShelfFailureReload,
                    height = ShimmerFactory.largeWidth,
                    background = R.color.colorTransparent
                ))
            }
            else -> {
                // A missing header or content, or an empty product list, makes the whole function
                // return an empty list.
                val shelfHeader = shelfState.shelfHeader ?: return emptyList()
                val shelfContent = shelfState.shelfContent ?: return emptyList()
                if (shelfContent.shelfProducts.isEmpty()) return emptyList()

                // The same content paddings are given to the header and to mapListing for the
                // products.
                val paddings = DpRect(
                    left = shelfContent.horizontalPadding.dp,
                    right = shelfContent.horizontalPadding.dp,
                    top = shelfContent.verticalPadding.dp,
                    bottom = shelfContent.verticalPadding.dp,
                )
                val headerState = ShelfHeaderMapper.toState(
                    shelfHeader = shelfHeader,
                    paddings = paddings,
                )
                val contentState = contentMapper.mapListing(shelfContent, paddings)
                val buttonState = ShelfButtonMapper.toState(shelfState.shelfButton)

                // The order is the header, then every product item, then the button only when
                // ShelfButtonMapper returned one. Five products and a button give seven items.
                return mutableListOf<RecyclerItem>().apply {
                    add(headerState)
                    addAll(contentState)
                    if (buttonState != null) add(buttonState)
                }
            }
        }
    }

    companion object {
        /**
         * Left margin, in dp, of each loading shimmer.
         */
        private const val shimmerPadding = 16f
    }
}
