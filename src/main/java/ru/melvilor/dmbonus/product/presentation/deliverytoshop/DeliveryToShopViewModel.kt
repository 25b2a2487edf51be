/*
 * Builds the list rows and map pins for the shops where a product can be picked up, on top of
 * BaseStoresMapViewModel, using the delivery variants and store data read from the exchanger.
 * getStoresSingle matches each variant to its store by id, records the pair in variantsByStore and
 * posts a title. toRecyclerItem and toPlaceMark look the variant up there and return null for a
 * shop that was not recorded. The isProductCardNew flag, set through setArguments, changes the
 * title, the today marker, the stock volume and the favorite update key. Clicks on a list row and
 * on a pin both send a map-item analytics event and open shop info.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytoshop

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
import ru.melvilor.dmbonus.basemaps.old.delegate.RegionsMapDelegate
import ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData
import ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.utils.RelativeDay
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The shops where the product can be picked up, on the map and in the list: the variants and shops
 * that the product card put into the exchanger, with the map's own shop filters.
 */
class DeliveryToShopViewModel(
    private val userShopsInteractor: ShopsFlowProvider,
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
     * This is null when the exchanger holds nothing under the key, and getStoresSingle then yields
     * an empty list.
     */
    private val deliveryVariants =
        exchanger.get<List<DeliveryTypeVariant>>("DELIVERY_TYPE_VARIANTS_KEY")

    /**
     * The keys are store ids, matched against each variant's storeId.
     */
    private val stores =
        exchanger.get<Map<String, StoreData>>("STORES_KEY")

    // The variant of each listed shop, by shop id.
    private val variantsByStore = HashMap<String, DeliveryTypeVariant>()

    /**
     * It stays false until setArguments reads the bundle.
     */
    private var isProductCardNew: Boolean = false

    override fun getFavoritesSingle(): Single<out Map<String, *>> = userShopsInteractor.observeShops()

    override fun buildStoreItems(special: Boolean): List<RecyclerItem>? = null

    /**
     * Every shop passes the region check, so the list is never narrowed by region.
     */
    override fun matchesRegion(storeContainer: StoreContainer): Boolean = true

    override fun getStoresSingle(): Single<List<StoreContainer>> =
        Single.fromCallable {
            val list = mutableListOf<StoreContainer>()
            val variants = deliveryVariants
            val stores = stores
            // If either input is missing, the list is empty and the plural title is built for a
            // count of 0.
            if (variants != null && stores != null) {
                // Shops appear in variant order, and a variant whose store is absent is skipped.
                // With two variants for store "s1", two containers are added and both map to the
                // second variant.
                variants.forEach {
                    stores[it.storeId]?.let { store ->
                        val shop = StoreMapper.toStore(store)
                        // A shop with a null id is still listed, but it has no variant, so it
                        // produces no row and no pin.
                        shop.id?.let { id -> variantsByStore[id] = it }
                        list.add(StoreContainer(shop))
                    }
                }
            }
            // For example, with three matched shops and the flag off, the title is the
            // available_to_store plural for 3.
            val title = if (isProductCardNew) {
                resManager.getString(R.string.shops)
            } else {
                resManager.getQuantityString(R.plurals.available_to_store, list.size, list.size)
            }
            // postValue can be called from the background thread the callable may run on.
            searchQuery.postValue(title)
            list
        }

    override fun toRecyclerItem(item: StoreContainer): RecyclerItem? {
        val variant = variantsByStore[item.store.id] ?: return null
        // isToday is true only when the flag is set and variant.date parses to today. An
        // unparseable date yields null, so isToday is false.
        return ShopAvailabilityItem.State(
            store = item.store,
            distance = item.store.distance,
            deliveryTypeVariant = variant,
            isToday = isProductCardNew && DateUtils2.parseDate(variant.date)?.let { DateUtils2.getRelativeDay(it, null) } == RelativeDay.TODAY,
            clickAction = {
                sendViewMapItemAnalyticsEvent(Analytics.MapViewMode.LIST)
                gotoShopInfo(it, variant)
            },
            questionAction = { nav.pop() },
        )
    }

    override fun toPlaceMark(item: StoreContainer): DmMap.PlaceMark? {
        val variant = variantsByStore[item.store.id] ?: return null
        // A missing id falls back to an empty string, and a shop without a subtype gets the
        // primary color and no icon.
        return DmMap.PlaceMark(
            id = item.store.id ?: "",
            latitude = item.store.latitude,
            longitude = item.store.longitude,
            pin = Pin.Shop(
                color = item.store.subtype?.clusterColor ?: R.color.primary,
                imageOnPin = item.store.subtype?.mapIcon,
                favorite = item.store.favorite,
            ),
            clickAction = {
                sendViewMapItemAnalyticsEvent(Analytics.MapViewMode.MAP_PIN)
                gotoShopInfo(item.store, variant)
            },
        )
    }

    /**
     * Closing does nothing here.
     */
    override fun close() {}

    private fun gotoShopInfo(store: Store, shopDelivery: DeliveryTypeVariant) {
        // stockVolume is passed only for the new product card. The price is converted with toInt,
        // and a null price gives a null pickupPrice.
        val shopInfoData = StoreInfoData(
            store = store,
            showFavShopButton = true,
            stockVolume = if (isProductCardNew) shopDelivery.stockVolume else null,
            pickupTime = shopDelivery.date,
            pickupPrice = shopDelivery.price.price?.toInt()
        )
        // The result key is uuid followed by "FavoritesShops". An update key is given only for the
        // new product card.
        nav.openShopInfo(
            shopInfoData,
            FavoriteBinding(
                resultKey = uuid + "FavoritesShops",
                updateKey = if (isProductCardNew) "FAVORITE_DELIVERY_KEY" else null
            ),
        )
    }

    /**
     * Both the list-row click and the pin click route through here, differing only in the view
     * mode.
     */
    private fun sendViewMapItemAnalyticsEvent(mapItemOpenFrom: Analytics.MapViewMode) {
        trackMapItemOpen(mapItemOpenFrom)
    }

    fun setArguments(args: Bundle) {
        // A missing key reads as false.
        isProductCardNew = args.getBoolean("IS_PRODUCT_CARD_NEW")
    }
}
