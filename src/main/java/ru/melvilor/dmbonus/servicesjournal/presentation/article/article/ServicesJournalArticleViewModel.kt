/*
 * Drives a journal article screen. It loads one article by the id in its arguments and turns it
 * into header, pinned-header, body and navigation-tag lists, then publishes those lists with
 * toolbar and progress state through StateFlows. loadArticle gathers the article content, saved
 * checkbox ids, names, goods and listing customization in one coroutine. updateArticle stores that
 * result, and updateState rebuilds every list from the stored fields through
 * JournalMapper.mapContents. updateState reruns on filter events, goods-delegate data loads and
 * product filter clicks. Item clicks come back here through ItemClickListeners, and product
 * actions go to the goods delegate.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import java.util.regex.Pattern
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.db.dao.ServicesJournalCheckBoxDao
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.model.services.ServicesContent
import ru.melvilor.dmbonus.model.services.ServicesJournalArticleColorPalette
import ru.melvilor.dmbonus.model.services.ServicesJournalArticleStyle
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.servicesjournal.ui.contentbutton.ServicesContentButtonItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItem
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.productdelegate.mappers.ProductDelegateParamsMapperImpl
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor
import ru.melvilor.dmbonus.servicesjournal.domain.JournalColorPaletteInteractor
import ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor
import ru.melvilor.dmbonus.servicesjournal.mapper.ArticleDataMapper
import ru.melvilor.dmbonus.servicesjournal.mapper.FormMapper
import ru.melvilor.dmbonus.servicesjournal.mapper.FormNavigationType
import ru.melvilor.dmbonus.servicesjournal.mapper.FormPageState
import ru.melvilor.dmbonus.servicesjournal.mapper.ItemClickListenerFactory
import ru.melvilor.dmbonus.servicesjournal.mapper.ItemClickListeners
import ru.melvilor.dmbonus.servicesjournal.mapper.JournalMapper
import ru.melvilor.dmbonus.servicesjournal.model.content.ArticleData
import ru.melvilor.dmbonus.servicesjournal.model.content.ContentItem
import ru.melvilor.dmbonus.servicesjournal.model.content.ContentPage
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Serves scroll keepers by forwarding to a SimpleProvider and answers ProductDelegateCallbacks
 * with fixed defaults; it registers itself with the goods delegate while being constructed.
 */
class ServicesJournalArticleViewModel @javax.inject.Inject constructor(
    private val servicesInteractor: ServicesInteractor,
    private val journalInteractor: JournalInteractor,
    private val journalMapper: JournalMapper,
    private val navigation: Navigator,
    private val deepLink: DeepLinkHandler,
    private val servicesJournalCheckBoxDao: ServicesJournalCheckBoxDao,
    private val exchanger: Exchanger,
    journalColorPaletteInteractor: JournalColorPaletteInteractor,
    private val exceptionHandler: GeneralExceptionHandlerDelegate,
    goodsDelegate: GoodsDelegateImpl,
    private val formMapper: FormMapper,
    private val resManager: ResourceManager,
    productDelegateParamsMapper: ProductDelegateParamsMapperImpl
) : BaseViewModel(), ScrollKeeper.Provider, ProductDelegateCallbacks {
    /**
     * Holds one ScrollKeeper per id, so nested lists in mapped items keep their scroll position
     * across rebuilds; scrollKeeperFor forwards here.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    /**
     * Makes start read the id and fetch the article only on its first call; the exchanger and
     * delegate subscriptions further down run on every call.
     */
    private var isStarted: Boolean = false

    /**
     * Set from KEY_JOURNAL_ARTICLE_ID in start and stays 0 until then; every fetch, including
     * reloads after a form is sent, uses it.
     */
    private var journalArticleId: Long = 0

    /**
     * Reaches the toolbar only when buildToolbarState runs, which happens in updateState, so a new
     * value shows after the next rebuild.
     */
    var title: String = ""
    var subtitle: String = ""

    /**
     * Starts as Progress so the screen shows loading before start and the first fetch have run.
     */
    val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progressStateFlow = progressState.asStateFlow()

    val headerContents = MutableStateFlow<List<Any>>(listOf())
    val headerContentsFlow = headerContents.asStateFlow()

    val headerPinContents = MutableStateFlow<List<Any>>(listOf())
    val headerPinContentsFlow = headerPinContents.asStateFlow()

    val contents = MutableStateFlow<List<Any>>(listOf())
    val contentsFlow = contents.asStateFlow()

    val navigationItems = MutableStateFlow<List<Any>>(listOf())
    val navigationItemsFlow = navigationItems.asStateFlow()

    /**
     * Replaced from articleData.navigationContents on every updateState; updateNavigationItems
     * maps it into tag states.
     */
    private var navigationContents: List<ContentItem> = listOf()

    /**
     * Reset to the first navigation item's id on every updateState; it is empty when there are no
     * items.
     */
    private var selectedNavigationId: String = ""
    /**
     * Written only inside updateNavigationItems when a tag matches selectedNavigationId; if none
     * matches it keeps its previous value.
     */
    private var selectedNavigationIndex: Int = 0

    /**
     * Body sections taken from getArticleContents; the header and pinned parts are read straight
     * from articleData when mapping.
     */
    private var articleContents: List<ServicesContent> = listOf()

    protected var articleData: ArticleDataMapper? = null

    private var articleStyle: ServicesJournalArticleStyle? = null

    // The palette is built once from resources and cached in the interactor
    var colorPalette: ServicesJournalArticleColorPalette = journalColorPaletteInteractor.palette ?: run {
        val context = journalColorPaletteInteractor.resManager.context
        // The five colors are passed by position: background, tag background, tag text, text card
        // background and text card text.
        ServicesJournalArticleColorPalette(
            ContextCompat.getColor(context, R.color.journal_article_background),
            ContextCompat.getColor(context, R.color.journal_article_tag_background),
            ContextCompat.getColor(context, R.color.journal_article_tag_text),
            ContextCompat.getColor(context, R.color.journal_article_text_card_background),
            ContextCompat.getColor(context, R.color.journal_article_text_card_text)
        ).also { journalColorPaletteInteractor.palette = it }
    }

    /**
     * Built during construction, when title and subtitle are still empty and showCloseButton is
     * false, so the first toolbar has no text and no close action.
     */
    val toolbarState = MutableStateFlow(buildToolbarState())
    val toolbarStateFlow = toolbarState.asStateFlow()

    /**
     * Index of the content section to scroll to, set by navigation and filter tag clicks; as a
     * StateFlow it does not re-emit an equal value, so clicking the same section twice emits once.
     */
    val navigationIndex = MutableStateFlow<Int?>(null)
    val navigationIndexFlow = navigationIndex.asStateFlow()

    /**
     * Position of the selected tag inside the navigation list, copied from selectedNavigationIndex
     * after a selection change.
     */
    val selectedIndex = MutableStateFlow<Int?>(null)
    val selectedIndexFlow = selectedIndex.asStateFlow()

    /**
     * Consumed at the end of updateState once the screen is idle; openNavigation sets it back to
     * null before navigating.
     */
    private var pendingNavigation: FormPageState? = null
    private var backwardNavigation = false
    private var loadingDisabled = false
    /**
     * Job of the navigation coroutine; updateState launches navigation only while this is null,
     * and loadArticle cancels it and nulls it so a navigation can start after a reload.
     */
    private var loadJob: Job? = null
    /**
     * The current fetch; it is cancelled before each new one, so an older fetch cannot overwrite
     * newer data.
     */
    private var articleLoadJob: Job? = null

    /**
     * When true, a pending navigation runs whatever its type; openNavigation resets it to false.
     */
    var forceNavigation: Boolean = false

    /**
     * Goods keyed by id, as sortItemsByAvailability shows; it is handed to every mapContents call.
     */
    protected var goodsMap: Map<String, Goods> = emptyMap()
    protected var listingCustomization: ListingCustomization? = null

    /**
     * Chosen by product filter tags and passed to each mapContents call; it is 0 when the tag data
     * is not an Int.
     */
    private var listingOffset: Int = 0

    /**
     * Starts true so that any updateState before the first article arrives shows progress rather
     * than empty lists or an error.
     */
    private var isLoading: Boolean = true

    protected var showCloseButton: Boolean = false

    /**
     * Bundles method references into ItemClickListeners so that the mapped items call back into
     * this view model; the factory also gets loadArticle and the product handlers.
     */
    private val clickListener = ItemClickListeners(
        onCheckBoxClick = ::onCheckBoxClick,
        onButtonClick = ::onButtonClick,
        onFilterItemClick = ::onFilterItemClick,
        onImageItemClick = ::onImageItemClick,
        clickListenerFactory = ItemClickListenerFactory(
            loadArticle = ::loadArticle,
            onCloseButtonClick = ::onCloseButtonClick,
            onProductMinusClick = ::onProductMinusClick,
            onProductPlusClick = ::onProductPlusClick,
            onProductSizeSelected = ::onSizeSelected,
            onProductTagClick = ::onProductTagClick,
            onProductFavoriteClick = ::onProductFavoriteClick,
            onProductCardClick = ::onProductCardClick,
            onProductBuyClick = ::onProductBuyClick,
        )
    )

    /**
     * Uses the constructor parameter, because the goodsDelegate property declared further down is
     * not assigned yet when this init block runs.
     */
    init {
        goodsDelegate.register(this)
    }

    /**
     * Fixed answers for ProductDelegateCallbacks: empty strings, false flags, null hooks and
     * failure handlers that do nothing.
     */
    override val delegateUuid: String get() = ""
    override fun onBuyFailure() { }
    override fun onMinusFailure() { }
    override fun onPlusFailure() { }
    override fun onDeleteFailure() { }
    override fun onAnyBasketChange(goodsId: String?) { }
    override fun onPostponedAll(cleared: Boolean) { }
    override val listingName: String get() = ""
    override val isProductPage: Boolean get() = false
    override fun onSizeSelected(productId: String) { }
    override val isFromBasket: Boolean get() = false
    override val isFromCheckout: Boolean get() = false
    override val isFromOrdersPage: Boolean get() = false
    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean get() = false
    override fun sizeSelectionHook(): Function2<SizeSelectionResult, Analytics.AnalyticsEventType, Unit>? { return null }
    override val viewType: Analytics.ProductViewFrom? get() = null
    override val breadCrumbs: List<Category>? get() = null

    /**
     * Keeps the injected implementation typed as the GoodsDelegate interface for the rest of the
     * class.
     */
    private val goodsDelegate: GoodsDelegate = goodsDelegate

    private val productDelegateParamsMapper: ProductDelegateParamsMapper = productDelegateParamsMapper

    /**
     * Maps the goods to a product delegate model and opens the product with SERVICES_JOURNAL as
     * the analytics origin; card clicks and buy clicks both end here.
     */
    private fun openProductDelegate(
        goods: Goods
    ) {
        val productDelegateModel = productDelegateParamsMapper.map(goods)
        val analyticsData = GoodsDelegateAnalyticsData(
            viewFrom = AnalyticsPage.SERVICES_JOURNAL
        )
        goodsDelegate.openProduct(
            productDelegateModel = productDelegateModel,
            analyticsData = analyticsData,
        )
    }

    /**
     * Clears and then stops the goods delegate when the view model is destroyed, after the base
     * cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        goodsDelegate.clear()
        goodsDelegate.stop()
    }

    /**
     * Snapshots title, subtitle and showCloseButton at call time; the close callback is null
     * unless the article asked for a close button.
     */
    private fun buildToolbarState(): ServicesToolbar.State {
        return ServicesToolbar.State(
            title = title,
            subtitle = subtitle,
            onBackButtonClick = ::onBackButtonClick,
            onCloseButtonClick = if (showCloseButton) ::onCloseButtonClick else null
        )
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)

        if(!isStarted) {
            isStarted = true

            journalArticleId = arguments.getLong(KEY_JOURNAL_ARTICLE_ID)

            loadArticle()
        }

        // A filter update rebuilds the lists from stored data without fetching again, while a sent
        // form triggers a full refetch.
        exchanger.subscribe(EVENT_JOURNAL_FILTER_UPDATE) {
            updateState()
        }
        exchanger.subscribe(EVENT_RELOAD_AFTER_SEND_FORM) {
            loadArticle()
        }

        // Rebuilds the lists whenever the goods delegate reports loaded data, so product cards
        // reflect its current state.
        goodsDelegate.onDataLoaded(::updateState)
    }

    private fun loadArticle() {
        // Set before cancelling anything, so an updateState fired during the fetch shows progress
        // instead of stale lists.
        isLoading = true
        loadJob?.cancel(null)
        loadJob = null
        progressState.value = RequestState.Progress()
        articleLoadJob?.cancel(null)
        // The calls run one after another in the coroutine; getGoodsMap needs the fetched content,
        // so it comes after getArticleContent.
        articleLoadJob = viewModelScope.launch {
          try {
            val articleContent = servicesInteractor.getArticleContent(journalArticleId)
            // Copies the saved checked ids into an ArrayList, which the mapper uses to set the
            // initial checkbox states.
            val checkBoxItemsFromDB = ArrayList<String>(servicesJournalCheckBoxDao.getCheckBoxItems())
            val productName = journalInteractor.getProductName()
            val providerName = journalInteractor.getProviderName()
            val goodsMap = journalInteractor.getGoodsMap(articleContent)
            val listingCustomization = journalInteractor.getListingCustomization()

            val articleData = journalMapper.mapArticleData(
                articleData = articleContent,
                initCheckBoxStates = checkBoxItemsFromDB,
                productName = productName,
                providerName = providerName
            )
            // Hands everything to updateArticle in one LoadResult, together with the current
            // palette and the journal style.
            updateArticle(LoadResult(articleData, colorPalette, journalInteractor.getJournalStyle(), productName, providerName, goodsMap, listingCustomization))
          } catch (e: CancellationException) {
            throw e
          } catch (e: Exception) {
            progressState.value = RequestState.Error(
                positiveActionClick = ::onBackButtonClick
            )
          }
        }
    }

    /**
     * Stores a finished fetch, clears isLoading and then rebuilds; isLoading must be false before
     * updateState runs, or it would only show progress.
     */
    private fun updateArticle(loadResult: LoadResult) {
        val articleData = loadResult.articleData

        colorPalette = loadResult.colorPalette
        articleStyle = loadResult.articleStyle
        goodsMap = loadResult.goodsMap
        listingCustomization = loadResult.goodsListingCustomization

        this.articleContents = articleData.getArticleContents()
        this.articleData = articleData
        this.showCloseButton = articleData.showCloseButton

        isLoading = false

        updateState()
    }

    /**
     * Does nothing when the id is already selected; otherwise it rebuilds the tags and publishes
     * the new position. For example, with items a, b and c, selecting "b" sets
     * selectedNavigationIndex to 1, and selectedIndex becomes 1.
     */
    fun selectNavigationId(navigationId: String) {
        if (selectedNavigationId != navigationId) {
            selectedNavigationId = navigationId
            updateNavigationItems()
            selectedIndex.value = selectedNavigationIndex
        }
    }

    /**
     * Leaves navigationItems unchanged when there is no navigation content, so a previous tag list
     * stays visible.
     */
    private fun updateNavigationItems() {
        if (navigationContents.isEmpty()) return

        val newNavigationItems = navigationContents.mapIndexed { index, item ->
            val state = selectedNavigationId == item.id

            if (state) {
                selectedNavigationIndex = index
            }

            TagItemLegacy.State(
                id = item.id,
                title = item.title,
                text = if (state) item.selectedText else item.defaultText,
                type = if (state) TagItemLegacy.Type.SELECTED else TagItemLegacy.Type.DEFAULT,
                style = journalMapper.tagStyle,
                background = journalMapper.tagBackground,
                onClick = ::onNavigationItemClick,
                data = item
            )
        }

        navigationItems.value = newNavigationItems
    }

    private fun updateState() {
        // While a fetch is running, only the progress state changes and the stored lists stay as
        // they are.
        if (isLoading) {
            progressState.value = RequestState.Progress()
            return
        }

        // Copies the fields to locals so that all three mapContents calls see the same goods,
        // offset and listeners.
        val articleData = articleData

        if (articleData != null) {
            val articleContents = articleContents
            val goodsMap = goodsMap
            val listingCustomization = listingCustomization
            val onProductFilterItemClick = ::onProductFilterItemClick
            val listingOffset = listingOffset
            val journalMapper = journalMapper
            val clickListener = clickListener
            val delegate = goodsDelegate

            val newHeaderContents = mutableListOf<Any>()
            val newHeaderPinContents = mutableListOf<Any>()
            val newContents = mutableListOf<Any>()

            // Header and pinned-header contents are mapped with handleImageMap false; only the
            // body below passes true.
            newHeaderContents.addAll(
                journalMapper.mapContents(
                    contents = articleData.headerContents,
                    handleImageMap = false,
                    viewModel = this,
                    clickListeners = clickListener,
                    goodsMap = goodsMap,
                    goodsDelegate = delegate,
                    listingCustomization = listingCustomization,
                    onProductFilterItemClick = onProductFilterItemClick,
                    listingOffset = listingOffset
                ).items
            )
            newHeaderPinContents.addAll(
                journalMapper.mapContents(
                    contents = articleData.headerPinContents,
                    handleImageMap = false,
                    viewModel = this,
                    clickListeners = clickListener,
                    goodsMap = goodsMap,
                    goodsDelegate = delegate,
                    listingCustomization = listingCustomization,
                    onProductFilterItemClick = onProductFilterItemClick,
                    listingOffset = listingOffset
                ).items
            )
            newContents.addAll(
                journalMapper.mapContents(
                    contents = articleContents,
                    handleImageMap = true,
                    viewModel = this,
                    clickListeners = clickListener,
                    goodsMap = goodsMap,
                    goodsDelegate = delegate,
                    listingCustomization = listingCustomization,
                    onProductFilterItemClick = onProductFilterItemClick,
                    listingOffset = listingOffset
                ).items
            )

            headerContents.value = newHeaderContents
            headerPinContents.value = newHeaderPinContents
            contents.value = newContents

            navigationContents = articleData.navigationContents
            // Resets the selection to the first tag on every rebuild, so a filter update or
            // product filter click moves the highlight back to the first section.
            selectedNavigationId = navigationContents.firstOrNull()?.id ?: ""

            updateNavigationItems()

            toolbarState.value = buildToolbarState()

            progressState.value = RequestState.Idle

            // Runs only when loading is not disabled and no navigation job exists. Navigation then
            // proceeds if forceNavigation is set, if the type is NONE, or if the type is
            // BACKWARD_NAVIGATION and backwardNavigation is true; in every other case the method
            // returns and leaves it pending.
            pendingNavigation?.also { pendingNavigation ->
                if (!loadingDisabled && loadJob == null) {
                    if (!forceNavigation &&
                        pendingNavigation.navigationType != FormNavigationType.NONE &&
                        (pendingNavigation.navigationType != FormNavigationType.BACKWARD_NAVIGATION || !backwardNavigation)) return

                    loadJob = viewModelScope.launch {
                        openNavigation(pendingNavigation)
                    }
                }
            }
        } else {
            // Reached when loading has finished but no article data is stored; the error state
            // offers going back.
            progressState.value = RequestState.Error(
                positiveActionClick = ::onBackButtonClick
            )
        }
    }

    private fun onBackButtonClick() {
        navigation.pop()
    }

    /**
     * Asks for confirmation in a dialog, and close runs only on the positive answer.
     */
    private fun onCloseButtonClick() {
        navigation.showCommonDialog(
            title = resManager.getString(R.string.services_product_close_dialog_title),
            text = resManager.getString(R.string.services_product_close_dialog_message),
            onPositiveClick = ::close,
        )
    }

    /**
     * Clears pendingNavigation before calling the mapper, so a rebuild triggered during navigation
     * cannot launch it again; both flags are reset afterwards.
     */
    private fun openNavigation(navigationData: FormPageState) {
        pendingNavigation = null

        formMapper.openNavigation(navigationData, this, backwardNavigation)

        backwardNavigation = false
        forceNavigation = false
    }

    private fun onImageItemClick(button: ServicesContentImageItem.State) {
        clickListener.onClick(button.data)
    }

    fun onButtonClick(button: ServicesContentButtonItem.State) {
        clickListener.onClick(button.data)
    }

    /**
     * Lets the mapper update the checkbox using the currently published body list.
     */
    fun onCheckBoxClick(checkBox: CheckBoxItem.State) {
        journalMapper.updateCheckBoxState(checkBox, contents.value)
    }

    /**
     * Expects the tag data to be a ContentItem and publishes its index as the scroll target.
     */
    private fun onFilterItemClick(filterItem: TagItemLegacy.State) {
        val contentItem = filterItem.data as ContentItem

        navigationIndex.value = contentItem.index
    }

    /**
     * Stores the offset carried by the tag, or 0 when the data is not an Int, and rebuilds so the
     * product listing uses the new offset.
     */
    private fun onProductFilterItemClick(filterItem: TagItemLegacy.State) {
        listingOffset = (filterItem.data as? Int) ?: 0
        updateState()
    }

    /**
     * Ignores tags whose data is not a ContentItem; otherwise it selects the tag, scrolls to its
     * section and publishes the tag position.
     */
    private fun onNavigationItemClick(filterItem: TagItemLegacy.State) {
        val contentItem = filterItem.data
        if (contentItem is ContentItem) {
            selectedNavigationId = contentItem.id
            updateNavigationItems()
            navigationIndex.value = contentItem.index
            selectedIndex.value = selectedNavigationIndex
        }
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    private fun onProductCardClick(goods: Goods) {
        openProductDelegate(goods)
    }

    private fun onProductBuyClick(goods: Goods) {
        openProductDelegate(goods)
    }

    /**
     * Forwards the decrement to the per-product delegate looked up by goods id.
     */
    private fun onProductMinusClick(goods: Goods) {
        goodsDelegate.getProductDelegate(goods.id).also { delegate ->
            delegate.onMinus()
        }
    }

    private fun onProductPlusClick(state: ProductDelegateModel) = Unit
    private fun onProductTagClick(buttonTagId: String) = Unit
    private fun onProductFavoriteClick(goods: Goods) = Unit

    /**
     * Carries the results of one fetch to updateArticle.
     */
    data class LoadResult(
        val articleData: ArticleDataMapper,
        val colorPalette: ServicesJournalArticleColorPalette,
        val articleStyle: ServicesJournalArticleStyle,
        val productName: String,
        val providerName: String,
        val goodsMap: Map<String, Goods>,
        val goodsListingCustomization: ListingCustomization?
    )

    companion object {
        /**
         * Bundle key for the article id that start reads.
         */
        const val KEY_JOURNAL_ARTICLE_ID = "KEY_JOURNAL_ARTICLE_ID"

        /**
         * Matches paths of the form /stories/ followed by digits and an optional trailing slash,
         * capturing the digits.
         */
        private val DEEP_LINK_PATTERN = Pattern.compile("^/stories/(\\d+?)/?$")

        /**
         * Exchanger event names: the first rebuilds the lists from stored data and the second
         * refetches the article.
         */
        const val EVENT_JOURNAL_FILTER_UPDATE = "EVENT_JOURNAL_FILTER_UPDATE"
        const val EVENT_RELOAD_AFTER_SEND_FORM = "EVENT_RELOAD_AFTER_SEND_FORM"

        /**
         * Reorders each section's item ids into three groups: available goods, then available
         * goods that are perishable-only-offline, then unavailable goods, keeping the input order
         * inside each group. Ids missing from goodsMap are dropped. For example, [a, b, c, d] with
         * a unavailable, b perishable, c available and d unknown becomes [c, b, a].
         */
        fun sortItemsByAvailability(
            pageInput: ContentPage,
            goodsMap: Map<String, Goods>
        ): ContentPage {
            // Reused for every section and cleared at its start; the concatenation builds a new
            // list, so clearing them later leaves earlier sections' results intact.
            val cachedAvailable = arrayListOf<String>()
            val cachedPerishable = arrayListOf<String>()
            val cachedUnavailable = arrayListOf<String>()

            return ContentPage(
                id = pageInput.id,
                paddings = pageInput.paddings,
                pages = pageInput.pages.map { page ->
                    cachedAvailable.clear()
                    cachedPerishable.clear()
                    cachedUnavailable.clear()

                    page.items.forEach { id ->
                        goodsMap[id]?.also { goods ->
                            if (goods.availableAny && !goods.deletedFromSite) {
                                if (goods.perishableOnlyOffline) {
                                    cachedPerishable.add(id)
                                } else {
                                    cachedAvailable.add(id)
                                }
                            } else {
                                cachedUnavailable.add(id)
                            }
                        }
                    }

                    ContentPage.PageSection(title = page.title, items = cachedAvailable + cachedPerishable + cachedUnavailable)
                }
            )
        }

        /**
         * Maps each section title to the set of ids of its selected goods and leaves out sections
         * with nothing selected. If two sections share a title, the later one replaces the earlier
         * entry; for example, two "Food" sections with selected {1} and {2} give {"Food": {2}}.
         */
        fun groupSelectedItemsByTitle(artData: ArticleData): Map<String, Set<String>> {
            val selectedItems = mutableMapOf<String, Set<String>>()

            for (section in artData.sections) {
                section.goods.mapNotNull { item ->
                    item.takeIf { it.isSelected }?.id
                }.takeIf { it.isNotEmpty() }?.let { selectedIds ->
                    selectedItems[section.title] = selectedIds.toSet()
                }
            }

            return selectedItems
        }
    }
}
