/*
 * Builds the main page's list of RecyclerView items from many section delegates and keeps it
 * current. itemsLiveData observes the delegates' LiveData and, on any emission, calls updateItems,
 * which rereads the latest value of every delegate and emits a freshly ordered list. The init
 * block first sets this class, or the favorites callbacks, as the product provider of the
 * delegates' registries, then builds the first list. start then launches the sections' loads.
 * Refresh, scroll-to-top and per-id scroll state go to helper objects, and onCleared releases the
 * delegates.
 */
package ru.melvilor.dmbonus.oldmain.melvilor

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basket.api.RecentlyViewedProductsDelegate
import ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter as PromoAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.user.mainpage.MainPageReporter as MainPageUserActionsAnalytics
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.FavoritePreviewCallbacks
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.FavoritePreviewDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.PopularBrandsDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.PromosDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.RecommendationBannerDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.RecommendationsDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.RecommendationsMayLikeDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.SpecialForYouRecommendationsDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.DeepDiscountCarouselDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.UserBlocksDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.YouHaveBoughtItDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.popularcategories.PopularCategoriesDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.mapper.ProgressMapper
import ru.melvilor.dmbonus.oldmain.melvilor.refreshable.Refreshable
import ru.melvilor.dmbonus.oldmain.melvilor.refreshable.RefreshableDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.scrollable.Scrollable
import ru.melvilor.dmbonus.oldmain.melvilor.scrollable.ScrollableDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.ui.carousel.CarouselItem
import ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.isSpecialBuild
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

/**
 * Besides owning the list, this class is the ProductDelegateCallbacks provider for most product
 * registries, so their product analytics come from the properties at the bottom.
 */
class MelvilorPageViewModel(
    private val favoritePreviewDelegate: FavoritePreviewDelegate,
    private val popularBrandsDelegate: PopularBrandsDelegate,
    private val userBlocksDelegate: UserBlocksDelegate,
    private val promosDelegate: PromosDelegate,
    private val popularCategoriesDelegate: PopularCategoriesDelegate,
    private val progressMapper: ProgressMapper,
    private val recommendationsDelegate: RecommendationsDelegate,
    private val recommendationsMayLikeDelegate: RecommendationsMayLikeDelegate,
    private val recommendationBannerDelegate: RecommendationBannerDelegate,
    private val specialForYouRecommendationsDelegate: SpecialForYouRecommendationsDelegate,
    private val analytics: Analytics,
    private val mainPageActionAnalytics: MainPageUserActionsAnalytics,
    private val promoAnalytics: PromoAnalytics,
    private val feature: FeatureFlags,
    recentlyViewedProductsDelegate: RecentlyViewedDelegate,
    private val deepDiscountCarouselDelegate: DeepDiscountCarouselDelegate,
    private val youHaveBoughtItDelegate: YouHaveBoughtItDelegate,
    private val productNotificationDelegate: ProductNotificationDelegate,
    private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel(),
    ProductDelegateCallbacks,
    Refreshable,
    Scrollable,
    ScrollKeeper.Provider {
    /**
     * The constructor argument is kept only through the RecentlyViewedProductsDelegate type. The
     * class uses it only for liveState, setProductProvider, loadRecentlyViewed and onCleared.
     */
    private val recentlyViewedProductsDelegate: RecentlyViewedProductsDelegate = recentlyViewedProductsDelegate
    /**
     * refreshData goes here, so only the eight delegates passed in are covered by a refresh. User
     * blocks, the banner, recently viewed and deep discount are not among them.
     */
    private val refreshableDelegate = RefreshableDelegate(
        popularBrandsDelegate,
        promosDelegate,
        favoritePreviewDelegate,
        popularCategoriesDelegate,
        recommendationsDelegate,
        specialForYouRecommendationsDelegate,
        recommendationsMayLikeDelegate,
        youHaveBoughtItDelegate
    )
    /**
     * Scroll-to-top requests are forwarded to this object unchanged.
     */
    private val scrollableDelegate = ScrollableDelegate()
    /**
     * Backs scrollKeeperFor, which returns a ScrollKeeper for each id from this provider.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * These flags are read once, when the view model is built. They decide which sources
     * itemsLiveData subscribes to and what start loads, so a flag change takes effect only in a
     * new instance.
     */
    val isYouHaveBoughtItEnabled = feature.isEnabled(FeatureFlag.RetailRocketRecommendationYouHaveBoughtIt)
    val isRetailRocketBannersEnabled = feature.isEnabled(FeatureFlag.RetailRocketRecommendationBannersMain)

    val isDeepDiscountEnabled = feature.isEnabled(FeatureFlag.DeepDiscount)

    private val deepDiscountState = MutableStateFlow<CarouselItem.State?>(null)

    /**
     * Returns -1 for every product id, whatever id is passed.
     */
    override fun getGoodsPosition(productId: String): Int {
        return -1
    }

    private val uniqueItems = LinkedHashSet<RecyclerItem>()
    /**
     * Each source callback ignores the emitted value and rebuilds the whole list. Bought-it and
     * banner data are observed only when their flags were on at construction. The callbacks fire
     * only while the mediator has an active observer.
     */
    val itemsLiveData = MediatorLiveData<List<RecyclerItem>>().apply {
        addSource(popularBrandsDelegate.brandsLiveData) {
            updateItems()
        }
        addSource(popularCategoriesDelegate.categoriesLiveData) {
            updateItems()
        }
        addSource(favoritePreviewDelegate.previewLiveData) {
            updateItems()
        }
        addSource(userBlocksDelegate.blocksLiveData) {
            updateItems()
        }
        addSource(promosDelegate.promosLiveData) {
            updateItems()
        }
        if (isYouHaveBoughtItEnabled) {
            addSource(youHaveBoughtItDelegate.boughtLiveData) {
                updateItems()
            }
        }
        addSource(recommendationsMayLikeDelegate.mayLikeLiveData) {
            updateItems()
        }
        addSource(recommendationsDelegate.recommendationsLiveData) {
            updateItems()
        }
        if (isRetailRocketBannersEnabled) {
            addSource(recommendationBannerDelegate.bannerLiveData) {
                updateItems()
            }
        }
        addSource(specialForYouRecommendationsDelegate.specialLiveData) {
            updateItems()
        }
        addSource(recentlyViewedProductsDelegate.liveState) {
            updateItems()
        }
        addSource(deepDiscountCarouselDelegate.carouselLiveData) {
            updateItems()
        }
    }

    /**
     * The first item in every list, both before and after promos arrive.
     */
    private val dummyEmptyState = DummyEmptyItem.State("dummy", -1, 1)

    override val isIgnoreBaseTriggerImplementation: Boolean = true

    /**
     * Kotlin runs initializers in textual order, so this block must stay below itemsLiveData and
     * dummyEmptyState. updateItems reads both, and dummyEmptyState would still be null if the
     * block moved above it.
     */
    init {
        // The banner delegate is initialized only when its source was also added to itemsLiveData.
        if (isRetailRocketBannersEnabled) {
            initDelegates(recommendationBannerDelegate)
        }
        recommendationsMayLikeDelegate.registry.setProvider(this)
        youHaveBoughtItDelegate.registry.setProvider(this)
        recommendationsDelegate.registry.setProvider(this)
        // Existing callbacks on the delegate are reused, so the registry and the delegate always
        // hold the same object. New ones use the MAIN(0) source that viewFrom also reports.
        val favoriteCallbacks = favoritePreviewDelegate.callbacks ?: FavoritePreviewCallbacks(
            Analytics.GoodsViewFrom.MAIN(0),
            uuid
        )
        favoritePreviewDelegate.callbacks = favoriteCallbacks
        favoritePreviewDelegate.registry.setProvider(favoriteCallbacks)
        specialForYouRecommendationsDelegate.registry.setProvider(this)
        recentlyViewedProductsDelegate.setProductProvider(this)
        deepDiscountCarouselDelegate.registry.setProvider(this)
        // If promos has no value yet, this first list is the dummy item followed by the progress
        // item.
        updateItems()
    }

    /**
     * The order of the adds below is the on-screen order of sections. Favorite previews and user
     * blocks add whole lists, each other section adds one item, and a section with a null value is
     * skipped.
     */
    fun updateItems() {
        val items = mutableListOf<RecyclerItem>()
        items.add(dummyEmptyState)
        val promos = promosDelegate.promosLiveData.value
        // Promos gate the whole page. While promos is null the list is only the dummy item plus a
        // progress item with 56dp top and bottom padding, even if other sections have data. Once
        // promos is set, an empty recyclerState only drops the promo item itself. For example,
        // empty promos with two previews and a categories block give dummy, preview, preview,
        // categories.
        when {
            promos != null -> {
                if (!promos.recyclerState.isNullOrEmpty()) {
                    items.add(promos)
                }

                favoritePreviewDelegate.previewLiveData.value?.let { items.addAll(it) }
                recentlyViewedProductsDelegate.run {
                    liveState.value?.let { items.add(it) }
                }
                // Unlike the cached flags, this one is read again on every rebuild.
                if (feature.isEnabled(FeatureFlag.DeepDiscount)) {
                    deepDiscountState.value?.let { items.add(it) }
                }
                popularCategoriesDelegate.categoriesLiveData.value?.let { items.add(it) }
                if (isYouHaveBoughtItEnabled) {
                    youHaveBoughtItDelegate.boughtLiveData.value?.let { items.add(it) }
                }
                recommendationsMayLikeDelegate.mayLikeLiveData.value?.let { items.add(it) }
                popularBrandsDelegate.brandsLiveData.value?.let {
                    items.add(it)
                }
                // Special builds neither show nor load general recommendations. start also skips
                // their load.
                if (!buildConfigProvider.isSpecialBuild()) {
                    recommendationsDelegate.recommendationsLiveData.value?.let { items.add(it) }
                }
                if (isRetailRocketBannersEnabled) {
                    recommendationBannerDelegate.bannerLiveData.value?.let { items.add(it) }
                }
                // Added whenever it has a value. Its load runs only when isDeepDiscountEnabled is
                // true.
                deepDiscountCarouselDelegate.carouselLiveData.value?.let { items.add(it) }
                userBlocksDelegate.blocksLiveData.value?.let { items.addAll(it) }
                specialForYouRecommendationsDelegate.specialLiveData.value?.let { items.add(it) }
            }

            else -> items.add(
                ProgressSimpleItem.State(
                    id = "progress",
                    padding = DpRect(0.dp, 56.dp, 0.dp, 56.dp),
                    requestState = RequestState.Progress()
                )
            )
        }
        // LiveData.setValue must run on the main thread. The source callbacks run there, and init
        // runs wherever the view model is built.
        itemsLiveData.value = items
    }

    /**
     * Exposes the refresh delegate's LiveData directly, so observers see its emissions.
     */
    override val refreshLiveData: MutableLiveData<*> get() = refreshableDelegate.refreshLiveData

    override fun refreshData() {
        refreshableDelegate.refreshData()
    }

    override fun onScrollToTop() {
        scrollableDelegate.onScrollToTop()
    }

    /**
     * Most delegates get onCleared. Deep discount and bought-it only clear their product
     * registries, and the banner and product notification delegates are not touched.
     */
    override fun onCleared() {
        super.onCleared()
        popularBrandsDelegate.onCleared()
        favoritePreviewDelegate.onCleared()
        userBlocksDelegate.onCleared()
        promosDelegate.onCleared()
        popularCategoriesDelegate.onCleared()
        recommendationsMayLikeDelegate.onCleared()
        recommendationsDelegate.onCleared()
        specialForYouRecommendationsDelegate.onCleared()
        recentlyViewedProductsDelegate.onCleared()
        deepDiscountCarouselDelegate.registry.clear()
        youHaveBoughtItDelegate.registry.clear()
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    /**
     * Each section load runs in that delegate's own scope. If the scope is null, the safe call
     * skips the load without error. Apart from deep discount, nothing already running is
     * cancelled, so repeated start calls launch the loads again.
     */
    override fun start() {
        super.start()
        if (!buildConfigProvider.isSpecialBuild()) {
            recommendationsDelegate.scope?.launch { recommendationsDelegate.load() }
        }
        specialForYouRecommendationsDelegate.scope?.launch { specialForYouRecommendationsDelegate.load() }
        if (isDeepDiscountEnabled) {
            // Restart the carousel loading, dropping the previous request
            deepDiscountCarouselDelegate.loadJob?.cancel()
            // loadJob becomes null when the delegate has no scope, so the next start has nothing
            // to cancel.
            deepDiscountCarouselDelegate.loadJob =
                deepDiscountCarouselDelegate.scope?.launch { deepDiscountCarouselDelegate.load() }
        }
        recommendationsMayLikeDelegate.scope?.launch { recommendationsMayLikeDelegate.load() }
        if (isYouHaveBoughtItEnabled) {
            youHaveBoughtItDelegate.scope?.launch { youHaveBoughtItDelegate.load() }
        }
        // Recently viewed and product notification work runs in viewModelScope, which is cancelled
        // when the view model is cleared.
        viewModelScope.launch {
            recentlyViewedProductsDelegate.loadRecentlyViewed()
        }
        viewModelScope.launch {
            productNotificationDelegate.start()
        }
    }

    // Callbacks For Product Delegates

    override val viewFrom get() = Analytics.GoodsViewFrom.MAIN(0)

    /**
     * These values are the same for every product on this page: no view type, a fixed listing name
     * and no category chain.
     */
    override val viewType: Analytics.ProductViewFrom? get() = null

    override val listingName: String get() = ""

    override val breadCrumbs: List<Category>? get() = null

}
