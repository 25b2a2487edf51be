package ru.melvilor.dmbonus.nav

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * Opens the goods lists, with the list's analytics: where it is opened from (from) and as what
 * page (viewType). Navigator extends it; CatalogNavigation holds the catalog's transitions on it.
 */
interface GoodsNavigation {

    /** The goods list of the filter; express limits it to express delivery. */
    fun openGoodsList(
        filter: GoodsFilter,
        from: Analytics.GoodsViewFrom,
        express: Boolean = false,
        positionInList: Int = -1,
        title: String? = null,
        searchInitiator: Analytics.GoodsListAnalyticsEvent? = null,
        categoryPreffix: String? = null,
        viewType: Analytics.ProductViewFrom? = null,
        searchQuery: String? = null,
        isFromZooToDm: Boolean = false,
    )

    /** The goods list of the category. */
    fun openCategory(
        category: Category,
        from: Analytics.GoodsViewFrom,
        express: Boolean = false,
        viewType: Analytics.ProductViewFrom? = null,
    ) = CatalogNavigation.openCategory(this, category, from, null, express, null, null, null, viewType)

    /** The root catalog of the other store's goods (from the zoo app: the kids store's). */
    fun openGoodsDm(isFromZooToDm: Boolean)

    object CatalogNavigation {

        fun openGoodsList(
            nav: GoodsNavigation,
            filter: GoodsFilter,
            title: String? = null,
            categoryAlias: String? = null,
            viewFrom: Analytics.GoodsViewFrom,
            productViewFrom: Analytics.ProductViewFrom? = null,
            isFromZooToDm: Boolean = false,
        ) = nav.openGoodsList(
            filter = if (categoryAlias != null) filter.copy(categoryAlias = categoryAlias) else filter,
            from = viewFrom,
            title = title,
            viewType = productViewFrom,
            isFromZooToDm = isFromZooToDm,
        )

        /** The goods list of the category by its alias. */
        fun openCatalog(
            nav: GoodsNavigation,
            alias: String,
            viewFrom: Analytics.GoodsViewFrom,
            productViewFrom: Analytics.ProductViewFrom? = null,
        ) = nav.openGoodsList(
            filter = GoodsFilter(categoryAlias = alias, initialCategoryAlias = alias),
            from = viewFrom,
            viewType = productViewFrom,
        )

        fun openGoodsDm(nav: GoodsNavigation, isZooBuild: Boolean) = nav.openGoodsDm(isZooBuild)

        /**
         * The category's goods list. The alias falls back to the category's url; a given filter
         * keeps its other values and takes the category's.
         */
        fun openCategory(
            nav: GoodsNavigation,
            category: Category,
            viewFrom: Analytics.GoodsViewFrom,
            filter: GoodsFilter?,
            express: Boolean,
            prefix: String?,
            searchInitiator: Analytics.GoodsListAnalyticsEvent?,
            searchQuery: String?,
            viewType: Analytics.ProductViewFrom?,
        ) {
            val alias = category.alias.ifEmpty { category.url.orEmpty() }
            val goodsFilter = (filter ?: GoodsFilter()).copy(
                categoryAlias = alias,
                initialCategoryAlias = filter?.initialCategoryAlias ?: alias,
                categoryId = category.id,
                categoryName = category.name,
                categorySite = category.site,
            )
            nav.openGoodsList(
                filter = goodsFilter,
                from = viewFrom,
                express = express,
                searchInitiator = searchInitiator,
                categoryPreffix = prefix,
                viewType = viewType,
                searchQuery = searchQuery,
            )
        }
    }
}
