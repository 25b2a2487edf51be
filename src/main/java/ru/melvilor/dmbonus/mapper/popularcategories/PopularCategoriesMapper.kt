/*
 * Turns a list of catalog categories into the "popular categories" block: a titled item that wraps
 * a recycler container of category tiles in a three-span staggered layout. The public entry point
 * supplies the title and content paddings from DesignTokens and delegates to the private builder.
 * That builder returns null for an empty list and otherwise builds the container through the
 * second private function. Each tile's click opens its own category through the navigator with the
 * MAIN deep-link source. The key "popular_categories" serves as the block tag, the container tag
 * and the scroll keeper key.
 */
package ru.melvilor.dmbonus.mapper.popularcategories

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.popularcategories.PopularCategoriesListItem
import ru.melvilor.dmbonus.ui.popularcategories.item.PopularCategoryItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class PopularCategoriesMapper(
    private val nav: Navigator
) {

    /**
     * Produces one tile per category, keeping the order of the input list; no sorting happens
     * here.
     */
    private fun generatePopularCategoriesContainerState(
        scrollKeeper: ScrollKeeper,
        unsortedCategories: List<Category>,
        listPadding: BasketPadding,
        onCategoryClick: (category: Category) -> Unit
    ): RecyclerContainerItem.State {
        return RecyclerContainerItem.State(
            "popular_categories",
            scrollKeeper,
            false,
            recyclerState = unsortedCategories.map { category ->
                PopularCategoryItem.State(
                    imageUrl = category.pictures?.firstOrNull()?.web,
                    description = category.title,
                    widthInDp = DesignTokens.popularCategoryPadding,
                    onClick = { onCategoryClick(category) }
                )
            },
            layoutType = RecyclerContainerItem.LayoutType.Staggered(3),
            listPadding = listPadding
        )
    }

    private fun generatePopularCategoriesState(
        scrollKeeperProvider: ScrollKeeper.Provider,
        unsortedCategories: List<Category>,
        titlePadding: BasketPadding,
        listPadding: BasketPadding,
        onView: (() -> Unit)? = null
    ): PopularCategoriesListItem.State? {
        // An empty list yields null instead of a block with no tiles, so the container builder
        // only runs when there is at least one category.
        if (unsortedCategories.isEmpty()) return null
        return PopularCategoriesListItem.State(
            tag = "popular_categories",
            titleResId = R.string.popular_categories_title,
            titlePadding = titlePadding,
            containerState = generatePopularCategoriesContainerState(
                scrollKeeper = scrollKeeperProvider.scrollKeeperFor("popular_categories"),
                unsortedCategories = unsortedCategories,
                listPadding = listPadding,
                onCategoryClick = { category ->
                    nav.openCategory(section = category, source = Analytics.DeepLinkSource.MAIN)
                }
            ),
            onView = onView
        )
    }

    /**
     * The only public method; callers pass the data and an optional view callback, which is
     * forwarded unchanged.
     */
    fun generatePopularCategoriesStateForMain(
        scrollKeeperProvider: ScrollKeeper.Provider,
        unsortedCategories: List<Category>,
        onView: (() -> Unit)? = null
    ) = generatePopularCategoriesState(
        scrollKeeperProvider = scrollKeeperProvider,
        unsortedCategories = unsortedCategories,
        titlePadding = DesignTokens.titlePadding,
        listPadding = DesignTokens.contentPadding,
        onView = onView
    )
}
