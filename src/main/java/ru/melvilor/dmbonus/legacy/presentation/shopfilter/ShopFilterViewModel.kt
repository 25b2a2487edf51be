/*
 * Backs a screen for picking which stores to filter goods by. `start` reads the result key and the
 * goods lists from the exchanger, and takes the `GoodsFilter` from saved state or from the
 * arguments. The store rows and map pins come from the store totals in the initial goods list's
 * filter metadata. Each store toggle changes `goodsFilter.storesSelected` in place, rebuilds the
 * list and reloads goods to refresh the count. The clear and show buttons put a
 * `GoodsFilterResult.Filter` under `forId` and pop the screen. `start` must run before anything
 * else, because `goodsFilter` and `forId` are set there.
 */
package ru.melvilor.dmbonus.legacy.presentation.shopfilter

import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData

import com.melvilor.recycli.adapters.RecyclerItem

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale

import kotlinx.coroutines.rx3.rxSingle

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapItemTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapTrackable
import ru.melvilor.dmbonus.catalog.presentation.goodlist.ParcelableCompat
import ru.melvilor.dmbonus.delegates.favorite.FavoriteShopDelegate
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.StoreTotal
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListViewModel
import ru.melvilor.dmbonus.ui.addshoptofilterbutton.AddShopToFilterButton
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItem
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Each `StoreContainer` pairs a `Store` with its `StoreTotal`. The total's `filterKeyId` is the
 * value stored in `goodsFilter.storesSelected`, so selection checks compare those ids, not store
 * ids.
 */
class ShopFilterViewModel(app: Application, private val exchanger: Exchanger, private val goodsListRepository: GoodsListRepository, private val userShopsInteractor: ShopsFlowProvider, private val favoriteShopDelegate: FavoriteShopDelegate, private val nav: Navigator, private val analytics: Analytics, private val mapAnalytics: MapAnalyticsReporter, private val storeConverter: StoreConverter, private val storeInfoStateMapper: StoreInfoStateMapper, private val feature: FeatureFlags, private val dmPreferences: AppPreferences, private val locationRepository: LocationRepository, private val resManager: ResourceManager, locationManager: LocationProvider, private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase) : BaseStoreListViewModel<StoreTotal>(app, exchanger, nav) {

    /**
     * Latest goods result for the current filter. Its item count sets the button title, and the
     * show action passes it back with the filter.
     */
    private var goodsList: GoodsList? = null
    /**
     * Set only while it is null, so it keeps the first result that arrives. `loadData` builds the
     * store list from it, which means the list does not change as stores are toggled.
     */
    private var initialGoodsList: GoodsList? = null
    /**
     * Set in `start` and changed in place by `filterClicked` and `clearFacets`. Reading it before
     * `start` throws `UninitializedPropertyAccessException`.
     */
    private lateinit var goodsFilter: GoodsFilter
    /**
     * Exchanger key under which the result is put. It is an empty string when the argument is
     * missing.
     */
    private lateinit var forId: String

    val filterButtonsState = MutableLiveData<FilterButtons.State>()

    /**
     * Rebuilds the whole button state from the current `goodsList`. The count is 0 while no list
     * is loaded, so the title then reads as zero goods.
     */
    fun createFilterButtonsState(state: RequestState) {
        val goodsCount = goodsList?.items?.size ?: 0
        filterButtonsState.value = FilterButtons.State(
                requestState = state,
                goodsCount = goodsCount,
                clearAction = {
                    goodsList?.let {
                        // The reset event is sent only when a list with meta exists. Its label is
                        // the actions string when the category alias contains "sortforsale", else
                        // the search text, else the meta title, else an empty string.
                        goodsList?.meta?.let { meta ->
                            analytics.shopFilterReset((if (goodsFilter.categoryAlias?.let { alias -> alias.contains("sortforsale") } == true) resManager.getString(R.string.actions) else goodsFilter.search ?: goodsList?.meta?.title ?: ""))
                        }
                    }
                    goodsFilter.clearFacets()
                    exchanger.put(forId, GoodsFilterResult.Filter(goodsFilter, null))
                    nav.pop()
                },
                showAction = {
                    if (goodsList?.items.isNullOrEmpty()) {
                        // With no loaded list or an empty one, only a message is shown and the
                        // screen stays open.
                        nav.showMessage(resManager.getString(R.string.goods_filter_no_goods), true)
                    } else {
                        // Only selected entries whose `valueKey` is "stores" are counted for
                        // analytics.
                        analytics.shopFilterApply(goodsFilter.storesSelected.filter { it.valueKey == "stores" }.size)
                        // Unlike the clear action, which sends null, this sends the loaded list
                        // together with the filter.
                        exchanger.put(forId, GoodsFilterResult.Filter(goodsFilter, goodsList))
                        nav.pop()
                    }
                },
                title = resManager.getQuantityString(R.plurals.goods_nominative, goodsCount, FormatUtils.integerFormat.format(goodsCount))
        )
    }

    /**
     * `selected` is read when the state is built. On click, the filter is toggled first and the
     * button is then rebuilt from the updated filter, so the card shows the new selection. `copy`
     * keeps the rest of the card, and the card stays null if it was closed.
     */
    private fun buildAddShopButtonState(filterId: FilterKeyId): AddShopToFilterButton.State {
        val isSelected = goodsFilter.storesSelected.contains(filterId)
        return AddShopToFilterButton.State(
                filterKeyId = filterId,
                enabled = true,
                selected = isSelected,
                clickAction = {
                    filterClicked(it)
                    storeInfoState.value = storeInfoState.value?.copy(
                            addShopToFilterButton = buildAddShopButtonState(filterId = it)
                    )
                }
        )
    }

    /**
     * Non-null while a store card is shown. `onLocationChanged` uses this to decide whether to
     * update the card or the list.
     */
    val storeInfoState = MutableLiveData<StoreInfo.State>()

    /**
     * Called twice per card: first with the store as passed, then with the store after the
     * favorite check.
     */
    private fun updateStoreInfoState(storeInfoData: StoreInfoData, filterKeyId: FilterKeyId) {
        val store = storeInfoData.store
        val addShopButtonState = buildAddShopButtonState(filterId = filterKeyId)
        // The geo URI is formatted with `Locale.ENGLISH` so the decimal separator is a dot. For
        // example, latitude 1.5 and longitude 2.25 give "geo:1.500000,2.250000", because `%f`
        // prints six decimals.
        storeInfoState.value = storeInfoStateMapper.map(
                store = store,
                addShopToFilterButton = addShopButtonState,
                navigationAction = { selectedStore ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f", selectedStore.latitude, selectedStore.longitude)))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    nav.canHandleIntent(intent).let {
                        // The intent is opened only if some app can handle it. Otherwise the user
                        // is asked to install a map application.
                        if (it) {
                            nav.openIntent(intent, null)
                        } else {
                            nav.showMessage(resManager.getString(R.string.need_install_map_application))
                        }
                    }
                },
                showOnMapAction = { selectedStore ->
                    analytics.openMapClick(Analytics.AnalyticsEvent.SHOP_POS_ADDRESS_MAP, Analytics.AnalyticsCategory.MINI_MAP_SHOP_INFO_FROM_SHOP_AVAILABILITY_FILTER)
                    mapAnalytics.trackMap(MapTrackable())
                    nav.openShopMap(
                            PlaceMarkData(
                                    selectedStore.id ?: "",
                                    selectedStore.latitude,
                                    selectedStore.longitude,
                                    selectedStore.subtype?.mapIcon ?: R.drawable.ic_ship_melvilor_store_invert,
                                    selectedStore.subtype?.clusterColor ?: R.color.primary,
                                    selectedStore.favorite
                            )
                    )
                },
                lastAction = {
                    nav.openLastAvailable()
                }
        )
    }

    /**
     * The row's `selected` reflects the filter at build time. A row click logs analytics and opens
     * the card, while the checkbox goes straight to `filterClicked`.
     */
    override fun generateItemState(item: StoreContainer<StoreTotal>): RecyclerItem {
        val store = item.store
        val filterId = item.data.filterKeyId
        return StoreFilterItem.State(
                id = store.id ?: "",
                filterKeyId = filterId,
                store = store,
                selected = goodsFilter.storesSelected.contains(filterId),
                storeClicked = {
                    analytics.mapItemClick(Analytics.MapItemType.SHOP, Analytics.AnalyticsAction.LIST)
                    mapAnalytics.trackMapItem(MapItemTrackable(Analytics.MapItemType.SHOP.value, Analytics.AnalyticsAction.LIST.value))
                    showStoreInfo(it, filterId)
                },
                filterClicked = ::filterClicked
        )
    }

    /**
     * The pin colour falls back to `R.color.primary` when the store has no subtype. Tapping the
     * pin opens the same card as tapping a list row.
     */
    override fun generateMapItemState(item: StoreContainer<StoreTotal>): DmMap.PlaceMark {
        return DmMap.PlaceMark(
                id = item.store.id ?: "",
                latitude = item.store.latitude,
                longitude = item.store.longitude,
                pin = Pin.Shop(
                        color = item.store.subtype?.clusterColor ?: R.color.primary,
                        imageOnPin = item.store.subtype?.mapIcon,
                        favorite = item.store.favorite
                ),
                clickAction = {
                    analytics.mapItemClick(Analytics.MapItemType.SHOP, Analytics.AnalyticsAction.MAP_PIN)
                    mapAnalytics.trackMapItem(MapItemTrackable(Analytics.MapItemType.SHOP.value, Analytics.AnalyticsAction.MAP_PIN.value))
                    showStoreInfo(item.store, item.data.filterKeyId)
                }
        )
    }

    /**
     * Entries whose `value` is null are dropped. A null at any step of the meta chain gives an
     * empty list. The callable reads `initialGoodsList` at subscription time, not when `loadData`
     * is called.
     */
    override fun loadData(): Single<List<StoreContainer<StoreTotal>>> = Single.fromCallable {
        initialGoodsList?.meta?.filter?.main?.stores?.mapNotNull { total ->
            total.value?.let { StoreContainer(StoreMapper.toStore(it), total) }
        } ?: emptyList()
    }

    /**
     * Loads the goods for the current filter, with the personal price parameters and the required
     * address as the goods filter sheet sends them.
     */
    private fun loadGoodsList(): Single<GoodsList> = rxSingle {
        // The personal price parameters are fetched inside the coroutine before each request, so
        // every reload uses fresh values. Address data is sent only when the required-address
        // feature flag is on.
        val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        goodsListRepository.fetchGoodsList(
            query = locationRepository.currentLocation().iso,
            page = 20,
            catalogId = 0L,
            filters = goodsFilter,
            storeId = goodsFilter.search,
            regionId = params.userSegment,
            showUnavailable = params.isShowPersonalPrice,
            addressData = if (requiredAddressFlag.value) dmPreferences.requiredAddressData else null,
        )
    }

    /**
     * The keys of this map are treated as favorite store ids in `showStoreInfo`.
     */
    override fun loadFavoritesIds(): Single<out Map<String, *>> = userShopsInteractor.observeShops()

    override fun useBaseFilters(): Boolean = true

    /**
     * Returning null means no filter rows are added above the list.
     */
    override fun generateFiltersItems(onMap: Boolean): List<RecyclerItem>? = null

    /**
     * The order matters. `forId`, the goods lists and `goodsFilter` must all be set before any
     * load or button state touches them.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        forId = arguments.getString("FOR_ID_STATE_KEY") ?: ""
        goodsList = exchanger.get("GOODS_LIST_STATE_KEY") as GoodsList?
        initialGoodsList = exchanger.get("GOODS_LIST_INITIAL_STATE_KEY") as GoodsList?
        // The saved state takes precedence over the screen arguments
        val savedGoodsFilter = savedInstanceState?.let { state ->
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the filter is read through `ParcelableCompat`. Older versions use
                // the deprecated untyped `getParcelable`.
                ParcelableCompat.getGoodsFilter(state) as GoodsFilter?
            } else {
                state.getParcelable<Parcelable>("GOODS_FILTER_STATE_KEY") as? GoodsFilter
            }
        }
        // `!!` throws `NullPointerException` when neither the saved state nor the arguments hold a
        // `GoodsFilter`.
        goodsFilter = savedGoodsFilter ?: (if (Build.VERSION.SDK_INT >= 33) {
            ParcelableCompat.getGoodsFilter(arguments) as GoodsFilter?
        } else {
            arguments.getParcelable<Parcelable>("GOODS_FILTER_STATE_KEY") as? GoodsFilter
        })!!
        // A network load happens only when no goods list came through the exchanger. Until it
        // succeeds, the buttons are not published.
        if (goodsList == null) {
            safeSubscribe(
                    observable = ::loadGoodsList,
                    onSuccess = { loadedGoodsList: GoodsList ->
                        goodsList = loadedGoodsList
                        if (initialGoodsList == null) {
                            initialGoodsList = goodsList
                        }
                        createFilterButtonsState(RequestState.Idle)
                    }
            )
        } else {
            val newGoodsList = goodsList
            goodsList = newGoodsList
            if (initialGoodsList == null) {
                initialGoodsList = goodsList
            }
            createFilterButtonsState(RequestState.Idle)
        }
        // The title is set on every `start`, whichever path was taken above.
        setTitle(resManager.getString(R.string.availability_in_store))
    }

    /**
     * No store is hidden; every container passes.
     */
    override fun filter(storeContainer: StoreContainer<StoreTotal>): Boolean = true

    override fun close() {}

    /**
     * Sorting puts selected stores first, then favorites (`!favorite` is false for them and false
     * sorts first), then nearest or alphabetical. For example, a selected non-favorite store 2 km
     * away comes before an unselected favorite 100 m away.
     */
    override fun sortItems(items: List<StoreContainer<StoreTotal>>): List<StoreContainer<StoreTotal>> {
        return if (isHasLocationPermission() && isLocationEnabled()) {
            items.sortedWith(
                    compareBy(
                        { (if (goodsFilter.storesSelected.contains(it.data.filterKeyId)) 0 else 1) },
                        { !it.store.favorite },
                        { it.store.distance }
                    )
            )
        } else {
            items.sortedWith(
                    compareBy(
                        { (if (goodsFilter.storesSelected.contains(it.data.filterKeyId)) 0 else 1) },
                        { !(it.store.favorite) },
                        { it.store.title }
                    )
            )
        }
    }

    /**
     * While a card is open, only the card's distance is recalculated and `super` is skipped. With
     * no card, the base class handles the new location.
     */
    override fun onLocationChanged(location: Location) {
        storeInfoState.value?.let {
            val newPlaceLocation = Location("").also { loc ->
                loc.latitude = it.latitude
                loc.longitude = it.longitude
            }
            // If the user location is still unknown, the distance becomes null and the card shows
            // none.
            val userLocation = _userLocation.value
            val distanceToLocation = userLocation?.distanceTo(newPlaceLocation)
            var distance = distanceToLocation?.let { distanceToLocation -> StoreViewUtils.getTextDistance(distanceToLocation) }

            storeInfoState.value = it.copy(distance = distance)
        } ?: super.onLocationChanged(location)
    }

    /**
     * The card is shown at once with the store as given, then replaced after the favorite check.
     */
    private fun showStoreInfo(store: Store, filterId: FilterKeyId) {
        val storeInfoData = StoreInfoData(store)
        // The card is shown at once and shown again once the favorite check answers.
        updateStoreInfoState(storeInfoData = storeInfoData, filterId)
        // The favorite flag comes from whether the store id is a key in the map. That key's value
        // is cast to `String` as `favoriteShopId`. Errors are ignored, so the first card remains.
        safeSubscribe(disposableSource = {
            userShopsInteractor.observeShops().observeOn(AndroidSchedulers.mainThread()).subscribe({ favStores ->
                val checkedStore = store.refill(favorite = favStores.containsKey(store.id), favoriteShopId = favStores[store.id] as String?)
                updateStoreInfoState(storeInfoData = storeInfoData.copy(store = checkedStore), filterKeyId = filterId)
            }, {})
        })
    }

    /**
     * Toggling uses equality on `FilterKeyId`, so a second tap removes the same entry. The list is
     * rebuilt before the reload starts, and the goods count in the buttons changes only when the
     * reload succeeds.
     */
    private fun filterClicked(storeId: FilterKeyId) {
        val selected = goodsFilter.storesSelected.find { it == storeId }
        if (selected == null) {
            goodsFilter.storesSelected.add(storeId)
        } else {
            goodsFilter.storesSelected.remove(selected)
        }

        createListState()
        safeSubscribe(
                observable = ::loadGoodsList,
                onSuccess = { loadedGoodsList: GoodsList ->
                    goodsList = loadedGoodsList
                    if (initialGoodsList == null) {
                        initialGoodsList = goodsList
                    }
                    createFilterButtonsState(RequestState.Idle)
                }
        )
    }

    /**
     * Releases the favorite delegate along with the base class's subscriptions.
     */
    override fun onCleared() {
        super.onCleared()
        favoriteShopDelegate.dispose()
    }

    /**
     * The flag is read once, on the first goods load, and the same value is reused for the rest of
     * this view model's life.
     */
    private val requiredAddressFlag = lazy {
        feature.isEnabled(FeatureFlag.RequiredAddress)
    }
}
