/*
 * Builds the main page's list of recycler items from several section delegates. A MediatorLiveData
 * watches each delegate's state, and any emission rebuilds the whole list in buildList from the
 * delegates' current values. Refresh goes to a composite of seven delegates, and scrolling goes to
 * a RecyclerActioner. The init block registers this view model as provider with four delegates
 * before the first build. startObservers must be called separately to start their observation, and
 * onCleared forwards clearing to all eight delegates.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import ru.melvilor.dmbonus.analytics.Analytics

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.mapper.main.MainListProgressMapper
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.favoritespreview.FavoritePreviewDelegate
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.PopularBrandsDelegate
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.PromosDelegate
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.RecommendationsDelegate
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.RecommendationsMayLikeDelegate
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.SpecialForYouRecommendationsDelegate
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.UserBlocksDelegate
import ru.melvilor.dmbonus.presentation.popularcategories.PopularCategoriesDelegate
import ru.melvilor.dmbonus.presentation.refreshable.CompositeRefreshable
import ru.melvilor.dmbonus.presentation.refreshable.Refreshable
import ru.melvilor.dmbonus.presentation.scrollable.RecyclerActionable
import ru.melvilor.dmbonus.presentation.scrollable.RecyclerActioner
import ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem

class MelvilorPageViewModel(
    private val favoritePreviewDelegate: FavoritePreviewDelegate,
    private val popularBrandsDelegate: PopularBrandsDelegate,
    private val userBlocksDelegate: UserBlocksDelegate,
    private val promosDelegate: PromosDelegate,
    private val popularCategoriesDelegate: PopularCategoriesDelegate,
    private val progressMapper: MainListProgressMapper,
    private val recommendationsDelegate: RecommendationsDelegate,
    private val recommendationsMayLikeDelegate: RecommendationsMayLikeDelegate,
    private val specialForYouRecommendationsDelegate: SpecialForYouRecommendationsDelegate
) : BaseViewModel(),
    Refreshable,
    RecyclerActionable,
    GoodsDelegate.Provider {

    private val recyclerActioner = RecyclerActioner()
    /**
     * Refresh fans out to these seven delegates and reports one combined refreshState;
     * userBlocksDelegate is not included.
     */
    private val refreshableDelegate = CompositeRefreshable(
        popularBrandsDelegate,
        promosDelegate,
        favoritePreviewDelegate,
        popularCategoriesDelegate,
        recommendationsDelegate,
        specialForYouRecommendationsDelegate,
        recommendationsMayLikeDelegate
    )

    /**
     * Each observer ignores the value it receives and calls buildList, which re-reads every
     * delegate's latest value, so the order of emissions does not matter. As with any
     * MediatorLiveData, the sources are only observed while recyclerState has an active observer.
     */
    private val _recyclerState = MediatorLiveData<List<RecyclerItem>>().apply {
        addSource(popularBrandsDelegate.popularBrands, Observer(::onRecyclerItemChangedFirst))
        addSource(popularCategoriesDelegate.popularCategories, Observer(::onRecyclerItemChangedSecond))
        addSource(favoritePreviewDelegate.favoritesState, Observer(::onListChangedFirst))
        addSource(userBlocksDelegate.userBlocksState, Observer(::onListChangedSecond))
        addSource(promosDelegate.bannersState, Observer(::onContainerChanged))
        addSource(recommendationsMayLikeDelegate.goodsRecommendationsState, Observer(::onRecommendationChangedFirst))
        addSource(recommendationsDelegate.goodsRecommendationsState, Observer(::onRecommendationChangedSecond))
        addSource(specialForYouRecommendationsDelegate.goodsRecommendationsState, Observer(::onRecommendationChangedThird))
    }
    /**
     * Always placed first in the list, so the list is never empty, even before any section has
     * data.
     */
    private val dummyStatusItem = DummyEmptyItem.State("dummy", -1, 1)

    val recyclerState: LiveData<List<RecyclerItem>>
        get() = _recyclerState

    override fun getViewFrom(): Analytics.DeepLinkSource = Analytics.DeepLinkSource.MAIN

    /**
     * This block must stay below _recyclerState and dummyStatusItem, because buildList reads both
     * and property initializers run in declaration order. The first build yields [dummy, progress]
     * while the banners state is still null.
     */
    init {
        recommendationsMayLikeDelegate.addProvider(this)
        recommendationsDelegate.addProvider(this)
        favoritePreviewDelegate.addProvider(this)
        specialForYouRecommendationsDelegate.addProvider(this)

        buildList()
    }

    /**
     * Delegates registered through addProvider reach this view model through this property.
     */
    override val baseViewModel: BaseViewModel
        get() = this

    /**
     * All eight delegates are cleared, including userBlocksDelegate, which is neither refreshable
     * nor registered as a provider here.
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
    }

    /**
     * Not called from init, so the owner has to invoke it. Three delegates get viewModelScope, so
     * their work is cancelled when this view model is cleared; favoritePreviewDelegate gets no
     * scope.
     */
    fun startObservers() {
        recommendationsMayLikeDelegate.startObservers(viewModelScope)
        recommendationsDelegate.startObservers(viewModelScope)
        specialForYouRecommendationsDelegate.startObservers(viewModelScope)
        favoritePreviewDelegate.startObservers()
    }

    /**
     * The eight handlers differ only in parameter type to match each source's element type; all of
     * them just trigger a full rebuild.
     */
    private fun onRecyclerItemChangedFirst(item: RecyclerItem) {
        buildList()
    }

    private fun onRecyclerItemChangedSecond(item: RecyclerItem) {
        buildList()
    }

    private fun onListChangedFirst(list: List<RecyclerItem>) {
        buildList()
    }

    private fun onListChangedSecond(list: List<RecyclerItem>) {
        buildList()
    }

    private fun onContainerChanged(state: RecyclerContainerItem.State) {
        buildList()
    }

    private fun onRecommendationChangedFirst(state: GoodsRecommendationsListItem.State) {
        buildList()
    }

    private fun onRecommendationChangedSecond(state: GoodsRecommendationsListItem.State) {
        buildList()
    }

    private fun onRecommendationChangedThird(state: GoodsRecommendationsListItem.State) {
        buildList()
    }

    /**
     * Sets LiveData.value, so it must run on the main thread. Worked cases: banners null gives
     * [dummy, progress]; banners present with an empty inner list gives dummy followed by
     * whichever other sections have values, and no progress item.
     */
    private fun buildList() {
        val newList = mutableListOf<RecyclerItem>()

        newList.add(dummyStatusItem)

        // View analytics may be sent only once every block has been processed
        if (promosDelegate.isProcessed()
            && favoritePreviewDelegate.isProcessed()
            && popularCategoriesDelegate.isProcessed()
            && recommendationsMayLikeDelegate.isProcessed()
            && recommendationsDelegate.isProcessed()
            && specialForYouRecommendationsDelegate.isProcessed()
            && popularBrandsDelegate.isProcessed()
            && userBlocksDelegate.isProcessed()) {
            // Only five delegates receive the flag, although eight are checked. It is set again on
            // every rebuild once all are processed and is never reset here.
            popularCategoriesDelegate.setCanSendViewAnalytics(true)
            recommendationsMayLikeDelegate.setCanSendViewAnalytics(true)
            recommendationsDelegate.setCanSendViewAnalytics(true)
            specialForYouRecommendationsDelegate.setCanSendViewAnalytics(true)
            popularBrandsDelegate.setCanSendViewAnalytics(true)
        }

        // A non-null banners state gates every other section, so none of them show until banners
        // arrive, even if they loaded earlier.
        promosDelegate.bannersState.value?.let { bannersState ->
            if (bannersState.recyclerState?.takeIf { it.isNotEmpty() } != null) {
                // The banners item is added only when its inner recyclerState is non-null and
                // non-empty.
                newList.add(bannersState)
            }
            // Favorites and user blocks supply lists that are spliced in with addAll; each of the
            // other sections supplies a single item.
            favoritePreviewDelegate.favoritesState.value?.let {
                newList.addAll(it)
            }
            popularCategoriesDelegate.popularCategories.value?.let {
                newList.add(it)
            }
            recommendationsMayLikeDelegate.goodsRecommendationsState.value?.let {
                newList.add(it)
            }
            popularBrandsDelegate.popularBrands.value?.let {
                newList.add(it)
            }
            recommendationsDelegate.goodsRecommendationsState.value?.let {
                newList.add(it)
            }
            userBlocksDelegate.userBlocksState.value?.let {
                newList.addAll(it)
            }
            specialForYouRecommendationsDelegate.goodsRecommendationsState.value?.let {
                newList.add(it)
            }
        }

        // Banners are not loaded yet: show the progress item
        if (promosDelegate.bannersState.value == null) {
            // Because of the check at 161, this progress item and the sections never appear
            // together.
            newList.add(progressMapper.getProgress())
        }

        // A new list instance is assigned each time, so observers always get a fresh list rather
        // than a mutated one.
        _recyclerState.value = newList
    }

    override val recyclerAction: LiveData<RecyclerAction>
        get() = recyclerActioner.recyclerAction

    override val refreshState: LiveData<RequestState>
        get() = refreshableDelegate.refreshState

    override fun refresh() {
        refreshableDelegate.refresh()
    }

    /**
     * Scroll requests reach the view through recyclerAction.
     */
    override fun scrollUp(smooth: Boolean) = recyclerActioner.scrollUp(smooth)

}
