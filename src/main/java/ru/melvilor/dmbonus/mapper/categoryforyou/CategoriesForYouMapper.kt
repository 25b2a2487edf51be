/*
 * Builds the optional "categories for you" section, a titled horizontal grid of category cards,
 * for the cabinet and main screens. The two public functions differ only in title and list
 * padding, and both delegate to one builder. That builder returns null for an empty category list
 * and otherwise creates a container state. The container reorders categories with sortTricky using
 * the visible column and row counts and lays them out in a three-row grid with an 8 dp decoration.
 * It keeps its scroll position through a ScrollKeeper that the provider gives for the section's
 * id, and clicking a card opens that category through the navigator.
 */
package ru.melvilor.dmbonus.mapper.categoryforyou

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.mapper.brands.sort.sortTricky
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItem
import ru.melvilor.dmbonus.ui.categoriesforyou.item.CategoryForYouItem
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.dp

class CategoriesForYouMapper(
    private val nav: Navigator,
) {

    /**
     * The row count constant drives sortTricky, the Grid layout and the decoration's itemsInLine,
     * so changing it changes all three together.
     */
    private fun generateCategoriesForYouContainerState(
        scrollKeeper: ScrollKeeper,
        unsortedCategories: List<Category>,
        listPadding: BasketPadding,
        onCategoryClick: (category: Category) -> Unit,
    ): RecyclerContainerItem.State {
        // Reordering happens before mapping, so the grid receives items already in the order
        // sortTricky produces for 1 visible column and 3 rows.
        val categories = unsortedCategories.sortTricky(VISIBLE_COLUMNS_COUNT, CATEGORIES_FOR_YOU_ROWS_COUNT)
        // Card ids come from the category alias, and productsCount is narrowed with toInt. The
        // image is the web URL of the first picture, or null when pictures is null or empty.
        return RecyclerContainerItem.State(
            "categories_for_you",
            scrollKeeper,
            false,
            false,
            RecyclerContainerItem.LayoutType.Grid(CATEGORIES_FOR_YOU_ROWS_COUNT, 0),
            categories.map { category ->
                CategoryForYouItem.State(
                    id = category.alias,
                    title = category.title,
                    productsCount = category.productsCount.toInt(),
                    image = category.pictures?.firstOrNull()?.web,
                    onClick = {
                        onCategoryClick.invoke(category)
                    }
                )
            },
            padding = listPadding,
            decorations = listOf(
                HorizontalGridListDecoration(
                    padding = 8.dp,
                    itemsInLine = CATEGORIES_FOR_YOU_ROWS_COUNT,
                )
            )
        )
    }

    private fun generateCategoriesForYouState(
        scrollKeeperProvider: ScrollKeeper.Provider,
        unsortedCategories: List<Category>,
        titlePadding: BasketPadding,
        listPadding: BasketPadding,
        onView: (() -> Unit)? = null,
    ): CategoriesForYouListItem.State? {
        // An empty list yields null instead of a section with an empty grid, so callers can leave
        // the block out entirely.
        if (unsortedCategories.isEmpty()) return null
        // The same id string is the scroll keeper key, which ties the saved scroll position to
        // this section. Category clicks carry the CABINET deep-link source whichever public
        // function called this.
        return CategoriesForYouListItem.State(
            id = "categories_for_you",
            titleRes = R.string.categories_for_you_title,
            titlePadding = titlePadding,
            container = generateCategoriesForYouContainerState(
                scrollKeeper = scrollKeeperProvider.scrollKeeperFor("categories_for_you"),
                unsortedCategories = unsortedCategories,
                listPadding = listPadding,
                onCategoryClick = { category ->
                    nav.openCategory(category, Analytics.DeepLinkSource.CABINET)
                }
            ),
            onView = onView,
        )
    }

    /**
     * Cabinet placement, using the cabinet title and list paddings from DesignTokens.
     */
    fun generateCategoriesForYouStateForCabinet(
        scrollKeeperProvider: ScrollKeeper.Provider,
        unsortedCategories: List<Category>,
        onView: (() -> Unit)? = null,
    ): CategoriesForYouListItem.State? = generateCategoriesForYouState(
        scrollKeeperProvider = scrollKeeperProvider,
        unsortedCategories = unsortedCategories,
        titlePadding = DesignTokens.cabinetTitlePadding,
        listPadding = DesignTokens.cabinetListPadding,
        onView = onView,
    )

    /**
     * Main screen placement, using mainPadding for both the title and the list.
     */
    fun generateCategoriesForYouStateForMain(
        scrollKeeperProvider: ScrollKeeper.Provider,
        unsortedCategories: List<Category>,
        onView: (() -> Unit)? = null,
    ): CategoriesForYouListItem.State? = generateCategoriesForYouState(
        scrollKeeperProvider = scrollKeeperProvider,
        unsortedCategories = unsortedCategories,
        titlePadding = DesignTokens.mainPadding,
        listPadding = DesignTokens.mainPadding,
        onView = onView,
    )

    companion object {
        // Number of rows in the horizontal grid; the decoration also uses it as its items per
        // line.
        private const val CATEGORIES_FOR_YOU_ROWS_COUNT = 3
        // Passed only to sortTricky.
        private const val VISIBLE_COLUMNS_COUNT = 1 // Количество колонок, видимых без скролла
    }
}
