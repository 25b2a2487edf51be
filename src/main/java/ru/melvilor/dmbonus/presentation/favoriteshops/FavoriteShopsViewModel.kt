/*
 * Loads the user's favorite shops page by page from the cabinet repository and shows them as store
 * rows in an infinite-scrolling list. On creation it requests page 0 and sets up a back-and-title
 * toolbar and a bottom button that opens the store list. Each load goes through loadShops: it runs
 * on the io scheduler, delivers on the main thread, applies cabinet auth handling, marks the page
 * as loading, and then maps the result into rows. Entries whose store is missing or not of type
 * STORE are dropped. The recycler adapter asks for further pages through loadRange and start, and
 * both use the shared currentPage.
 */
package ru.melvilor.dmbonus.presentation.favoriteshops

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidscheduling.AndroidSchedulers
import auth.LogoutInteractor
import ru.melvilor.dmbonus.utils.DesignTokens
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.nav.Navigator
import repository.CabinetShopsRepository
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.store.StoreType
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storeitem.StoreItem
import scheduling.Schedulers

/**
 * Implements RecyclerAdapter.OperationsCallBack, so the list adapter drives paging through
 * loadRange and start.
 */
class FavoriteShopsViewModel(
    private val app: Application,
    private val cabinetShopsRepository: CabinetShopsRepository,
    private val logoutInteractor: LogoutInteractor,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val storeConverter: StoreConverter,
) : BaseViewModel(), RecyclerAdapter.OperationsCallBack {

    /**
     * requestState drives the screen-wide loading, error and empty view, while recyclerState
     * tracks page loading and the end of the list.
     */
    val requestState = RequestMutableLiveData()
    val recyclerState = RecyclerInfinityLiveData(InfinityState())

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    private val _btnState = MutableLiveData<BigButtItem.State>()

    val btnState: LiveData<BigButtItem.State>
        get() = _btnState

    val toolbarState: LiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    /**
     * Set at the start of every loadShops call, before its request finishes, so start repeats the
     * last requested page even if that request failed.
     */
    private var currentPage = 0

    init {
        loadInitial()
        _toolbarState.value = DmToolbar.asBackAndTitle({ nav.pop() }, app.getString(R.string.favorite_shop_title))
        // Clicking the button records an analytics action and then opens a scoped store list from
        // the cabinet start point.
        _btnState.value = BigButtItem.State(
            id = "id_delete",
            buttonColor = BigButtItem.BLUE_COLOR,
            titleTextColor = BigButtItem.WHITE_COLOR,
            padding =  DesignTokens.padding2,
            title = app.getString(R.string.add_favorite_shop),
            titleTextSizeSp = BigButtItem.TEXT_SIZE_20,
            progressColor = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
            onClick = {
                analytics.trackAction(Analytics.AnalyticsAction.SHOPS_ADDRESSES, Analytics.AnalyticsScreen.FAVORITE_SHOPS)
                nav.openStoreList(needToScopeStoreList = true, startPoint = StartPoint.CABINET)
            }
        )
    }

    private fun loadShops(page: Int) {
        currentPage = page
        addDisposable {
            // Page size is fixed at 20, and the page index is passed as the second argument.
            cabinetShopsRepository.getFavoriteShops(20, page)
                .subscribeOn(Schedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .handleCabinetAuth(nav, logoutInteractor)
                .doOnSubscribe {
                    // Runs on subscription, before any data arrives, and passes the current
                    // recycler value to the loading state.
                    recyclerState.toPageLoading(page)
                    requestState.toLoading(recyclerState.value)
                }
                .subscribe(
                    {
                        // Built from scratch for each response, so it holds only the rows of the
                        // requested page.
                        val stores = mutableListOf<StoreItem.State>()
                        it.favoriteShops.forEach { favoriteShop ->
                            val storeData = favoriteShop.store
                            // Skipped entries shrink the page, so a response of 20 shops may
                            // produce fewer rows or none at all.
                            if (storeData == null || storeData.type != StoreType.STORE) return@forEach
                            // A missing id or metro becomes an empty string, and a missing subtype
                            // falls back to the default store icon.
                            val store = storeConverter.fromStoreDataToShop(storeData)
                            stores.add(
                                StoreItem.State(
                                    id = store.id.orEmpty(),
                                    icon = store.subtype?.icon ?: ru.melvilor.dmbonus.zoo.R.drawable.ic_store_dm,
                                    title = store.getFullTitle(app),
                                    isFavorite = store.favorite,
                                    workingHours = store.workingHours,
                                    textColor = null,
                                    metro = store.metro.orEmpty(),
                                    isFavoriteVisible = true,
                                    onClick = {
                                        analytics.trackOpen(Analytics.AnalyticsPlace.SHOP, Analytics.MapItemOpenFrom.FAVORITE_SHOPS)
                                        nav.openShopInfo(
                                            StoreInfoData(store, true),
                                            FavoriteBinding(true, FavoritesStores.getIdFor(this@FavoriteShopsViewModel), startPoint = StartPoint.CABINET)
                                        )
                                    }
                                )
                            )
                        }
                        // If filtering leaves the first page empty, the empty state is shown instead of
                        // updating the list. For total 45 and limit 20, offset 1 gives 45 <= 40,
                        // so more is expected; offset 2 gives 45 <= 60 and paging stops.
                        if (stores.isNotEmpty() || page > 0) {
                            // the last page is reached once the total fits into the pages loaded so far
                            recyclerState.toIdle(
                                stores,
                                it.meta.total <= it.meta.limit * (it.meta.offset + 1)
                            )
                            // Clears any loading or empty state so that the updated list is shown.
                            requestState.toIdle()
                        } else {
                            // Reached only for page 0 when no rows survive filtering.
                            requestState.toEmpty(
                                RequestState.Empty(
                                    app.getString(R.string.favorite_shop_empty_text),
                                    R.drawable.ic_empty_favorite_shops
                                )
                            )
                        }

                    },
                    {
                        // Any failure, even on a later page, switches to the error state, and its
                        // retry restarts from page 0.
                        requestState.toError(app) { loadInitial() }
                    }
                )
        }
    }


    fun loadInitial() {
        loadShops(0)
    }

    /**
     * The adapter passes the page to fetch, and that page becomes currentPage.
     */
    override fun loadRange(curPage: Int) {
        loadShops(curPage)
    }
    /**
     * Reloads the most recently requested page rather than starting over.
     */
    override fun start() {
        loadShops(currentPage)
    }
}
