/*
 * Backs the pick-point list and map. It loads points for the current location's iso code, lets the
 * services delegate build its attribute filter from them, and wraps each point in a
 * StoreContainer. Each container becomes a list item or map placemark; clicking either sends an
 * analytics event and opens store info. start reads the arguments and begins watching the filter,
 * stop and onCleared remove that watcher, and close reports a cancelled add under the result key.
 */
package ru.melvilor.dmbonus.presentation.poslist

import android.app.Application
import android.os.Bundle

import javax.inject.Inject

import com.melvilor.recycli.adapters.RecyclerItem

import stores.StoresRepository

import ov.x_2

import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.presentation.posattrsfilter.PosServicesDelegate
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.storeitem.StoreItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin

import ru.melvilor.dmbonus.analytics.Analytics

import location.LocationRepository
import userpos.UserPosInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator

class PosListViewModel @Inject constructor(
    private val app: Application,
    private val storesRepository: StoresRepository,
    private val posServicesDelegate: PosServicesDelegate,
    private val userPosInteractor: UserPosInteractor,
    private val locationRepository: LocationRepository,
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics
): BaseStoreListViewModel<Store.Pos>(app, exchanger, nav) {

    /**
     * Resolved once at construction and reused as the bottom text of every list item.
     */
    private val postomatString = app.getString(R.string.pos_attr_postomat)
    private val posString = app.getString(R.string.pos_attr_pos)

    /**
     * These three hold their defaults until start reads the arguments, and gotoShopInfo passes
     * them on in the FavoriteBinding.
     */
    private var isAddingFavoriteShops: Boolean = false
    private var startPoint: StartPoint? = null
    private var resultKey: String? = null

    init {
        title = app.getString(R.string.pos_addresses)
    }

    /**
     * List clicks and map pins both come here, so fromMap is true in both cases.
     */
    private fun gotoShopInfo(store: Store) {
        nav.openShopInfo(
            StoreInfoData(store, fromMap = true),
            FavoriteBinding(isAddingFavoriteShops, FavoritesStores.getIdFor(this), resultKey, startPoint)
        )
    }

    private fun observeFilter() {
        // Every filter change re-applies the filter and subscribes again
        posServicesDelegate.observeFilter(this) {
            // The list is refiltered before the next subscription; removeObserver in stop or
            // onCleared ends this cycle.
            applyFilter()
            observeFilter()
        }
    }

    private fun sendViewMapItemAnalyticsEvent(mapItemOpenFrom: Analytics.MapItemOpenFrom) {
        analytics.sendMapItemEvent(
            place = Analytics.AnalyticsPlace.SHOP,
            mapItemOpenFrom = mapItemOpenFrom
        )
    }

    override fun close() {
        if (resultKey != null) {
            // Whatever is listening on this key receives AddCanceled.Pos.
            exchanger.sendResult(resultKey!!, GoodsFilterResult.AddCanceled.Pos)
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        isAddingFavoriteShops = arguments.getBoolean("ADDING_FAV_SHOP_KEY", false)
        // With no start point in the arguments this is CABINET; a string that is not an enum name
        // makes valueOf throw IllegalArgumentException.
        startPoint = StartPoint.valueOf(
            arguments.getString("START_POINT_FAV_SHOP_KEY", StartPoint.CABINET.name)
        )

        // resultKey stays null when no key is passed, and then nothing is sent on close.
        resultKey = arguments.getString("FOR_ID_STATE_KEY")

        // Runs after the arguments are read, so a filter change never sees the default flags.
        observeFilter()
    }

    override fun stop() {
        super.stop()
        // Done in both stop and onCleared, so the delegate does not keep the observer after either
        // call.
        posServicesDelegate.removeObserver(this)
    }

    override fun onCleared() {
        super.onCleared()
        posServicesDelegate.removeObserver(this)
    }

    /**
     * For example, three points give three containers, each holding the same Pos in both slots,
     * after the delegate has built its filter from all three.
     */
    override fun loadData(): x_2<List<StoreContainer<Store.Pos>>> =
        storesRepository
            .getPosList(locationRepository.getLocation().iso)
            .t { posList ->
                synchronized(synchronizedObj) {
                    posServicesDelegate.setupPosAttrsFilter(posList)
                }
                posList.map { StoreContainer(it, it) }
            }

    override fun loadFavoritesIds(): x_2<Map<String, String>> {
        return userPosInteractor.getFavoriteIds()
    }

    /**
     * Whether a point is shown depends only on the delegate's current filter applied to its Pos.
     */
    override fun filter(storeContainer: StoreContainer<Store.Pos>): Boolean {
        return posServicesDelegate.filter(storeContainer.data)
    }

    private var synchronizedObj: Any = Object()

    /**
     * Gives one filter row, or null when the delegate returns none; clicking the row opens the
     * attribute filter.
     */
    override fun generateFiltersItems(onMap: Boolean): List<RecyclerItem>? {
        return posServicesDelegate
            .generateFiltersItems(onMap) { posServicesDelegate.openPosAttrsFilter(this) }
            ?.let { listOf(it) }
    }

    override fun getFilterLayoutType(): RecyclerContainerItem.LayoutType = RecyclerContainerItem.LayoutType.Flex

    /**
     * A point without an id gets an empty placemark id, and the pin shows its favorite state.
     */
    override fun generateMapItemState(item: StoreContainer<Store.Pos>) =
        DmMap.PlaceMark(
            id = item.store.id.orEmpty(),
            latitude = item.store.latitude,
            longtitude = item.store.longitude,
            pin = Pin.Pos(ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue, item.store.favorite)
        ) {
            sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.MAP_PIN)
            gotoShopInfo(item.store)
        }

    /**
     * If metro is null it becomes an empty list, and isPostomat chooses which bottom label is
     * shown.
     */
    override fun generateItemState(item: StoreContainer<Store.Pos>): StoreItem.State {
        return StoreItem.State(
            id = item.store.id.orEmpty(),
            imgRes = R.drawable.ic_store_pick_point,
            bottomText = if (item.store.isPostomat) postomatString else posString,
            address = item.store.getFullTitle(app),
            isFavorite = item.store.favorite,
            workingHours = item.store.workingHours,
            distance = item.store.distance,
            metro = item.store.metro ?: listOf(),
            onClick = {
                sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.LIST)
                gotoShopInfo(item.store)
            }
        )
    }
}
