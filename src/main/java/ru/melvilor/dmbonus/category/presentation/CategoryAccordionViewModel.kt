/*
 * Drives a dialog in which the user picks a category from an accordion tree and sees how many
 * goods that choice would return. start reads the tree, the disabled aliases, the analytics
 * sources and the goods filter, then builds the list and loads goods. Each category click rewrites
 * the filter and reloads. updateItems is the one place that turns the current state into the list,
 * header and button flows, and it also sets selectedCategory as a side effect of walking the tree.
 * A goods request runs in viewModelScope, and a newer request cancels the older one.
 */
package ru.melvilor.dmbonus.category.presentation

import android.os.Bundle
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.category.ui.category.CategoryAccordionFirstItem
import ru.melvilor.dmbonus.category.ui.category.CategoryAccordionItem
import ru.melvilor.dmbonus.domain.goods.GoodsListInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CategoryAccordionViewModel(
    internal val getGoodsListUseCase: GoodsListInteractor,
    internal val regionsRepository: RegionRepository,
    private val categoryInteractor: CategoryInteractor,
    private val nav: AppNavigator,
    private val navCatalog: CatalogNavigator,
    private val exchanger: DataMediator,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    private val resManager: ResourceProvider,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Holds the rows of the accordion; it is replaced as a whole on every updateItems call and
     * emptied when start begins.
     */
    private val _categoriesFlow = MutableStateFlow<List<RecyclerItem>?>(emptyList())
    val categoriesFlow: StateFlow<List<RecyclerItem>?> = _categoriesFlow.asStateFlow()

    /**
     * Not observable by itself; its value reaches the UI only through the loading flag of the show
     * button on the next updateItems. It stays Progress if a load fails, since only a successful
     * load sets Idle.
     */
    var requestState: RequestState = RequestState.Progress()
        private set

    private val _buttonsState = MutableStateFlow<MainButtonContainer.State.Single?>(null)
    val buttonsFlow: StateFlow<MainButtonContainer.State.Single?> = _buttonsState.asStateFlow()

    private val _headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerFlow: StateFlow<HeaderForDialogItem.State?> = _headerState.asStateFlow()

    /**
     * Result of the last completed load; its meta length is the count shown on the show button, or
     * 0 while it is null.
     */
    internal var goodsList: GoodsList? = null

    internal var goodsFilter: GoodsFilter? = null

    /**
     * Kept so that a new load cancels the one still running, and a slow earlier response cannot
     * overwrite the count for a newer selection.
     */
    private var goodsJob: Job? = null

    private var searchQuery: String? = null

    /**
     * Filled by category clicks and also while updateItems walks the tree and matches
     * selectedAlias.
     */
    internal var selectedCategory: Category? = null

    private var selectedAlias: String? = null

    /**
     * Alias selected when the dialog opened; while the selection equals it, the main button only
     * closes the dialog.
     */
    private var initialAlias: String? = null

    internal var accordionData: AccordionCategoryData? = null

    /**
     * Aliases whose rows are shown disabled; inside the initially selected category they are also
     * moved to the end.
     */
    private var disabledAliases: List<String>? = null

    internal var productViewFrom: Analytics.ProductViewFrom? = null

    private var goodsViewFrom: Analytics.GoodsViewFrom = Analytics.GoodsViewFrom.CATALOG()

    /**
     * The header close action pops the screen, just as the close button does.
     */
    init {
        _headerState.value = HeaderForDialogItem.State(
            id = "header_accordion_category",
            onClickClose = { onClearButtonClick() },
        )
    }

    /**
     * Expects the accordion data and disabled aliases to be put into the exchanger before this
     * screen starts; consumeValue takes them out, so they are read once per start.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        _categoriesFlow.value = emptyList()
        arguments.getString("FOR_ID_STATE_KEY")
        accordionData = exchanger.consumeValue("CATEGORY_ACCORDION_DATA_STATE_KEY") as AccordionCategoryData?
        @Suppress("UNCHECKED_CAST")
        disabledAliases = exchanger.consumeValue("CATEGORIES_DISABLED_ALIASES") as List<String>?
        selectedAlias = accordionData?.selectedAlias
        initialAlias = accordionData?.selectedAlias
        goodsViewFrom = BundleCompat.getParcelable(arguments, "ARG_VIEW_FROM", Analytics.GoodsViewFrom::class.java) ?: Analytics.GoodsViewFrom.CATALOG()
        productViewFrom = BundleCompat.getParcelable(arguments, "ARG_VIEW_TYPE", Analytics.ProductViewFrom::class.java) ?: Analytics.ProductViewFrom.Categories()
        searchQuery = arguments.getString("GOODS_FILTER_SEARCH_KEY")
        // A filter from saved instance state wins over the one in the arguments, so a restored
        // screen keeps the user's changed selection.
        goodsFilter = savedInstanceState?.let { BundleCompat.getParcelable(it, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java) }
            ?: BundleCompat.getParcelable(arguments, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
        // This first pass walks the tree to set selectedCategory, which the default filter below
        // needs for its initial alias and its default sort.
        updateItems()
        if (goodsFilter == null) goodsFilter = GoodsFilter(
            categoryAlias = selectedAlias,
            search = searchQuery,
            goodsSortType = GoodsSortType.fromCategoryDefaultSort(selectedCategory),
            initialCategoryAlias = selectedCategory?.alias
        )
        // Rebuilt so the rows and button reflect the filter that now exists; reloadGoods then
        // rebuilds once more with the progress state.
        updateItems()
        reloadGoods()
    }

    /**
     * Shows progress, then loads the goods count for the current filter. Nothing is launched if
     * goodsFilter is null, and in that case the button keeps its loading state.
     */
    private fun reloadGoods() {
        requestState = RequestState.Progress()
        updateItems()
        goodsJob?.cancel()
        goodsFilter?.let { filter ->
            goodsJob = viewModelScope.launch {
                try {
                    // The personal price parameters are loaded first because the goods request
                    // takes values from them.
                    val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
                    goodsList = getGoodsListUseCase.applyExperimentFilters(
                        query = regionsRepository.getCurrentRegion().iso,
                        page = 20,
                        catalogId = 0L,
                        filters = filter,
                        storeId = filter.search,
                        regionId = params.userSegment,
                        showUnavailable = params.isShowPersonalPrice,
                    )
                    requestState = RequestState.Idle
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation by a newer reloadGoods or by the scope ends
                    // the coroutine instead of being logged as an error.
                    throw e
                } catch (e: Exception) {
                    generalExceptionHandlerDelegate.log(e)
                }
                // Runs after both success and failure. After a failure the button shows the
                // previous count with its loading flag still on.
                updateItems()
            }
        }
    }

    /**
     * Adds one row per child of category and recurses only into children on the path to the
     * selected alias that have children of their own, so only that branch is expanded. The level
     * is shifted by 2: the root call passes 2, so direct children get level 0, their children 1,
     * and so on.
     */
    private fun ArrayList<RecyclerItem>.addCategoryItems(category: Category, level: Int) {
        category.categories?.forEach { child ->
            val containsAlias = categoryInteractor.containsAlias(child, selectedAlias)
            // A child is expanded when the selected alias lies within it, as checked by
            // containsAlias, and it has children; such a child gets the first-item row type.
            val isDocumentFirstLevel = category.categories?.isNotEmpty() == true && containsAlias && child.categories?.isNotEmpty() == true
            if (child.alias == selectedAlias) {
                selectedCategory = child
            }
            // In the initially selected category, disabled subcategories are moved after the enabled ones
            val transformedCategory = if (child.alias == initialAlias && child.categories?.isNotEmpty() == true && child.categories?.any { disabledAliases?.contains(it.alias) == true } == true) {
                // Order inside each group is kept: children A (disabled), B, C (disabled) become
                // B, A, C.
                val enabledCategories = child.categories?.filter { disabledAliases?.contains(it.alias) != true }
                val disabledCategories = child.categories?.filter { disabledAliases?.contains(it.alias) == true }
                child.copy(categories = if (!enabledCategories.isNullOrEmpty() || !disabledCategories.isNullOrEmpty()) {
                    ArrayList<Category>().apply {
                        enabledCategories?.let { addAll(it) }
                        disabledCategories?.let { addAll(it) }
                    }
                } else null)
            } else child
            // Both row types carry the transformed category, so a click passes on the reordered
            // copy. enabled is read from the original child, whose alias is the same.
            add(
                if (isDocumentFirstLevel) {
                    CategoryAccordionFirstItem.State(
                        id = "${transformedCategory.id}filterSecondFirst",
                        title = transformedCategory.title.orEmpty(),
                        alias = transformedCategory.alias,
                        level = level - 2,
                        enabled = disabledAliases?.contains(child.alias) != true,
                        category = transformedCategory,
                        selected = selectedAlias == transformedCategory.alias,
                        onClick = ::onCategoryClick
                    )
                } else CategoryAccordionItem.State(
                    id = "${transformedCategory.id}filterSecond",
                    title = transformedCategory.title.orEmpty(),
                    alias = transformedCategory.alias,
                    level = level - 2,
                    enabled = disabledAliases?.contains(child.alias) != true,
                    category = transformedCategory,
                    selected = selectedAlias == transformedCategory.alias,
                    onClick = ::onCategoryClick
                )
            )
            // Recursion passes level + 1. For example, with the initial 2, a grandchild of the
            // root gets level 3 - 2 = 1.
            if (isDocumentFirstLevel) addCategoryItems(transformedCategory, level + 1)
        }
    }

    /**
     * Builds the rows in order: an optional prefix or brand title, the root title, a row for the
     * whole root category, then the tree. It publishes the list and the button through their flows
     * rather than returning them.
     */
    internal fun updateItems() {
        val items = ArrayList<RecyclerItem>().apply {
            accordionData?.let {
                if (it.categoryPreffixOrPromoBrandTitle != null) {
                    add(DmTextItem.State(
                        id = "categoryPreffixOrPromoBrandTitle",
                        text = it.categoryPreffixOrPromoBrandTitle.orEmpty(),
                        textColor = ColorValue.Res(R.color.base_normal),
                        textStyle = TextStyleValue.Res(R.style.Regular_100),
                        margins = DpRect(16.dp, 12.dp, 8.dp, 0.dp)
                    ))
                }
            }
            // Without a root category the list holds at most the prefix title.
            accordionData?.rootCategory?.let { category ->
                if (category.alias == selectedAlias) {
                    selectedCategory = category
                }
                add(
                    DmTextItem.State(
                        id = "${category.id}_title",
                        text = category.title.orEmpty(),
                        textColor = ColorValue.Res(R.color.base_dark),
                        textStyle = TextStyleValue.Res(R.style.Bold_160B_BaseDark),
                        margins = DpRect(16.dp, 16.dp, 8.dp, 0.dp)
                    )
                )
                // This row selects the whole root category and sits at level 0, like the root's
                // direct children.
                add(
                    CategoryAccordionItem.State(
                        id = category.id,
                        title = resManager.getString(R.string.basket_short_delivery_future_all_goods),
                        alias = category.alias,
                        level = 0,
                        enabled = disabledAliases?.contains(category.alias) != true,
                        category = category,
                        selected = selectedAlias == category.alias,
                        onClick = ::onCategoryClick
                    )
                )
                addCategoryItems(category, 2)
            }
        }
        _categoriesFlow.value = items
        // While the selection is the one the dialog opened with, there is nothing new to show, so
        // the button just closes. After any change it shows the number of goods for the new filter
        // and opens the catalog.
        val mainButtonItem = if (selectedAlias == initialAlias) {
            ButtonItem.State(
                id = "closeButton",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.close),
                textMaxLines = 1,
                onClick = ::onClearButtonClick,
                width = ViewDimension.MatchParent
            )
        } else {
            ButtonItem.State(
                id = "showButton",
                isLoading = requestState is RequestState.Progress,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getFormattedString(R.string.show_n, NumberFormatter.formatThousands(goodsList?.meta?.length.orZeroInt())),
                textMaxLines = 1,
                onClick = ::onShowButtonClick,
                width = ViewDimension.MatchParent
            )
        }
        _buttonsState.value = MainButtonContainer.State.Single(button = mainButtonItem)
    }

    /**
     * Clicking the selected category clears the selection, and clicking any other category selects
     * it. The filter then takes the selected category's alias, id, name and site, which all become
     * null after a clear. The sort is the default of the clicked category in both cases, and
     * initialCategoryAlias is carried over unchanged.
     */
    private fun onCategoryClick(category: Category) {
        if (selectedCategory?.let { it.alias == category.alias } == true) {
            selectedCategory = null
            selectedAlias = ""
        } else {
            selectedCategory = category
            selectedAlias = category.alias
        }
        // If no filter exists, this leaves it null and reloadGoods loads nothing.
        goodsFilter = goodsFilter?.copy(
            categoryAlias = selectedCategory?.alias,
            categoryId = selectedCategory?.id,
            categoryName = selectedCategory?.name,
            categorySite = selectedCategory?.site,
            goodsSortType = GoodsSortType.fromCategoryDefaultSort(category),
            initialCategoryAlias = goodsFilter?.initialCategoryAlias,
        )
        reloadGoods()
    }

    /**
     * The optional parameter lets the same function serve as the header close lambda and as a
     * button click reference.
     */
    private fun onClearButtonClick(state: ButtonItem.State? = null) {
        nav.pop()
    }

    /**
     * Opens the catalog with the current filter and both analytics sources read in start. It does
     * nothing if there is no filter.
     */
    private fun onShowButtonClick(state: ButtonItem.State) {
        goodsFilter?.let { filter -> navCatalog.openCatalog(filter = filter, from = goodsViewFrom, goodsViewFrom = productViewFrom) }
    }
}
