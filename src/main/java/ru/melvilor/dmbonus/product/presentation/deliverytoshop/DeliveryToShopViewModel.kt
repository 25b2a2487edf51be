package ru.melvilor.dmbonus.product.presentation.deliverytoshop

import android.os.Bundle
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapTrackableEvent
import ru.melvilor.dmbonus.basemaps.old.BaseMapViewModel
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.shops.UserShopsInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.goods.GoodsAvailability
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class DeliveryToShopViewModel(
    private val userShopsInteractor: UserShopsInteractor,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val mapAnalytics: MapAnalyticsReporter,
    private val storeConverter: StoreConverter,
    exchanger: Exchanger,
    dmPreferences: AppPreferences,
    locationRepository: LocationRepository,
    private val resManager: ResourceManager,
    locationManager: LocationProvider,
) : BaseMapViewModel<GoodsAvailability>(
    exchanger = exchanger,
    nav = nav,
    dmPreferences = dmPreferences,
    locationRepository = locationRepository,
    resManager = resManager,
    locationManager = locationManager,
) {

    /**
     * Both exchanger values are read once, when the view model is built.
     */
    private val deliveryVariants =
        exchanger.get<List<DeliveryTypeVariant>>("DELIVERY_TYPE_VARIANTS_KEY")

    private val stores =
        exchanger.get<Map<String, StoreData>>("STORES_KEY")

    /**
     * Stays false until setArguments runs.
     */
    private var isProductCardNew: Boolean = false

    override fun loadFavoritesIds(): Single<Map<String, String>> {
        return userShopsInteractor.getFavoriteIds()
    }

    override fun useBaseFilters() = true

    override fun generateFiltersItems(onMap: Boolean): List<RecyclerItem>? = null

    override fun filter(storeContainer: StoreContainer<GoodsAvailability>): Boolean = true

    override fun loadData(): Single<MutableList<StoreContainer<GoodsAvailability>>> =
        Single.fromCallable {
            val list = mutableListOf<StoreContainer<GoodsAvailability>>()

            // Variants whose storeId has no entry in the stores map are skipped, so the list keeps
            // variant order and may be shorter than the variant list.
            DelegateBinder.bind(
                { v: List<DeliveryTypeVariant>, s: Map<String, StoreData> ->
                    v.forEach {
                        s[it.storeId]?.let { store ->
                            val shop = storeConverter.fromStoreDataToShop(store)
                            list.add(StoreContainer(shop, GoodsAvailability(shop, it)))
                        }
                    }
                },
                deliveryVariants,
                stores,
            )

            list
        }

    override fun saveStores(items: List<StoreContainer<GoodsAvailability>>) {
        super.saveStores(items)

        // The new product card shows a fixed title; otherwise the title carries the store count,
        // e.g. three stores pick the plural form for 3.
        title = if (isProductCardNew) {
            resManager.getString(R.string.shops)
        } else {
            items.size.let {
                String.format(
                    resManager.getQuantityString(
                        R.plurals.available_to_store,
                        it,
                        it
                    )
                )
            }
        }
    }

    override fun generateItemState(item: StoreContainer<GoodsAvailability>): RecyclerItem {
        // In new-card mode the date is dropped from the row, and the pickup mark is shown only for
        // a variant that is for today.
        return with(item.data.deliveryTypeVariant) {
            ShopAvailabilityItem.State(
                item = item.store,
                shopDelivery = if (isProductCardNew) copy(date = null) else this,
                inPickup = isProductCardNew && isToday(),
                onShopClick = {
                    sendViewMapItemAnalyticsEvent(Analytics.AnalyticsAction.LIST)
                    gotoShopInfo(it, this)
                },
                onBackClick = { nav.pop() },
            )
        }
    }

    override fun generateMapItemState(item: StoreContainer<GoodsAvailability>): DmMap.PlaceMark<List<Store>> {
        return with(item.data.deliveryTypeVariant) {
            DmMap.PlaceMark(
                id = item.store.id ?: "",
                lat = item.store.latitude,
                lon = item.store.longitude,
                pin = Pin.Shop(
                    color = item.store.subtype?.clusterColor ?: R.color.primary,
                    icon = item.store.subtype?.mapIcon,
                    isFavorite = item.store.favorite,
                ),
                clickListener = {
                    sendViewMapItemAnalyticsEvent(Analytics.AnalyticsAction.MAP_PIN)
                    gotoShopInfo(item.store, this)
                },
            )
        }
    }

    override fun close() {}

    private fun gotoShopInfo(store: Store, shopDelivery: DeliveryTypeVariant) {
        val shopInfoData = StoreInfoData(
            store = store,
            availability = true,
            shopDelivery = if (isProductCardNew) shopDelivery.stockVolume else null,
            date = shopDelivery.date,
            price = shopDelivery.price.price?.toInt()
        )
        nav.openShopInfo(
            shopInfoData,
            favoriteBinding = FavoriteBinding(
                isProductCard = isProductCardNew,
                preferencesKey = uuid + "FavoritesShops",
                exchangerKey = if (isProductCardNew) "FAVORITE_DELIVERY_KEY" else null
            ),
            needReport = isProductCardNew,
        )
    }

    /**
     * Each open is reported to both analytics reporters with the same item type and source.
     */
    private fun sendViewMapItemAnalyticsEvent(mapItemOpenFrom: Analytics.AnalyticsAction) {
        Analytics.MapItemType.SHOP.let { mapItemType ->
            analytics.trackMapItemOpened(mapItemType, mapItemOpenFrom)
            mapAnalytics.report(
                MapTrackableEvent(
                    mapItemType = mapItemType.value,
                    mapItemOpenFrom = mapItemOpenFrom.value,
                )
            )
        }
    }

    /**
     * A missing key reads as false.
     */
    fun setArguments(args: Bundle) {
        isProductCardNew = args.getBoolean("IS_PRODUCT_CARD_NEW")
    }
}
