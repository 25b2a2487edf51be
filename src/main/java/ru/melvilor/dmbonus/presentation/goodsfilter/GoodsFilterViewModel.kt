/*
 * Runs the goods filter screen. It takes a current filter and a baseline filter, loads a goods
 * list for each, and turns their facet metadata into recycler rows: price and other ranges, tag
 * blocks with search and show-more, and expandable category rows. start must run first, because it
 * fills the lateinit filters that every other method reads. Each user action changes goodsFilter,
 * then redraws through handleFilterModel, reloads through load, or does both. load saves both
 * lists and redraws when results arrive. show and clearFilter put the outcome into the exchanger
 * under forId and pop the screen.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.exchanger.Exchanger
import goodslist.GoodsListRepository
import location.LocationRepository
import mw.a_2
import ru.melvilor.dmbonus.nav.Navigator
import nv.b_2
import ov.x_2
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.BrandTotal
import ru.melvilor.dmbonus.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.model.goods.filter.FilterProvider
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.MainFilter
import ru.melvilor.dmbonus.model.goods.filter.MinMaxPriceTotal
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.filteritem.FilterItem
import ru.melvilor.dmbonus.ui.filteritem.FilterLargeItem
import ru.melvilor.dmbonus.ui.label.LabelItem
import ru.melvilor.dmbonus.ui.moreitem.MoreItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.rangeitem.RangeItem
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import userfilters.UserFiltersRepository
import ru.melvilor.dmbonus.utils.ViewUtils
import utils.formatToPrice

/**
 * Holds the live filter state for one screen, plus the LiveData the page observes: the recycler
 * rows, the filter buttons, the request states and one-shot recycler actions.
 */
class GoodsFilterViewModel(
    private val goodsListRepository: GoodsListRepository,
    val app: Application,
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    private val exchanger: Exchanger,
    private val dmPreferences: AppPreferences,
    private val userFiltersRepository: UserFiltersRepository
) : BaseViewModel(), GoodsFilterPage.ViewModel {

    companion object {
        /**
         * Number of rows the sizes block shows before a more row appears.
         */
        const val SHOW_MORE_LIMIT = 10
        /**
         * Number of rows the brands block shows before a more row appears. handleFilterModel also
         * uses it to decide whether promoted brands go first.
         */
        const val SHOW_MORE_LIMIT_BRANDS = 5
    }

    /**
     * Key under which show and clearFilter put their result into the exchanger. It is empty when
     * the arguments lack it.
     */
    lateinit var forId: String
    /**
     * The filter the user is editing. Every click, range change and search text is written here.
     */
    private lateinit var goodsFilter: GoodsFilter
    /**
     * Filter for the baseline list. Its gauge facets supply the full set of options shown in every
     * block.
     */
    private lateinit var goodsFilterInitial: GoodsFilter
    /**
     * Deep copy taken in start, so later edits to goodsFilter do not move the tags selected at
     * start out of first place in putTagsBlock.
     */
    private lateinit var goodsFilterAtStart: GoodsFilter
    /**
     * Recorded once in start. createFilterButtonsState uses it so the buttons stay hidden when the
     * screen opened with a filter already set.
     */
    private var hasGoodsFilterAtStart: Boolean = false
    /**
     * Latest result for goodsFilter. Its main facets give the current counts, and its length gives
     * the apply button text.
     */
    private var goodsList: GoodsList? = null
    /**
     * Baseline list. When a load returns none, it falls back to goodsList.
     */
    private var goodsListInitial: GoodsList? = null
    val recyclerViewState = RecyclerRegularLiveData()
    private val _filterButtonsState: MutableLiveData<FilterButtons.State> = MutableLiveData()
    val filterButtonsState: LiveData<FilterButtons.State> get() = _filterButtonsState
    /**
     * Price bounds from the current list. handleFilterModel adds the price range item only when
     * this is non-null.
     */
    private var minMaxPriceTotalCurrent: MinMaxPriceTotal? = null
    var showEmptyListState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Drives the small progress shown in range items and filter buttons.
     */
    private var goodsRequestState: MutableLiveData<RequestState> = MutableLiveData(RequestState.Idle)
    /**
     * Full-screen progress state. It is set only when load runs with showBigProgress, and only
     * then does it carry a retry.
     */
    var goodsRequestBigState: MutableLiveData<RequestState> = MutableLiveData(RequestState.Idle)
    /**
     * Block keys whose rows are all shown. showMoreClicked toggles entries, and putTagsBlock and
     * the brand ordering read them.
     */
    private val showedMoreKeys = hashSetOf<String>()
    /**
     * One-shot actions for the recycler. The page should call resetRecyclerAction after handling
     * one.
     */
    val goodsRecyclerActions: MutableLiveData<RecyclerAction> = MutableLiveData()

    /**
     * Does all setup only while recyclerViewState has no value, so a second call on the same
     * instance keeps the state it already has. A saved filter wins over the argument. If a filter
     * is in neither bundle, the !! throws.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        if (!recyclerViewState.isInited()) {
            recyclerViewState.value = emptyList()
            forId = arguments.getString("FOR_ID_STATE_KEY") ?: ""
            // Lists handed over by the caller. Either may be null, and load fills them later.
            goodsList = exchanger.get("GOODS_LIST_STATE_KEY") as GoodsList?
            goodsListInitial = exchanger.get("GOODS_LIST_INITIAL_STATE_KEY") as GoodsList?
            minMaxPriceTotalCurrent = goodsList?.meta?.filter?.main?.priceRange
            goodsFilter = savedInstanceState?.getParcelable<GoodsFilter>("GOODS_FILTER_STATE_KEY")
                ?: arguments.getParcelable<GoodsFilter>("GOODS_FILTER_STATE_KEY")!!
            goodsFilterInitial = savedInstanceState?.getParcelable<GoodsFilter>("GOODS_FILTER_INITIAL_STATE_KEY")
                ?: arguments.getParcelable<GoodsFilter>("GOODS_FILTER_INITIAL_STATE_KEY")!!
            // Deep copy rather than the same object, because goodsFilter is mutated in place by
            // every later action.
            goodsFilterAtStart = goodsFilter.deepCopy()
            hasGoodsFilterAtStart = goodsFilter.hasGoodsFilter()
            // A clear-filter baseline is drawn at once from the handed-over lists without a
            // request. Any other baseline has its facets cleared and is reloaded with the
            // full-screen progress.
            if (goodsFilterInitial.isClearFilter) {
                handleFilterModel()
            } else {
                goodsFilterInitial.clearFacets()
                load(true, true)
            }
        }
    }

    /**
     * When nothing is selected, drops the typed block searches so the next showing starts with
     * unfiltered blocks. The isInitialized check covers calls before start.
     */
    override fun hide() {
        if (::goodsFilter.isInitialized && !goodsFilter.hasGoodsFilter()) {
            goodsFilter.initialSearches.clear()
        }
    }

    /**
     * Clears the goods selection and returns the filter with no list. The caller then has no
     * preloaded result to reuse.
     */
    override fun clearFilter() {
        goodsFilter.clearGoods()
        exchanger.put(forId, GoodsFilterResult.Filter(goodsFilter))
        nav.pop()
    }

    /**
     * Returns the filter together with the already loaded list only when that list has items.
     * Otherwise it shows a message and stays on the screen.
     */
    override fun show() {
        if (goodsList?.items?.isNotEmpty() == true) {
            exchanger.put(forId, GoodsFilterResult.Filter(goodsFilter, goodsList))
            nav.pop()
        } else {
            nav.showMessage(app.getString(R.string.goods_filter_no_goods), true)
        }
    }

    /**
     * Reloads the current list, and with resetInitial also the baseline list. showBigProgress adds
     * the full-screen progress and a retry on error. Delivery filters are applied to goodsFilter
     * before the requests are built. A failed delivery-filter fetch falls back to
     * DeliveryFilters.EMPTY, so it does not stop the goods request.
     */
    fun load(showBigProgress: Boolean = false, resetInitial: Boolean = false) {
        // The first lambda resets both request states to Idle.
        safeSubscribe({
            goodsRequestState.value = RequestState.Idle
            goodsRequestBigState.value = RequestState.Idle
        }) {
            userFiltersRepository.getDeliveryFilters()
                .w { DeliveryFilters.EMPTY }
                .B(a_2.c)
                .p { deliveryFilters ->
                    goodsFilter.applyDeliveryFilters(deliveryFilters, locationRepository.currentRegion(), false)

                    // Pairs the list for the initial filter with the list for the current filter
                    x_2.I(
                        if (resetInitial) {
                            // The baseline request asks for no parts and uses goodsFilterInitial's
                            // own search. The current request below asks for the GAUGE part.
                            goodsListRepository.loadGoods(
                                locationRepository.currentLocation().iso,
                                20,
                                0L,
                                goodsFilterInitial,
                                search = goodsFilterInitial.search.orEmpty(),
                                parts = emptySet()
                            ).B(a_2.c)
                        } else {
                            // Without resetInitial, the previously stored baseline list is reused
                            // as it is, including null.
                            x_2.s(goodsListInitial)
                        },
                        goodsListRepository.loadGoods(
                            locationRepository.currentLocation().iso,
                            20,
                            0L,
                            goodsFilter,
                            search = goodsFilter.search.orEmpty(),
                            parts = setOf(GoodsListRepository.GoodsListPart.GAUGE)
                        ).B(a_2.c)
                    ) { initial: GoodsList?, current: GoodsList? -> initial to current }
                }
                .B(a_2.c)
                .u(b_2.b())
                .l {
                    // Marks progress and redraws, so the range items and buttons show the loading
                    // state while the old rows stay visible.
                    if (showBigProgress) {
                        goodsRequestBigState.value = RequestState.Progress()
                    }
                    goodsRequestState.value = RequestState.Progress()
                    handleFilterModel()
                }
                .z({ loadResult: Pair<GoodsList?, GoodsList?> ->
                    goodsListInitial = loadResult.first
                    // Both states go back to Idle before the redraw, so the new rows and buttons
                    // carry Idle.
                    goodsList = loadResult.second
                    goodsRequestState.value = RequestState.Idle
                    goodsRequestBigState.value = RequestState.Idle
                    // A null baseline falls back to the current list, so handleFilterModel still
                    // has initial metadata to draw from.
                    if (goodsListInitial == null) {
                        goodsListInitial = goodsList
                    }
                    // Price bounds always follow the current list, so they narrow as other filters
                    // are applied.
                    minMaxPriceTotalCurrent = goodsList?.meta?.filter?.main?.priceRange
                    handleFilterModel()
                }, {
                    // The retry repeats the same arguments. A failed baseline reload therefore
                    // retries the baseline as well.
                    goodsRequestState.value = RequestState.Error()
                    if (showBigProgress) {
                        goodsRequestBigState.value = RequestState.Error(retryCallback = { load(showBigProgress, resetInitial) })
                    }
                    nav.showMessage(app.getString(R.string.general_error), true)
                    // Redraws with the error state so the range items and buttons reflect it.
                    handleFilterModel()
                })
        }
    }

    /**
     * A selection equal to the full bounds removes the range instead of storing it. For example,
     * with min 0 and max 5000, a selection of 0..5000 removes the entry, while 100..5000 stores
     * (100f, 5000f). Either way the list reloads.
     */
    private fun onPriceRangeChanged(filterKeyId: FilterKeyId, min: Int?, max: Int?, start: Int?, end: Int?) {
        if (min == start && max == end) {
            goodsFilter.rangesSelected.remove(filterKeyId)
        } else {
            goodsFilter.rangesSelected[filterKeyId] = start?.toFloat() to end?.toFloat()
        }
        load()
    }

    /**
     * Toggles the provider's key in expandedTags. It ignores providers that cannot expand, and it
     * redraws without a request.
     */
    private fun onExpand(filterProvider: FilterProvider) {
        if (filterProvider.canExpand()) {
            val found = goodsFilter.expandedTags.find { it == filterProvider.filterKeyId }
            if (found == null) {
                goodsFilter.expandedTags.add(filterProvider.filterKeyId)
            } else {
                goodsFilter.expandedTags.remove(found)
            }
            handleFilterModel()
        }
    }

    /**
     * Toggles a tag selection for every tag block, not only brands. Selecting an expandable tag
     * that is not yet selected also opens it. The parent and all children of the clicked provider
     * are cleared first, so a parent and its children are never selected together: picking a child
     * drops its parent, and picking a parent drops its children. found is read before that
     * clearing, so the final step still knows whether the tag itself was selected.
     */
    private fun brandClicked(filterProvider: FilterProvider) {
        if (filterProvider.canExpand()) {
            if (!goodsFilter.tagsSelected.contains(filterProvider.filterKeyId)) {
                goodsFilter.expandedTags.add(filterProvider.filterKeyId)
            }
        }

        val found = goodsFilter.tagsSelected.find { it == filterProvider.filterKeyId }

        goodsFilter.tagsSelected.remove(filterProvider.parentFilter?.filterKeyId)
        goodsFilter.tagsSelected.removeAll(filterProvider.expandedFilters().map { it.filterKeyId })
        if (found == null) {
            // For example, if the tag's valueKey is in onlyOneSelection and another tag with the
            // same valueKey is selected, that other tag is removed before this one is added.
            if (MainFilter.onlyOneSelection.contains(filterProvider.filterKeyId.valueKey)) {
                // Only one value of this group may be selected at a time
                goodsFilter.tagsSelected.removeAll { it.valueKey == filterProvider.filterKeyId.valueKey }
            }
            goodsFilter.tagsSelected.add(filterProvider.filterKeyId)
        } else {
            goodsFilter.tagsSelected.remove(found)
        }
        // Redraws first so the tap shows at once, then requests new counts.
        handleFilterModel()
        load()
    }

    /**
     * The stored key is taken from the first online store in the current list's metadata. With
     * none present, a selection adds nothing and a deselection removes null.
     */
    private fun onlineStoresSelected(id: String, selected: Boolean) {
        val filterKeyId =
            goodsList?.meta?.filter?.main?.onlineStores?.firstOrNull()?.filterKeyId
        if (selected) {
            filterKeyId?.let { goodsFilter.goodsOnlineStoresSelected.add(it) }
        } else {
            goodsFilter.goodsOnlineStoresSelected.remove(filterKeyId)
        }
        load()
    }

    /**
     * Adds one block of tag rows to items. The options come from the baseline providers, and
     * counts and facet presence come from the current providers matched by filterKeyId. A block
     * with no options adds nothing, not even its title. limitShow of 0 or less shows every row,
     * and expandable lets rows open into child rows.
     */
    private fun putTagsBlock(
        key: String,
        asLarge: Boolean = false,
        withSearch: Boolean = false,
        searchHint: String? = null,
        limitShow: Int = -1,
        title: String? = null,
        more: Int? = null,
        less: Int? = null,
        items: MutableList<RecyclerItem>,
        initFilterProviders: List<FilterProvider>,
        currentFilterProviders: List<FilterProvider>,
        expandable: Boolean = false
    ) {
        // Only options with a nonzero current count count as present in the current facets.
        val currentFacetsKeys = currentFilterProviders.filter { it.valueTotal != 0 }.map { it.filterKeyId.uniqueId }.toSet()
        // Holds every tag selected when the screen opened, whether or not it still has a facet.
        val initSelectedButFacetNotFound = goodsFilterAtStart.tagsSelected
            .map { it.uniqueId }
            .toSet()
        // Tags selected at start go first, then tags present in the current facets, then the rest
        val sortedProviders = buildList<FilterProvider> {
            addAll(initFilterProviders.filter { it.filterKeyId.uniqueId in initSelectedButFacetNotFound })
            addAll(initFilterProviders.filter { it.filterKeyId.uniqueId in currentFacetsKeys })
            addAll(initFilterProviders.filter { it.filterKeyId.uniqueId !in currentFacetsKeys && it.filterKeyId.uniqueId !in initSelectedButFacetNotFound })
        }
        // The title row's id is built from the block key, so each block key must be unique within
        // the list.
        if (sortedProviders.isNotEmpty()) {
            if (title != null) {
                items.add(
                    TitleItem.State(
                        id = "${key}_title",
                        title = title
                    )
                )
            }
            // The search field appears only when the block has more than seven options. Its id is
            // the block key, which onBrandsFiltered uses to store the text.
            if (withSearch && sortedProviders.size > 7) {
                items.add(
                    SearchInput.State(
                        id = key,
                        text = goodsFilter.initialSearches[key],
                        hint = searchHint,
                        iconRes = R.drawable.selector_ic_search,
                        false,
                        onTextChanged = { id, text ->
                            onBrandsFiltered(id, text)
                        },
                        onFocusChanged = { id, focused ->
                            scrollOnSearchFocus(id, focused)
                        }
                    )
                )
            }
            // A null search keeps every option. An empty string is treated as a search.
            val goodsFilterInitialSearch = goodsFilter.initialSearches[key]
            val filtered = mutableSetOf<FilterProvider>()
            if (goodsFilterInitialSearch == null) {
                filtered.addAll(sortedProviders)
            } else {
                // Case-insensitive match of the search text without special characters
                val cleanedSearch = Regex("[^\u0410-\u042f\u0430-\u044fA-Za-z0-9 ]").replace(goodsFilterInitialSearch, "").replace(" ", ".*")
                val regex =
                    "\\.*$cleanedSearch\\.*".lowercase()
                        .toRegex()
                filtered.addAll(sortedProviders.filter { provider ->
                    provider.provideSearchIndex().lowercase().contains(regex)
                })
            }
            val isAllShowed = showedMoreKeys.contains(key)
            var i = 0
            // filtered keeps the sorted order. The cap applies only when limitShow is positive and
            // the block is not in showedMoreKeys.
            val items1 = filtered.take(if (limitShow > 0 && !isAllShowed) limitShow else Int.MAX_VALUE)
            items1.forEach { provider ->
                val meta = currentFilterProviders.find { it.filterKeyId == provider.filterKeyId }
                val expanded = goodsFilter.expandedTags.contains(provider.filterKeyId)
                val selected = goodsFilter.tagsSelected.contains(provider.filterKeyId)
                if (asLarge) {
                    // The large-row count label shows the fixed text when the expandable tag
                    // itself is selected, and otherwise the number of its selected children. For
                    // example, two selected children give "(2)". Non-expandable tags get an empty
                    // label.
                    val selectedExpanded = provider.expandedFilters().count { goodsFilter.tagsSelected.contains(it.filterKeyId) }
                    var count = ""
                    if (provider.canExpand() && selected) {
                        count = "(все)"
                    } else if (provider.canExpand() && selectedExpanded > 0) {
                        count = "($selectedExpanded)"
                    }
                    items.add(
                        FilterLargeItem.State(
                            id = provider.filterKeyId.uniqueId,
                            filterKeyId = provider.filterKeyId,
                            expandable = expandable && provider.canExpand(),
                            hasInfo = provider.provideStar(),
                            expanded = expandable && expanded,
                            title = provider.valueTitle,
                            count = count,
                            countTotal = meta?.valueTotal ?: 0,
                            selected = selected,
                            hasFacet = (meta?.valueTotal ?: 0) > 0,
                            onClick = { brandClicked(provider) },
                            onExpand = { onExpand(provider) }
                        )
                    )
                } else {
                    // Minimum-discount values are wrapped in a formatted string resource. All
                    // other blocks use the raw title.
                    val title1 = if (provider.filterKeyId.valueKey == "mindiscounts") {
                        app.getString(R.string.min_discount_name, provider.valueTitle)
                    } else {
                        provider.valueTitle
                    }
                    items.add(
                        FilterItem.State(
                            id = provider.filterKeyId.uniqueId,
                            filterKeyId = provider.filterKeyId,
                            title = title1,
                            titleTotal = meta?.valueTotal ?: 0,
                            selected = selected,
                            hasFacet = (meta?.valueTotal ?: 0) > 0,
                            onClick = { brandClicked(provider) },
                        )
                    )
                }
                // Child rows follow their parent, and only in blocks built with expandable set.
                // Their counts come from the matching child of the current provider, and 0 is used
                // when there is no match.
                if (expandable && expanded) {
                    provider.expandedFilters().forEach { expanded1 ->
                        val expandedMeta = meta?.expandedFilters()?.find { it.filterKeyId == expanded1.filterKeyId }
                        items.add(
                            FilterLargeItem.State(
                                id = expanded1.filterKeyId.uniqueId,
                                filterKeyId = expanded1.filterKeyId,
                                groupKeyId = provider.filterKeyId,
                                isChild = true,
                                title = expanded1.valueTitle,
                                count = "",
                                countTotal = expandedMeta?.valueTotal ?: 0,
                                selected = goodsFilter.tagsSelected.contains(expanded1.filterKeyId),
                                hasFacet = (expandedMeta?.valueTotal ?: 0) > 0,
                                onClick = { brandClicked(expanded1) },
                                onExpand = { onExpand(expanded1) }
                            )
                        )
                    }
                }
                // Counts parent rows shown. Child rows are not counted.
                i++
            }
            // The more row appears once the cap was reached on a capped block with more options
            // than the cap. Its text counts the filtered options beyond the cap. For example, 12
            // sizes with a cap of 10 give 2.
            if ((sortedProviders.size > limitShow) && (limitShow > 0) && (i >= limitShow)) {
                items.add(
                    MoreItem.State(
                        id = "${key}_more",
                        key = key,
                        meta = getMoreString(more ?: R.plurals.more_any, less ?: R.plurals.less_any, filtered.size - limitShow, isAllShowed),
                        canShowAll = !isAllShowed,
                        onClick = { id -> showMoreClicked(id) }
                    )
                )
            }
            // When the search leaves no rows, a label says so in place of rows.
            if (i == 0) {
                items.add(
                    LabelItem.State(
                        id = "${key}_no",
                        title = app.getString(R.string.empty_search_results),
                        style = LabelItem.Style.NOTIFICATION_LABEL
                    )
                )
            }
        }
    }

    /**
     * Rebuilds all rows from scratch. The baseline list's gauge facets supply the options, and the
     * current list's main facets supply the counts, except gender, which reads the baseline's main
     * facets. The sections run in this order: price, minimum discounts, categories, brands, age,
     * sizes, gender, other ranges, others, then bottom padding. Publishing the list also refreshes
     * the filter buttons.
     */
    private fun handleFilterModel() {
        ViewUtils.ifBothNotNull(goodsListInitial?.meta?.filter, goodsList?.meta?.filter) { metaFilterInitial, metaFilter ->
            val list = mutableListOf<RecyclerItem>()
            minMaxPriceTotalCurrent?.let {
                list.putRangeItem(it, app.getString(R.string.price_with_currency), goodsRequestState.value ?: RequestState.Idle)
            }
            ViewUtils.ifBothNotNull(metaFilterInitial.gauge?.minDiscounts, metaFilter.main?.minDiscounts, list.minDiscountsItems())
            ViewUtils.ifBothNotNull(metaFilterInitial.gauge?.categories, metaFilter.main?.categories, list.categoriesItems())
            // The brand block is left out when the baseline is fixed to one brand.
            if (goodsFilterInitial.initialBrandId == null) {
                val brandsById = metaFilterInitial.gauge?.brands?.associate { it.value.id to it } ?: emptyMap()
                // A promoted brand gets a star only when it is not promoted by popularity.
                val promotedStars = metaFilterInitial.promoted?.brands?.associate { it.id to !it.byPopularity } ?: emptyMap()
                // Promoted brands in their promoted order
                val orderedAndIdentifiedPromoted = mutableListOf<BrandTotal>()
                metaFilterInitial.promoted?.brands?.forEach { promotedBrand ->
                    brandsById[promotedBrand.id]?.let { orderedAndIdentifiedPromoted.add(it) }
                }
                val unorderedNotPromoted = metaFilterInitial.gauge?.brands?.filter { brandTotal ->
                    metaFilterInitial.promoted?.brands?.none { it.id == brandTotal.value.id } ?: true
                } ?: emptyList()
                val merged = ArrayList<BrandTotal>()
                // Promoted brands move to the front only while the brands block is collapsed and
                // has at least SHOW_MORE_LIMIT_BRANDS brands. Otherwise the gauge order is kept.
                // For example, with 12 brands and promoted B7 then B2, the order is B7, B2, then
                // the other ten in gauge order. putTagsBlock then groups these by selection and
                // facet, keeping this order within each group.
                if (!showedMoreKeys.contains("brands") && (metaFilterInitial.gauge?.brands?.size ?: 0) >= SHOW_MORE_LIMIT_BRANDS) {
                    merged.addAll(orderedAndIdentifiedPromoted)
                    merged.addAll(unorderedNotPromoted)
                } else {
                    metaFilterInitial.gauge?.brands?.let { merged.addAll(it) }
                }
                // Sets star on the BrandTotal objects themselves, which belong to the baseline
                // list's metadata, so the flag persists there until the next rebuild.
                merged.forEach { brandTotal ->
                    brandTotal.star = promotedStars[brandTotal.value.id] == true
                }
                ViewUtils.ifBothNotNull(merged, metaFilter.main?.brands, list.brandsItems())
            }
            ViewUtils.ifBothNotNull(metaFilterInitial.gauge?.age, metaFilter.main?.age, list.ageItems())
            ViewUtils.ifBothNotNull(metaFilterInitial.gauge?.sizes, metaFilter.main?.sizes, list.sizesItems())
            ViewUtils.ifBothNotNull(metaFilterInitial.main?.gender, metaFilter.main?.gender, list.genderItems())
            // Each extra range gets its own title and range item, built like the price range.
            metaFilterInitial.gauge?.othersRange?.forEach {
                list.putRangeItem(it.value, it.value.title, goodsRequestState.value ?: RequestState.Idle)
            }

            ViewUtils.ifBothNotNull(metaFilterInitial.gauge?.others, metaFilter.main?.others, list.othersItems())

            // A fixed padding row at the end of the list.
            list.add(
                EmptyItem.State(
                    id = "empty",
                    bottomPadding = ViewUtils.dpToPx(100f)
                )
            )

            recyclerViewState.value = list
            createFilterButtonsState(goodsRequestState.value ?: RequestState.Idle)
        }
    }

    /**
     * Brand rows are large, searchable, capped at SHOW_MORE_LIMIT_BRANDS, and not expandable.
     */
    private fun MutableList<RecyclerItem>.brandsItems(): (List<FilterProvider>, List<FilterProvider>) -> Unit {
        return { initBrands, currentBrands ->
            putTagsBlock(
                key = "brands",
                asLarge = true,
                withSearch = true,
                searchHint = app.getString(R.string.search_brand),
                limitShow = SHOW_MORE_LIMIT_BRANDS,
                title = app.getString(R.string.name_brands),
                more = R.plurals.more_brand,
                less = R.plurals.less_brand,
                items = this,
                initFilterProviders = initBrands,
                currentFilterProviders = currentBrands
            )
        }
    }

    /**
     * Category rows are large, searchable and expandable into child rows, with no show-more cap.
     */
    private fun MutableList<RecyclerItem>.categoriesItems(): (List<FilterProvider>, List<FilterProvider>) -> Unit {
        return { initCategories, currentCategories ->
            putTagsBlock(
                key = "categories",
                asLarge = true,
                withSearch = true,
                searchHint = app.getString(R.string.search_any),
                title = app.getString(R.string.name_categories),
                items = this,
                initFilterProviders = initCategories,
                currentFilterProviders = currentCategories,
                expandable = true
            )
        }
    }

    private fun MutableList<RecyclerItem>.minDiscountsItems(): (List<FilterProvider>, List<FilterProvider>) -> Unit {
        return { initMinDiscounts, currentMinDiscounts ->
            putTagsBlock(
                key = "mindiscounts",
                title = app.getString(R.string.min_discounts_title),
                items = this,
                initFilterProviders = initMinDiscounts,
                currentFilterProviders = currentMinDiscounts
            )
        }
    }

    private fun MutableList<RecyclerItem>.ageItems(): (List<FilterProvider>, List<FilterProvider>) -> Unit {
        return { initAge, currentAge ->
            putTagsBlock(
                key = "age",
                title = app.getString(R.string.age_title),
                items = this,
                initFilterProviders = initAge,
                currentFilterProviders = currentAge
            )
        }
    }

    private fun MutableList<RecyclerItem>.genderItems(): (List<FilterProvider>, List<FilterProvider>) -> Unit {
        return { initGender, currentGender ->
            putTagsBlock(
                key = "gender",
                title = app.getString(R.string.gender_title),
                items = this,
                initFilterProviders = initGender,
                currentFilterProviders = currentGender
            )
        }
    }

    private fun MutableList<RecyclerItem>.sizesItems(): (List<FilterProvider>, List<FilterProvider>) -> Unit {
        return { initSizes, currentSizes ->
            putTagsBlock(
                key = "sizes",
                withSearch = true,
                searchHint = app.getString(R.string.search_any),
                limitShow = SHOW_MORE_LIMIT,
                title = app.getString(R.string.size_title),
                more = R.plurals.more_size,
                less = R.plurals.less_size,
                items = this,
                initFilterProviders = initSizes,
                currentFilterProviders = currentSizes
            )
        }
    }

    /**
     * Every group of other tags is flattened into a single "other" block, so the group boundaries
     * are not shown.
     */
    private fun MutableList<RecyclerItem>.othersItems(): (Map<String, List<FilterProvider>>, Map<String, List<FilterProvider>>) -> Unit {
        return { initOthers, currentOthers ->
            putTagsBlock(
                key = "other",
                asLarge = true,
                title = app.getString(R.string.other_title),
                items = this,
                initFilterProviders = initOthers.values.flatten(),
                currentFilterProviders = currentOthers.values.flatten()
            )
        }
    }

    /**
     * Bounds are cut to Int, and the stored selection is clamped into them. For example, with
     * bounds 99.9..5000 and a stored 50..8000, min is 99, start is 99 and end is 5000. A side with
     * no stored value stays null.
     */
    private fun MutableList<RecyclerItem>.putRangeItem(minMaxPriceTotal: MinMaxPriceTotal, title: String, state: RequestState) {
        val min = minMaxPriceTotal.value.min.toInt()
        val max = minMaxPriceTotal.value.max.toInt()
        // The selected range is clamped to the available bounds
        val selectedEnd = goodsFilter.rangesSelected[minMaxPriceTotal.filterKeyId]?.second?.toInt()?.coerceAtMost(max)
        val selectedStart = goodsFilter.rangesSelected[minMaxPriceTotal.filterKeyId]?.first?.toInt()?.coerceAtLeast(min)

        add(
            TitleItem.State(
                id = "${minMaxPriceTotal.filterKeyId.uniqueId}_title",
                title = title
            )
        )
        add(
            RangeItem.State(
                id = minMaxPriceTotal.provideId(),
                filterKeyId = minMaxPriceTotal.filterKeyId,
                min = min,
                max = max,
                start = selectedStart,
                end = selectedEnd,
                callback = ::onPriceRangeChanged,
                requestState = state
            )
        )
    }

    /**
     * Uses the "less" plural once all rows are shown and the "more" plural otherwise. extra serves
     * both as the plural quantity and, formatted, as the text argument.
     */
    private fun getMoreString(more: Int, less: Int, extra: Int, allShowed: Boolean): String {
        return app.resources.getQuantityString(if (allShowed) less else more,  extra, extra.formatToPrice())
    }

    /**
     * Toggles whether the block shows all rows. It only redraws and sends no request.
     */
    private fun showMoreClicked(key: String) {
        if (showedMoreKeys.contains(key)) {
            showedMoreKeys.remove(key)
        } else {
            showedMoreKeys.add(key)
        }
        handleFilterModel()
    }

    private fun getRecyclerItem(id: String): RecyclerItem? {
        return recyclerViewState.value?.find { it.provideId() == id }
    }

    /**
     * Stores the search text under the block key for any searchable block, then redraws without a
     * request.
     */
    private fun onBrandsFiltered(id: String, text: String) {
        goodsFilter.initialSearches[id] = text
        handleFilterModel()
    }

    /**
     * The buttons are visible only when nothing is selected now and nothing was selected at start.
     * The apply text shows the current list's length, or 0 when it is unknown.
     */
    private fun createFilterButtonsState(requestState: RequestState) {
        val goodsSize = goodsList?.meta?.length ?: 0
        _filterButtonsState.value = FilterButtons.State(
            state = requestState,
            buttonsVisible = !goodsFilter.hasGoodsFilter() && !hasGoodsFilterAtStart,
            filterSelected = goodsFilter.getGoodsSize(),
            null,
            applyText = app.getString(R.string.filter_buttons_show_count_text, goodsSize.formatToPrice()),
            onClickCloseListener = { clearFilter() },
            onClickApplyListener = { show() }
        )
    }

    /**
     * Only gaining focus emits an action. The cast assumes the row with this id is the search
     * input, which holds because the search row's id is its block key.
     */
    private fun scrollOnSearchFocus(id: String, focus: Boolean) {
        if (focus) {
            val state = getRecyclerItem(id) as SearchInput.State
            goodsRecyclerActions.value = RecyclerAction.SearchFocusAction(state)
        }
    }

    /**
     * Clears the action so an observer that subscribes later does not get the same action again.
     */
    fun resetRecyclerAction() {
        goodsRecyclerActions.value = null
    }

    /**
     * Saves both filters under the keys start reads first. The checks cover a save before start
     * has run.
     */
    fun onSaveInstanceState(outState: Bundle) {
        if (::goodsFilter.isInitialized) {
            outState.putParcelable("GOODS_FILTER_STATE_KEY", goodsFilter)
        }
        if (::goodsFilterInitial.isInitialized) {
            outState.putParcelable("GOODS_FILTER_INITIAL_STATE_KEY", goodsFilterInitial)
        }
    }
}
