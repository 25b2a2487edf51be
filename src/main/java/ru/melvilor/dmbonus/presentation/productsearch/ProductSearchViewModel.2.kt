/*
 * Holds the state and actions of the product search screen, where typed text turns into suggestion
 * lists and searches open the goods screens. Text reaches searchQueryEnteredByUserChanged, which
 * trims it and pushes it into userEnterSearchQuery; a subscription set up once in start waits for
 * typing to pause, then either reuses the last stored suggestions or fetches new search and ads
 * suggestions. Each result is stored and mapped, along with the saved history and the click
 * callbacks, into the recycler list. The express flag read in start is used for every later fetch
 * and navigation.
 */
package ru.melvilor.dmbonus.presentation.productsearch

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.Analytics.DeepLinkSource

import ru.melvilor.dmbonus.domain.express.ExpressInteractor

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import ru.melvilor.dmbonus.nav.Navigator

import nw.e_2

import ov.x_2

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.BasketPadding

import ru.melvilor.dmbonus.preferences.AppPreferences

import com.melvilor.recycli.adapters.RecyclerItem

import rocket.RocketAnalyticsInteractor

import ru.melvilor.dmbonus.mapper.searchsuggestions.SearchSuggestionMapper
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.express.ExpressData
import ru.melvilor.dmbonus.model.goods.Brand
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.searchsuggestion.SearchSuggestion
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

import rx.wrapCompletable
import rx.wrapSingle

import search.SearchInteractor

import suggestions.AdsHandler
import suggestions.SearchErrorHandler

class ProductSearchViewModel(
    private val nav: Navigator,
    private val searchInteractor: SearchInteractor,
    private val analytics: Analytics,
    private val app: Application,
    private val searchSuggestionMapper: SearchSuggestionMapper,
    private val rocketAnalyticsInteractor: RocketAnalyticsInteractor,
    private val dmPreferences: AppPreferences,
    val expressInteractor: ExpressInteractor
) : BaseViewModel(), ProductSearch.ViewModel {

    /**
     * Set from the "EXPRESS" argument in start; it picks whether express data is loaded and is
     * forwarded to every navigation call.
     */
    var express: Boolean = false
    /**
     * Written on each fetch with the ExpressData that was just loaded, or with ExpressData.EMPTY
     * when express is off.
     */
    private var expressData: ExpressData? = null

    /**
     * Assigned in start, so reading it before start throws.
     */
    lateinit var viewFrom: ProductSearch.ViewFrom

    /**
     * Always holds the trimmed text, so the search button submits " milk " as "milk".
     */
    private var searchQueryEnteredByUser: String = ""

    private val _suggestionListViewState = RecyclerRegularLiveData()
    val suggestionListViewState = _suggestionListViewState as LiveData<List<RecyclerItem>>

    private val _isSearchButtonActive = MutableLiveData<Boolean>()
    val isSearchButtonActive = _isSearchButtonActive as LiveData<Boolean>

    /**
     * Carries the list position and the query of a tapped history entry;
     * searchQueryInHistoryClickCompleted resets it to null once the view has handled it.
     */
    private val _isClickOnSearchQueryInHistory = MutableLiveData<Pair<Int, String>>()
    val isClickOnSearchQueryInHistory = _isClickOnSearchQueryInHistory as LiveData<Pair<Int, String>>

    val searchButtonState = MutableLiveData<BigButtItem.State>()

    private val _findGoodsClicked: MutableLiveData<Boolean?> = MutableLiveData()
    val findGoodsClicked: LiveData<Boolean?> = _findGoodsClicked

    /**
     * The button starts inactive until non-blank text arrives.
     */
    init {
        _isSearchButtonActive.value = false

        val buttonText = app.getString(R.string.search_products_find)
        searchButtonState.value = BigButtItem.State(
            padding = BasketPadding(24.dp, 0.dp, 24.dp, 6.dp),
            text = buttonText,
            textSize = 20f,
            onClick = {
                _findGoodsClicked.value = true
                _findGoodsClicked.value = null
            }
        )
    }

    /**
     * Every text change is pushed here and consumed by the debounced subscription made in
     * initUserEnterSearchQuery.
     */
    private val userEnterSearchQuery: e_2<String> = nw.a_2.c<String>()

    /**
     * These two lists hold the last fetched results so that short queries can redraw the list
     * without a request.
     */
    private var lastDetectumSuggestions: List<SearchSuggestion> = emptyList()
    private var lastAdsSuggestions: List<SearchSuggestion> = emptyList()

    private fun updateSuggestionsState(
        detectumSuggestions: List<SearchSuggestion>,
        adsSuggestions: List<SearchSuggestion>
    ) {
        // The list is always rebuilt from the current text and a fresh history read, so a query
        // saved in addSearchQueryInHistory appears on the next rebuild.
        _suggestionListViewState.value = searchSuggestionMapper.getSearchSuggestions(
            searchQueryEnteredByUser,
            searchInteractor.historyRepository.getHistory(),
            detectumSuggestions,
            adsSuggestions,
            ::searchQueryInHistoryClicked,
            ::productClicked,
            ::categoryClicked,
            ::brandClicked
        )
    }

    /**
     * Loads express data first, then builds both requests from it, combines them into a pair and
     * hands the pair to processSuggestionsSuccess.
     */
    private fun getSuggestions(queryText: String) {
        addDisposable {
            hw.a_2.j(
                provideExpressDataRequest()
                    .B(mw.a_2.c)
                    .p { data: ExpressData ->
                        expressData = data

                        val expressFilter = data.expressFilter

                        val request: x_2<List<SearchSuggestion>> =
                            searchInteractor.searchRepository
                                .getSearch(
                                    searchQuery = queryText,
                                    regionCode = searchInteractor.regionInteractor.current().iso,
                                    multihintEnabled = searchInteractor.featureFlags.isEnabled() && expressFilter == null,
                                    expressFilters = expressFilter
                                )
                                .m(SearchErrorHandler(searchInteractor))
                                .w { emptyList() }

                        // Ads suggestions are only requested when the feature is enabled
                        val adsRequest: x_2<List<SearchSuggestion>> =
                            when (searchInteractor.featureFlags.isEnabled()) {
                                true -> searchInteractor.searchRepository.getAds(queryText)
                                false -> x_2.s<List<SearchSuggestion>>(emptyList())
                            }
                                .m(AdsHandler(searchInteractor))
                                .w { emptyList() }

                        // Pairs the search result with the ads result so both lists arrive in a
                        // single update.
                        x_2.I(request, adsRequest) { suggestions, ads ->
                            Pair(suggestions, ads)
                        }
                    }
                    .wrapSingle(),
                null,
                { (detectumSuggestions, adsSuggestions): Pair<List<SearchSuggestion>, List<SearchSuggestion>> ->
                    processSuggestionsSuccess(detectumSuggestions, adsSuggestions)
                },
                1
            )
        }
    }

    /**
     * Called once from start; a second call would add a second subscription and fetch each query
     * twice.
     */
    private fun initUserEnterSearchQuery() {
        addDisposable {
            userEnterSearchQuery
                .debounce(100, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(mw.a_2.c)
                .observeOn(nv.b_2.b())
                .subscribe { query ->
                    // Too short queries keep showing the last received suggestions
                    if (query.length < 3 && query.isNotEmpty()) {
                        updateSuggestionsState(
                            detectumSuggestions = lastDetectumSuggestions,
                            adsSuggestions = lastAdsSuggestions,
                        )
                    } else {
                        getSuggestions(query)
                    }
                }
        }
    }

    /**
     * Saves first and then fetches, so the refreshed list contains the new history entry.
     */
    private fun addSearchQueryInHistory(searchQuery: String) {
        val searchHistoryRepository = searchInteractor.historyRepository
        searchHistoryRepository.saveQuery(searchQuery)
        getSuggestions(searchQuery)
    }

    /**
     * runBlocking turns the suspend call into a blocking Callable, which blocks whatever thread
     * runs it; with express off no request is made and ExpressData.EMPTY is returned.
     */
    private fun provideExpressDataRequest(): x_2<ExpressData> = bw.r_2<ExpressData>(Callable {
        runBlocking {
            if (express)
                expressInteractor.getExpressData()
            else
                ExpressData.EMPTY
        }
    })

    /**
     * Stores the lists before drawing so that later short queries can reuse them.
     */
    fun processSuggestionsSuccess(
        detectumSuggestions: List<SearchSuggestion>,
        adsSuggestions: List<SearchSuggestion>
    ) {
        lastDetectumSuggestions = detectumSuggestions
        lastAdsSuggestions = adsSuggestions
        updateSuggestionsState(detectumSuggestions, adsSuggestions)
    }

    /**
     * The default position of -1 marks a search that did not start from a history row.
     */
    private fun runGoodsSearchBySearchQuery(
        searchQuery: String,
        viewFrom: DeepLinkSource,
        positionInList: Int = -1
    ) {
        addSearchQueryInHistory(searchQuery)
        val goodsFilter = GoodsFilter(search = searchQuery)
        nav.openSearch(goodsFilter, viewFrom, express, positionInList)
    }

    private fun sendRocketAnalytics(searchQuery: String) {
        rocketAnalyticsInteractor.analyticsRepository.sendSearch(searchQuery)
            .wrapCompletable()
            .p()
    }

    /**
     * Only publishes the tap; the view is expected to confirm it through
     * findGoodsBySearchQuerySelectedFromHistory and searchQueryInHistoryClickCompleted.
     */
    override fun searchQueryInHistoryClicked(positionInList: Int, selectedSearchQuery: String) {
        _isClickOnSearchQueryInHistory.value = Pair(positionInList, selectedSearchQuery)
    }

    fun productClicked(product: Goods) {
        // A null productId or code is passed as an empty string.
        nav.openProduct(
            productId = product.productId ?: "",
            productCode = product.code ?: "",
            parentId = product.parentId,
            isLocal = express,
            deepLinkSource = DeepLinkSource.SEARCH_HISTORY_ITEM
        )
    }

    fun brandClicked(brand: Brand) {
        nav.openGoods(
            filter = GoodsFilter(brandCode = brand.id),
            deepLinkSource = DeepLinkSource.SEARCH_HISTORY_ITEM,
            express = express
        )
    }

    fun categoryClicked(category: Category) {
        nav.openCategory(category, DeepLinkSource.SEARCH_HISTORY_ITEM, express)
    }

    /**
     * An empty initial query skips trimming and the button update, pushing "" straight into the
     * stream, which then fetches suggestions for empty text.
     */
    fun loadInitial(initSearchQuery: String) {
        if (initSearchQuery.isEmpty()) {
            userEnterSearchQuery.onNext("")
        } else {
            searchQueryEnteredByUserChanged(initSearchQuery)
        }
    }

    override fun backClicked() {
        nav.pop()
    }

    override fun findGoodsBySearchQueryEnteredByUser() {
        runGoodsSearchBySearchQuery(
            searchQueryEnteredByUser,
            DeepLinkSource.SEARCH_SEARCH_BUTTON
        )
    }

    override fun findGoodsBySearchQuerySelectedFromHistory(
        positionInList: Int,
        selectedSearchQuery: String
    ) {
        runGoodsSearchBySearchQuery(
            selectedSearchQuery,
            DeepLinkSource.SEARCH_HISTORY_ITEM,
            positionInList
        )
    }

    override fun searchQueryInHistoryClickCompleted() {
        _isClickOnSearchQueryInHistory.value = null
    }

    /**
     * Trimming happens before the button check, so text made only of spaces keeps the button
     * inactive.
     */
    override fun searchQueryEnteredByUserChanged(searchQuery: String) {
        val searchQueryWithoutSpaces = searchQuery.trim()
        searchQueryEnteredByUser = searchQueryWithoutSpaces
        _isSearchButtonActive.value = searchQueryWithoutSpaces.isNotEmpty()
        userEnterSearchQuery.onNext(searchQueryWithoutSpaces)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        express = arguments.getBoolean("EXPRESS")
        val viewFromString =
            arguments.getString("ARG_VIEW_FROM", ProductSearch.ViewFrom.OTHER.name)
        // valueOf throws IllegalArgumentException if the argument names no ViewFrom constant.
        viewFrom = ProductSearch.ViewFrom.valueOf(viewFromString)
        // Screen analytics fire on every start call, including the ones that return early below.
        when (viewFrom) {
            ProductSearch.ViewFrom.MAIN -> analytics.showMain()
            ProductSearch.ViewFrom.CATALOG_ROOT -> analytics.showCatalogRoot()
            ProductSearch.ViewFrom.CATALOG_CATEGORY -> analytics.showCatalogCategory()
            ProductSearch.ViewFrom.GOOD_LIST -> analytics.showGoodList()
            else -> Unit
        }

        // On a repeated start with an existing list, the subscription and initial load are
        // skipped, so the subscription is not added twice and the list is not reset.
        if (_suggestionListViewState.isInited()) return

        initUserEnterSearchQuery()
        // Emitting an empty list first marks the list as initialised, which makes the early return
        // above take effect on later calls.
        _suggestionListViewState.value = emptyList()

        val searchQuery = arguments.getString("ARG_INIT_SEARCH_QUERY")
        loadInitial(searchQuery ?: "")
    }
}
