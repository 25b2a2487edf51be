/*
 * Drives a dialog where the user picks one category from a category tree and sees how many goods
 * match before confirming. start reads the tree, the disabled aliases and the initial alias from
 * the exchanger and resolves a goods filter. It then renders once and starts a goods load. Each
 * category click rewrites the filter and reloads. updateItems flattens the tree into
 * categoriesFlow and rebuilds the bottom button from selectedAlias, initialAlias, goodsList and
 * requestState, so it has to run again after any of those change. Confirming hands the selection
 * back through the navigator, while closing pops without a result.
 */
package ru.melvilor.dmbonus.category.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.catalog.presentation.categorypage.BundleCompatGoodsViewFrom
import ru.melvilor.dmbonus.catalog.presentation.categorypage.BundleCompatViewFrom
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BundleCompatGoodsFilter
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.category.ui.category.CategoryAccordionFirstItem
import ru.melvilor.dmbonus.category.ui.category.CategoryAccordionItem
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

/**
 * Keeps the selection, the filter and the last loaded goods page as plain fields, and exposes only
 * the rendered results through three state flows.
 */
class AccordionCategoryViewModel(
    private val goodsListRepository: GoodsListRepository,
    private val locationRepository: LocationRepository,
    private val categoryInteractor: CategoryInteractor,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsInteractor,
) : BaseViewModel() {

    /**
     * Holds item states of mixed types (text, accordion row, expanded accordion row) in display
     * order; updateItems replaces the whole list each time.
     */
    private val categoriesState = MutableStateFlow<List<Any>>(listOf())
    val categoriesFlow = categoriesState.asStateFlow()

    /**
     * This is not a flow, so it reaches the UI only as the progress flag on the show button, and
     * only when updateItems runs.
     */
    private var requestState: RequestState = RequestState.Progress()

    private val mainButtonState = MutableStateFlow<MainButtonContainer.State?>(null)
    val mainButtonFlow = mainButtonState.asStateFlow()

    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerStateFlow = headerState.asStateFlow()

    /**
     * Latest loaded page; its meta length is the count on the show button, which reads 0 until a
     * load succeeds.
     */
    private var goodsList: GoodsList? = null
    private var filter: GoodsFilter? = null
    private var searchQuery: String? = null
    /**
     * Resolved by matching selectedAlias while updateItems walks the tree, or set directly by a
     * click.
     */
    private var selectedCategory: Category? = null
    private var selectedAlias: String? = null
    /**
     * Fixed at start; the button shows Close while selectedAlias still equals it and Show
     * otherwise.
     */
    private var initialAlias: String? = null

    private var categoryData: AccordionCategoryData? = null
    private var disabledAliases: List<String>? = null
    private var viewFrom: Analytics.ProductViewFrom? = null
    /**
     * Cancelled before each new load so a slower earlier response cannot overwrite the result for
     * a newer filter.
     */
    private var loadJob: Job? = null

    init {
        // Built once; its close action pops the screen the same way the Close button does.
        headerState.value = HeaderForDialogItem.State(
            id = "header_accordion_category",
            showCloseButton = true,
            onCloseClick = ::onClearButtonClick,
        )
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Empties the list first so items from an earlier start are not shown while the new tree
        // is built.
        categoriesState.value = listOf()
        arguments.getString("FOR_ID_STATE_KEY")
        arguments.getBoolean("EXPRESS", false)
        // If nothing is stored under this key, categoryData stays null and updateItems emits no
        // category rows, only the button.
        categoryData = exchanger.get("CATEGORY_ACCORDION_DATA_STATE_KEY") as AccordionCategoryData?
        disabledAliases = exchanger.get("CATEGORIES_DISABLED_ALIASES") as List<String>?
        selectedAlias = categoryData?.selectedAlias
        // Both aliases start equal, so the first render shows the Close button rather than Show.
        initialAlias = categoryData?.selectedAlias
        // On API 33 and above the typed helper is used; older versions fall back to untyped
        // getParcelable with a safe cast, so a value of the wrong type becomes null.
        val viewFrom: Analytics.GoodsViewFrom? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleCompatGoodsViewFrom.get(arguments) as Analytics.GoodsViewFrom?
        } else {
            arguments.getParcelable<Parcelable>("ARG_VIEW_FROM") as? Analytics.GoodsViewFrom
        }
        viewFrom ?: Analytics.GoodsViewFrom.CATALOG()
        val viewType: Analytics.ProductViewFrom? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleCompatViewFrom.get(arguments) as Analytics.ProductViewFrom?
        } else {
            arguments.getParcelable<Parcelable>("ARG_VIEW_TYPE") as? Analytics.ProductViewFrom
        }
        // Falls back to Categories when the arguments carry no view type.
        this.viewFrom = viewType ?: Analytics.ProductViewFrom.Categories()

        searchQuery = arguments.getString("GOODS_FILTER_SEARCH_KEY")

        // The filter is taken from saved state first, then from the arguments, and is only built
        // from scratch below if both give null.
        var filter: GoodsFilter? = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompatGoodsFilter.get(savedInstanceState) as GoodsFilter?
            } else {
                savedInstanceState.getParcelable<Parcelable>("GOODS_FILTER_STATE_KEY") as? GoodsFilter
            }
        } else {
            null
        }

        if (filter == null) {
            filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompatGoodsFilter.get(arguments) as GoodsFilter?
            } else {
                arguments.getParcelable<Parcelable>("GOODS_FILTER_STATE_KEY") as? GoodsFilter
            }
        }

        this.filter = filter

        // This first render also resolves selectedCategory from selectedAlias during the tree
        // walk; the default filter below needs it for its sort type and initial alias.
        updateItems()

        if (this.filter == null) {
            this.filter = GoodsFilter(
                fromCategoryAlias = selectedAlias,
                sortByCategory = GoodsSortType.fromCategoryDefaultSort(this@AccordionCategoryViewModel.selectedCategory),
                fromSearchQuery = searchQuery,
                initialCategoryAlias = selectedCategory?.alias,
            )
        }

        // Renders again with the resolved filter before loading starts.
        updateItems()

        reloadGoods()
    }

    /**
     * Switches the button to progress immediately, then replaces any running load with one for the
     * current filter.
     */
    private fun reloadGoods() {
        requestState = RequestState.Progress()
        updateItems()
        loadJob?.cancel()
        // With a null filter nothing is launched, and the button keeps showing progress.
        filter?.let { loadJob = viewModelScope.launch { loadGoods(filter = it) } }
    }

    /**
     * Besides building items, the tree walk assigns selectedCategory whenever a category's alias
     * equals selectedAlias; it does not clear it when nothing matches.
     */
    private fun updateItems() {
        val items = ArrayList<Any>()
        categoryData?.categoryPreffixOrPromoBrandTitle?.let { title ->
            items.add(
                TextItem.State(
                    id = "categoryPreffixOrPromoBrandTitle",
                    text = title,
                    textStyle = R.style.Regular_100,
                    color = ColorValue.Res(R.color.base),
                    margin = DpRect(16.dp, 12.dp, 8.dp, 0.dp),
                )
            )
        }

        // The root gets a bold title row plus an "all goods" accordion row at depth 0 that selects
        // the root alias itself.
        categoryData?.rootCategory?.let { rootCat ->
            if (rootCat.alias == selectedAlias) selectedCategory = rootCat

            items.add(TextItem.State(
                id = "${rootCat.id}_title",
                text = rootCat.title.orEmpty(),
                textStyle = R.style.Bold_160B_Black,
                margin = DpRect(16.dp, 16.dp, 8.dp, 0.dp),
                color = ColorValue.Res(R.color.basedark1),
            ))

            // This is true when the root alias is absent from the list and null when there is no
            // list. isEnabled treats only false as disabled, so the root is enabled unless its
            // alias is listed.
            val hasDisabledCategory = disabledAliases?.contains(rootCat.alias)?.not()

            items.add(
                CategoryAccordionItem.State(
                    id = rootCat.id,
                    topFilterTitle = resManager.getString(R.string.basket_short_delivery_future_all_goods),
                    filterAlias = rootCat.alias,
                    depth = DEFAULT_INDEX,
                    isEnabled = hasDisabledCategory != false,
                    fullCategory = rootCat,
                    isSelected = selectedAlias == rootCat.alias,
                    onClick = ::onCategoryClick,
                )
            )
            // Passing 2 makes first-level children render at depth 0 (depth - 2), the same indent
            // as the root row.
            buildCategoryItems(items, rootCat, 2)
        }

        categoriesState.value = items

        // Show is labelled with the formatted goods count and carries the progress flag. Close
        // needs no count because nothing changed.
        mainButtonState.value = MainButtonContainer.State.Single(
            button = if (selectedAlias == initialAlias) {
                ButtonItem.State(
                    id = "closeButton",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    title = resManager.getString(R.string.close),
                    maxLines = 1,
                    onClick = ::onClearButtonClick,
                    width = ViewDimension.MatchParent,
                )
            } else {
                ButtonItem.State(
                    id = "showButton",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    title = resManager.getFormattedString(
                        R.string.show_n,
                        FormatUtils.formatCount(goodsList?.meta?.length ?: 0),
                    ),
                    maxLines = 1,
                    progress = requestState is RequestState.Progress,
                    onClick = ::onShowButtonClick,
                    width = ViewDimension.MatchParent,
                )
            },
            shadow = true,
        )
    }

    /**
     * Appends one row per child of cat in order and recurses only into children that are expanded,
     * so the flat list mirrors the visible part of the tree.
     */
    private fun buildCategoryItems(
        items: ArrayList<Any>,
        cat: Category,
        depth: Int,
    ) {
        cat.categories?.forEach { innerCategory ->
            val filtered = categoryInteractor.containsAlias(innerCategory, selectedAlias)
            // Expanded with a nested list only when the category holds the selected alias and has children
            val isLeaf = cat.categories?.isNotEmpty() == true && filtered && innerCategory.categories?.isNotEmpty() == true

            // Assigning here lets selectedCategory be found at any nesting depth, not only among
            // first-level children.
            if (innerCategory.alias == selectedAlias) selectedCategory = innerCategory

            var disabledCategory: Category? = null
            // Null when there is no disabled list; the row is enabled unless this is exactly true.
            val hasDisabledCategory = disabledAliases?.contains(innerCategory.alias)
            // Reordering applies only to the category that matched the initial alias, and only
            // when at least one of its children is disabled.
            if (innerCategory.alias == initialAlias) {
                val hasDisabledCat = innerCategory.categories?.any { disabledAliases?.contains(it.alias) == true }
                if (hasDisabledCat == true) {
                    // Disabled subcategories are moved to the end of the list
                    val availableCategories: ArrayList<Category>? = innerCategory.categories?.filter { disabledAliases?.contains(it.alias)?.not() != false }?.let { ArrayList(it) }
                    val hiddenCategories: ArrayList<Category>? = innerCategory.categories?.filter { disabledAliases?.contains(it.alias) == true }?.let { ArrayList(it) }
                    val originalCategories: ArrayList<Category>? =
                        if (availableCategories.isNullOrEmpty() && hiddenCategories.isNullOrEmpty()) {
                            null
                        } else {
                            ArrayList<Category>().apply {
                                availableCategories?.let { addAll(it) }
                                hiddenCategories?.let { addAll(it) }
                            }
                        }
                    // The reordered copy replaces innerCategory for the row and for the recursion,
                    // so fullCategory passed to clicks carries the new child order.
                    disabledCategory = innerCategory.copy(
                        categories = originalCategories,
                    )
                }
            }

            // Expanded rows use the first-item layout, and their children are added right after
            // them.
            if (isLeaf) {
                items.add(
                    CategoryAccordionFirstItem.State(
                        id = "${(disabledCategory ?: innerCategory).id}filterSecondFirst",
                        title = (disabledCategory ?: innerCategory).title.orEmpty(),
                        filterAlias = (disabledCategory ?: innerCategory).alias,
                        depth = depth - 2,
                        isEnabled = hasDisabledCategory?.not() != false,
                        fullCategory = disabledCategory ?: innerCategory,
                        isSelected = selectedAlias == (disabledCategory ?: innerCategory).alias,
                        onClick = ::onCategoryClick,
                    )
                )
            } else {
                items.add(
                    CategoryAccordionItem.State(
                        id = "${(disabledCategory ?: innerCategory).id}filterSecond",
                        topFilterTitle = (disabledCategory ?: innerCategory).title.orEmpty(),
                        filterAlias = (disabledCategory ?: innerCategory).alias,
                        depth = depth - 2,
                        isEnabled = hasDisabledCategory?.not() != false,
                        fullCategory = disabledCategory ?: innerCategory,
                        isSelected = selectedAlias == (disabledCategory ?: innerCategory).alias,
                        onClick = ::onCategoryClick,
                    )
                )
            }
            if (isLeaf) {
                // Each level adds one to the indent. First-level rows are built with depth 2 and
                // shown at 0, their children are built with 3 and shown at 1, and grandchildren
                // are built with 4 and shown at 2.
                buildCategoryItems(items, disabledCategory ?: innerCategory, depth + 1)
            }
        }
    }

    /**
     * Requests only the first page, since only the total in meta is shown. A retry from the error
     * handling goes through reloadGoods, which cancels and relaunches.
     */
    private suspend fun loadGoods(
        filter: GoodsFilter,
    ) {
        // On success the page is stored and the screen re-rendered, which replaces the button
        // spinner with the new count; on failure any error message is announced.
        flowHandle(
            flowSrc = {
                goodsListRepository.getGoods(
                    udsToken = null,
                    page = Page.getFirstPage(),
                    goodsQuantity = CatalogPageSize,
                    filter = filter,
                    getPersonalPriceParamsInteractor = getPersonalPriceParamsInteractor,
                    locationFlow = locationRepository.getLocationFlow(),
                    viewType = AccordionCategoryGoodsGrid,
                )
                    .handleResult(
                        generalExceptionHandlerDelegate = generalExceptionHandlerDelegate,
                        resManager = resManager,
                        vm = this,
                        onRetry = {
                            reloadGoods()
                        },
                    )
            },
            onSuccess = {
                val resultData = it.data

                goodsList = resultData

                val goods = resultData?.goods
                val goodsCountInList = goods?.size ?: 0

                requestState = when {
                    goodsCountInList == goods?.size ?: 0 -> RequestState.Success
                    else -> RequestState.AllIsLoaded
                }

                updateItems()
            },
            onFailed = {
                it.data?.error?.message?.let { errorMsg ->
                    announce(errorMsg)
                }
            },
            successOnFailed = false,
        )
    }

    /**
     * The default argument lets the same function serve the header close action and the Close
     * button.
     */
    private fun onClearButtonClick(state: ButtonItem.State? = null) {
        nav.pop()
    }

    /**
     * The result is delivered before the pop. It carries the alias even when selectedCategory is
     * null, in which case the id and name are null.
     */
    private fun onShowButtonClick(state: ButtonItem.State) {
        nav.resultItems(
            AccordionFilterCategoryDataState(
                categoryAlias = selectedAlias,
                categoryId = selectedCategory?.id,
                categoryName = selectedCategory?.name,
            ),
        )
        nav.pop()
    }

    private fun onCategoryClick(category: Category) {
        // Clicking the category that is already selected deselects it; any other click selects the
        // clicked category.
        if (selectedCategory?.let { it.alias == category.alias } == true) {
            selectedCategory = null
            selectedAlias = ""
        } else {
            selectedCategory = category
            selectedAlias = category.alias
        }

        val oldFilter = filter
        // copy keeps the other filter fields, such as the search query, and replaces only the
        // category fields. A null filter stays null, so no load starts.
        filter = oldFilter?.copy(
            fromCategoryAlias = selectedCategory?.alias,
            fromCategoryId = selectedCategory?.id,
            fromCategoryName = selectedCategory?.name,
            fromCategorySite = selectedCategory?.site,
            sortByCategory = GoodsSortType.fromCategoryDefaultSort(category),
            initialCategoryAlias = filter?.initialCategoryAlias,
        )

        reloadGoods()
    }

    companion object {

        /**
         * Indent level used for the root "all goods" row.
         */
        private const val DEFAULT_INDEX = 0
    }
}
