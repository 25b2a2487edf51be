/*
 * Shows the shops that offer a product's delivery variants, both as a list and as map pins, with a
 * filter by stock volume. The variants and shop data are read once from the exchanger.
 * getStoresSingle then turns them into store containers, fills variantsByStore and counts the
 * stock volumes. The overridden hooks of BaseStoresMapViewModel build labels, pin colours, filter
 * tags and clicks from those results, so they depend on getStoresSingle having run first; before
 * that, no shop has a label and pin clicks open nothing.
 */
package ru.melvilor.dmbonus.product.presentation.goodsavailability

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
import ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.delivery.StockVolume
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.storeitem.StoreItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * The shops where the product can be bought today, on the map and in the list: the variants and
 * shops that the product card put into the exchanger, with a filter by how many are left.
 */
class GoodsAvailabilityViewModel(
    private val userShopsInteractor: ShopsFlowProvider,
    exchanger: Exchanger,
    dataMediator: DataMediator,
    private val nav: Navigator,
    private val analytics: Analytics,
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
     * The two stock filters: HIGH keeps shops whose variant has high stock, and MEDIUM keeps those
     * with medium, low or last stock.
     */
    enum class Filter : MapFilter {
        HIGH,
        MEDIUM
    }

    /**
     * Read once at construction and nullable; if either key is missing, getStoresSingle returns an
     * empty list.
     */
    private var deliveryVariants = exchanger.get<List<DeliveryTypeVariant>>("DELIVERY_TYPE_VARIANTS_KEY")
    private var stores = exchanger.get<Map<String, StoreData>>("STORES_KEY")
    // The variant of each listed shop, by shop id.
    private val variantsByStore = HashMap<String, DeliveryTypeVariant>()
    /**
     * Both counts are reset and recounted on each getStoresSingle run, and buildStoreItems reads
     * them to decide whether to show the filter tags.
     */
    var fewAvailabilityCount = 0
    var manyAvailabilityCount = 0

    init {
        deliveryVariants?.let {
            val quantity = it.size
            // Uses the number of variants, not the number of matched shops, both to choose the
            // plural form and as the format argument; with 3 variants, both values are 3.
            searchQuery.value = resManager.getQuantityString(ZooR.plurals.available_from_store, quantity, quantity)
        }
    }

    internal fun onStoreItemClick(state: StoreItem.State) {
        val data = state.data
        // Only states built by toRecyclerItem carry a store. Clicks with any other data are ignored.
        if (data is Store) {
            sendViewMapItemAnalyticsEvent(Analytics.MapViewMode.LIST)
            // A store with no recorded variant (a null id or no match) opens nothing, although the
            // analytics event has already been sent.
            variantsByStore[data.id]?.let { gotoShopInfo(data, it) }
        }
    }

    internal fun onStoreItemLabelStockVolumeLastClick(state: LabelItem.State) {
        nav.openLastAvailable()
    }

    /**
     * Passes the variant's stock volume, date and price to the shop screen.
     */
    private fun gotoShopInfo(store: Store, variant: DeliveryTypeVariant) {
        nav.openShopInfo(
            StoreInfoData(
                store = store,
                showFavShopButton = true,
                stockVolume = variant.stockVolume,
                pickupTime = variant.date,
                pickupPrice = variant.price.price?.toInt()
            ),
            FavoriteBinding(
                resultKey = uuid + "FavoritesShops"
            )
        )
    }

    private fun sendViewMapItemAnalyticsEvent(mapItemOpenFrom: Analytics.MapViewMode) {
        trackMapItemOpen(mapItemOpenFrom)
    }

    override fun close() {
        //do nothing
    }

    /**
     * With no stock filter selected, every store passes.
     */
    override fun matchesRegion(storeContainer: StoreContainer): Boolean {
        // A store with no variant has a null stock volume, so it passes only when no filter is
        // selected.
        val stockVolume = variantsByStore[storeContainer.store.id]?.stockVolume
        return when {
            // HIGH is checked first, so if both filters are selected, only high-stock shops pass.
            Filter.HIGH in selectedFilters -> stockVolume == StockVolume.HIGH.value
            // This matches the same stock volumes that toPlaceMark colours with note.
            Filter.MEDIUM in selectedFilters ->
                stockVolume == StockVolume.LAST.value || stockVolume == StockVolume.LOW.value || stockVolume == StockVolume.MEDIUM.value
            else -> true
        }
    }

    override fun buildStoreItems(special: Boolean): List<RecyclerItem>? {
        // The tags appear only when both counts are non-zero; with 4 many and 0 few, this returns
        // null and no filter row is shown.
        return if (manyAvailabilityCount != 0 && fewAvailabilityCount != 0) {
            val margins = if (special) DpRectPresets.specialTagMargins else DpRectPresets.additionalTagMargins
            val itemFill = if (special) TagItem.Fill.SPECIAL else TagItem.Fill.ADDITIONAL
            // A single toggle reference is shared by both tags' click handlers.
            val toggle = FilterToggleReference(this)
            listOf(
                TagItem.State(
                    id = "many",
                    textValue = TextValueState(resManager.getString(ZooR.string.stock_volume_many)),
                    counter = manyAvailabilityCount,
                    leadingIcon = ImageValue.Res(R.drawable.ic_availability_filter_hight),
                    fill = itemFill,
                    size = TagItem.Size.Small,
                    margins = margins,
                    isSelected = Filter.HIGH in selectedFilters,
                    data = Filter.HIGH,
                    onClick = { toggle(Filter.HIGH) }
                ),
                TagItem.State(
                    id = "few",
                    textValue = TextValueState(resManager.getString(ZooR.string.stock_volume_few)),
                    counter = fewAvailabilityCount,
                    leadingIcon = ImageValue.Res(R.drawable.ic_availability_filter_low),
                    fill = itemFill,
                    size = TagItem.Size.Small,
                    margins = margins,
                    isSelected = Filter.MEDIUM in selectedFilters,
                    data = Filter.MEDIUM,
                    onClick = { toggle(Filter.MEDIUM) }
                )
            )
        } else null
    }

    override fun toRecyclerItem(item: StoreContainer): RecyclerItem {
        val store = item.store
        // This is null for stores without a variant, and then listOfNotNull gives an empty label
        // list.
        val stockVolume = variantsByStore[store.id]?.stockVolume
        return StoreItem.State(
            id = store.id.orEmpty(),
            title = store.getFullTitle(resManager, true),
            isFavorite = store.favorite,
            schedule = store.workingHours,
            labels = listOfNotNull(stockVolume?.let { stockLabel(it) }),
            data = store,
            onItemClick = ::onStoreItemClick
        )
    }

    // The label of how many are left: many, or few (the last ones open their explanation).
    private fun stockLabel(stockVolume: String) = if (stockVolume == StockVolume.HIGH.value) {
        LabelItem.State(id = "stock", text = resManager.getString(ZooR.string.stock_volume_many), style = LabelItem.Style.NICE)
    } else {
        // Any value other than HIGH, including unknown strings, gets the few label in NOTE style.
        LabelItem.State(
            id = "stock",
            text = resManager.getString(ZooR.string.stock_volume_few),
            style = LabelItem.Style.NOTE,
            onClick = if (stockVolume == StockVolume.LAST.value) ::onStoreItemLabelStockVolumeLastClick else null
        )
    }

    override fun toPlaceMark(item: StoreContainer): DmMap.PlaceMark {
        val store = item.store
        // Unlike stockLabel, an unknown or missing stock volume falls to the primary colour here
        // rather than the note colour.
        val colorId = when (variantsByStore[store.id]?.stockVolume) {
            StockVolume.HIGH.value -> ZooR.color.nice
            StockVolume.MEDIUM.value,
            StockVolume.LOW.value,
            StockVolume.LAST.value -> ZooR.color.note
            else -> ZooR.color.primary
        }
        return DmMap.PlaceMark(
            id = store.id.orEmpty(),
            latitude = store.latitude,
            longitude = store.longitude,
            pin = Pin.Shop(
                color = colorId,
                imageOnPin = store.subtype?.mapIcon,
                favorite = store.favorite
            ),
            clickAction = {
                sendViewMapItemAnalyticsEvent(Analytics.MapViewMode.MAP_PIN)
                variantsByStore[store.id]?.let { gotoShopInfo(store, it) }
            }
        )
    }

    /**
     * The lock keeps two loads from resetting and incrementing the shared counters at the same time.
     */
    override fun getStoresSingle(): Single<List<StoreContainer>> = Single.fromCallable {
        // Filled inside the lock and returned after it is released.
        val shops = mutableListOf<StoreContainer>()
        synchronized(this@GoodsAvailabilityViewModel) {
            // The fields are copied into locals so that the null check smart-casts them.
            val delivery = deliveryVariants
            val stores = stores
            if (delivery != null && stores != null) {
                // Resetting keeps repeated loads from adding to the previous totals; for variants
                // HIGH, LOW and LAST this gives many 1 and few 2.
                manyAvailabilityCount = 0
                fewAvailabilityCount = 0
                // variantsByStore is not cleared here. Each id keeps the last variant written for
                // it, so two variants for one store give two containers but only one map entry.
                delivery.forEach {
                    // Variants are counted before the store lookup, so a variant whose storeId has
                    // no entry in stores still adds to a filter count but produces no list item or
                    // pin. Any value other than HIGH counts as few.
                    if (it.stockVolume == StockVolume.HIGH.value) {
                        manyAvailabilityCount++
                    } else {
                        fewAvailabilityCount++
                    }
                    stores[it.storeId]?.let { storeData ->
                        val store = StoreMapper.toStore(storeData)
                        // A store with a null id is still listed, but it gets no variant entry, so
                        // it has no label, a primary pin and no click.
                        store.id?.let { id -> variantsByStore[id] = it }
                        shops.add(StoreContainer(store))
                    }
                }
            }
        }
        shops
    }

    /**
     * Favourite shops come from the user shops provider's stream.
     */
    override fun getFavoritesSingle(): Single<out Map<String, *>> = userShopsInteractor.observeShops()
}
