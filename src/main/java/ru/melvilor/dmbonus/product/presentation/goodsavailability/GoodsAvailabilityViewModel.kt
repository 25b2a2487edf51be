package ru.melvilor.dmbonus.product.presentation.goodsavailability

import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapItemOpenEvent
import ru.melvilor.dmbonus.basemaps.old.BaseMapViewModel
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.shops.UserShopsInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.delivery.StockVolume
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.goods.GoodsAvailability
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.storescommon.mapper.StoreItemMapper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.ui.storesmap.StoresFilterMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.storeitem.StoreItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.bind
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R as ZooR

class GoodsAvailabilityViewModel(
    private val userShopsInteractor: UserShopsInteractor,
    exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val mapAnalytics: MapAnalyticsReporter,
    val storeConverter: StoreConverter,
    dmPreferences: AppPreferences,
    locationRepository: LocationRepository,
    private val resManager: ResourceManager,
    locationManager: LocationProvider,
    private val storeMapper: StoreItemMapper
) : BaseMapViewModel<GoodsAvailability>(
    exchanger,
    nav,
    dmPreferences,
    locationRepository,
    resManager,
    locationManager
) {
    enum class Filter : MapFilter {
        HIGH,
        MEDIUM
    }

    data class StoreItemData(
        val store: Store,
        val deliveryTypeVariant: DeliveryTypeVariant
    )

    private var deliveryVariants = exchanger.get<List<DeliveryTypeVariant>>("DELIVERY_TYPE_VARIANTS_KEY")
    private var stores = exchanger.get<Map<String, StoreData>>("STORES_KEY")
    var fewAvailabilityCount = 0
    var manyAvailabilityCount = 0

    /**
     * The title counts all delivery variants, including those whose store is absent from stores.
     * For example, 5 variants select the plural form for 5. When there are no variants, no title
     * is set.
     */
    init {
        deliveryVariants?.let {
            val quantity = it.size
            val title = String.format(resManager.getQuantityString(ZooR.plurals.available_from_store, quantity, quantity))
            setTitle(title)
        }
    }

    internal fun onStoreItemClick(state: StoreItem.State) {
        val data = state.data
        // Only states built by generateItemState carry StoreItemData. Clicks with any other data
        // are ignored.
        if (data is StoreItemData) {
            sendViewMapItemAnalyticsEvent(Analytics.AnalyticsAction.LIST)
            gotoShopInfo(data.store, data.deliveryTypeVariant)
        }
    }

    internal fun onStoreItemLabelStockVolumeLastClick(state: LabelItem.State) {
        nav.showStockVolumeLast()
    }

    private fun gotoShopInfo(store: Store, variant: DeliveryTypeVariant) {
        nav.openShopInfo(
            StoreInfoData(
                store = store,
                needUserShopUpdate = true,
                stockVolume = variant.stockVolume,
                expectedDate = variant.date,
                price = variant.price.price?.toInt()
            ),
            FavoriteBinding(
                originAnalytics = getUuid() + "FavoritesShops"
            )
        )
    }

    /**
     * The same open event goes to both analytics reporters, with the item type fixed to SHOP.
     */
    private fun sendViewMapItemAnalyticsEvent(mapItemOpenFrom: Analytics.AnalyticsAction) {
        analytics.sendMapItemOpen(Analytics.MapItemType.SHOP, mapItemOpenFrom)

        mapAnalytics.report(
            MapItemOpenEvent(
                mapItemType = Analytics.MapItemType.SHOP.value,
                mapItemOpenFrom = mapItemOpenFrom.value
            )
        )
    }

    /**
     * Closing is deliberately a no-op for this screen.
     */
    override fun close() {
        //do nothing
    }

    /**
     * The returns inside the let blocks exit this function directly. With no filter selected,
     * every store passes.
     */
    override fun filter(storeContainer: StoreContainer<GoodsAvailability>): Boolean {
        return when (getSelectedFilter()) {
            Filter.HIGH -> storeContainer.data.deliveryTypeVariant.stockVolume.let {
                return it == StockVolume.HIGH.value
            }
            // This matches the same stock volumes that generateMapItemState colours with note.
            Filter.MEDIUM -> storeContainer.data.deliveryTypeVariant.stockVolume.let {
                return it == StockVolume.LAST.value || it == StockVolume.LOW.value || it == StockVolume.MEDIUM.value
            }
            else -> {
                true
            }
        }
    }

    override fun generateFiltersItems(onMap: Boolean): List<RecyclerItem>? {
        // Filter tags appear only when both groups are non-empty. With 3 HIGH and 0 other variants
        // this returns null and no filter is shown.
        return if (manyAvailabilityCount != 0 && fewAvailabilityCount != 0) {
            val margin = if (onMap) StoresFilterMapper.FILTER_ITEM_ON_MAP_MARGINS else StoresFilterMapper.FILTER_ITEM_MARGINS
            val itemFill = if (onMap) TagItem.Fill.SPECIAL else TagItem.Fill.ADDITIONAL
            val itemSize = TagItem.Size.Size40
            listOf(
                TagItem.State(
                    filterId = "many",
                    value = resManager.getString(ZooR.string.stock_volume_many),
                    count = manyAvailabilityCount,
                    icon = ImageValue.Res(R.drawable.ic_availability_filter_hight),
                    onMap = onMap,
                    margin = margin,
                    fill = itemFill,
                    size = itemSize,
                    isSelected = getSelectedFilter() == Filter.HIGH,
                    clickListener = {
                        clickFilter(Filter.HIGH)
                    }
                ),
                TagItem.State(
                    filterId = "few",
                    value = resManager.getString(ZooR.string.stock_volume_few),
                    count = fewAvailabilityCount,
                    icon = ImageValue.Res(R.drawable.ic_availability_filter_low),
                    onMap = onMap,
                    margin = margin,
                    fill = itemFill,
                    size = itemSize,
                    isSelected = getSelectedFilter() == Filter.MEDIUM,
                    clickListener = {
                        clickFilter(Filter.MEDIUM)
                    }
                )
            )
        } else null
    }

    override fun generateItemState(item: StoreContainer<GoodsAvailability>): RecyclerItem {
        return storeMapper.map(
            store = item.store,
            data = StoreItemData(item.store, item.data.deliveryTypeVariant),
            params = StoreItemMapper.StoreItemParams(
                deliveryTypeVariant = item.data.deliveryTypeVariant,
                labelClickListener = ::onStoreItemLabelStockVolumeLastClick
            ),
            sortOrder = 24,
            updateCallback = { newState ->
                run {
                    onStoreItemClick((newState))
                }
            }
        )
    }

    override fun generateMapItemState(item: StoreContainer<GoodsAvailability>): DmMap.PlaceMark {
        val deliveryTypeVariant = item.data.deliveryTypeVariant
        // The colour groups mirror the two filters. Stock volumes outside both groups get primary.
        val colorId = when (deliveryTypeVariant.stockVolume) {
            StockVolume.HIGH.value -> {
                ru.melvilor.dmbonus.zoo.R.color.nice
            }
            StockVolume.MEDIUM.value,
            StockVolume.LOW.value,
            StockVolume.LAST.value -> {
                ru.melvilor.dmbonus.zoo.R.color.note
            }
            else -> {
                ru.melvilor.dmbonus.zoo.R.color.primary
            }
        }

        return item.store.let {
            DmMap.PlaceMark(
                callback = {
                    run {
                        // Analytics is sent before navigating, as in onStoreItemClick, but tagged
                        // as opened from the map pin.
                        sendViewMapItemAnalyticsEvent(Analytics.AnalyticsAction.MAP_PIN)
                        gotoShopInfo(it, deliveryTypeVariant)
                    }
                },
                id = it.id ?: "",
                latitude = it.latitude,
                longitude = it.longitude,
                pin = Pin.Shop(
                    colorId = colorId,
                    iconId = it.subtype?.getMapIcon(),
                    isFavorite = it.favorite
                )
            )
        }
    }

    /**
     * Runs when subscribed, on whatever thread the caller subscribes on. The lock keeps two loads
     * from resetting and incrementing the shared counters at the same time.
     */
    override fun loadData(): Single<List<StoreContainer<GoodsAvailability>>> = Single.fromCallable {
        val shops = mutableListOf<StoreContainer<GoodsAvailability>>()
        synchronized(this@GoodsAvailabilityViewModel) {
            bind(deliveryVariants, stores) { delivery, stores ->
                manyAvailabilityCount = 0
                fewAvailabilityCount = 0
                delivery.forEach {
                    // Variants are counted before the store lookup, so a variant whose storeId has
                    // no entry in stores still adds to a filter count but produces no list item or
                    // pin. Any value other than HIGH counts as few, including values outside
                    // LAST/LOW/MEDIUM.
                    if (it.stockVolume == StockVolume.HIGH.value) {
                        manyAvailabilityCount++
                    } else {
                        fewAvailabilityCount++
                    }
                    val store = stores[it.storeId]
                    store?.run {
                        val newStore = storeConverter.fromStoreDataToShop(this)
                        val newAvailability = GoodsAvailability(newStore, it)
                        shops.add(
                            StoreContainer(
                                newStore,
                                newAvailability
                            )
                        )
                    }
                }
            }
        }
        shops
    }

    override fun loadFavoritesIds() = userShopsInteractor.favoriteIds()
}
