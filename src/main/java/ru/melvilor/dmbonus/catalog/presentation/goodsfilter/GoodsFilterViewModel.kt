/*
 * Backs the goods filter screen: it takes a goods list and a filter from the previous screen,
 * turns the filter options into recycler item states, and hands the chosen filter back through the
 * exchanger. start reads the filters and lists, then either renders them at once through
 * handleFilterModel or fetches fresh lists with load. User actions change the shared goodsFilter
 * and then rebuild the list through handleFilterModel, reload through load, or both; a successful
 * load ends by calling handleFilterModel. handleFilterModel takes the offered options from
 * goodsListInitial and the live counts from goodsList. clearFilter and show write a
 * GoodsFilterResult under forId and pop the screen.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import java.util.Locale
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.ui.label.LabelItem
import ru.melvilor.dmbonus.catalog.ui.moreitem.MoreItem
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.BrandTotal
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.Filter
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.MainFilter
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.MinMaxPriceTotal
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.filteritem.FilterItem
import ru.melvilor.dmbonus.ui.filteritem.FilterLargeItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.rangeitem.RangeItem
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.switchitem.SwitchItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class GoodsFilterViewModel(
    internal val goodsListRepository: GoodsListRepository,
    internal val nav: Navigator,
    internal val locationRepository: LocationRepository,
    private val exchanger: Exchanger,
    internal val dmPreferences: AppPreferences,
    internal val userFiltersRepository: UserFiltersRepository,
    internal val resManager: ResourceManager,
    internal val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    private val feature: FeatureFlags,
    private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel(), GoodsFilterPage.ViewModel {

    companion object {
        const val SHOW_MORE_LIMIT = 10
        /**
         * Number of brands shown before the "more" item. It is also the brand count from which
         * promoted brands are listed first while the brands block is collapsed.
         */
        const val SHOW_MORE_LIMIT_BRANDS = 5
    }

    /**
     * Key under which clearFilter and show put the result in the exchanger; read from the
     * FOR_ID_STATE_KEY argument, empty when absent.
     */
    lateinit var forId: String

    internal var goodsList: GoodsList? = null // изменённый список товаров
    internal var goodsListInitial: GoodsList? = null // исходный список товаров

    internal lateinit var goodsFilter: GoodsFilter // изменённый фильтр
    internal lateinit var goodsFilterInitial: GoodsFilter // исходный фильтр

    private lateinit var goodsFilterAtStart: GoodsFilter // исходный фильтр на экране фильтров
    private var hasGoodsFilterAtStart: Boolean = false

    /**
     * Items rendered by the filter screen; start checks whether this has been initialised to tell
     * that set-up already ran.
     */
    val recyclerViewState = RecyclerRegularLiveData()
    private val _filterButtonsState = MutableLiveData<FilterButtons.State>()

    var showEmptyListState = MutableLiveData(false)

    /**
     * Progress of reloads triggered inside the screen, shown by the range items and the filter
     * buttons; goodsRequestBigState is used instead only when load is called with showBigProgress,
     * as start does.
     */
    internal var goodsRequestState = MutableLiveData<RequestState>(RequestState.Idle)
    var goodsRequestBigState = MutableLiveData<RequestState>(RequestState.Idle)

    /**
     * One-off recycler commands such as focusing the search field; resetRecyclerAction sets it
     * back to null.
     */
    val goodsRecyclerActions = MutableLiveData<RecyclerAction>()

    /**
     * Price range reported by the latest loaded list; it drives the price RangeItem, and no price
     * block is built while it is null.
     */
    internal var minMaxPriceTotalCurrent: MinMaxPriceTotal? = null

    /**
     * Tags of blocks whose "show more" item is toggled on; such blocks list all their options.
     */
    private val showedMoreKeys = hashSetOf<String>()

    /**
     * Read once on first use and then kept for this view model's lifetime.
     */
    private val isRequiredAddressEnabled: Boolean by lazy {
        feature.isEnabled(FeatureFlag.RequiredAddress)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Set-up runs only once, so a repeated start keeps the current selection and list.
        if (!recyclerViewState.isInited()) {
            recyclerViewState.value = listOf()

            forId = arguments.getString("FOR_ID_STATE_KEY") ?: ""

            // Goods lists come from the exchanger rather than the bundle; when they are absent,
            // handleFilterModel has nothing to render until a load supplies them.
            goodsList = exchanger.get("GOODS_LIST_STATE_KEY") as GoodsList?
            goodsListInitial = exchanger.get("GOODS_LIST_INITIAL_STATE_KEY") as GoodsList?

            minMaxPriceTotalCurrent = goodsList?.meta?.filter?.main?.priceRange

            // фильтр из параметров экрана
            goodsFilter = savedInstanceState?.getParcelableCompat<GoodsFilter>("GOODS_FILTER_STATE_KEY")
                ?: arguments.getParcelableCompat("GOODS_FILTER_STATE_KEY")!!
            // исходный фильтр
            goodsFilterInitial = savedInstanceState?.getParcelableCompat<GoodsFilter>("GOODS_FILTER_INITIAL_STATE_KEY")
                ?: arguments.getParcelableCompat("GOODS_FILTER_INITIAL_STATE_KEY")!!

            // Snapshot taken before any user change; putTagsBlock reads its tagsSelected to list
            // the options selected at screen opening first in each block.
            goodsFilterAtStart = goodsFilter.deepCopy()
            hasGoodsFilterAtStart = goodsFilter.hasGoodsFilter()

            // если фильтр нигде не менялся
            if (goodsFilterInitial.isClearFilter() && savedInstanceState == null) {
                // The lists handed over already match this filter, so they are rendered without a
                // request.
                handleFilterModel()
            } else {
                // Otherwise the lists may not match the restored filter, so facets are dropped
                // from the initial filter and both goodsList and goodsListInitial are replaced by
                // a fresh request shown with the full-screen progress.
                goodsFilterInitial.clearFacets()
                load(true, true)
            }
        }
    }

    override fun clearFilter() {
        // Only the goods selection is cleared before the filter is returned; the caller receives
        // the filter without a goods list.
        goodsFilter.clearGoods()
        exchanger.put(forId, GoodsFilterResult.Filter(goodsFilter))
        nav.pop()
    }

    override fun show() {
        // An empty or not yet loaded result is not returned; the user stays on the screen and sees
        // a message.
        if (goodsList?.items.isNullOrEmpty()) {
            nav.showMessage(resManager.getString(R.string.goods_filter_no_goods), true)
        } else {
            // Returns the current filter, the list loaded for it and the selected option titles
            // collected by handleFilterModel.
            exchanger.put(forId, GoodsFilterResult.Filter(goodsFilter, goodsList, analyticsSelectedNames = analyticsSelectedNames))
            nav.pop()
        }
    }

    override fun hide() {
        // goodsFilter is uninitialised if start never ran, hence the check.
        if (::goodsFilter.isInitialized && !goodsFilter.hasGoodsFilter()) {
            // на выходе из страницы фильтра - если фильтр пустой то очищаем все поисковые строки в фильтрах
            goodsFilter.initialSearches.clear()
        }
    }

    fun resetRecyclerAction() {
        goodsRecyclerActions.value = null
    }

    val filterButtonsState: LiveData<FilterButtons.State>
        get() = _filterButtonsState

    /**
     * Явный вызов перезагрузки
     */
    fun load(
        showBigProgress: Boolean = false,
        resetInitial: Boolean = false
    ) {
        val requestState = if (showBigProgress) goodsRequestBigState else goodsRequestState
        // Progress is set before the coroutine starts, so the indicator appears at once.
        requestState.value = RequestState.Progress()
        launch {
            try {
                // Personal price parameters supply the segment and the unavailable-goods flag for
                // the request; the request reads goodsFilter as it is now, so every change made
                // before load is included.
                val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
                val result = goodsListRepository.fetchGoodsList(
                    query = locationRepository.currentLocation().iso,
                    page = 20,
                    catalogId = 0L,
                    filters = goodsFilter,
                    storeId = goodsFilter.search,
                    regionId = params.userSegment,
                    showUnavailable = params.isShowPersonalPrice,
                    addressData = if (isRequiredAddressEnabled) dmPreferences.requiredAddressData else null,
                )
                goodsList = result
                // goodsListInitial supplies the options offered by handleFilterModel, so it is
                // replaced only when asked, as start does after a restore; reloads caused by user
                // changes update counts but keep the option set.
                if (resetInitial) {
                    goodsListInitial = result
                }
                minMaxPriceTotalCurrent = result.meta?.filter?.main?.priceRange
                // Idle is set before handleFilterModel so the rebuilt range items and buttons stop
                // showing progress.
                requestState.value = RequestState.Idle
                handleFilterModel()
            } catch (e: Throwable) {
                // On failure goodsList and the rendered list keep their previous values; only the
                // request state turns to Error.
                exceptionHandler.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                requestState.value = RequestState.Error()
            }
        }
    }

    /**
     * Обработка нажатия "показать еще" для скролящихся блоков
     */
    internal fun showMoreClicked(tag: String) {
        // Toggle: a second tap on the same block collapses it again. Only the list is rebuilt; no
        // request is made.
        if (showedMoreKeys.contains(tag)) {
            showedMoreKeys.remove(tag)
        } else {
            showedMoreKeys.add(tag)
        }
        handleFilterModel()
    }

    private fun brandClicked(filterProvider: FilterProvider) {
        // Selecting an expandable option that was not yet selected also opens its sub-options.
        if (filterProvider.canExpand() && !goodsFilter.tagsSelected.contains(filterProvider.filterKeyId)) {
            goodsFilter.expandedTags.add(filterProvider.filterKeyId)
        }

        val existsId = goodsFilter.tagsSelected.firstOrNull { it == filterProvider.filterKeyId }

        // Parent and sub-options exclude each other: any click removes the clicked option's parent
        // and all its sub-options from the selection. For example, tapping a sub-brand unselects
        // its parent brand, and tapping a parent unselects every selected sub-brand.
        val parentId = filterProvider.parentFilter?.filterKeyId
        goodsFilter.tagsSelected.remove(parentId)
        goodsFilter.tagsSelected.removeAll(filterProvider.expandedFilters().map { it.filterKeyId })

        if (existsId == null) {
            // если выбранный фильтр доступен для одиночного выбора, то очищаем все остальные значения
            if (MainFilter.onlyOneSelection.contains(filterProvider.filterKeyId.valueKey)) {
                goodsFilter.tagsSelected.removeAll { it.valueKey == filterProvider.filterKeyId.valueKey }
            }
            goodsFilter.tagsSelected.add(filterProvider.filterKeyId)
        } else {
            // Clicking a selected option unselects it.
            goodsFilter.tagsSelected.remove(existsId)
        }
        // The list is rebuilt at once to show the new selection, then reloaded so the counts
        // follow it.
        handleFilterModel()
        load()
    }

    private fun onExpand(filterProvider: FilterProvider) {
        // Options without sub-options ignore expand taps.
        if (!filterProvider.canExpand()) {
            return
        }
        // Toggles the tag in expandedTags; only the list is rebuilt, no request is made.
        goodsFilter.expandedTags.firstOrNull { it == filterProvider.filterKeyId }.let {
            if (it == null) {
                goodsFilter.expandedTags.add(filterProvider.filterKeyId)
            } else {
                goodsFilter.expandedTags.remove(it)
            }
        }
        handleFilterModel()
    }

    private fun getMoreString(
        resMore: Int,
        resLess: Int,
        count: Int,
        allShowed: Boolean
    ): String {
        // resLess is used when the block is fully shown, resMore otherwise; count picks the plural
        // form and is also formatted into the text.
        return resManager.getPlural(
            if (allShowed) {
                resLess
            } else {
                resMore
            },
            count,
            FormatUtils.integerFormat.format(count)
        )
    }

    internal fun handleFilterModel() {
        // The lambda receives both filters as non-null values, so it cannot run without the
        // initial and current filter meta. Options come from the initial list's gauge (its main
        // for gender), selection state from goodsFilter and counts from the current list's main.
        // An option therefore stays listed, with a zero count and disabled, after a selection
        // leaves it without goods.
        DelegateBinder.letNotNull({ filterInitial: Filter, filterCurrent: Filter ->

            val newList = mutableListOf<RecyclerItem>()

            // The online switch is always the first item and is on while any online store tag is
            // selected.
            newList.add(
                SwitchItem.State(
                    id = "online_switch",
                    title = resManager.getString(R.string.available_in_online_store),
                    selected = goodsFilter.goodsOnlineStoresSelected.isNotEmpty(),
                    selectedChanged = ::onlineStoresSelected
                )
            )

            minMaxPriceTotalCurrent?.also {
                putRangeItem(it, newList, resManager.getString(R.string.price_with_currency), goodsRequestState.value ?: RequestState.Idle)
            }

            // Граф скидки
            DelegateBinder.letNotNull({ initial, current ->
                putTagsBlock(
                    tag = "discounts",
                    title = null,
                    limitShow = -1,
                    items = newList,
                    initFilterProviders = initial,
                    currentFilterProviders = current,
                    expandable = false
                )
            }, filterInitial.gauge?.minDiscounts, filterCurrent.main?.minDiscounts)

            // Граф категорий
            DelegateBinder.letNotNull({ initial, current ->
                putTagsBlock(
                    tag = "categories",
                    title = null,
                    limitShow = -1,
                    items = newList,
                    initFilterProviders = initial,
                    currentFilterProviders = current,
                    expandable = true
                )
            }, filterInitial.gauge?.categories, filterCurrent.main?.categories)

            // Граф Бренды
            if (goodsFilterInitial.initialBrandId == null) {
                // Maps gauge brand id to its entry so promoted brands resolve to gauge entries;
                // mapNotNull below drops promoted ids missing from the gauge.
                val currentMap = filterInitial.gauge?.brands?.associateBy { it.value?.id } ?: mapOf()
                // A promoted brand is starred only when it was not promoted by popularity.
                val starMap = filterInitial.promoted?.brands?.associate { it.id to !it.byPopularity } ?: mapOf()
                val promoBrands: MutableList<BrandTotal> = filterInitial.promoted?.brands?.mapNotNull {
                    currentMap[it.id]
                }?.toMutableList() ?: mutableListOf()
                // Gauge brands that are not promoted, in gauge order.
                val secondaryBrands: MutableList<BrandTotal> = filterInitial.gauge?.brands?.filter { gaugeBrandTotal ->
                    filterInitial.promoted?.brands?.any { it.id == gaugeBrandTotal.value?.id } != true
                }?.toMutableList() ?: mutableListOf()
                val initialBrands: MutableList<BrandTotal> = mutableListOf()
                run l@{
                    // Promoted brands lead only while the block is collapsed and the gauge has at
                    // least SHOW_MORE_LIMIT_BRANDS brands. For example, with 8 brands of which 2
                    // are promoted, those 2 come first and 3 others fill the five visible slots.
                    // Once expanded, or with fewer brands, gauge order is kept.
                    if (!showedMoreKeys.contains("brands") && (filterInitial.gauge?.brands?.size ?: 0) >= SHOW_MORE_LIMIT_BRANDS) {
                        initialBrands.addAll(promoBrands)
                        initialBrands.addAll(secondaryBrands)
                        return@l
                    }
                    filterInitial.gauge?.brands?.also {
                        initialBrands.addAll(it)
                    }
                }
                // Sets star on the BrandTotal entries themselves, so the flag is stored on the
                // initial list's objects and is recomputed on each rebuild.
                initialBrands.forEach { it.star = starMap[it.value?.id] == true }
                DelegateBinder.letNotNull({ initial, current ->
                    putTagsBlock(
                        tag = "brands",
                        asLarge = true,
                        hasSearch = true,
                        hintSearch = resManager.getString(R.string.brands_search_hint),
                        limitShow = SHOW_MORE_LIMIT_BRANDS,
                        title = resManager.getString(R.string.brands),
                        moreTitle = R.plurals.all_brands_more,
                        lessTitle = R.plurals.all_brands_less,
                        items = newList,
                        initFilterProviders = initial,
                        currentFilterProviders = current,
                        expandable = false
                    )
                }, initialBrands, filterCurrent.main?.brands)
            }

            // Граф Ппо возрасту
            DelegateBinder.letNotNull({ initial, current ->
                putTagsBlock(
                    tag = "age",
                    title = resManager.getString(R.string.age),
                    limitShow = -1,
                    items = newList,
                    initFilterProviders = initial,
                    currentFilterProviders = current,
                    expandable = false
                )
            }, filterInitial.gauge?.age, filterCurrent.main?.age)

            // Граф По размеру, мощности, весу и т.д.
            DelegateBinder.letNotNull({ initial, current ->
                putTagsBlock(
                    tag = "sizes",
                    title = null,
                    limitShow = -1,
                    items = newList,
                    initFilterProviders = initial,
                    currentFilterProviders = current,
                    expandable = false
                )
            }, filterInitial.gauge?.sizes, filterCurrent.main?.sizes)

            // Граф По полу
            DelegateBinder.letNotNull({ initial, current ->
                putTagsBlock(
                    tag = "gender",
                    title = null,
                    limitShow = -1,
                    items = newList,
                    initFilterProviders = initial,
                    currentFilterProviders = current,
                    expandable = false
                )
            }, filterInitial.main?.gender, filterCurrent.main?.gender)

            // Другие Range (кроме цены)
            filterInitial.gauge?.othersRange?.also { othersRange ->
                othersRange.forEach {
                    // Each extra range gets its own title and slider keyed by its filterKeyId;
                    // unlike price, these ranges come from the initial list.
                    putRangeItem(
                        it.value,
                        newList,
                        it.value.title,
                        goodsRequestState.value ?: RequestState.Idle
                    )
                }
            }

            // Другие Selectors
            DelegateBinder.letNotNull({ initial, current ->
                initial.forEach { (tag, providers) ->
                    putTagsBlock(
                        tag = tag,
                        limitShow = -1,
                        items = newList,
                        initFilterProviders = providers.values,
                        currentFilterProviders = current[tag]?.values ?: emptyList(),
                        expandable = false
                    )
                }
            }, filterInitial.gauge?.others, filterCurrent.main?.others)

            newList.add(
                EmptyItem.State(
                    "empty",
                    dpToPx(100f)
                )
            )

            // Titles of all selected option items, sub-options included, are joined with
            // semicolons for show to pass on; two selected brands A and B give "A;B". If this
            // fails, the previous value is kept.
            runCatching {
                newList.mapNotNull {
                    when (it) {
                        is FilterLargeItem.State -> if (it.selected) it.title else null
                        is FilterItem.State -> if (it.selected) it.title else null
                        else -> null
                    }
                }.joinToString(separator = ";")
            }.onSuccess { analyticsSelectedNames = it }

            recyclerViewState.value = newList

            // Buttons are refreshed on every rebuild so the goods count follows goodsList.
            createFilterButtonsState(goodsRequestState.value ?: RequestState.Idle)
        }, goodsListInitial?.meta?.filter, goodsList?.meta?.filter)
    }

    internal fun onPriceRangeChanged(tag: FilterKeyId, min: Int?, max: Int?, currentMin: Int?, currentMax: Int?) {
        // min and max are the full bounds, currentMin and currentMax the user's choice; choosing
        // the full range removes the entry instead of storing it. With bounds 100..5000, picking
        // 100..5000 clears it, while picking 500..5000 stores (500f, 5000f).
        if (min == currentMin && max == currentMax) {
            goodsFilter.rangesSelected.remove(tag)
        } else {
            goodsFilter.rangesSelected[tag] = Pair(currentMin?.toFloat(), currentMax?.toFloat())
        }
        load()
    }

    private fun putRangeItem(
        minMaxPriceTotal: MinMaxPriceTotal,
        items: MutableList<RecyclerItem>,
        caption: String,
        requestState: RequestState
    ) {
        // Bounds are truncated to Int for the slider.
        val min = minMaxPriceTotal.value.min.toInt()
        val max = minMaxPriceTotal.value.max.toInt()
        // Stored values are clamped into the current bounds because a reload can narrow the range;
        // a stored 50..8000 with bounds 100..5000 shows as 100..5000. Null leaves that end unset.
        val currentMax = goodsFilter.rangesSelected[minMaxPriceTotal.filterKeyId]?.second?.toInt()?.coerceAtMost(max)
        val currentMin = goodsFilter.rangesSelected[minMaxPriceTotal.filterKeyId]?.first?.toInt()?.coerceAtLeast(min)
        items.add(
            TitleItem.State(
                "${minMaxPriceTotal.filterKeyId.uniqueId}_title",
                caption
            )
        )
        items.add(
            RangeItem.State(
                minMaxPriceTotal.filterKeyId.uniqueId,
                minMaxPriceTotal.filterKeyId,
                min,
                max,
                currentMin,
                currentMax,
                ::onPriceRangeChanged,
                requestState
            )
        )
    }

    internal fun onlineStoresSelected(tag: String, selected: Boolean) {
        // Only the first online store key of the current list is used. When the list has none,
        // turning the switch on selects nothing, but load still runs.
        val tagToStore = goodsList?.meta?.filter?.main?.onlineStores?.firstOrNull()?.filterKeyId
        if (selected) {
            tagToStore?.also { goodsFilter.goodsOnlineStoresSelected.add(it) }
        } else {
            goodsFilter.goodsOnlineStoresSelected.remove(tagToStore)
        }
        load()
    }

    internal fun putTagsBlock(
        tag: String,
        asLarge: Boolean = false,
        hasSearch: Boolean = false,
        hintSearch: String? = null,
        limitShow: Int = -1,
        title: String? = null,
        moreTitle: Int? = null,
        lessTitle: Int? = null,
        items: MutableList<RecyclerItem>,
        initFilterProviders: List<FilterProvider>,
        currentFilterProviders: List<FilterProvider>,
        expandable: Boolean = false
    ) {
        // Ids of options that still have goods under the current selection.
        val currentFilterUniqueIds = currentFilterProviders.filter { it.valueTotal != 0 }.map { it.filterKeyId.uniqueId }.toSet()

        // Options are ordered in three groups: those selected when the screen opened, then those
        // with goods now, then the rest. An option that falls in both of the first two groups is
        // added twice here, and the set built below keeps only its first place.
        val initialFiltersFilterUniqueIds = goodsFilterAtStart.tagsSelected.map { it.uniqueId }.toSet()
        val notEmptyInitialSelectedFilters = initFilterProviders.filter { initialFiltersFilterUniqueIds.contains(it.filterKeyId.uniqueId) }
        val secondaryInitSelectedFilters = initFilterProviders.filter { currentFilterUniqueIds.contains(it.filterKeyId.uniqueId) }
        val otherInitFilters = initFilterProviders.filter { !currentFilterUniqueIds.contains(it.filterKeyId.uniqueId) && !initialFiltersFilterUniqueIds.contains(it.filterKeyId.uniqueId) }

        val itemsToShow = mutableListOf<FilterProvider>()
        itemsToShow.addAll(notEmptyInitialSelectedFilters)
        itemsToShow.addAll(secondaryInitSelectedFilters)
        itemsToShow.addAll(otherInitFilters)
        // A block with no options adds nothing, not even its title.
        if (itemsToShow.isNotEmpty()) {
            if (title != null) {
                items.add(
                    TitleItem.State(
                        "${tag}_title",
                        title
                    )
                )
            }
            // The search field appears only for searchable blocks with more than 7 options. Its id
            // is the block tag, which scrollOnSearchFocus and onBrandsFiltered rely on.
            if (hasSearch && itemsToShow.size > 7) {
                items.add(
                    SearchInput.State(
                        id = tag,
                        searchText = goodsFilter.initialSearches[tag],
                        hintText = hintSearch,
                        clearIcon = ru.melvilor.dmbonus.ui.R.drawable.selector_ic_search,
                        onTextChanged = ::onBrandsFiltered,
                        onFocus = ::scrollOnSearchFocus
                    )
                )
            }
            var total = 0
            // Search text for this block, null when the user never typed in it.
            val searchFilter = goodsFilter.initialSearches[tag]
            val filteredItems = mutableSetOf<FilterProvider>()
            if (searchFilter == null) {
                filteredItems.addAll(itemsToShow)
            } else {
                // из строки убираются все символы кроме букв, цифр и пробелов, затем пробелы заменяются на ".*"
                val searchRegex = Regex(
                    ("\\.*" + Regex("[^\u0410-\u042f\u0430-\u044fA-Za-z0-9 ]").replace(searchFilter, "").replace(" ", ".*") + "\\.*")
                        .lowercase(Locale.ROOT)
                )
                // Stripping keeps regex metacharacters out of the pattern, and both sides are
                // lowercased. "L'Oreal Paris" becomes "loreal.*paris", which matches any index
                // containing loreal followed later by paris. Empty text matches every option.
                filteredItems.addAll(
                    itemsToShow.filter { searchRegex.containsMatchIn(it.provideSearchIndex().lowercase(Locale.ROOT)) }
                )
            }
            val showedMore = showedMoreKeys.contains(tag)
            // The limit applies only to a collapsed block with a positive limitShow, so -1 shows
            // all. It counts top-level options only; sub-options under an expanded parent come on
            // top of it.
            val filteredTags = filteredItems.take(if (limitShow <= 0 || showedMore) Int.MAX_VALUE else limitShow)
            // Counts come from the matching option of the current list; an option missing there
            // shows 0 and is disabled.
            filteredTags.forEach { nestedTag ->
                val currentProvider = currentFilterProviders.firstOrNull { it.filterKeyId == nestedTag.filterKeyId }
                val expandedTag = goodsFilter.expandedTags.contains(nestedTag.filterKeyId)
                val isBrandSelected = goodsFilter.tagsSelected.contains(nestedTag.filterKeyId)
                if (asLarge) {
                    // Number of this option's sub-options that are selected.
                    val subBrandsTotal = nestedTag.expandedFilters()
                        .sumBy {
                            if (goodsFilter.tagsSelected.contains(it.filterKeyId)) {
                                1
                            } else {
                                0
                            }
                        }
                    // Label shown next to an expandable option: "(все)" when the option itself is
                    // selected, "(n)" when n of its sub-options are, empty otherwise.
                    val expandedCount = if (nestedTag.canExpand() && isBrandSelected) {
                        "(все)"
                    } else if (nestedTag.canExpand() && subBrandsTotal > 0) {
                        "($subBrandsTotal)"
                    } else {
                        ""
                    }

                    items.add(FilterLargeItem.State(
                        id = nestedTag.filterKeyId.uniqueId,
                        filterKeyId = nestedTag.filterKeyId,
                        canExpand = expandable && nestedTag.canExpand(),
                        star = nestedTag.provideStar(),
                        expanded = expandable && expandedTag,
                        title = nestedTag.valueTitle,
                        selectedSubCount = expandedCount,
                        count = currentProvider?.valueTotal ?: 0,
                        enabled = (currentProvider?.valueTotal ?: 0) > 0,
                        selected = isBrandSelected,
                        clicked = { brandClicked(nestedTag) },
                        onExpand = { onExpand(nestedTag) }
                    ))
                } else {
                    // Options with value key "mindiscounts" get their title formatted through a
                    // string resource.
                    items.add(FilterItem.State(
                        id = nestedTag.filterKeyId.uniqueId,
                        filterKeyId = nestedTag.filterKeyId,
                        title = if (nestedTag.filterKeyId.valueKey == "mindiscounts") resManager.getString(R.string.min_discount_name, nestedTag.valueTitle) else nestedTag.valueTitle,
                        count = currentProvider?.valueTotal ?: 0,
                        enabled = (currentProvider?.valueTotal ?: 0) > 0,
                        selected = isBrandSelected,
                        clicked = { brandClicked(nestedTag) }
                    ))
                }
                // total counts the rendered top-level options and decides both the "more" item and
                // the no-results label.
                total += 1

                // все вложеные бренды
                if (expandable && expandedTag) {
                    // Sub-options are listed right under their parent, with counts taken from the
                    // parent's current provider and parentFilterKeyId pointing back to it.
                    nestedTag.expandedFilters().forEach { subTag ->
                        val currentSubProvider = currentProvider?.expandedFilters()?.firstOrNull { it.filterKeyId == subTag.filterKeyId }
                        items.add(
                            FilterLargeItem.State(
                                id = subTag.filterKeyId.uniqueId,
                                filterKeyId = subTag.filterKeyId,
                                parentFilterKeyId = nestedTag.filterKeyId,
                                subCategory = true,
                                title = subTag.valueTitle,
                                selectedSubCount = "",
                                count = currentSubProvider?.valueTotal ?: 0,
                                enabled = (currentSubProvider?.valueTotal ?: 0) > 0,
                                selected = goodsFilter.tagsSelected.contains(subTag.filterKeyId),
                                clicked = { brandClicked(subTag) },
                                onExpand = { onExpand(subTag) }
                            )
                        )
                    }
                }
            }
            // Shown when the block has more options than a positive limitShow and at least that
            // many are rendered, so it disappears when a search leaves fewer matches. Its count is
            // the matches beyond the limit: 12 matches with a limit of 5 give 7. While expanded,
            // the text uses the "less" form.
            if (itemsToShow.size > limitShow && limitShow > 0 && total >= limitShow) {
                items.add(
                    MoreItem.State(
                        "${tag}_more",
                        tag,
                        getMoreString(
                            moreTitle ?: R.plurals.more_any,
                            lessTitle ?: R.plurals.less_any,
                            filteredItems.size - limitShow,
                            showedMore
                        ),
                        !showedMore,
                        ::showMoreClicked
                    )
                )
            }
            // Reached only for a non-empty block, so zero rendered options means the search text
            // matched nothing.
            if (total == 0) {
                items.add(
                    LabelItem.State(
                        id = "${tag}_no",
                        label = resManager.getString(R.string.empty_search_results),
                        style = LabelItem.Style.NOTIFICATION_LABEL
                    )
                )
            }
        }
    }

    /**
     * Looks up a rendered item by id in the current list, null when absent.
     */
    private fun getRecyclerItem(id: String) =
        recyclerViewState.value?.firstOrNull { id == it.provideId() }

    internal fun scrollOnSearchFocus(
        tag: String,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // The search field's id equals its block tag, so the tag from the callback finds it.
            val state = getRecyclerItem(tag) as SearchInput.State
            goodsRecyclerActions.value =
                RecyclerAction.SearchFocusAction(state)
        }
    }

    internal fun onBrandsFiltered(
        tag: String,
        value: String
    ) {
        // The text is kept in the filter per block tag, and only the list is rebuilt, with no
        // request. hide clears these texts when no filter is selected.
        goodsFilter.initialSearches[tag] = value
        handleFilterModel()
    }

    private fun createFilterButtonsState(requestState: RequestState) {
        // Goods count comes from the list meta and is 0 before any list is loaded.
        val goodsCount = goodsList?.meta?.length ?: 0
        _filterButtonsState.value = FilterButtons.State(
            requestState = requestState,
            goodsCount = goodsCount,
            title = resManager.getString(R.string.filter_buttons_show_count_text, FormatUtils.integerFormat.format(goodsCount)),
            clearAction = this@GoodsFilterViewModel::clearFilter,
            showAction = this@GoodsFilterViewModel::show
        )
    }

    /**
     * Saves under the keys start reads first, so a recreated screen restores the user's unsaved
     * changes over the arguments, and start then reloads for them.
     */
    fun onSaveInstanceState(outState: Bundle) {
        if (::goodsFilter.isInitialized) {
            outState.putParcelable("GOODS_FILTER_STATE_KEY", goodsFilter)
        }
        if (::goodsFilterInitial.isInitialized) {
            outState.putParcelable("GOODS_FILTER_INITIAL_STATE_KEY", goodsFilterInitial)
        }
    }

    private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable<Parcelable>(key) as? T
        }

    /**
     * Selected option titles from the last rebuild, passed with the result in show.
     */
    private var analyticsSelectedNames: String? = null
}
