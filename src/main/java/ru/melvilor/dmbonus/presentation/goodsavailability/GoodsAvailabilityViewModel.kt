/*
 * Builds the goods-availability store list from two values read from the exchanger at
 * construction: a list of delivery variants and a map of store data keyed by store id. loadData
 * joins each variant to its store, turning matches into StoreContainer items. It also counts how
 * many variants have high stock and how many do not, and those counts drive the filter chips from
 * generateFiltersItems. The overridden filter, generateItemState and generateMapItemState turn
 * each container into a list row or map pin. Both list and pin taps send an analytics event before
 * opening store info with that variant's stock, date and price.
 */
package ru.melvilor.dmbonus.presentation.goodsavailability

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import interactor.UserShopsInteractor
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import operators.CallableSingle
import reactive.Single2
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.delivery.StockVolume
import ru.melvilor.dmbonus.model.goods.GoodsAvailability
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreData
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListViewModel
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem
import ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.utils.safeLet

@HiltViewModel
class GoodsAvailabilityViewModel @Inject constructor(
    private val app: Application,
    private val userShopsInteractor: UserShopsInteractor,
    exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val storeConverter: StoreConverter,
) : BaseStoreListViewModel<GoodsAvailability>(app, exchanger, nav) {

    /**
     * Read once in init and never reassigned afterwards in this class.
     */
    private var deliveryVariants: List<DeliveryTypeVariant>? = null
    private var stores: Map<String, StoreData>? = null
    /**
     * Reset and recounted on every loadData and read by generateFiltersItems, so the chips reflect
     * the most recent load.
     */
    private var manyAvailabilityCount = 0
    private var fewAvailabilityCount = 0

    init {
        deliveryVariants = exchanger.get("DELIVERY_TYPE_VARIANTS_KEY")
        stores = exchanger.get("STORES_KEY")
        deliveryVariants?.let {
            val variants = it.size
            // The title is only set when delivery variants were found. The count is used both to
            // pick the plural form and as the format argument, e.g. 3 variants picks the form for
            // 3 and inserts 3.
            setTitle(
                app.resources.getQuantityString(ru.melvilor.dmbonus.zoo.R.plurals.available_from_store, variants, variants).format()
            )
        }
    }

    /**
     * HIGH selects only high stock, while MEDIUM groups last, low and medium stock together.
     */
    enum class Filter : MapFilter {
        HIGH, MEDIUM
    }

    override fun filter(storeContainer: StoreContainer<GoodsAvailability>): Boolean {
        // With no filter selected, or any other filter value, every container passes.
        return when (selectedFilter) {
            Filter.HIGH -> storeContainer.data.deliveryTypeVariant.stockVolume == StockVolume.HIGH.value
            Filter.MEDIUM -> {
                val stockVolume = storeContainer.data.deliveryTypeVariant.stockVolume
                stockVolume == StockVolume.LAST.value || stockVolume == StockVolume.LOW.value || stockVolume == StockVolume.MEDIUM.value
            }

            else -> true
        }
    }

    override fun generateFiltersItems(onMap: Boolean): List<RecyclerItem>? {
        // Chips are only shown when both groups are non-empty, e.g. 4 high and 0 other variants
        // returns null and no chips.
        return if (manyAvailabilityCount != 0 && fewAvailabilityCount != 0) {
            listOf(
                MapFilterItem.State(
                    "many",
                    icon = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_hight,
                    title = app.getString(ru.melvilor.dmbonus.ui.R.string.many),
                    count = manyAvailabilityCount,
                    filter = Filter.HIGH,
                    onMap = onMap,
                    click = ::clickFilter,
                    isChecked = selectedFilter == Filter.HIGH
                ),
                MapFilterItem.State(
                    "few",
                    icon = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_low,
                    title = app.getString(ru.melvilor.dmbonus.ui.R.string.few),
                    count = fewAvailabilityCount,
                    filter = Filter.MEDIUM,
                    onMap = onMap,
                    click = ::clickFilter,
                    isChecked = selectedFilter == Filter.MEDIUM
                )
            )
        } else null
    }

    /**
     * A row click logs a LIST open and passes this container's own delivery variant to store info.
     * gotoStoreInfo goes to the general shops info screen instead.
     */
    override fun generateItemState(item: StoreContainer<GoodsAvailability>): RecyclerItem {
        return ShopAvailabilityItem.State(
            shop = item.store,
            click = { store ->
                sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.LIST)
                gotoShopInfo(store, item.data.deliveryTypeVariant)
            },
            gotoStoreInfo = { nav.gotoShopsInfo() },
            deliveryVariant = item.data.deliveryTypeVariant
        )
    }

    override fun generateMapItemState(item: StoreContainer<GoodsAvailability>): DmMap.PlaceMark {
        // Pin colour follows stock: green for high, orange for medium, low or last, and blue for
        // any other value.
        val color: Int = (when (item.data.deliveryTypeVariant.stockVolume) {
            StockVolume.HIGH.value -> ru.melvilor.dmbonus.zoo.R.color.colorLightGreen
            StockVolume.MEDIUM.value, StockVolume.LOW.value, StockVolume.LAST.value -> ru.melvilor.dmbonus.zoo.R.color.dmOrange
            else -> ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue
        })
        val store = item.store
        val deliveryVariant = item.data.deliveryTypeVariant
        // A store with no id gets an empty string as its place mark id.
        return DmMap.PlaceMark(
            store.id ?: "",
            store.latitude,
            store.longitude,
            Pin.Shop(
                color = color,
                icon = store.subtype?.mapIcon,
                favorite = store.favorite
            )
        ) {
            // Pin taps log MAP_PIN instead of LIST, then open the same store info screen as a row
            // click.
            sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.MAP_PIN)
            gotoShopInfo(store, deliveryVariant)
        }
    }

    public override fun loadData(): Single2<List<StoreContainer<GoodsAvailability>>> {
        return CallableSingle<List<StoreContainer<GoodsAvailability>>> {
            val items = ArrayList<StoreContainer<GoodsAvailability>>()
            // The counters and item list are rebuilt while holding this lock, so two loads that
            // take the same lock cannot interleave their resets and increments.
            synchronized(this) {
                safeLet(deliveryVariants, stores) { delivery, storesList ->
                    manyAvailabilityCount = 0
                    fewAvailabilityCount = 0
                    // Every variant is counted, including those whose store is absent. Any stock
                    // value other than high counts as few.
                    delivery.forEach { deliveryVariant: DeliveryTypeVariant ->
                        if (deliveryVariant.stockVolume == StockVolume.HIGH.value) manyAvailabilityCount++
                        else fewAvailabilityCount++
                        val storeData = storesList[deliveryVariant.storeId]
                        // Variants whose storeId is missing from the stores map are left out of
                        // the list but were already counted. For example, 5 variants with 1
                        // unknown store give counts summing to 5 and only 4 items.
                        if (storeData != null) {
                            val store = storeConverter.fromStoreDataToShop(storeData)
                            items.add(StoreContainer(store, GoodsAvailability(store, deliveryVariant)))
                        }
                    }
                }
            }
            items
        }
    }

    public override fun loadFavoritesIds(): Single2<Map<String, String>> {
        return userShopsInteractor.getUserShops()
    }

    private fun gotoShopInfo(store: Store, deliveryTypeVariant: DeliveryTypeVariant) {
        // Null when the variant has no price, otherwise converted with toInt.
        val price = deliveryTypeVariant.price.price?.toInt()
        val data = StoreInfoData(
            store,
            true,
            deliveryTypeVariant.stockVolume,
            deliveryTypeVariant.date,
            price
        )
        // The favorites binding gets its id from this view model through FavoritesStores.getIdFor.
        nav.openShopInfo(data, FavoriteBinding(favoritesStoresId = FavoritesStores.getIdFor(this)))
    }

    private fun sendViewMapItemAnalyticsEvent(from: Analytics.MapItemOpenFrom) {
        analytics.viewMapItem(Analytics.AnalyticsPlace.SHOP, from)
    }

    /**
     * The override is empty, so close does nothing on this screen.
     */
    override fun close() {}
}
