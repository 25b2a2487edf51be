/*
 * Lists and maps the pickup points a product can be delivered to, by joining the delivery variants
 * and point data read from the exchanger at construction. getStoresSingle walks the variants,
 * keeps each one whose point exists, records it in variantsByStore by point id and counts it as
 * tomorrow or later. toRecyclerItem, toPlaceMark and matchesRegion look points up in that map, so
 * they only find points once getStoresSingle has run. buildStoreItems turns the two counts into
 * filter rows. A click on a list item or pin sends a map analytics event and opens shop info with
 * that point's variant.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytopos

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.basemaps.LocationViewModel
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel
import ru.melvilor.dmbonus.basemaps.old.FilterToggleReference
import ru.melvilor.dmbonus.basemaps.old.delegate.RegionsMapDelegate
import ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData
import ru.melvilor.dmbonus.domain.pos.PosShopsService
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.model.goods.PosFilter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.domain.pos.UserSelfFavoriteShopsMapper
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.utils.RelativeDay
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * The pickup points the product can be delivered to, on the map and in the list: the variants and
 * points that the product card put into the exchanger, with a filter by delivery tomorrow or later.
 */
class DeliveryToPosViewModel(
    private val userPosInteractor: PosShopsService,
    private val nav: Navigator,
    exchanger: Exchanger,
    dataMediator: DataMediator,
    navShops: ShopsNavigator,
    mapAnalytics: MapReporter,
    resManager: ResourceProvider,
    locationManager: LocationProvider,
    baseStoreFilterDelegate: StoreTagFactory,
    generalExceptionHandlerDelegate: ErrorReporter,
    baseStoreRegionsDelegate: RegionsMapDelegate,
    userLocationDelegate: LocationViewModel,
    defaultDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseStoresMapViewModel(
    dataMediator,
    navShops,
    resManager,
    locationManager,
    baseStoreFilterDelegate,
    generalExceptionHandlerDelegate,
    mapAnalytics,
    userLocationDelegate,
    baseStoreRegionsDelegate,
    defaultDispatcher,
    ioDispatcher,
    savedStateHandle
) {

    /**
     * Set by setArguments and read inside the getStoresSingle callable to pick the header text, so
     * it must be set before the stores load.
     */
    private var isProductCardNew = false
    /**
     * Both counts are reset and recounted on every getStoresSingle run; buildStoreItems reads them
     * to decide which filter rows exist.
     */
    var deliveryTomorrowCount = 0
    var deliveryLaterCount = 0
    /**
     * Resolved once here; toRecyclerItem picks between the two titles by the point's isPostomat
     * flag.
     */
    private val postomatString = resManager.getString(R.string.pos_attr_postomat)
    private val posString = resManager.getString(R.string.pos_attr_pos)

    /**
     * Both values are read once at construction. A missing key leaves them null.
     */
    private var deliveryVariants: List<DeliveryTypeVariant>? = exchanger.get("DELIVERY_TYPE_VARIANTS_KEY")
    private var stores: Map<String, StoreData>? = exchanger.get("STORES_KEY")

    // The variant of each listed point, by point id.
    private val variantsByStore = HashMap<String, DeliveryTypeVariant>()

    /**
     * The callable runs on subscription. The counters and the map are updated inside
     * synchronized(this), while the header text is posted after the lock is released. Example:
     * three variants, two with matching points, one for tomorrow, gives a result of 2,
     * deliveryTomorrowCount 1 and deliveryLaterCount 1.
     */
    override fun getStoresSingle(): Single<List<StoreContainer>> {
        return Single.fromCallable {
            val result = arrayListOf<StoreContainer>()
            synchronized(this) {
                deliveryTomorrowCount = 0
                deliveryLaterCount = 0
                val posVariants = deliveryVariants
                val posStores = stores
                if (posVariants != null && posStores != null) {
                    posVariants.forEach {
                        // A variant whose storeId has no entry in stores is dropped, so it is
                        // neither listed nor counted.
                        posStores[it.storeId]?.let { pos ->
                            val store = StoreMapper.toStore(pos)
                            // A mapped store with a null id is still listed but gets no map entry,
                            // so toRecyclerItem and toPlaceMark return null for it.
                            store.id?.let { id -> variantsByStore[id] = it }
                            result.add(StoreContainer(store))
                            // Each kept variant lands in exactly one bucket. A null date counts as
                            // LATER.
                            if (isTomorrow(it.date)) {
                                deliveryTomorrowCount++
                            } else {
                                deliveryLaterCount++
                            }
                        }
                    }
                }
            }
            // For the old card the header is the plural with the count passed twice, as quantity
            // and as format argument; for example, two points select the plural form for 2 and
            // fill in 2.
            val size = result.size
            searchQuery.postValue(
                if (isProductCardNew) resManager.getString(R.string.poss)
                else resManager.getQuantityString(R.plurals.available_from_pick_point, size, size)
            )
            result
        }
    }

    /**
     * Favorites come from the user's profile, turned into the favorite shop list by
     * UserSelfFavoriteShopsMapper.
     */
    override fun getFavoritesSingle() = userPosInteractor.userRepository.getUserSelfSingle()
        .flatMap(UserSelfFavoriteShopsMapper(userPosInteractor))

    /**
     * Points without a recorded variant produce no list item.
     */
    override fun toRecyclerItem(item: StoreContainer): RecyclerItem? {
        // The variant found here is captured by the click action, so shop info opens with that
        // point's stock, date and price.
        val availability = variantsByStore[item.store.id] ?: return null
        val pos = item.store
        return ShopAvailabilityItem.State(
            store = pos,
            storeTitle = if (pos.isPostomat == true) postomatString else posString,
            distance = pos.distance,
            deliveryTypeVariant = availability,
            clickAction = {
                sendViewMapItemAnalyticsEvent(Analytics.MapViewMode.LIST)
                gotoShopInfo(it, availability)
            },
            questionAction = {
                nav.pop()
            }
        )
    }

    /**
     * The pin is coloured nice for delivery tomorrow and primary otherwise, using the same
     * isTomorrow rule as the counts.
     */
    override fun toPlaceMark(item: StoreContainer): DmMap.PlaceMark? {
        val availability = variantsByStore[item.store.id] ?: return null
        return DmMap.PlaceMark(
            id = item.store.id.orEmpty(),
            latitude = item.store.latitude,
            longitude = item.store.longitude,
            pin = Pin.Pos(
                if (isTomorrow(availability.date)) R.color.nice else R.color.primary,
                favorite = item.store.favorite
            ),
            clickAction = {
                sendViewMapItemAnalyticsEvent(Analytics.MapViewMode.MAP_PIN)
                gotoShopInfo(item.store, availability)
            }
        )
    }

    /**
     * The special flag is passed on as onMap. Example: counts 3 and 0 give a single tomorrow row
     * with count 3.
     */
    override fun buildStoreItems(special: Boolean): List<RecyclerItem>? {
        // With both counts zero, no filter row is shown at all.
        return if (deliveryTomorrowCount != 0 || deliveryLaterCount != 0) {
            // One toggle reference serves both rows; each row is marked selected when its filter
            // is in selectedFilters.
            val toggle = FilterToggleReference(this)
            arrayListOf<RecyclerItem>().apply {
                if (deliveryTomorrowCount != 0) {
                    add(
                        MapFilterItem.State(
                            id = "tomorrow",
                            icon = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_hight,
                            title = resManager.getString(R.string.delivery_tomorrow_clear),
                            count = deliveryTomorrowCount,
                            filter = PosFilter.TOMORROW,
                            onMap = special,
                            selected = PosFilter.TOMORROW in selectedFilters,
                            clickAction = toggle
                        )
                    )
                }

                // The later row uses the same fields as the tomorrow row, with PosFilter.LATER and
                // its own count.
                if (deliveryLaterCount != 0) {
                    add(
                        MapFilterItem.State(
                            id = "later",
                            icon = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_later,
                            title = resManager.getString(R.string.later),
                            count = deliveryLaterCount,
                            filter = PosFilter.LATER,
                            onMap = special,
                            selected = PosFilter.LATER in selectedFilters,
                            clickAction = toggle
                        )
                    )
                }
            }
        } else null
    }

    override fun getLayoutType() = RecyclerContainerItem.LayoutType.Flex

    override fun close() {
    }

    /**
     * A point passes when no day is selected, or when its delivery falls on the selected one.
     */
    override fun matchesRegion(storeContainer: StoreContainer): Boolean {
        // Only the first PosFilter in selectedFilters decides; other filter types are ignored.
        val day = selectedFilters.filterIsInstance<PosFilter>().firstOrNull() ?: return true
        // A point with no variant or no date counts as not tomorrow, so it passes the LATER
        // filter, matching how getStoresSingle counts it.
        val tomorrow = isTomorrow(variantsByStore[storeContainer.store.id]?.date)
        return if (day == PosFilter.TOMORROW) tomorrow else !tomorrow
    }

    fun setArguments(args: Bundle) {
        // Bundle.getBoolean returns false when the key is absent.
        isProductCardNew = args.getBoolean("IS_PRODUCT_CARD_NEW")
    }

    private fun gotoShopInfo(
        store: Store,
        availability: DeliveryTypeVariant
    ) {
        // The price is truncated to Int by toInt, and a null price stays null. The result key
        // joins uuid with a fixed suffix, so the favorites result comes back under this model's
        // key.
        nav.openShopInfo(
            StoreInfoData(
                store = store,
                showFavShopButton = true,
                stockVolume = availability.stockVolume,
                pickupTime = availability.date,
                pickupPrice = availability.price.price?.toInt()
            ),
            FavoriteBinding(resultKey = uuid + "FavoritesShops")
        )
    }

    /**
     * The view mode tells trackMapItemOpen whether the point was opened from the list or from a
     * map pin.
     */
    private fun sendViewMapItemAnalyticsEvent(mapItemOpenFrom: Analytics.MapViewMode) {
        trackMapItemOpen(mapItemOpenFrom)
    }

    /**
     * Returns true only when the date parses and its relative day is TOMORROW; null, an unparsable
     * date or any other day gives false.
     */
    fun isTomorrow(stringDate: String?): Boolean {
        if (stringDate == null) return false
        return DateUtils2.parseDate(stringDate)?.let { DateUtils2.getRelativeDay(it, null) } == RelativeDay.TOMORROW
    }
}
