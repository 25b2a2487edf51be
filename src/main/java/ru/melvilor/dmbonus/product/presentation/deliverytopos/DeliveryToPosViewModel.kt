package ru.melvilor.dmbonus.product.presentation.deliverytopos

import android.os.Bundle

import com.melvilor.recycli.adapters.RecyclerItem

import io.reactivex.rxjava3.core.Single

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapTrackableEvent
import ru.melvilor.dmbonus.basemaps.old.BaseMapViewModel
import ru.melvilor.dmbonus.basket.api.PosServicesDelegate
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.pos.UserPosInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.isDateTomorrow
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.goods.GoodsAvailability
import ru.melvilor.dmbonus.model.goods.PosFilter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.parseDate
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class DeliveryToPosViewModel(
    private val userPosInteractor: UserPosInteractor,
    exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val mapAnalytics: MapAnalyticsReporter,
    val storeConverter: StoreConverter,
    private val posServicesDelegate: PosServicesDelegate,
    dmPreferences: AppPreferences,
    locationRepository: LocationRepository,
    private val resManager: ResourceManager,
    locationManager: LocationProvider
) : BaseMapViewModel<GoodsAvailability>(
    exchanger, nav, dmPreferences, locationRepository, resManager, locationManager
) {

    private var isProductCardNew = false
    var deliveryTomorrowCount = 0
    var deliveryLaterCount = 0
    private val postomatString = resManager.getString(R.string.pos_attr_postomat)
    private val posString = resManager.getString(R.string.pos_attr_pos)

    /**
     * Both values are read once at construction, with unchecked casts. A missing key leaves them
     * null.
     */
    private var deliveryVariants: List<DeliveryTypeVariant>? =
        exchanger["DELIVERY_TYPE_VARIANTS_KEY"] as List<DeliveryTypeVariant>?
    private var stores: Map<String, StoreData>? =
        exchanger["STORES_KEY"] as Map<String, StoreData>?

    override fun loadData(): Single<List<StoreContainer<GoodsAvailability>>> {
        return Single.fromCallable {
            val result = arrayListOf<StoreContainer<GoodsAvailability>>()
            val allResults = arrayListOf<Store.Pos>()
            // The counters are reset inside the same lock that rebuilds them, so a repeated load
            // starts from zero instead of adding to the last totals.
            synchronized(this) {
                deliveryTomorrowCount = 0
                deliveryLaterCount = 0
                DelegateBinder.bindVariants(
                    variants = deliveryVariants,
                    stores = stores,
                    mapper = { posVariants, posStores ->
                        posVariants.forEach {
                            // A variant whose storeId has no entry in stores is dropped. It adds
                            // no container and no count.
                            posStores[it.storeId]?.let { pos ->
                                val storeContainer = storeConverter.fromStoreDataToPos(pos)
                                val isTomorrow = isTomorrow(it.date)
                                result.add(
                                    StoreContainer(
                                        store = storeContainer,
                                        data = GoodsAvailability(
                                            store = storeContainer,
                                            deliveryTypeVariant = it,
                                            filter = if (isTomorrow) PosFilter.TOMORROW else PosFilter.LATER
                                        )
                                    )
                                )
                                allResults.add(storeContainer)
                                // Each kept variant lands in exactly one bucket. A null date
                                // counts as LATER, matching the filter set on its container.
                                if (isTomorrow) {
                                    deliveryTomorrowCount++
                                } else {
                                    deliveryLaterCount++
                                }
                            }
                        }
                    }
                )
                // The delegate gets every pickup point built in this pass, before any filter is
                // applied.
                posServicesDelegate.updatePosList(allResults)
            }
            return@fromCallable result
        }
    }

    override fun loadFavoritesIds(): Single<Map<String, String?>> {
        return userPosInteractor.fetchFavoriteShopsIds()
    }

    override fun onCleared() {
        super.onCleared()
        posServicesDelegate.unsubscribe(this)
    }

    override fun saveStores(items: List<StoreContainer<GoodsAvailability>>) {
        super.saveStores(items)
        val size = items.size
        // The new product card uses a fixed title. Otherwise size is both the plural quantity and
        // the format argument, so 3 points selects the plural form for 3.
        setTitle(
            String.format(
                if (isProductCardNew) resManager.getString(R.string.poss) else resManager.getQuantityString(
                    R.plurals.available_from_pick_point,
                    size,
                    size
                )
            )
        )
    }

    override fun generateItemState(item: StoreContainer<GoodsAvailability>): RecyclerItem {
        val availability = item.data.deliveryTypeVariant
        // This cast holds because loadData builds containers only from fromStoreDataToPos results,
        // which it also collects as Store.Pos.
        val pos = item.store as Store.Pos
        return ShopAvailabilityItem.State(
            store = pos,
            storeTypeText = if (pos.isPostomat) postomatString else posString,
            deliveryTypeVariant = availability,
            callback = {
                sendViewMapItemAnalyticsEvent(Analytics.AnalyticsAction.LIST)
                gotoShopInfo(it, availability)
            },
            buyCallback = {
                nav.pop()
            }
        )
    }

    override fun generateMapItemState(item: StoreContainer<GoodsAvailability>): DmMap.PlaceMark {
        val availability = item.data.deliveryTypeVariant
        return DmMap.PlaceMark(
            id = item.store.id.orEmpty(),
            lat = item.store.latitude,
            lng = item.store.longitude,
            state = Pin.Pos(
                color = if (item.data.filter == PosFilter.TOMORROW) R.color.nice else R.color.primary,
                favorite = item.store.favorite
            ),
            callback = {
                sendViewMapItemAnalyticsEvent(Analytics.AnalyticsAction.MAP_PIN)
                gotoShopInfo(item.store, availability)
            }
        )
    }

    override fun generateFiltersItems(onMap: Boolean): List<RecyclerItem>? {
        // With both counts zero, no filter row is shown at all, not even the services filter.
        return if (deliveryTomorrowCount != 0 || deliveryLaterCount != 0) {
            arrayListOf<RecyclerItem>().apply {
                if (deliveryTomorrowCount != 0) {
                    add(
                        MapFilterItem.State(
                            id = "tomorrow",
                            drawable = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_hight,
                            text = resManager.getString(R.string.delivery_tomorrow_clear),
                            count = deliveryTomorrowCount,
                            filter = PosFilter.TOMORROW,
                            onMap = onMap,
                            selected = selectedFilter == PosFilter.TOMORROW,
                            onClick = ::clickFilter
                        )
                    )
                }

                if (deliveryLaterCount != 0) {
                    add(
                        MapFilterItem.State(
                            id = "later",
                            drawable = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_later,
                            text = resManager.getString(R.string.later),
                            count = deliveryLaterCount,
                            filter = PosFilter.LATER,
                            onMap = onMap,
                            selected = selectedFilter == PosFilter.LATER,
                            onClick = ::clickFilter
                        )
                    )
                }
                // The services filter is appended only after at least one tomorrow or later chip.
                posServicesDelegate.createServicesFilter(
                    onMap = onMap,
                    clearServicesCallback = {
                        posServicesDelegate.clearServices(this@DeliveryToPosViewModel)
                    }
                )?.let {
                    add(it)
                }
            }
        } else null
    }

    override fun getFilterLayoutType() = RecyclerContainerItem.LayoutType.Flex

    override fun close() {
    }

    override fun filter(storeContainer: StoreContainer<GoodsAvailability>): Boolean {
        val pos = storeContainer.store as Store.Pos
        // A point passes when nothing is selected, or when the selection is not a PosFilter, or
        // when it matches the point's own filter. In every case the services delegate must also
        // report it available.
        return (selectedFilter == null || (selectedFilter !is PosFilter ||
            storeContainer.data.filter == selectedFilter)) && posServicesDelegate.isAvailable(pos)
    }

    fun setArguments(args: Bundle) {
        isProductCardNew = args.getBoolean("IS_PRODUCT_CARD_NEW")
    }

    override fun start() {
        super.start()
        observeFilter()
    }

    override fun stop() {
        super.stop()
        posServicesDelegate.unsubscribe(this)
    }

    private fun observeFilter() {
        // The callback calls observeFilter again, so each notification registers the next one.
        // start subscribes, while stop and onCleared unsubscribe.
        posServicesDelegate.observe(this) {
            // Unlike loadData, this recount includes only points the services delegate reports as
            // available, so chip counts follow the active services. If initialItems is null, the
            // previous counts stay.
            initialItems?.let { stores ->
                deliveryTomorrowCount = 0
                deliveryLaterCount = 0
                stores.forEach {
                    val pos = it.store as Store.Pos
                    val availability = it.data.deliveryTypeVariant
                    if (posServicesDelegate.isAvailable(pos)) {
                        if (isTomorrow(availability.date)) {
                            deliveryTomorrowCount++
                        } else {
                            deliveryLaterCount++
                        }
                    }
                }
            }
            applyFilter()
            observeFilter()
        }
    }

    private fun gotoShopInfo(
        store: Store,
        availability: DeliveryTypeVariant
    ) {
        nav.openShopInfo(
            shopData = StoreInfoData(
                store = store,
                callBack = true,
                stockVolume = availability.stockVolume,
                date = availability.date,
                cost = availability.price.price?.toInt()
            ),
            startPointFavShop = FavoriteBinding(isProductCardNew, uuid + "FavoritesShops")
        )
    }

    private fun sendViewMapItemAnalyticsEvent(mapItemOpenFrom: Analytics.AnalyticsAction) {
        val itemType = Analytics.MapItemType.PICK_POINT
        analytics.trackMapItemView(
            itemType = itemType,
            openFrom = mapItemOpenFrom
        )
        // The same view is reported to both analytics sinks, with the same item type and source.
        mapAnalytics.report(
            MapTrackableEvent(
                itemType.value,
                mapItemOpenFrom.value
            )
        )
    }

    fun isTomorrow(stringDate: String?): Boolean {
        // A null date is never tomorrow, so its pickup point falls under LATER.
        if (stringDate == null) return false
        return stringDate.parseDate()?.let { isDateTomorrow(it) } == true
    }
}
