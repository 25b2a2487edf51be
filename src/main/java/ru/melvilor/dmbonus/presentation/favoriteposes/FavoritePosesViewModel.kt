/*
 * Shows the user's saved pick-up points as a paged list, fetching twenty favorites per request and
 * turning each POS-type favorite into a StoreItem state. Construction loads page zero and then
 * sets a back-and-title toolbar and a big button that logs an analytics action and opens store
 * selection. Every load goes through loadShops, whether it comes from loadInitial, loadRange,
 * start or the error retry, and each one records its page in currentPage. Results flow into
 * recyclerState for the list and requestState for loading, idle, empty or error display.
 */
package ru.melvilor.dmbonus.presentation.favoriteposes

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.utils.DesignTokens
import interactor.LogoutInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.InfinityState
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
import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Экран сохраненных ПВЗ
 */
class FavoritePosesViewModel(
    private val app: Application,
    private val cabinetShopsRepository: CabinetShopsRepository,
    private val logoutInteractor: LogoutInteractor,
    internal val nav: Navigator,
    internal val analytics: Analytics,
    private val storeConverter: StoreConverter
) : BaseViewModel(), RecyclerAdapter.OperationsCallBack {

    /**
     * Drives the loading, idle, empty and error overlay; it is declared above the init block so it
     * already exists when the first load subscribes.
     */
    val requestState = RequestMutableLiveData()

    /**
     * Holds the list items and per-page loading state; it must also be initialized before init
     * runs loadInitial.
     */
    val recyclerState = RecyclerInfinityLiveData(InfinityState())

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val toolbarState: LiveData<DmToolbar.ToolbarState> = _toolbarState

    private val _btnState = MutableLiveData<BigButtItem.State>()
    val btnState: LiveData<BigButtItem.State> = _btnState

    init {
        // The first load starts before the toolbar and button states are assigned.
        loadInitial()
        _toolbarState.value = DmToolbar.asBackAndTitle(
            title = app.getString(R.string.favorite_pos),
            listener = { nav.pop() }
        )

        // Tapping the button logs the action first and then navigates, so the event is recorded
        // even though the screen changes.
        _btnState.value = BigButtItem.State(
            id = "id_delete",
            colorBack = BigButtItem.BLUE_COLOR,
            padding = DesignTokens.bigButtonPadding,
            text = app.getString(R.string.add_favorite_pos),
            textSize = BigButtItem.TEXT_SIZE_20,
            textColor = BigButtItem.WHITE_COLOR,
            colorTextRes = ru.melvilor.dmbonus.zoo.R.color.colorWhite
        ) {
            analytics.trackAction(
                Analytics.AnalyticsAction.POS_ADDRESSES,
                Analytics.AnalyticsScreen.FAVORITE_POSES
            )
            nav.openStoresSelection(true, null, StartPoint.CABINET)
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this assignment runs after init's
     * loadShops(0) has already set currentPage; both write 0.
     */
    private var currentPage = 0
    private fun loadShops(page: Int) {
        currentPage = page
        safeSubscribe {
            // The page index is passed as offset unchanged alongside limit 20; the last-page check
            // below reads meta.offset and meta.limit on those same terms.
            cabinetShopsRepository.getFavoriteShops(
                limit = 20,
                offset = page
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleCabinetAuth(nav, logoutInteractor)
                .doOnSubscribe {
                    // Runs at subscription, before any result arrives, so the page is shown as
                    // loading while the request is in flight.
                    recyclerState.toPageLoading(page)
                    requestState.toLoading(recyclerState.value)
                }
                .subscribe(
                    {
                        // mapNotNull drops favorites with no store or with a type other than POS,
                        // so a page can hold fewer than twenty items, or none at all.
                        val items = it.favoriteShops.mapNotNull { favoriteShop ->
                            favoriteShop.store?.takeIf {
                                it.type == StoreType.POS
                            }?.let { shop ->
                                storeConverter.fromStoreDataToPos(store = shop).let { posStore ->
                                    val icon = posStore.subtype?.icon ?: R.drawable.ic_store_pick_point
                                    // The click callback closes over posStore, so the info screen
                                    // receives the converted store rather than re-fetching it.
                                    StoreItem.State(
                                        id = posStore.id.orEmpty(),
                                        drawable = icon,
                                        title = posStore.getFullTitle(app),
                                        isFavorites = posStore.favorite,
                                        workingHours = posStore.workingHours,
                                        metro = posStore.metro.orEmpty(),
                                        isPos = true,
                                        clickCb = {
                                            analytics.trackMapItemOpen(
                                                analyticsPlace = Analytics.AnalyticsPlace.PICK_POINT,
                                                from = Analytics.MapItemOpenFrom.FAVORITE_POSES
                                            )
                                            nav.openShopInfo(
                                                shopData = StoreInfoData(posStore, true),
                                                startPointFavShop = FavoriteBinding(
                                                    isFavorite = true,
                                                    storeId = FavoritesStores.getIdFor(this@FavoritePosesViewModel),
                                                    startPoint = StartPoint.CABINET,
                                                )
                                            )
                                        }
                                    )
                                }
                            }
                        }

                        // items is empty whenever the fetched page has no POS entries, not only
                        // when nothing is saved. On the first page the empty state is shown
                        // instead of an idle list.
                        if (items.isNotEmpty() || page > 0) {
                            // isLastPage compares (offset + 1) × limit with total: with limit 20
                            // and total 45, offset 0 gives 20 < 45 (more pages), while offset 2
                            // gives 60 ≥ 45 (last page).
                            recyclerState.toIdle(
                                items = items,
                                isLastPage = ((it.meta.offset + 1) * it.meta.limit >= it.meta.total)
                            )
                            requestState.toIdle()
                        } else {
                            // Reached only on page 0 when no POS favorites came back; later empty
                            // pages still go through toIdle.
                            requestState.toEmpty(
                                RequestState.Empty(
                                    text = app.getString(R.string.favorite_pos_empty_text),
                                    icon = R.drawable.ic_empty_favorite_pos
                                )
                            )
                        }
                    },
                    {
                        // The retry always reloads from page 0, not from the page that failed,
                        // which also resets currentPage.
                        requestState.toError(app) {
                            loadShops(0)
                        }
                    }
                )
        }
    }

    fun loadInitial() {
        loadShops(0)
    }

    /**
     * Each call through RecyclerAdapter.OperationsCallBack also replaces currentPage.
     */
    override fun loadRange(curPage: Int) = loadShops(curPage)

    override fun start() {
        // Repeats the most recently requested page; since init already loaded page 0, currentPage
        // always holds a page that was requested before.
        loadShops(currentPage)
    }
}
