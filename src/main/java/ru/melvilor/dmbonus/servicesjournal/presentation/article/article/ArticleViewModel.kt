/*
 * Drives a journal-article screen: it loads the article, turns its header, pinned header and
 * filter content into UI item lists, and publishes them with a toolbar, navigation tags and a
 * request state through StateFlows. `start` triggers one load per instance. `updateState` is the
 * single point that rebuilds every list from the shared mutable fields (`articleData`,
 * `articleFilters`, `goodsMap`, `listingCustomization`, `listingOffset`, `showFormData`). It is
 * called after loads, product-delegate updates, listing-offset changes and returns from other
 * screens. Product clicks go through `goodsDelegate`, and this class acts as its
 * `ProductDelegateView` with fixed, mostly empty answers.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.db.dao.ServicesJournalCheckboxDaoContract
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalArticleColorPalette
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalArticleStyle
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase
import ru.melvilor.dmbonus.servicesjournal.domain.ArticleColorPaletteProvider
import ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesJournalDependencies
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesContentMapper
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormEvent
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesJournalArticleData
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesJournalClickListener
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesJournalProductClickListener
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesShowFormData
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentAnchor
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentFilters
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentProductList
import ru.melvilor.dmbonus.servicesjournal.ui.contentbutton.ServicesContentButtonItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItem
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ArticleViewModel internal constructor(
    internal val servicesInteractor: JournalInteractor,
    internal val journalInteractor: ServicesJournalDependencies,
    internal val journalMapper: ServicesContentMapper,
    internal val navigation: AppNavigator,
    private val navDialog: DialogNavigator,
    internal val navServices: ServicesJournalActions,
    internal val deepLink: GoodsDeeplinks,
    internal val servicesJournalCheckBoxDao: ServicesJournalCheckboxDaoContract,
    private val exchanger: DataMediator,
    journalColorPaletteInteractor: ArticleColorPaletteProvider,
    internal val exceptionHandler: ErrorReporter,
    internal val goodsDelegate: ProductDelegateImpl,
    internal val formMapper: ServicesFormMapper,
    private val resManager: ResourceProvider,
    internal val productDelegateParamsMapper: ProductDelegateMapper,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(
    savedStateHandle
), ScrollKeeper.Provider, ProductDelegateView {

    /**
     * Holds one ScrollKeeper per id; `updateState` passes `this` as `scrollKeeperProvider`, so
     * every mapped horizontal list resolves its keeper through this provider.
     */
    private val scrollKeepers = ScrollKeeper.SimpleProvider()

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeepers.scrollKeeperFor(id)

    internal companion object {
        const val ZERO = 0
        const val INITIAL_OFFSET = 0
        const val KEY_JOURNAL_ARTICLE_ID: String = "KEY_JOURNAL_ARTICLE_ID"

        // Matches paths of the form "/stories/<digits>" with an optional trailing slash; the
        // digits are captured in group 1 (for "/stories/42/" group 1 is "42").
        val UNLOCK_ADDRESS_COMMENT_URL_PATTERN: Pattern = Pattern.compile("^/stories/(\\d+?)/?$")

        // Adds the goods to the cart via `goodsDelegate` with services-journal analytics. Labels
        // that `mapGoodsLabelsToAnalyticsLabels` maps to null are dropped, and a null
        // `goods.labels` passes null labels.
        internal fun buyGoods(
            viewModel: ArticleViewModel,
            goods: Goods
        ) {
            with(viewModel) {
                goodsDelegate.addItemWithTracking(
                    null, null, null,
                    GoodsDelegateAnalyticsData(
                        analyticsPage = AnalyticsPage.SERVICES_JOURNAL,
                        labels = goods.labels?.mapNotNull(GoodsLabelsMapper::mapGoodsLabelsToAnalyticsLabels)
                    ),
                    productDelegateParamsMapper.fromGoods(goods),
                    false
                )
            }
        }

        // Orders each page: available goods first, then offline-only perishables, then unavailable ones
        internal fun groupGoodsByAvailability(
            productList: ServicesContentProductList,
            goodsMap: Map<String, Goods>
        ): ServicesContentProductList {
            // The three buckets are reused across pages and cleared at the start of each page.
            // This is possible because `inStock + outFormat + unavailable` builds a new list, so
            // clearing them for the next page does not touch an already built page.
            val inStock: MutableList<String> = mutableListOf()
            val outFormat: MutableList<String> = mutableListOf()
            val unavailable: MutableList<String> = mutableListOf()
            return ServicesContentProductList(
                id = productList.id,
                paddings = productList.paddings,
                pages = productList.pages.map { page ->
                    inStock.clear()
                    outFormat.clear()
                    unavailable.clear()
                    // Ids missing from `goodsMap` are dropped from the page. Example: items [a, b,
                    // c, d] with a deleted from the site, b available but perishable offline-only,
                    // c available and d unknown give [c, b, a].
                    page.items.forEach { id ->
                        goodsMap[id]?.also {
                            when {
                                // Deleted goods count as unavailable even if `availableAny` is
                                // true, and the perishable check is only reached for goods that
                                // pass this test.
                                it.availableAny && !it.deletedFromSite -> {
                                    if (it.perishableOnlyOffline) {
                                        outFormat.add(id)
                                    } else {
                                        inStock.add(id)
                                    }
                                }
                                else -> {
                                    unavailable.add(id)
                                }
                            }
                        }
                    }
                    ServicesContentProductList.Page(
                        title = page.title,
                        items = inStock + outFormat + unavailable
                    )
                }
            )
        }

        // Builds filter key → set of checked values. Filters with no checked value are left out,
        // so an all-unchecked filter set yields an empty map. Example: "brand" with x checked and
        // y unchecked gives {"brand": {x}}. If two filters share a key, `toMap` keeps the later
        // one.
        internal fun collectSelectedItems(
            filters: ServicesContentFilters
        ): Map<String, Set<String>> {
            return filters.items.mapNotNull { filter ->
                val values = filter.values.mapNotNull { value -> if (value.isChecked) value.value else null }
                if (values.isNotEmpty()) filter.key to values.toSet() else null
            }.toMap()
        }
    }

    /**
     * Stays 0 until the first `start` reads it from the arguments; `Bundle.getLong` also yields 0
     * when the key is absent.
     */
    internal var articleId: Long = ZERO.toLong()

    /**
     * Starts in Progress, so the screen shows loading before `start` runs.
     */
    private val requestState: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Progress())
    val requestStateFlow: StateFlow<RequestState> = requestState.asStateFlow()

    /**
     * Job that applies the form state built in `updateState`. While it is non-null, `updateState`
     * will not launch another. `load` cancels and clears it, so the form can be applied again
     * after a reload.
     */
    internal var loadJob: Job? = null
    /**
     * The running article load; `load` cancels it before starting a new one, so an older load
     * cannot keep running next to a newer one.
     */
    private var articleLoadJob: Job? = null

    private val headerItems: MutableStateFlow<List<Any>>
    val headerItemsFlow: StateFlow<List<Any>>
    private val headerPinItems: MutableStateFlow<List<Any>>
    val headerPinItemsFlow: StateFlow<List<Any>>
    private val contentItems: MutableStateFlow<List<Any>>
    val contentItemsFlow: StateFlow<List<Any>>
    private val navigationItems: MutableStateFlow<List<TagItemLegacy.State>>
    val navigationItemsFlow: StateFlow<List<TagItemLegacy.State>>
    /**
     * Anchors of the current article, taken from `data.navigations` in `updateState`;
     * `selectedIndex` is an index into this list.
     */
    private var articleContents: List<ServicesContentAnchor> = emptyList()
    private var selectedIndex: Int = ZERO
    private var selectedNavigationId: String = ""

    internal var articleData: ServicesJournalArticleData? = null
    internal var articleFilters: List<ServicesJournalBase> = emptyList()
    internal var goodsMap: Map<String, Goods> = emptyMap()
    internal var articleStyle: ServicesJournalArticleStyle? = null
    internal var listingCustomization: ListingCustomization? = null
    internal var listingOffset: Int = ZERO
    internal var showFormData: ServicesShowFormData? = null
    /**
     * Uses the provider's cached palette, or builds one from the default journal colour resources
     * and stores it back in the provider, so later instances sharing that provider skip the
     * resource lookups.
     */
    internal var colorPalette: ServicesJournalArticleColorPalette =
        journalColorPaletteInteractor.run {
            articleColorPalette ?: ServicesJournalArticleColorPalette(
                background = ContextCompat.getColor(resourceProvider.context, R.color.journal_article_background),
                tagBackground = ContextCompat.getColor(resourceProvider.context, R.color.journal_article_tag_background),
                tagText = ContextCompat.getColor(resourceProvider.context, R.color.journal_article_tag_text),
                textCardBackground = ContextCompat.getColor(resourceProvider.context, R.color.journal_article_text_card_background),
                textCardText = ContextCompat.getColor(resourceProvider.context, R.color.journal_article_text_card_text)
            ).also { articleColorPalette = it }
        }
    private var backNavigationHandled: Boolean = false

    /** Set when a content click leaves this screen for another. */
    internal var isNavigatedAway: Boolean = false

    /**
     * `init` builds this from `createToolbarState()`, which reads `toolbarTitle`,
     * `toolbarSubtitle` and `showCloseButton`; those fields are declared above `init`, so their
     * initial values are already set at that point.
     */
    private val toolbarState: MutableStateFlow<ServicesToolbar.State>
    val toolbarStateFlow: StateFlow<ServicesToolbar.State>
    internal var toolbarTitle: String = ""
    internal var toolbarSubtitle: String = ""
    internal var showCloseButton: Boolean = false
    internal val selectedSectionId: MutableStateFlow<Int?>
    val selectedSectionIdFlow: StateFlow<Int?>
    internal val selectedIndexState: MutableStateFlow<Int?>
    val selectedIndexStateFlow: StateFlow<Int?>

    /**
     * Built once with bound references to this instance's handlers and handed to the mapper on
     * every rebuild, so all item clicks route back here.
     */
    private val clickListener: ServicesJournalClickListener = ServicesJournalClickListener(
        onCheckBoxClick = ::onCheckBoxClick,
        onButtonClick = ::onButtonClick,
        onFilterItemClick = ::onFilterItemClick,
        onImageItemClick = ::onImageItemClick,
        productClickListener = ServicesJournalProductClickListener(
            onBuyClick = ::onProductBuyClick,
            onPlusClick = ::onProductPlusClick,
            onMinusClick = ::onProductMinusClick,
            onCountClick = ::onProductCountClick,
            onBuyPriceClick = ::onProductBuyPriceClick,
            onTagClick = ::onProductTagClick,
            onFavoriteClick = ::onProductFavoriteClick,
            onCardClick = ::onProductCardClick,
            onCartClick = ::onProductBuyClick
        )
    )

    private var started: Boolean = false
    /**
     * Together with `forceLoad`, gates the form-state job in `updateState`: while `loadScheduled`
     * is true the job is not launched.
     */
    @JvmField
    internal var loadScheduled: Boolean = false
    @JvmField
    internal var forceLoad: Boolean = false
    /**
     * While true, `updateState` only publishes Progress. `load` sets it, and `isLoading()` reports
     * it to the product delegate.
     */
    internal var initialLoad: Boolean = true


    init {
        toolbarState = MutableStateFlow(createToolbarState())
        toolbarStateFlow = toolbarState.asStateFlow()
        selectedSectionId = MutableStateFlow(null)
        selectedSectionIdFlow = selectedSectionId.asStateFlow()
        selectedIndexState = MutableStateFlow(null)
        selectedIndexStateFlow = selectedIndexState.asStateFlow()
        headerItems = MutableStateFlow(emptyList())
        headerItemsFlow = headerItems.asStateFlow()
        headerPinItems = MutableStateFlow(emptyList())
        headerPinItemsFlow = headerPinItems.asStateFlow()
        contentItems = MutableStateFlow(emptyList())
        contentItemsFlow = contentItems.asStateFlow()
        navigationItems = MutableStateFlow(emptyList())
        navigationItemsFlow = navigationItems.asStateFlow()
        // Registers this view model as the product delegate's provider during construction, before
        // `start` is called.
        goodsDelegate.attachProvider(this)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // The first call reads the article id and loads. Later calls rebuild only when a content
        // click had left the screen, and they mark the back navigation as handled, which lets a
        // BACKWARD_NAVIGATION form event pass the check in `updateState`.
        if (!started) {
            started = true
            articleId = arguments.getLong(KEY_JOURNAL_ARTICLE_ID)
            load()
        } else if (isNavigatedAway) {
            backNavigationHandled = true
            updateState()
        }
        // These observers and the postponed goods callback are registered on every `start` call,
        // not only the first; the goods callback rebuilds the lists through `updateState`.
        exchanger.observeKey("EVENT_JOURNAL_FILTER_UPDATE", ContentChangeObserver(this))
        exchanger.observeKey("EVENT_RELOAD_AFTER_SEND_FORM", ArticleLoadingObserver(this))
        goodsDelegate.postponeAllGoods {
            updateState()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the product delegate attached in `init`.
        goodsDelegate.clear()
    }

    private fun load() {
        // Setting `initialLoad` first makes any `updateState` during the load publish Progress
        // instead of stale lists.
        initialLoad = true
        loadJob?.cancel()
        loadJob = null
        requestState.value = RequestState.Progress()
        articleLoadJob?.cancel()
        // The load runs in `LoadArticleContinuation` on `viewModelScope`, so it is cancelled with
        // the view model as well as by the next `load`.
        articleLoadJob = viewModelScope.launch { LoadArticleContinuation(this@ArticleViewModel)() }
    }

    /** Loads the article again (the error state's and the reload event's action). */
    fun reload() = load()

    /**
     * Re-selecting the current id is a no-op. Otherwise the tags are rebuilt and the index is
     * published. If the id matches no anchor, or there are no anchors yet, `selectedIndex` keeps
     * its previous value and that old index is published.
     */
    fun selectNavigation(navigationId: String) {
        if (selectedNavigationId != navigationId) {
            selectedNavigationId = navigationId
            updateNavigationItems()
            selectedIndexState.value = selectedIndex
        }
    }

    /**
     * Builds one tag per anchor, marks the one whose id equals `selectedNavigationId` with the
     * selected type and icon, and records its position in `selectedIndex`. Example: anchors [a, b,
     * c] with "b" selected give index 1. With no anchors, it returns early and leaves both
     * `navigationItems` and `selectedIndex` unchanged.
     */
    private fun updateNavigationItems() {
        if (articleContents.isEmpty()) {
            return
        }
        val items = ArrayList<TagItemLegacy.State>(articleContents.size)
        articleContents.forEachIndexed { index, model ->
            val isSelected = model.id == selectedNavigationId
            if (isSelected) {
                selectedIndex = index
            }
            items.add(
                TagItemLegacy.State(
                    id = model.id,
                    text = model.title,
                    iconUrl = if (isSelected) model.iconSelectedUrl else model.iconUrl,
                    type = if (isSelected) TagItemLegacy.Type.SELECTED else TagItemLegacy.Type.DEFAULT,
                    data = model,
                    onClick = ::onNavigationItemClick,
                    style = journalMapper.tagStyle,
                    margins = journalMapper.filterPaddings
                )
            )
        }
        navigationItems.value = items
    }

    internal fun updateState() {
        // Order matters: loading wins over everything, then missing data gives the Error state
        // with a retry action, and only then are the lists built.
        if (initialLoad) {
            requestState.value = RequestState.Progress()
            return
        }
        val data = articleData ?: run {
            requestState.value = RequestState.Error(
                reloadClicked = RetryLoadFunction(this)
            )
            return
        }
        // The three lists are mapped with the same goods, delegate, customization and listing
        // offset, so a change to `listingOffset` or `goodsMap` reaches all of them on the next
        // call.
        val headerItems = journalMapper.mapItems(
            items = data.headerContents,
            scrollKeeperProvider = this,
            isNeedCategories = false,
            clickListener = clickListener,
            goodsMap = goodsMap,
            goodsDelegate = goodsDelegate,
            customization = listingCustomization,
            onProductFilterItemClick = ::onProductFilterItemClick,
            listingOffset = listingOffset
        ).items
        val headerPinItems = journalMapper.mapItems(
            items = data.headerPinContents,
            scrollKeeperProvider = this,
            isNeedCategories = false,
            clickListener = clickListener,
            goodsMap = goodsMap,
            goodsDelegate = goodsDelegate,
            customization = listingCustomization,
            onProductFilterItemClick = ::onProductFilterItemClick,
            listingOffset = listingOffset
        ).items
        // Only the filter content is mapped with `isNeedCategories = true`, and the result feeds
        // `contentItems`.
        val filterItems = journalMapper.mapItems(
            items = articleFilters,
            scrollKeeperProvider = this,
            isNeedCategories = true,
            clickListener = clickListener,
            goodsMap = goodsMap,
            goodsDelegate = goodsDelegate,
            customization = listingCustomization,
            onProductFilterItemClick = ::onProductFilterItemClick,
            listingOffset = listingOffset
        ).items
        this.headerItems.value = headerItems
        this.headerPinItems.value = headerPinItems
        this.contentItems.value = filterItems

        articleContents = data.navigations
        // Each rebuild resets the navigation selection to the first anchor, or to "" when there
        // are none, including rebuilds caused by offset changes or goods updates.
        selectedNavigationId = articleContents.firstOrNull()?.id ?: ""
        updateNavigationItems()

        toolbarState.value = createToolbarState()
        requestState.value = RequestState.Idle
        // Example: with event NONE, no scheduled load and no running job, the first rebuild
        // launches the job. Later rebuilds skip it while `loadJob` stays set.
        val formData = showFormData
        // The form is shown once, unless forced: only for NONE events or an already handled back navigation
        if (formData != null && !loadScheduled && loadJob == null &&
            (forceLoad ||
                    formData.event == ServicesFormEvent.NONE ||
                    (formData.event == ServicesFormEvent.BACKWARD_NAVIGATION && backNavigationHandled))
        ) {
            loadJob = viewModelScope.launch(block = ApplyArticleStateJob(this, formData))
        }
    }

    /**
     * Unlike `selectNavigation`, this also publishes the anchor's `blockPosition` through
     * `selectedSectionId`. Tags whose data is not an anchor are ignored.
     */
    private fun onNavigationItemClick(state: TagItemLegacy.State) {
        val data = state.data
        if (data is ServicesContentAnchor) {
            selectedNavigationId = data.id
            updateNavigationItems()
            selectedSectionId.value = data.blockPosition
            selectedIndexState.value = selectedIndex
        }
    }

    /**
     * Rebuilt on each `updateState` from the current title fields. The close action is present
     * only when `showCloseButton` is true.
     */
    private fun createToolbarState(): ServicesToolbar.State = ServicesToolbar.State(
        title = toolbarTitle,
        subtitle = toolbarSubtitle,
        onBackClick = ::onBackButtonClick,
        onCloseClick = if (showCloseButton) ::onCloseButtonClick else null,
    )

    private fun onBackButtonClick() {
        navigation.pop()
    }

    private fun onCloseButtonClick() {
        // The confirmation dialog's positive action runs `ClearLoadingFunction` with this view
        // model; cancelling does nothing here.
        navDialog.showDialog(
            title = resManager.getString(R.string.services_product_close_dialog_title),
            message = resManager.getString(R.string.services_product_close_dialog_message),
            onPositive = ClearLoadingFunction(this)
        )
    }

    private fun onCheckBoxClick(state: CheckBoxItem.State) {
        // Click handling is delegated to `CheckBoxStateHandler`, created with this view model and
        // invoked with the clicked state.
        CheckBoxStateHandler(1, this, ArticleViewModel::class.java, "onCheckBoxClick", "", 0)(state)
    }

    private fun onButtonClick(state: ServicesContentButtonItem.State) {
        ContentButtonHandler(1, this, ArticleViewModel::class.java, "onButtonClick", "", 0)(state)
    }

    private fun onFilterItemClick(state: TagItemLegacy.State) {
        FilterSubmitHandler(1, this, ArticleViewModel::class.java, "onFilterItemClick", "", 0)(state)
    }

    private fun onProductFilterItemClick(state: TagItemLegacy.State) {
        // A non-Int tag payload keeps the current offset. Either way the whole screen is rebuilt
        // with the offset.
        listingOffset = (state.data as? Int) ?: listingOffset
        updateState()
    }

    private fun onImageItemClick(state: ServicesContentImageItem.State) {
        ContentImageHandler(1, this, ArticleViewModel::class.java, "onImageItemClick", "", 0)(state)
    }

    /**
     * The product card's buy and cart clicks both land here and share the tracked add-to-cart path
     * in `buyGoods`.
     */
    private fun onProductBuyClick(goods: Goods) {
        buyGoods(this, goods)
    }

    private fun onProductPlusClick(goods: Goods) {
        goodsDelegate.onPlusClick(productDelegateParamsMapper.fromGoods(goods))
    }

    private fun onProductMinusClick(goods: Goods) {
        goodsDelegate.onMinusClick(productDelegateParamsMapper.fromGoods(goods))
    }

    private fun onProductCountClick(goods: Goods) {
        // Passes false and null to `updateCount` along with the mapped product params.
        goodsDelegate.updateCount(productDelegateParamsMapper.fromGoods(goods), false, null)
    }

    private fun onProductBuyPriceClick(goods: Goods) {
        // The price-button click is delegated to `GoodsCartHandler` with the clicked goods.
        GoodsCartHandler(1, this, ArticleViewModel::class.java, "onProductBuyPriceClick", "", 0)(goods)
    }

    private fun onProductTagClick(tag: String) {
        // The tag click is delegated to `ArticleQueryHandler` with the tag text.
        ArticleQueryHandler(1, this, ArticleViewModel::class.java, "onProductTagClick", "", 0)(tag)
    }

    private fun onProductFavoriteClick(goods: Goods) {
        GoodsFavouriteClickHandler(1, this, ArticleViewModel::class.java, "onProductFavoriteClick", "", 0)(goods)
    }

    private fun onProductCardClick(goods: Goods) {
        GoodsSelectHandler(1, this, ArticleViewModel::class.java, "onProductCardClick", "", 0)(goods)
    }

    /**
     * The `ProductDelegateView` answers are fixed: the screen reports no single product, no cart
     * or favourite state, always available, count 0 and an undefined analytics page. Only
     * `isLoading` reflects real state (`initialLoad`).
     */
    override fun getProductId2(): String = ""
    override fun isLoading(): Boolean = initialLoad
    override suspend fun loadState(): Any? = null
    override fun showProgress() {}
    override fun hideProgress() {}
    override fun hideDialog() {}
    override fun isFavourite(): Boolean = false
    override fun onRefresh2() {}
    override fun updateCartView() {}
    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null
    override fun showSpinner() {}
    override fun showError() {}
    override fun showAddedToCart() {}
    override fun isInCart(): Boolean = false
    override fun isAvailable(): Boolean = true
    override fun getProductName(): String? = null
    override fun getProductCount(id: ProductUniqueId): Int = 0
    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED
    override fun onProductSelected(id: ProductUniqueId) {}

    /**
     * Bundles what a load yields: the article, its palette and style, product and provider names,
     * the goods by id and an optional listing customization.
     */
    data class LoadResult(
        val articleData: ServicesJournalArticleData,
        val colorPalette: ServicesJournalArticleColorPalette,
        val articleStyle: ServicesJournalArticleStyle,
        val productName: String,
        val providerName: String,
        val goodsMap: Map<String, Goods>,
        val goodsListingCustomization: ListingCustomization?
    )
}
