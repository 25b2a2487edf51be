/*
 * Builds the category rows shown above a goods list from the categories exposed by the host
 * screen, and starts a reload when the user expands a collapsed block. addCategoryItems appends at
 * most four entries to the caller's list while collapsed, and the fourth one becomes an expander
 * whose showAll points at expandCategories. expandCategories sets categoriesExpanded, shows
 * loading, moves the host's content state to NO_FILTERS_DELAYED and calls onRefresh, so the next
 * build lists every category. The view field must be null or an object that is both
 * CatalogScreenView and CategoryBlockHost; when it is null, each step is skipped.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.catalog.api.CatalogScreenView
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItem
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class CategoryBlockBuilder(val navigation: CatalogNavigator) {

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val categoriesLiveData: RecyclerRegularLiveData = RecyclerRegularLiveData(emptyList())
    /**
     * Only set to true here, so once expanded the block stays expanded for the life of this
     * builder.
     */
    var categoriesExpanded: Boolean = false
    /**
     * Gates expandCategories; it is not set in this class.
     */
    var isInitialized: Boolean = false

    var view: DelegatingViewModel? = null

    /**
     * Filters are hidden first and shown again only when an expander is added; loading-more is on
     * while the category list is missing or empty.
     */
    fun addCategoryItems(goodsItems: ArrayList<Any>) {
        (view as CatalogScreenView?)?.setFiltersVisible(false)

        (view as CatalogScreenView?)?.let { screen ->
            screen.setLoadingMore(screen.getCategories()?.isEmpty() ?: true)
        }
        (view as CatalogScreenView?)?.getCategories()?.let { list ->
            val categoriesCount = list.size
            // With 10 categories collapsed the limit is 4, with 3 it is 3, and when expanded it is
            // all of them.
            val limit = if (categoriesExpanded || categoriesCount < 4) categoriesCount else 4
            // Positive only with five or more categories, so with four or fewer no expander is
            // produced, even at the last index.
            val diffLimit = categoriesCount - 4

            // Categories with zero products are dropped, but index still counts positions in the
            // taken list, so the expander slot and withSubscribe are unaffected by dropped
            // entries.
            val categoryItems = list.take(limit).mapIndexedNotNull { index, category ->
                // The last visible slot turns into an expander while some categories stay hidden
                if (!categoriesExpanded && ((categoriesCount < 4 && index == categoriesCount - 1) || (categoriesCount >= 4 && index == 3)) && diffLimit > 0) {
                    (view as CatalogScreenView?)?.setFiltersVisible(true)
                    // With 7 categories, index 3 becomes the expander and hiddenIconsCount is 7 -
                    // 4 + 1 = 4, which counts its own slot plus the three not taken.
                    val data = CategoryGoodsExpanderItem.State(
                        alias = category.id,
                        showAll = ::expandCategories,
                        hiddenIconsCount = categoriesCount - 4 + 1
                    )
                    data
                } else if (category.productsCount == 0L) {
                    null
                } else {
                    // The image falls back to the placeholder when the category has no pictures or
                    // the first one has no web URL; withSubscribe is false only for the last
                    // category of the full list.
                    val data = CategoryItem.State(
                        id = category.alias,
                        textTitle = TextValueState(
                            value = category.title.orEmpty()
                        ),
                        image = ImageState(
                            value = category.pictures?.firstOrNull()?.web
                                ?.let { ImageValue.Url(it) }
                                ?: ImageValue.Res(R.drawable.ic_other_cat_placeholder),
                            size = RE_40_40,
                        ),
                        iconRight = ImageValue.Res(R.drawable.ic_24_arrow_short_right),
                        click = ::onCategoryItemClick,
                        withSubscribe = index < categoriesCount - 1,
                        backgroundRectPresets = DpRectPresets.presetRect068,
                        backgroundColor = ColorValue.Color(android.graphics.Color.WHITE),
                        payload = category,
                    )
                    data
                }
            }

            goodsItems += categoryItems
        }
    }

    /**
     * True when either filter alias contains "action" after lowercasing, or the filter or current
     * category is marked promo; false when view is null.
     */
    fun isActionOrPromo(): Boolean {
        return (view as CatalogScreenView?)?.getFilter2()?.categoryAlias?.toRuLower()?.contains("action") == true ||
                (view as CatalogScreenView?)?.getFilter2()?.initialCategoryAlias?.toRuLower()?.contains("action") == true ||
                (view as CatalogScreenView?)?.getFilter2()?.promo == true ||
                (view as CatalogScreenView?)?.getCategory2()?.isPromo == true
    }

    fun expandCategories(using: Boolean) {
        // The using flag lets a call expand before isInitialized is set.
        if (!categoriesExpanded && (isInitialized || using)) {
            categoriesExpanded = true
            (view as CatalogScreenView?)?.showEmptyState()
            loadingLiveData.value = true
            // The state is written only when it differs, so observers get no repeated
            // NO_FILTERS_DELAYED value.
            if ((view as CategoryBlockHost?)?.getContentState()?.value as? BaseGoodsListViewModel.FiltersState != BaseGoodsListViewModel.FiltersState.NO_FILTERS_DELAYED) {
                (view as CategoryBlockHost?)?.getContentState()?.value = BaseGoodsListViewModel.FiltersState.NO_FILTERS_DELAYED
            }
            (view as CategoryBlockHost?)?.onRefresh()
        }
    }
}
