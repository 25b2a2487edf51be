/*
 * Builds the UI state of a popular-brands block laid out as a 2-row grid.
 * generatePopularBrandsState is the entry point: it returns null for an empty list, otherwise it
 * wraps the container state from generateBrandsContainerState. That method reorders the brands,
 * turns each one into an item and routes its click back to the caller's lambda, which opens a
 * goods filter for that brand through the Navigator.
 */
package ru.melvilor.dmbonus.mapper.brands

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.mapper.brands.sort.sortTricky
import ru.melvilor.dmbonus.model.goods.Brand
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.ui.brands.PopularBrandsListItem
import ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class PopularBrandsMapper(private val nav: Navigator) {

    companion object {

        private const val POPULAR_BRANDS_ROWS_COUNT = 2

        private const val VISIBLE_COLUMNS_COUNT = 3
    }

    private fun generateBrandsContainerState(
        scrollKeeper: ScrollKeeper,
        unsortedBrands: List<Brand>,
        onBrandClick: (brand: Brand) -> Unit
    ): RecyclerContainerItem.State {
        // Reorders the brands in blocks of 6 (3 columns × 2 rows) from row order to column order:
        // indices 0..5 become 0,3,1,4,2,5, so a grid that places items column by column shows them
        // row by row.
        val brands = unsortedBrands.sortTricky(
            visibleColumns = VISIBLE_COLUMNS_COUNT,
            rows = POPULAR_BRANDS_ROWS_COUNT,
        )
        val brandItems = brands.map { brand ->
            PopularBrandItem.State(
                id = brand.id,
                title = brand.title,
                thumbnail = brand.pictures.firstOrNull()?.web,
                onBrandClick = { onBrandClick(brand) }
            )
        }
        // The grid's row count comes from POPULAR_BRANDS_ROWS_COUNT, but the decoration's rows is
        // a literal 2, so both must be changed together.
        return RecyclerContainerItem.State(
            id = "popular_brands",
            scrollKeeper = scrollKeeper,
            layoutType = RecyclerContainerItem.LayoutType.Grid(
                POPULAR_BRANDS_ROWS_COUNT,
                0
            ),
            items = brandItems,
            decorations = listOf(
                HorizontalGridListDecoration(
                    spaceBetween = 8.dpToPx(),
                    rows = 2
                )
            )
        )
    }

    fun generatePopularBrandsState(
        scrollKeeperProvider: ScrollKeeper.Provider,
        unsortedBrands: List<Brand>,
        onView: (() -> Unit)? = null
    ): PopularBrandsListItem.State? {
        // An empty brand list yields null rather than an empty block.
        return if (unsortedBrands.isNotEmpty()) {
            // The key "popular_brands" serves as both the item id and the scroll-keeper key, so
            // every rebuild asks the provider for the keeper under that same key.
            PopularBrandsListItem.State(
                id = "popular_brands",
                recyclerContainer = generateBrandsContainerState(
                    scrollKeeper = scrollKeeperProvider.scrollKeeperFor("popular_brands"),
                    unsortedBrands = unsortedBrands,
                    onBrandClick = { brand ->
                        nav.openGoodsFilter(
                            filter = GoodsFilter(brand = brand.id),
                            deeplinkSource = Analytics.DeepLinkSource.MAIN
                        )
                    }
                ),
                onView = onView
            )
        } else {
            null
        }
    }
}
