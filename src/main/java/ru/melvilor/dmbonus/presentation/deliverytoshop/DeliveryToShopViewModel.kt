/*
 * Shows the stores where an order can be picked up, as list rows and as map pins, one per delivery
 * variant whose store is known. Delivery variants and store data are read from the exchanger when
 * the view model is created. loadData joins them by store id into containers, and
 * generateItemState and generateMapItemState turn one container into a row or a placemark. Tapping
 * a row or a pin logs a map-item-open event with its source, then opens shop info with that
 * variant's date and price. After the base class saves the stores, the title is set to a
 * pluralised store count.
 */
package ru.melvilor.dmbonus.presentation.deliverytoshop

import android.app.Application

import bw.r_2

import com.melvilor.recycli.adapters.RecyclerItem

import javax.inject.Inject

import ov.x_2

import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.goods.GoodsAvailability
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreData
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListViewModel
import ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import v10.UserShopsInteractor
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.Analytics.AnalyticsPlace
import ru.melvilor.dmbonus.analytics.Analytics.MapItemOpenFrom

class DeliveryToShopViewModel @Inject constructor(
    private val app: Application,
    private val userShopsInteractor: UserShopsInteractor,
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val storeConverter: StoreConverter
) : BaseStoreListViewModel<GoodsAvailability>(app, exchanger, nav) {

    /**
     * Both values are read once, at construction, so later exchanger updates are not seen here; a
     * missing key leaves the field null.
     */
    private val deliveryVariants: List<DeliveryTypeVariant>? =
        exchanger.get("DELIVERY_TYPE_VARIANTS_KEY") as List<DeliveryTypeVariant>?
    private val stores: Map<String, StoreData>? = exchanger.get("STORES_KEY") as Map<String, StoreData>?

    override fun filter(storeContainer: StoreContainer<GoodsAvailability>) = true

    override fun close() {
        // nothing
    }

    override fun generateFiltersItems(onMap: Boolean): List<RecyclerItem>? = null

    /**
     * Containers follow the order of the delivery variants, and variants whose storeId has no
     * entry in the stores map are dropped: variants for stores A, B and C with only A and C in the
     * map give two containers. A storeId repeated across variants yields one container per
     * variant.
     */
    override fun loadData(): x_2<List<StoreContainer<GoodsAvailability>>> = r_2 {
        val items = mutableListOf<StoreContainer<GoodsAvailability>>()
        // Runs only when both the delivery variants and the stores are present
        ViewUtils.forEachVariant(deliveryVariants, stores) { delivery, storesList ->
            delivery.forEach { variant ->
                val shopData = storesList[variant.storeId]
                if (shopData != null) {
                    val shop = storeConverter.fromStoreDataToShop(shopData)
                    items.add(StoreContainer(shop, GoodsAvailability(shop, variant)))
                }
            }
        }
        return@r_2 items
    }

    override fun loadFavoritesIds() = userShopsInteractor.favoriteIds()

    /**
     * The variant is captured in the click lambda so the shop info screen gets that row's delivery
     * date and price.
     */
    override fun generateItemState(item: StoreContainer<GoodsAvailability>): RecyclerItem {
        val data = item.data
        val variant = data.deliveryTypeVariant
        return ShopAvailabilityItem.State(
            item.store,
            variant = variant,
            onClick = {
                sendViewMapItemAnalyticsEvent(MapItemOpenFrom.LIST)
                gotoShopInfo(it, variant)
            },
            onFavoriteClick = {
                nav.pop()
            }
        )
    }

    override fun generateMapItemState(item: StoreContainer<GoodsAvailability>): DmMap.PlaceMark {
        val data = item.data
        val variant = data.deliveryTypeVariant
        // The placemark key is the store id, with null turned into an empty string; a store
        // without a subtype gets the cerulean blue cluster colour and no icon.
        return DmMap.PlaceMark(
            item.store.id.orEmpty(),
            item.store.latitude,
            item.store.longitude,
            Pin.Shop(
                item.store.subtype?.clusterColor ?: R.color.colorCeruleanBlue,
                item.store.subtype?.mapIcon,
                item.store.favorite
            )
        ) {
            // Same path as a list row click, differing only in the analytics source.
            sendViewMapItemAnalyticsEvent(MapItemOpenFrom.MAP_PIN)
            gotoShopInfo(item.store, variant)
        }
    }

    private fun sendViewMapItemAnalyticsEvent(mapItemOpenFrom: MapItemOpenFrom) {
        analytics.trackMapItemOpen(AnalyticsPlace.SHOP, mapItemOpenFrom)
    }

    override fun useBaseFilters() = true

    private fun gotoShopInfo(store: Store, variant: DeliveryTypeVariant) {
        // deliveryPrice is null when the variant's price value is null, otherwise converted with
        // toInt.
        nav.openShopInfo(StoreInfoData(store, true, deliveryDate = variant.date, deliveryPrice = variant.price.price?.toInt()), FavoriteBinding(id = FavoritesStores.getIdFor(this)))
    }

    override fun saveStores(items: List<StoreContainer<GoodsAvailability>>) {
        // The base class saves the stores before the title is set, so the title reflects the list
        // just stored.
        super.saveStores(items)
        val size = items.size
        // getQuantityString picks the plural form from size and also inserts size as its format
        // argument, so 1 and 5 stores can read with different wording.
        val title = String.format(app.resources.getQuantityString(R.plurals.available_to_store, size, size))
        setTitle(title)
    }

}
