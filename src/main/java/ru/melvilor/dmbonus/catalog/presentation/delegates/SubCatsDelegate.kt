/*
 * Builds the subcategory rows for a goods list and turns taps on them into category navigation.
 * Categories come from the view model assigned to baseGoodsListViewModel, which must be set before
 * any method here that reads it. Feature flags, banners and suggestions decide how many rows are
 * visible. The rows are either appended to a list the caller passes in or published through
 * catsRecyclerViewState. Expanding sets the expanded flags here and on the view model, moves the
 * listing state to NO_FILTERS_DELAYED and asks the view model to rebuild. Every tap goes through
 * navigateCategory, where isActive blocks further navigation while it is set.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItem
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItem
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.GoodsNavigation
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.Dimens2

/**
 * The navigator and analytics are used only when a category is opened; the feature flags are read
 * lazily through filterSecond and isShowSubCategories.
 */
class SubCatsDelegate(private val nav: Navigator, private val feature: FeatureFlags, private val analytics: Analytics) {
    companion object {
        /**
         * Cap on visible rows in the path without Filter2: getMainCategoriesSize uses it directly,
         * and fillCatsRecyclerViewState uses it as a fixed take count.
         */
        private const val VISIBLE_SUBCATEGORIES = 4
        private const val VISIBLE_SUBCATEGORIES_FOR_FILTERS_SECOND = 5
        /**
         * With banners present, only two subcategories are visible, whatever the suggestion count.
         */
        private const val VISIBLE_SUBCATEGORIES_FOR_FILTERS_SECOND_HAS_BANNERS = 2
        /**
         * Fixed visible count for the single-slice layout, read through
         * getVisibleSubcategoriesSizeNew.
         */
        const val VISIBLE_SUBCATEGORIES_FOR_FILTERS_SECOND_NEW = 4
        /**
         * Matched as a substring of the lowercased category alias or initial alias in
         * checkCategoryIsPresent.
         */
        private const val PRESENTS_CATEGORY = "podarki"
    }
    /**
     * Accessing this before assignment throws UninitializedPropertyAccessException, so the owner
     * must set it before building rows or handling taps.
     */
    lateinit var baseGoodsListViewModel: SubCatsDelegateProvider
    /**
     * Read by every row builder to decide between the collapsed layout (limited rows plus
     * expander) and the full list.
     */
    var categoriesExpanded = false
    val categoriesExpandedState = MutableLiveData(false)
    val catsRecyclerViewState = RecyclerRegularLiveData(emptyList())
    /**
     * Passed into each row state and into openCategory when navigating.
     */
    var express: Boolean = false
    /**
     * Lazy, so the flag is read once per delegate; later flag changes are not seen by this
     * instance.
     */
    private val filterSecond by lazy { feature.isEnabled(FeatureFlag.Filter2) }
    private val isShowSubCategories by lazy { feature.isEnabled(FeatureFlag.SubCategoriesInProductList) }

    fun expandCategories(forceExpand: Boolean = false) {
        // Expansion needs categories to be shown and not yet expanded, plus either an earlier
        // touch on a category row or an explicit forceExpand from the expander.
        if (shouldShowCategories() && !categoriesExpanded && (lastTouchedCategory || forceExpand)){
            categoriesExpanded = true
            baseGoodsListViewModel.categoriesExpanded = true
            categoriesExpandedState.value = true
            // LiveData notifies observers on every assignment, even an equal one, so the value is
            // written only when it differs.
            if (baseGoodsListViewModel.listingStateLiveData.value != BaseGoodsListViewModel.FiltersState.NO_FILTERS_DELAYED) {
                baseGoodsListViewModel.listingStateLiveData.value = BaseGoodsListViewModel.FiltersState.NO_FILTERS_DELAYED
            }
            // Called after the flags are set, so the rebuild sees the expanded state.
            baseGoodsListViewModel.updateFromSubCats()
        }
    }

    /**
     * The total (operationsCount, 0 when there are none) drives the expander and divider logic.
     * While collapsed, at most 12 categories are turned into rows, with extras beyond the visible
     * limit marked last and hidden. For example, 20 categories give 12 rows when collapsed and 20
     * when expanded.
     */
    fun addCategoriesState(goodsItems: MutableList<RecyclerItem>, isHiddenWhenCollapsed: Boolean = true) {
        if (shouldShowCategories()) {
            if (filterSecond) {
                // With Filter2 on, the view model's productsCategory list is used as is.
                baseGoodsListViewModel.productsCategory?.count()
                    .let { it ?: 0 }.let { operationsCount ->
                        (if (categoriesExpanded) operationsCount else 12)
                            .let { categoriesCount ->
                                baseGoodsListViewModel.productsCategory?.let { categories ->
                                    addCategoriesToGoodsItems(
                                        goodsItems,
                                        categories,
                                        categoriesCount,
                                        operationsCount, isHiddenWhenCollapsed
                                    )
                                }
                            }
                    }
            } else {
                // The total is counted from the filter entries before entries with a null value
                // are dropped from the list that becomes rows.
                baseGoodsListViewModel.goodsListInitial?.meta?.filter?.main?.categories?.count()
                    .let { it ?: 0 }.let { operationsCount ->
                        (if (categoriesExpanded) operationsCount else 12)
                            .let { categoriesCount ->
                                baseGoodsListViewModel.goodsListInitial?.meta?.filter?.main?.categories?.map { it.value }
                                    ?.filterNotNull()?.let { categories ->
                                        addCategoriesToGoodsItems(
                                            goodsItems,
                                            categories,
                                            categoriesCount,
                                            operationsCount, isHiddenWhenCollapsed
                                        )
                                    }
                            }
                    }
            }
        }
    }

    /**
     * The limit comes from getVisibleSubcategoriesSize with Filter2 on, otherwise from
     * getMainCategoriesSize. For example, limit 4 and 10 collapsed categories give rows 0 to 9:
     * row 3 gets canBeExpanded, rows 4 to 9 are marked last, rows 0 to 8 get a bottom line, and
     * all rows are hidden when isHiddenWhenCollapsed is true.
     */
    private fun addCategoriesToGoodsItems(
        goodsItems: MutableList<RecyclerItem>,
        categories: List<Category>,
        categoriesCount: Int,
        operationsCount: Int,
        isHiddenWhenCollapsed: Boolean
    ) {
        (if (filterSecond) getVisibleSubcategoriesSize() else getMainCategoriesSize())
            .let { categoriesLimitation ->
                goodsItems.addAll(categories.take(categoriesCount).mapIndexed { i, category ->
                    CategoryGoodsItem.State(
                            category = category,
                            categoryClicked = { navigateCategory(it) },
                            canBeExpanded = i == (categoriesLimitation - 1) && operationsCount > categoriesLimitation && !categoriesExpanded,
                            index = i,
                            isExpress = express,
                            isWrapped = filterSecond,
                            transparent = false,
                            last = i > (categoriesLimitation - 1) && categoriesExpanded.not(),
                            bottomLine = i < operationsCount - 1,
                            vivibleSubcatigories = categoriesLimitation,
                            categoriesExpanded = categoriesExpanded,
                            hidden = isHiddenWhenCollapsed && categoriesExpanded.not(),
                            onTouched = {
                                lastTouchedCategory = true
                            },
                            isCategoryLabelVisible = filterSecond
                        )
                })
            }
    }
    /**
     * Set by a row's onTouched or by onCategoryItemClick; expandCategories requires it unless
     * forceExpand is passed.
     */
    var lastTouchedCategory = false

    /** A category is being opened; the screen's pause (the category shown) ends it, so a second tap opens nothing. */
    var isActive = false

    /**
     * Returns the number of main filter categories in goodsList, capped at 4; when that list is
     * null it returns 4.
     */
    private fun getMainCategoriesSize(): Int {
        var categoryListSize: Int = VISIBLE_SUBCATEGORIES
        baseGoodsListViewModel.goodsList?.meta?.filter?.main?.categories?.size?.let {
            if (it < VISIBLE_SUBCATEGORIES) {
                categoryListSize = it
            }
        }
        return categoryListSize
    }

    /**
     * With banners the result is 2. With s suggestions it is 5 minus s when s is below 5,
     * otherwise 1, so 3 suggestions give 2 and 7 give 1. With no suggestions it is 5.
     */
    private fun getVisibleSubcategoriesSize() =
        if (baseGoodsListViewModel.hasBanners)
            VISIBLE_SUBCATEGORIES_FOR_FILTERS_SECOND_HAS_BANNERS
        else {
            if (baseGoodsListViewModel.suggestionsSize > 0) {

                if (VISIBLE_SUBCATEGORIES_FOR_FILTERS_SECOND > baseGoodsListViewModel.suggestionsSize)
                    VISIBLE_SUBCATEGORIES_FOR_FILTERS_SECOND - baseGoodsListViewModel.suggestionsSize
                else
                    1

            } else {
                VISIBLE_SUBCATEGORIES_FOR_FILTERS_SECOND
            }
        }

    private fun getVisibleSubcategoriesSizeNew() =
        VISIBLE_SUBCATEGORIES_FOR_FILTERS_SECOND_NEW

    /**
     * Appends a single run of rows. While collapsed with at least 4 categories, only the first 4
     * are built, and the fourth becomes an expander whose count includes itself. For example, 9
     * categories give three category rows and an expander showing 6. Exactly 4 categories leave
     * nothing hidden, so the fourth stays a normal row.
     */
    fun categoriesToRecyclerOneSlice(goodsItems: MutableList<RecyclerItem>) {
        // Reset first, so the flag reflects only this build; it becomes true only when an expander
        // row is produced.
        baseGoodsListViewModel.isExpanderShown = false
        baseGoodsListViewModel.categoriesEmpty = baseGoodsListViewModel.productsCategory.isNullOrEmpty()
        val list = mutableListOf<RecyclerItem?>()
        baseGoodsListViewModel.productsCategory?.let { categories ->
            val categoriesSize = categories.size
            val bottomLineIndex = calculateBottomLineIndex(categoriesSize)
            // Negative when there are fewer than 4 categories; the greater-than-zero check then
            // keeps the expander out.
            val unShowedCategoriesSize = categories.size - getVisibleSubcategoriesSizeNew()
            list.addAll(categories.take(bottomLineIndex).mapIndexed { i, category ->
                val lastItem = calculateLastItem(
                    categoriesSize = categoriesSize,
                    i = i
                )

                // When expanded, or when nothing is hidden, the last row is a plain category row.
                if (!categoriesExpanded && lastItem && unShowedCategoriesSize > 0) {
                    baseGoodsListViewModel.isExpanderShown = true
                    mapToCategoryExpanderItemState(
                        category = category,
                        remainingCategoryCount = unShowedCategoriesSize + 1
                    )
                } else {
                    mapToCategoryItemState(
                        category = category,
                        index = i,
                        categoriesSize = categoriesSize
                    )
                }
            })
        }
        // Drops categories mapped to null (zero products), so fewer rows can appear than were
        // counted.
        goodsItems.addAll(list.filterNotNull())
    }

    fun clearCategories() {
        catsRecyclerViewState.value = emptyList()
    }

    /**
     * Publishes rows to catsRecyclerViewState instead of a caller list; an empty goods list clears
     * the rows.
     */
    fun categoriesToRecycler(isGoodsEmpty: Boolean) {
        if (shouldShowCategories()) {
            if (isGoodsEmpty) {
                catsRecyclerViewState.value = emptyList()
            } else {
                if (filterSecond) {
                    val categories = baseGoodsListViewModel.productsCategory
                    categories?.let {
                        val categoriesSize = it.size
                        // The limit is the smaller of the category count and the visible size, for
                        // example 8 categories with visible size 5 give 5.
                        val limit = if (categoriesSize >= getVisibleSubcategoriesSize()) {
                            getVisibleSubcategoriesSize()
                        } else {
                            categoriesSize
                        }
                        fillCatsRecyclerViewState(it, limit)
                    }
                } else {
                    val categories =
                        baseGoodsListViewModel.goodsList?.meta?.filter?.main?.categories
                    categories?.let {
                        val categoriesSize: Int =
                            if (it.size < VISIBLE_SUBCATEGORIES) {
                                // Without Filter2 the limit is one less than the count below 4,
                                // otherwise 3. For example, 3 categories give limit 2, so the
                                // third row (index 2) gets canBeExpanded and only row 0 gets a
                                // bottom line.
                                it.size - 1
                            } else {
                                3
                            }
                        fillCatsRecyclerViewState(
                            it.map { it.value }.filterNotNull(),
                            categoriesSize
                        )
                    }
                }
            }
        }
    }

    /**
     * True when Filter2 is on, when the current category allows subcategories for the
     * SubCategoriesInProductList flag, or when the view model forces categories to show.
     */
    private fun shouldShowCategories(): Boolean {
        return filterSecond || baseGoodsListViewModel.category?.showSubcategories(isShowSubCategories) == true || baseGoodsListViewModel.shouldAlwaysShowCategories()
    }

    /**
     * Number of categories to build: 4 while collapsed with at least 4 categories, otherwise all
     * of them.
     */
    private fun calculateBottomLineIndex(categoriesSize: Int): Int {
        return if (!categoriesExpanded && categoriesSize >= getVisibleSubcategoriesSizeNew()) {
            getVisibleSubcategoriesSizeNew()
        } else {
            categoriesSize
        }
    }

    /**
     * Marks the row that ends the slice: index 3 while collapsed with at least 4 categories,
     * otherwise the final index.
     */
    private fun calculateLastItem(categoriesSize: Int, i: Int): Boolean {
        return if (!categoriesExpanded && categoriesSize >= getVisibleSubcategoriesSizeNew()) {
            i == (getVisibleSubcategoriesSizeNew() - 1)
        } else {
            i == categoriesSize - 1
        }
    }

    private fun fillCatsRecyclerViewState(categories: List<Category>, limit: Int) {
        // With Filter2 the row count is capped by the limit; without it, up to 4 rows are built
        // whatever the limit, which then only affects canBeExpanded and bottomLine.
        val catsLimit = if (filterSecond) listOf(categories.size, limit).min() else VISIBLE_SUBCATEGORIES
        catsRecyclerViewState.value = categories.take(catsLimit).mapIndexed { i, category ->
            CategoryGoodsItem.State(
                category = category,
                categoryClicked = { navigateCategory(it) },
                canBeExpanded = limit == i,
                index = i,
                isExpress = express,
                isWrapped = filterSecond,
                transparent = false,
                last = false,
                bottomLine = i < limit - 1,
                vivibleSubcatigories = if (filterSecond) limit else VISIBLE_SUBCATEGORIES,
                categoriesExpanded = categoriesExpanded,
                hidden = false,
                onTouched = {},
                isCategoryLabelVisible = filterSecond
            )
        }
    }

    /**
     * The expander's callback forwards its forceExpand argument to expandCategories, so it can
     * expand without an earlier touch.
     */
    private fun mapToCategoryExpanderItemState(
        category: Category,
        remainingCategoryCount: Int
    ): CategoryGoodsExpanderItem.State {
        return CategoryGoodsExpanderItem.State(
            id = category.id,
            onExpand = { forceExpand ->
                expandCategories(forceExpand)
            },
            remainingCategoryCount = remainingCategoryCount
        )
    }

    /**
     * Returns null for categories with zero products, so the caller drops them. The image is the
     * first picture's web URL, falling back to a placeholder resource. Every row except the last
     * gets a divider.
     */
    private fun mapToCategoryItemState(category: Category, index: Int, categoriesSize: Int): CategoryItem.State? {
        return if (category.productsCount != 0L) {
            CategoryItem.State(
                category.alias,
                TextValueState(category.title.orEmpty()),
                image = ImageState(
                    category.pictures
                        ?.firstOrNull()
                        ?.web
                        ?.let { imageUrl ->
                            ImageValue.Url(imageUrl)
                        }
                        ?: ImageValue.Res(R.drawable.ic_other_cat_placeholder),
                    resizableState = RE_40_40
                ),
                data = category,
                onClick = { category ->
                    onCategoryItemClick(category)
                },
                trailingIcon = ImageValue.Res(R.drawable.ic_24_arrow_short_right),
                hasDivider = index < categoriesSize - 1,
                paddings = Dimens2.defaultPadding,
                containerBackgroundColor = ColorValue.Color(0xFFFFFFFF.toInt())
            )
        } else {
            null
        }
    }

    /**
     * Detects promotional listings from a current or initial alias containing "action" after
     * lowercasing, or from a promo flag on the filter or category. By default the result also
     * requires Filter2 to be on.
     */
    fun checkCategoryIsAction(checkFilterSecond: Boolean = true): Boolean {
        val isActionCategory = baseGoodsListViewModel.goodsFilter?.categoryAlias?.toRuLower()
            ?.contains("action") == true
        val isActionInitialCategory =
            baseGoodsListViewModel.goodsFilter?.initialCategoryAlias?.toRuLower()
                ?.contains("action") == true
        val isPromoCategory = baseGoodsListViewModel.goodsFilter?.promo == true
                || baseGoodsListViewModel.category?.isPromo == true
        return ((isActionCategory || isActionInitialCategory || isPromoCategory)).let {
            if (checkFilterSecond) {
                filterSecond && it
            } else {
                it
            }
        }
    }

    /**
     * Only the two aliases are checked here; promo flags play no part.
     */
    fun checkCategoryIsPresent(): Boolean {
        val isPresentCategory = baseGoodsListViewModel.goodsFilter?.categoryAlias?.toRuLower()
            ?.contains(PRESENTS_CATEGORY) == true
        val isInitialPresentCategory =
            baseGoodsListViewModel.goodsFilter?.initialCategoryAlias?.toRuLower()
                ?.contains(PRESENTS_CATEGORY) == true

        return isPresentCategory || isInitialPresentCategory
    }

    /**
     * The isActive guard lets only one tap navigate while it is set. The click is tracked in
     * analytics, then the category is opened with the current filter, or with a promo-marked copy
     * for action categories.
     */
    private fun navigateCategory(category: Category) {
        if (isActive) return
        isActive = true
        val categoryIsAction = filterSecond && checkCategoryIsAction()
        analytics.trackCategoryClick(category.level.toString(), category.name, category.id, category.alias, baseGoodsListViewModel.viewType?.value)
        GoodsNavigation.CatalogNavigation.openCategory(
            nav,
            category,
            Analytics.GoodsViewFrom.CATALOG(0),
            if (categoryIsAction) {
                // The copy keeps every other filter field, replacing only the category id, name
                // and site and setting promo; a null filter stays null.
                baseGoodsListViewModel.goodsFilter?.copy(
                    categoryId = category.id,
                    categoryName = category.name,
                    categorySite = category.site,
                    promo = true
                )
            } else {
                baseGoodsListViewModel.goodsFilter
            },
            express,
            baseGoodsListViewModel.categoryPreffix,
            null,
            baseGoodsListViewModel.goodsFilter?.search,
            baseGoodsListViewModel.viewType
        )
    }

    /**
     * Marks a touch so a later expand is allowed, then navigates only when the row's data is a
     * Category; other data is ignored.
     */
    private fun onCategoryItemClick(state: CategoryItem.State) {
        lastTouchedCategory = true
        when (val data = state.data) {
            is Category -> navigateCategory(data)
        }
    }
}
