/*
 * Supplies the shop list: it loads shops for the current region, wraps each one as a
 * StoreContainer, and turns each into a list row state and a map placemark. Both the row and the
 * placemark log an analytics event and then open shop info. The flags read in setArguments decide
 * whether the query is limited to zoo shops and whether base filters are used, and they also fill
 * the favourite binding passed on navigation. When a result key was given, close reports a
 * cancellation through the exchanger under that key.
 */
package ru.melvilor.dmbonus.presentation.shoplist

import android.app.Application
import android.os.Bundle
import filters.FilterItem2
import stores.StoresRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import location.LocationRepository
import reactive.Single2
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.storeitem.StoreItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import usershops.UserShopsInteractor
import ru.melvilor.dmbonus.analytics.Analytics

class ShopListViewModel(
    private val app: Application,
    private val storesRepository: StoresRepository,
    private val userShopsInteractor: UserShopsInteractor,
    private val locationRepository: LocationRepository,
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics,
) : BaseStoreListViewModel<Store>(app, exchanger, nav) {

    /**
     * These four fields are set only by setArguments and keep these defaults until it runs;
     * loadData, useBaseFilters, gotoShopInfo and close all read them.
     */
    private var isAddingFavoriteShops: Boolean = false
    private var startPoint: StartPoint? = null
    private var onlyZooShops: Boolean = false
    private var resultKey: String? = null

    /**
     * Opens shop info with the store and passes on the favourite-adding flag, the start point and
     * the result key, so the info screen gets the same context this list was opened with. The
     * favourite source id comes from FavoritesStores for this view model.
     */
    private fun gotoShopInfo(store: Store) {
        nav.openShopInfo(
            StoreInfoData(store, true),
            FavoriteBinding(
                addingToFavorite = isAddingFavoriteShops,
                favoriteSource = FavoritesStores.getIdFor(this),
                requestKey = resultKey,
                startPoint = startPoint
            )
        )
    }

    private fun sendViewMapItemAnalyticsEvent(dmAnalyticsEvent: Analytics.MapItemOpenFrom) {
        analytics.viewMapItem(
            place = Analytics.AnalyticsPlace.SHOP,
            mapItemOpenFrom = dmAnalyticsEvent
        )
    }

    /**
     * The title is set once, at construction, from a string resource.
     */
    init {
        setTitle(app.getString(R.string.shops_addresses))
    }

    /**
     * Base filters are used only when the list is not limited to zoo shops, so this returns false
     * when SHOW_ONLY_ZOO_SHOPS was true.
     */
    override fun useBaseFilters(): Boolean = !onlyZooShops

    /**
     * No extra filter items are offered, either on the list or on the map.
     */
    override fun generateFiltersItems(onMap: Boolean): List<FilterItem2> = emptyList()

    /**
     * Missing fields fall back: a null id becomes an empty string, a null subtype uses
     * ic_store_dm, and a null metro list becomes empty. Tapping the row logs LIST as the open
     * source before opening shop info.
     */
    override fun generateItemState(item: StoreContainer<Store>): StoreItem.State = StoreItem.State(
        id = item.store.id.orEmpty(),
        icon = item.store.subtype?.icon ?: ru.melvilor.dmbonus.zoo.R.drawable.ic_store_dm,
        title = item.store.getFullTitle(app, true),
        favorite = item.store.favorite,
        workingHours = item.store.workingHours,
        distance = item.store.distance,
        metroStations = item.store.metro ?: emptyList(),
        qrAccessShop = item.store.qrAccess,
        contactlessIssueShop = item.store.contactlessIssue,
        action = {
            sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.LIST)
            gotoShopInfo(item.store)
        }
    )

    /**
     * With no subtype the pin uses colorCeruleanBlue and ic_store_dm_white. A tap logs MAP_PIN and
     * then opens shop info, the same navigation a list row uses.
     */
    override fun generateMapItemState(item: StoreContainer<Store>): DmMap.PlaceMark = DmMap.PlaceMark(
        id = item.store.id.orEmpty(),
        lat = item.store.latitude,
        lon = item.store.longitude,
        asset = Pin.Shop(
            color = item.store.subtype?.clusterColor ?: ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue,
            icon = item.store.subtype?.mapIcon ?: ru.melvilor.dmbonus.zoo.R.drawable.ic_store_dm_white,
            favorite = item.store.favorite
        ),
        clickAction = {
            sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.MAP_PIN)
            gotoShopInfo(item.store)
        }
    )

    /**
     * Every loaded shop is kept, and no per-item filtering happens here.
     */
    override fun filter(storeContainer: StoreContainer<Store>): Boolean = true

    /**
     * Requests shops for the iso code of the current region, limited to zoo shops when the flag is
     * set. Each shop is wrapped by passing the same shop as both StoreContainer arguments.
     */
    override fun loadData(): Single2<List<StoreContainer<Store>>> =
        storesRepository
            .getShops(locationRepository.getRegion().iso, onlyZooShops)
            .map { shops ->
                shops.map { shop -> StoreContainer<Store>(shop, shop) }
            }

    override fun loadFavoritesIds(): Single2<Map<String, String>> = userShopsInteractor.getFavoriteShopsIds()

    /**
     * Listeners on the result key get AddCanceled.Shop through the exchanger.
     */
    override fun close() {
        resultKey?.let {
            exchanger.send(it, GoodsFilterResult.AddCanceled.Shop)
        }
    }

    /**
     * Each argument has a fallback: false for both flags and CABINET for the start point.
     * StartPoint.valueOf throws if a passed string matches no enum name.
     */
    fun setArguments(args: Bundle) {
        isAddingFavoriteShops = args.getBoolean("ADDING_FAV_SHOP_KEY", false)
        startPoint = StartPoint.valueOf(
            args.getString("START_POINT_FAV_SHOP_KEY", StartPoint.CABINET.name)
        )
        // resultKey stays null when no key is passed, and then nothing is sent on close.
        resultKey = args.getString("FOR_ID_STATE_KEY")
        // Both loadData and useBaseFilters read this flag, so it only affects calls made after
        // this point.
        onlyZooShops = args.getBoolean("SHOW_ONLY_ZOO_SHOPS", false)
    }
}
