/*
 * Drives the product search screen by turning typed text into debounced suggestion loads and app
 * bar states, then routing a submitted search to a deep link or a goods list. Each query change
 * goes through onSearchQueryChanged into querySubject, and start wires that subject, after a 350
 * ms debounce, to SearchQueryConsumer. Results are kept in suggestionsModel, which submitSearch,
 * applySearchQuery and loadFilterCategory read to choose a deep link, a history entry or a
 * category filter. The searchJob and pendingEnterAction fields let an enter press wait for an
 * active load. start must run before queries are typed, because it creates the subscription that
 * consumes querySubject.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.annotation.DrawableRes
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.delegates.experiments.CategorySortViewModel
import ru.melvilor.dmbonus.delegates.experiments.SortSource
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.domain.search.SearchInteractor
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.searchsuggestion.model.FilterCategoryModel
import ru.melvilor.dmbonus.model.searchsuggestion.model.SearchSuggestionsNewModel
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewTypeModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.productsearch.domain.SuggestionResources
import ru.melvilor.dmbonus.scanner.api.BarcodeNavigation
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Most navigation, analytics and search dependencies are internal so that helper classes in this
 * module, such as the listeners created here, can reach them through the ViewModel.
 */
class ProductSearchViewModel(
    internal val nav: AppNavigator,
    private val navBarcode: BarcodeNavigation,
    private val navGoodsList: GoodsListController,
    internal val navCatalog: CatalogNavigator,
    internal val navProduct: ProductNavigator,
    internal val deepLink: GoodsDeeplinks,
    internal val searchInteractor: SearchInteractor,
    internal val productAnalytics: ProductReporter,
    internal val searchAnalytics: SearchReporter,
    internal val searchSuggestionMapper: SuggestionResources,
    private val rocketAnalyticsInteractor: RocketAnalytics,
    private val feature: FeatureFlagManager,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    private val goodsDelegate: ProductDelegateImpl,
    private val resManager: ResourceProvider,
    internal val productDelegateParamsMapper: ProductDelegateMapper,
    private val buildConfigProvider: BuildConfigProvider,
    private val apm: MonitoringApi,
    private val userExperimentDelegate: CategorySortViewModel,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    companion object {
        const val DEFAULT_INT: Int = 0
    }

    /**
     * Read once at construction and true only when the flag string contains "detectum"; a null
     * flag becomes an empty string and gives false. It controls the category filter in goods
     * lists, the category id saved with history entries, and the category lookup for history
     * searches.
     */
    private val isSpecifyCategory = feature.getStringValue(FeatureFlag.IsSpecifyCategory)
        .orEmpty().contains("detectum")

    /**
     * Latest suggestions response, null until the first load; a newer load replaces it entirely.
     */
    var suggestionsModel: SearchSuggestionsNewModel? = null
    /**
     * Trimmed text of the search field; openGoodsList also sets it to the submitted query. start
     * prefers it over the argument query, so typed text takes precedence when start runs again.
     */
    internal var lastQuery: String = ""
    var hasQuery: Boolean = false
    var toolbarAnimated = false
    var needStartToolbarAnimation = false
    /**
     * Only checked for isActive here: a null or finished job lets enter submit at once.
     */
    var searchJob: Job? = null
    /**
     * Cleared on every query change, so an enter pressed for older text is never submitted for
     * newer text.
     */
    var pendingEnterAction: Boolean = false

    val suggestions = RecyclerRegularLiveData()
    val loading = MutableLiveData<Boolean>()
    /**
     * Posted value carries what a history item click needs to replay the search.
     */
    val searchHistoryData = MutableLiveData<SearchHistoryData?>()

    val buttonState = MutableLiveData<ButtonItem.State>()
    /**
     * BehaviorSubject replays the last query to the subscriber that start adds, including a query
     * emitted before subscription.
     */
    val querySubject: BehaviorSubject<String> = BehaviorSubject.create()

    var analyticsPage: AnalyticsPage? = null
    var productViewFrom: Analytics.ProductViewFrom? = null
    var initialSearchQuery: String? = null
    internal val hasTextState = MutableStateFlow(false)

    /**
     * Holds the whole app bar state, product-style or search-style, not only a category; it stays
     * null until updateAppBar runs.
     */
    internal val filterCategoryState = MutableStateFlow<AppBarItem.State?>(null)
    val filterCategoryFlow = filterCategoryState.asStateFlow()

    /**
     * loading starts false so observers get a defined value before any load.
     */
    init {
        initDelegates(userExperimentDelegate)
        loading.value = false
    }

    data class SearchHistoryData(
        val position: Int,
        val searchQuery: String,
        val searchInitiator: Analytics.GoodsListAnalyticsEvent,
        val filterCategory: FilterCategoryModel?,
    )

    /**
     * A cached non-history suggestion whose text contains the query supplies the category; for
     * example, query "milk" matches a suggestion "milk chocolate". If there is no match, or the
     * matched suggestion has no category, suggestions are fetched on IO and meta.filterCategory is
     * used. On failure the error is reported and the non-local return gives null.
     */
    private suspend fun loadFilterCategory(query: String): FilterCategoryModel? {
        return suggestionsModel?.suggestions?.find { suggestion ->
            suggestion.type != SuggestionNewTypeModel.HISTORY && suggestion.text?.contains(query) ?: false
        }?.filterCategory ?: runCatching {
            withContext(Dispatchers.IO) {
                searchInteractor.loadSuggestions(query)
            }
        }.getOrElse {
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            return null
        }
            .meta.filterCategory
    }

    /**
     * Exceptions from loading propagate to the caller, and suggestionsModel is assigned from the
     * IO dispatcher.
     */
    suspend fun searchInBackground(query: String) {
        withContext(Dispatchers.IO) {
            suggestionsModel = searchInteractor.loadSuggestions(query)
        }
    }

    /**
     * Отправка статуса сбителья на подсказки
     */
    fun reportSuggestError(e: Throwable?) {
        // Without a throwable a normal message is sent instead; both use the same name and
        // CRITICAL importance.
        val message = e?.let {
            LogMessage.ErrorMessage(
                name = "product_search_suggest",
                importance = LogMessage.MessageImportance.CRITICAL,
                error = e,
            )
        } ?: LogMessage.NormalMessage(
            name = "product_search_suggest",
            importance = LogMessage.MessageImportance.CRITICAL,
        )
        apm.sendMessage(message)
    }

    /**
     * A URL suggestion with a non-empty url, when present, takes priority over a goods search; the
     * first such suggestion wins.
     */
    fun submitSearch() {
        val link = suggestionsModel
            ?.suggestions
            ?.firstOrNull { it.type == SuggestionNewTypeModel.URL && !it.url.isNullOrEmpty() }
            ?.url
        // The earlier filter only rejects empty urls, so a blank url still gets here and falls
        // through to the goods search.
        if (!link.isNullOrBlank()) {
            deepLink.handleWithAnalytics(
                deeplink = link,
                analyticsFrom = Analytics.GoodsViewFrom.SEARCH_SEARCH_BUTTON(),
            )
            return
        }
        // Position -1 with the MANUAL initiator marks a search started from the keyboard rather
        // than from a suggestion row; the category comes from the response meta, if any.
        searchWithCategory(
            -1, lastQuery,
            Analytics.GoodsViewFrom.SEARCH_SEARCH_BUTTON(),
            Analytics.GoodsListAnalyticsEvent.MANUAL,
            suggestionsModel?.meta?.filterCategory
        )
    }

    private fun launchBarcodeScanner() {
        navBarcode.openBarcodeHolder()
    }

    // Remembers the pressed enter while suggestions load (SearchQueryConsumer submits it when they arrive),
    // otherwise submits right away
    internal fun handleEnterSearchActionOrPending() {
        if (searchJob?.isActive == true) {
            pendingEnterAction = true
        } else {
            submitSearch()
        }
    }

    /**
     * Shows the product-style bar only once per ViewModel, and only when the screen was opened
     * from product details with the animation flag; otherwise the search bar is set directly.
     */
    internal fun updateAppBar(
        searchText: String? = null,
        @DrawableRes favoriteRes: Int = R.drawable.ic_24_heart_hollow
    ) {
        if (analyticsPage == AnalyticsPage.PRODUCT_DETAILS
            && !toolbarAnimated
            && needStartToolbarAnimation
        ) {
            toolbarAnimated = true
            val appBarState = AppBarItem.State.Product(
                config = AppBarItem.AppBarConfig(normalBackground = ColorToken.Surface.primary),
                leftButton = AppBarItem.ButtonIconConfig(
                    leadingIcon = R.drawable.ic_24_arrow_long_left,
                    onClick = nav::pop,
                ),
                favoriteButton = AppBarItem.ButtonIconConfig(
                    leadingIcon = favoriteRes,
                ),
                shareButton = AppBarItem.ButtonIconConfig(
                    leadingIcon = R.drawable.ic_24_share_ios,
                ),
                condition = AppBarItem.State.Product.Condition.Search(),
            )
            filterCategoryState.value = appBarState
            viewModelScope.launch {
                // The product bar stays for 50 ms before the search bar replaces it, so the change
                // from one layout to the other can be animated.
                delay(50L)
                filterCategoryState.value = buildSearchAppBar(searchText)
            }
            return
        }
        filterCategoryState.value = buildSearchAppBar(searchText = searchText)
    }

    fun applySearchQuery(query: String) {
        // The id is appended only when the flag is on and suggestions are loaded with a non-empty
        // category id; for example, "milk" with id "123" becomes "milk:123".
        val cleanedQuery = if (suggestionsModel != null && isSpecifyCategory) {
            val id = suggestionsModel?.meta?.filterCategory?.id
            if (!id.isNullOrEmpty()) {
                // The detected category id is saved together with the query
                "$query:$id"
            } else {
                query
            }
        } else {
            query
        }
        searchInteractor.searchHistoryRepository.addProductId(cleanedQuery)
    }

    /**
     * The sort experiment is read while building, so a later change to sortFlow only shows after
     * the bar is rebuilt: DETECTUM adds the search icon, and DETECTUM_NEW switches the field fill.
     */
    internal fun buildSearchAppBar(searchText: String? = null): AppBarItem.State.Search {
        return AppBarItem.State.Search(
            config = AppBarItem.AppBarConfig(
                normalBackground = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_light4),
            ),
            leftButton = AppBarItem.ButtonIconConfig(
                leadingIcon = R.drawable.ic_24_arrow_long_left,
                onClick = nav::pop,
            ),
            rightButton = AppBarItem.ButtonIconConfig(
                leadingIcon = R.drawable.ic_24_scan_barcode,
                onClick = ::launchBarcodeScanner,
            ),
            searchTextFieldState = TextFieldItem.State(
                id = "appbar_search_id",
                value = searchText ?: initialSearchQuery,
                onValueChanged = FilterValueChangeListener(this),
                keyboardBtnClicked = ::handleEnterSearchActionOrPending,
                ime = EditorInfo.IME_ACTION_SEARCH,
                focusOnAppear = true,
                leadingIcon = if (userExperimentDelegate.sortFlow.value == SortSource.DETECTUM) R.drawable.ic_24_search else null,
                size = TextFieldItemSize.ExactSize.Small,
                fill = if (userExperimentDelegate.sortFlow.value == SortSource.DETECTUM_NEW) TextFieldItemFill.SpecialLight else TextFieldItemFill.AdditionalOutlined,
                label = resManager.getString2(ru.melvilor.dmbonus.zoo.R.string.search_hint),
            ),
        )
    }

    private fun openGoodsList(
        position: Int,
        searchQuery: String,
        searchFrom: Analytics.GoodsViewFrom,
        searchInitiator: Analytics.GoodsListAnalyticsEvent,
        filterCategoryModel: FilterCategoryModel?,
    ) {
        lastQuery = searchQuery
        // With the flag off, all three category fields are null even if a category model is
        // passed, and the search uses only the query text.
        val filter = GoodsFilter(
            categoryName = filterCategoryModel?.name.takeIf { isSpecifyCategory },
            categoryAlias = filterCategoryModel?.alias.takeIf { isSpecifyCategory },
            categoryId = filterCategoryModel?.id.takeIf { isSpecifyCategory },
            search = searchQuery,
            isSpecifyCategory = isSpecifyCategory,
        )
        val toolbarTitle = resManager.getString2(ru.melvilor.dmbonus.zoo.R.string.search_hint)
        navGoodsList.showGoods(
            filter,
            searchFrom,
            position,
            toolbarTitle,
            searchInitiator
        )
    }

    internal fun searchWithCategory(
        position: Int,
        searchQuery: String,
        searchFrom: Analytics.GoodsViewFrom,
        searchInitiator: Analytics.GoodsListAnalyticsEvent,
        filterCategoryModel: FilterCategoryModel?,
    ) {
        // History is saved before navigation and recommendations are requested by name; the
        // Completable is subscribed without waiting for it, so opening the list never depends on
        // it.
        applySearchQuery(query = searchQuery)
        rocketAnalyticsInteractor.rocketRepository.getRecommendationsByName(searchQuery)
            .applyIoToMainCompletable()
            .subscribe()
        // Only history searches with the flag on and no known category look the category up first;
        // navigation then happens later in viewModelScope, and a failed lookup opens the list
        // unfiltered.
        if (isSpecifyCategory && searchInitiator == Analytics.GoodsListAnalyticsEvent.HISTORY) {
            if (filterCategoryModel == null) {
                viewModelScope.launch {
                    val loadedFilterCategoryModel = loadFilterCategory(searchQuery)
                    openGoodsList(
                        position,
                        searchQuery,
                        searchFrom,
                        searchInitiator,
                        loadedFilterCategoryModel
                    )
                }
                return
            }
        }
        openGoodsList(
            position,
            searchQuery,
            searchFrom,
            searchInitiator,
            filterCategoryModel
        )
    }

    fun onSearchQueryChanged(searchQuery: String) {
        // Any edit cancels a remembered enter press.
        pendingEnterAction = false
        lastQuery = searchQuery.trim()
        hasQuery = lastQuery.isNotEmpty()
        // Emits the trimmed text, so edits that only add surrounding spaces are dropped by
        // distinctUntilChanged after the debounce.
        querySubject.onNext(lastQuery)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Missing or unreadable arguments fall back to UNDEFINED, which also suppresses the
        // analytics event below.
        analyticsPage = BundleCompat.getParcelable(
            arguments,
            "ARG_VIEW_FROM",
            AnalyticsPage::class.java
        ) ?: AnalyticsPage.UNDEFINED
        productViewFrom = BundleCompat.getParcelable(
            arguments,
            "ARG_VIEW_TYPE",
            Analytics.ProductViewFrom::class.java
        )
        initialSearchQuery = lastQuery.takeIf { it.isNotEmpty() } ?: arguments.getString(
            "ARG_INIT_SEARCH_QUERY"
        )
        needStartToolbarAnimation = arguments.getBoolean("IS_NEED_START_TOOLBAR_ANIMATION")
        analyticsPage?.takeIf { it != AnalyticsPage.UNDEFINED }?.let {
            searchAnalytics.onSearchQuerySubmitted(it.value)
        }
        userExperimentDelegate.loadSort()
        // Guards against a second subscription when start runs again; suggestions is given a value
        // right after subscribing.
        if (!suggestions.isInited()) {
            // Suggestions load 350 ms after the last query change, skipping repeats.
            safeSubscribe(null) {
                querySubject
                    .debounce(350, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchQueryConsumer(this))
            }
            suggestions.value = emptyList()
            val query = initialSearchQuery ?: ""
            // An empty initial query is emitted directly and leaves lastQuery and hasQuery
            // unchanged; a non-empty one also sets them through onSearchQueryChanged.
            if (query.isEmpty()) {
                querySubject.onNext("")
            } else {
                onSearchQueryChanged(query)
            }
        }
        // Runs on every start, after initialSearchQuery is set, so the search field shows the
        // restored or argument query.
        updateAppBar(
            favoriteRes = arguments.getInt("FAVOURITE_ICON_RESOURCE"),
        )
    }
}
