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

internal class ArticleViewModel(
    private val servicesInteractor: JournalInteractor,
    private val journalInteractor: ServicesJournalDependencies,
    private val journalMapper: ServicesContentMapper,
    private val navigation: AppNavigator,
    private val navDialog: DialogNavigator,
    private val navServices: ServicesJournalActions,
    private val deepLink: GoodsDeeplinks,
    private val servicesJournalCheckBoxDao: ServicesJournalCheckboxDaoContract,
    private val exchanger: DataMediator,
    journalColorPaletteInteractor: ArticleColorPaletteProvider,
    private val exceptionHandler: ErrorReporter,
    private val goodsDelegate: ProductDelegateImpl,
    private val formMapper: ServicesFormMapper,
    private val resManager: ResourceProvider,
    private val productDelegateParamsMapper: ProductDelegateMapper,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(
    savedStateHandle
), ScrollKeeper.Provider, ProductDelegateView {

    private val scrollKeepers = ScrollKeeper.SimpleProvider()

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeepers.scrollKeeperFor(id)

    private companion object {
        const val ZERO = 0
        const val KEY_JOURNAL_ARTICLE_ID: String = "KEY_JOURNAL_ARTICLE_ID"

        val UNLOCK_ADDRESS_COMMENT_URL_PATTERN: Pattern = Pattern.compile("^/stories/(\\d+?)/?$")

        fun buyGoods(
            viewModel: ArticleViewModel,
            goods: Goods
        ) {
            // The with block lets the companion reach the view model's private goodsDelegate and
            // mapper.
            with(viewModel) {
                goodsDelegate.addItemWithTrackingDefault(
                    model = productDelegateParamsMapper.fromGoods(goods),
                    goodsAnalyticsData = GoodsDelegateAnalyticsData(
                        page = AnalyticsPage.SERVICES_JOURNAL,
                        goodsLabels = goods.labels?.mapNotNull(GoodsLabelsMapper::mapGoodsLabelsToAnalyticsLabels)
                    )
                )
            }
        }

        // Orders each page: available goods first, then offline-only perishables, then unavailable ones
        private fun groupGoodsByAvailability(
            productList: ServicesContentProductList,
            goodsMap: Map<String, Goods>
        ): ServicesContentProductList {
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
                    page.items.forEach { id ->
                        goodsMap[id]?.also {
                            when {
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

        private fun collectSelectedItems(
            filters: ServicesContentFilters
        ): Map<String, Set<String>> {
            return filters.items.mapNotNull { filter ->
                val values = filter.values.mapNotNull { value -> if (value.isChecked) value.value else null }
                if (values.isNotEmpty()) filter.key to values.toSet() else null
            }.toMap()
        }
    }

    private var articleId: Long = ZERO.toLong()

    private val requestState: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Progress())
    val requestStateFlow: StateFlow<RequestState> = requestState.asStateFlow()

    private var loadJob: Job? = null

    private val headerItems: MutableStateFlow<List<Any>>
    val headerItemsFlow: StateFlow<List<Any>>
    private val headerPinItems: MutableStateFlow<List<Any>>
    val headerPinItemsFlow: StateFlow<List<Any>>
    private val contentItems: MutableStateFlow<List<Any>>
    val contentItemsFlow: StateFlow<List<Any>>
    private val navigationItems: MutableStateFlow<List<TagItemLegacy.State>>
    val navigationItemsFlow: StateFlow<List<TagItemLegacy.State>>
    private var articleContents: List<ServicesContentAnchor> = emptyList()
    private var selectedIndex: Int = ZERO
    private var selectedNavigationId: String = ""

    private var articleData: ServicesJournalArticleData? = null
    private var articleFilters: List<ServicesJournalBase> = emptyList()
    private var goodsMap: Map<String, Goods> = emptyMap()
    private var articleStyle: ServicesJournalArticleStyle? = null
    private var listingCustomization: ListingCustomization? = null
    private var listingOffset: Int = ZERO
    private var showFormData: ServicesShowFormData? = null
    /**
     * Uses the provider's cached palette. If it has none, a default is built from resource colours
     * and stored back on the provider, so later reads get the same one.
     */
    private var colorPalette: ServicesJournalArticleColorPalette =
        journalColorPaletteInteractor.run {
            articleColorPalette ?: ServicesJournalArticleColorPalette(
                backgroundColor = ContextCompat.getColor(resourceProvider.context, R.color.journal_article_background),
                tagStyleBackground = ContextCompat.getColor(resourceProvider.context, R.color.journal_article_tag_background),
                tagStyleText = ContextCompat.getColor(resourceProvider.context, R.color.journal_article_tag_text),
                textCardBackground = ContextCompat.getColor(resourceProvider.context, R.color.journal_article_text_card_background),
                textCardText = ContextCompat.getColor(resourceProvider.context, R.color.journal_article_text_card_text)
            ).also { articleColorPalette = it }
        }
    private var backNavigationHandled: Boolean = false

    private val toolbarState: MutableStateFlow<ServicesToolbar.State>
    val toolbarStateFlow: StateFlow<ServicesToolbar.State>
    private var toolbarTitle: String = ""
    private var toolbarSubtitle: String = ""
    private var showCloseButton: Boolean = false
    private val selectedSectionId: MutableStateFlow<Int?>
    val selectedSectionIdFlow: StateFlow<Int?>
    private val selectedIndexState: MutableStateFlow<Int?>
    val selectedIndexStateFlow: StateFlow<Int?>

    private val clickListener: ServicesJournalClickListener = ServicesJournalClickListener(
        onCheckBoxClick = ::onCheckBoxClick,
        onButtonClick = ::onButtonClick,
        onFilterClick = ::onFilterItemClick,
        onArticleClick = ::onImageItemClick,
        onProductListener = ServicesJournalProductClickListener(
            onBuyGoods = ::onProductBuyClick,
            onBuyClick = ::onProductPlusClick,
            onDeleteClick = ::onProductMinusClick,
            onCountClick = ::onProductCountClick,
            onBuyByProductClick = ::onProductBuyPriceClick,
            onTagClick = ::onProductTagClick,
            onFavoriteClick = ::onProductFavoriteClick,
            onProductClick = ::onProductCardClick,
            onMainButtonClick = ::onProductBuyClick
        )
    )

    private var started: Boolean = false
    private var loadScheduled: Boolean = false
    private var forceLoad: Boolean = false
    private var initialLoad: Boolean = true

    override val analyticsPage: AnalyticsPage
        get() = AnalyticsPage.UNDEFINED

    init {
        // createToolbarState reads toolbarTitle, toolbarSubtitle and showCloseButton, so this must
        // stay after their initialisers. Before loading, the title and subtitle are empty.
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
        // Kept after every flow is assigned, so this object is not handed to the delegate before
        // its flows exist.
        goodsDelegate.attachProvider(this)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // The article id is read and loaded only on the first start. Later starts on the same view
        // model keep the loaded data.
        if (!started) {
            started = true
            // Bundle.getLong returns 0 for a missing key, so a missing argument loads article 0.
            articleId = arguments.getLong(KEY_JOURNAL_ARTICLE_ID)
            load()
        }
        exchanger.observeKey("EVENT_JOURNAL_FILTER_UPDATE", BannersData(this))
        exchanger.observeKey("EVENT_RELOAD_AFTER_SEND_FORM", BlocksData2(this))
        // Goods changes reported by the delegate trigger a full rebuild of the header, pinned and
        // content lists.
        goodsDelegate.postponeAllGoods {
            updateState()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The delegate is detached before it is released, so no callback reaches this cleared view
        // model.
        goodsDelegate.detachProvider()
        goodsDelegate.release()
    }

    private fun load() {
        initialLoad = true
        // Cancelling and clearing loadJob drops a pending form-open launch and lets updateState
        // open the form again after this reload. The load coroutine itself is never stored in
        // loadJob.
        loadJob?.cancel()
        loadJob = null
        requestState.value = RequestState.Progress()
        viewModelScope.launch {
            try {
                val result = loadArticle()
                articleData = result.articleData
                colorPalette = result.colorPalette
                articleStyle = result.articleStyle
                toolbarTitle = result.productName
                toolbarSubtitle = result.providerName
                goodsMap = result.goodsMap
                listingCustomization = result.goodsListingCustomization
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                exceptionHandler.handle(e)
            }
            // Reached on both success and failure. After a failed first load, articleData is still
            // null, so updateState shows the error state. After a failed reload, the previous
            // article stays on screen.
            initialLoad = false
            updateState()
        }
    }

    /**
     * Builds the whole result before any view-model field is set in load(), so a failure partway
     * through leaves the fields of load() unchanged. articleFilters is the exception, because it
     * is set here right after the article arrives.
     */
    private suspend fun loadArticle(): LoadResult {
        val article = journalInteractor.getArticle(articleId)
        articleFilters = article.contents
        return LoadResult(
            articleData = journalMapper.mapArticleData(article),
            colorPalette = article.colorPalette ?: colorPalette,
            articleStyle = article.style,
            productName = article.productName.orEmpty(),
            providerName = article.providerName.orEmpty(),
            goodsMap = servicesInteractor.getGoodsMap(article),
            goodsListingCustomization = article.listingCustomization
        )
    }

    /**
     * Repeating the current id does nothing. Unlike a tag click, this emits only the index and
     * never selectedSectionId.
     */
    fun selectNavigation(navigationId: String) {
        if (selectedNavigationId != navigationId) {
            selectedNavigationId = navigationId
            updateNavigationItems()
            selectedIndexState.value = selectedIndex
        }
    }

    /**
     * With no anchors the previous navigation list is left as it is, not cleared.
     */
    private fun updateNavigationItems() {
        if (articleContents.isEmpty()) {
            return
        }
        val items = ArrayList<TagItemLegacy.State>(articleContents.size)
        articleContents.forEachIndexed { index, model ->
            val isSelected = model.id == selectedNavigationId
            if (isSelected) {
                // selectedIndex changes only when an anchor matches. For an unknown id it keeps
                // its last value, and that stale index is what gets emitted.
                selectedIndex = index
            }
            items.add(
                TagItemLegacy.State(
                    id = model.id,
                    title = model.title,
                    icon = if (isSelected) model.selectedIcon else model.icon,
                    type = if (isSelected) TagItemLegacy.Type.SELECTED else TagItemLegacy.Type.DEFAULT,
                    data = model,
                    onClick = ::onNavigationItemClick,
                    style = journalMapper.tagStyle,
                    paddings = journalMapper.filterPaddings
                )
            )
        }
        navigationItems.value = items
    }

    private fun updateState() {
        // While the first request is running, every rebuild just reports progress. Delegate
        // callbacks arriving early must not render the error state.
        if (initialLoad) {
            requestState.value = RequestState.Progress()
            return
        }
        // A null articleData after loading means the request failed. The error state's reload runs
        // the full load() again.
        val data = articleData ?: run {
            requestState.value = RequestState.Error(
                onReloadClick = ::load
            )
            return
        }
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
        // isNeedCategories is true only for the article contents, not for the header or pinned
        // header blocks.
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
        // Every rebuild, including a product filter click or a goods update, moves the highlighted
        // tag back to the first anchor. An article without anchors gets an empty id.
        selectedNavigationId = articleContents.firstOrNull()?.id ?: ""
        updateNavigationItems()

        toolbarState.value = createToolbarState()
        requestState.value = RequestState.Idle
        val formData = showFormData
        // The form is shown once, unless forced: only for NONE events or an already handled back navigation
        if (formData != null && !loadScheduled && loadJob == null &&
            (forceLoad ||
                    formData.event == ServicesFormEvent.NONE ||
                    (formData.event == ServicesFormEvent.BACKWARD_NAVIGATION && backNavigationHandled))
        ) {
            // Storing the job makes loadJob non-null, so the form opens at most once per load;
            // only load() clears it and allows another open.
            loadJob = viewModelScope.launch {
                navServices.openForm(formMapper.map(formData))
            }
        }
    }

    private fun onNavigationItemClick(state: TagItemLegacy.State) {
        val data = state.data
        if (data is ServicesContentAnchor) {
            selectedNavigationId = data.id
            updateNavigationItems()
            // A tag click emits both the block position and the tag index. selectNavigation emits
            // only the index.
            selectedSectionId.value = data.blockPosition
            selectedIndexState.value = selectedIndex
        }
    }

    private fun createToolbarState(): ServicesToolbar.State = ServicesToolbar.State(
        title = toolbarTitle,
        subtitle = toolbarSubtitle,
        navClickListener = ::onBackButtonClick,
        closeClickListener = if (showCloseButton) ::onCloseButtonClick else null,
    )

    private fun onBackButtonClick() {
        navigation.pop()
    }

    private fun onCloseButtonClick() {
        // Closing asks for confirmation first. The back button pops without asking.
        navDialog.showDialog(
            title = resManager.getString(R.string.services_product_close_dialog_title),
            message = resManager.getString(R.string.services_product_close_dialog_message),
            okListener = ::close
        )
    }

    private fun close() {
        navServices.close()
    }

    private fun onCheckBoxClick(state: CheckBoxItem.State) {
        // The check state is only persisted. The displayed items are not rebuilt here.
        viewModelScope.launch {
            servicesJournalCheckBoxDao.setChecked(state.id, state.isChecked)
        }
    }

    private fun onButtonClick(state: ServicesContentButtonItem.State) {
        deepLink.handle(state.link)
    }

    private fun onFilterItemClick(state: TagItemLegacy.State) {
        navServices.openJournalFilter(state.data)
    }

    private fun onProductFilterItemClick(state: TagItemLegacy.State) {
        // Only an Int payload changes the offset. Any other payload keeps the current offset, but
        // the lists are rebuilt anyway.
        listingOffset = (state.data as? Int) ?: listingOffset
        updateState()
    }

    private fun onImageItemClick(state: ServicesContentImageItem.State) {
        deepLink.handle(state.link)
    }

    private fun onProductBuyClick(goods: Goods) {
        buyGoods(this, goods)
    }

    private fun onProductPlusClick(goods: Goods) {
        goodsDelegate.increaseCount(productDelegateParamsMapper.fromGoods(goods))
    }

    private fun onProductMinusClick(goods: Goods) {
        goodsDelegate.decreaseCount(productDelegateParamsMapper.fromGoods(goods))
    }

    private fun onProductCountClick(goods: Goods) {
        goodsDelegate.openCountPicker(productDelegateParamsMapper.fromGoods(goods))
    }

    private fun onProductBuyPriceClick(goods: Goods) {
        buyGoods(this, goods)
    }

    private fun onProductTagClick(tag: String) {
        deepLink.handle(tag)
    }

    private fun onProductFavoriteClick(goods: Goods) {
        goodsDelegate.toggleFavorite(productDelegateParamsMapper.fromGoods(goods))
    }

    private fun onProductCardClick(goods: Goods) {
        goodsDelegate.openProductCard(productDelegateParamsMapper.fromGoods(goods))
    }

    /**
     * The delegate hooks below are intentional no-ops. This screen refreshes only through
     * postponeAllGoods and its own loads.
     */
    override fun onAuthStateChanged() {}
    override fun onCartChanged() {}
    override fun onFavoritesChanged() {}
    /**
     * -1 means no goods position is reported for this screen.
     */
    override fun getGoodsPosition(goodsId: ProductUniqueId): Int = -1
    override fun getToolbarTitle(): String = ""
    override fun onRegionChanged() {}
    override fun isCartScreen(): Boolean = false
    override fun onDeliveryChanged() {}
    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null
    override fun onStoreChanged() {}
    override fun onScreenResumed() {}
    override suspend fun getRequestId(): String? = null
    override fun isFavoritesScreen(): Boolean = false
    override fun autoplayStory(productId: ProductUniqueId) {}
    override fun isSearchScreen(): Boolean = false
    override fun isProductCardScreen(): Boolean = false
    override fun onGoodsUpdated() {}

    /**
     * Carries every loaded value together, so load() assigns them only after the whole request has
     * succeeded.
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
