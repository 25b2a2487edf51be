/*
 * Shows pick-up points that can receive a delivery, as a list and as map pins, with filter chips
 * for delivery tomorrow versus later. Delivery variants and store data are read once from the
 * exchanger, joined by store id in loadDataStatic, and wrapped as StoreContainer items for the
 * base list view model. The two day counters are filled during loading and recomputed whenever
 * posServicesDelegate reports an attribute filter change, and generateFiltersItems turns them into
 * chips. An item is shown only when it matches both the selected day chip and the delegate's
 * attribute filter.
 */
package ru.melvilor.dmbonus.presentation.deliverytopos

import android.app.Application
import ru.melvilor.dmbonus.ext.isTomorrow
import ru.melvilor.dmbonus.exchanger.Exchanger
import interactors.UserPosInteractor
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.nav.Navigator
import reactive.Single2
import reactivesource.CallableSingle
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.goods.GoodsAvailability
import ru.melvilor.dmbonus.model.goods.PosFilter
import ru.melvilor.dmbonus.model.store.PosAttrsFilter
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreData
import ru.melvilor.dmbonus.presentation.posattrsfilter.PosServicesDelegate
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListViewModel
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shopavailabilityitem.ShopAvailabilityItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import utils.parseDate
import ru.melvilor.dmbonus.utils.safeLet

/**
 * The exchanger is used only by the base class and the field initialisers below, so this class
 * keeps no reference to it.
 */
class DeliveryToPosViewModel(
    private val app: Application,
    private val userPosInteractor: UserPosInteractor,
    exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val storeConverter: StoreConverter,
    private val posServicesDelegate: PosServicesDelegate,
) : BaseStoreListViewModel<GoodsAvailability>(
    app,
    exchanger,
    nav
) {

    /**
     * These labels are resolved once, at construction, and reused for every list item's icon
     * label.
     */
    private val postomatString = app.getString(ru.melvilor.dmbonus.ui.R.string.pos_attr_postomat)
    private val posString = app.getString(ru.melvilor.dmbonus.ui.R.string.pos_attr_pos)

    /**
     * Both values are taken from the exchanger once; when a key is absent the field is null and
     * loading produces no items.
     */
    private var deliveryVariants: List<DeliveryTypeVariant>? = exchanger.get("DELIVERY_TYPE_VARIANTS_KEY") as List<DeliveryTypeVariant>?
    private var stores: Map<String, StoreData>? = exchanger.get("STORES_KEY") as Map<String, StoreData>?

    private var deliveryTomorrowCount: Int = 0
    /**
     * These counters hold how many points fall into each day bucket and drive the chip counts;
     * loading and attribute filter changes reset them to zero before counting.
     */
    private var deliveryLaterCount: Int = 0

    /**
     * Wrapping the method reference defers the join until the Single is subscribed, rather than
     * running it now.
     */
    override fun loadData(): Single2<List<StoreContainer<GoodsAvailability>>> {
        return CallableSingle(::loadDataStatic)
    }

    override fun loadFavoritesIds(): Single2<Map<String, String>> {
        return userPosInteractor.favoriteIds()
    }

    /**
     * The price is cut to an Int with toInt, and deliveryCost stays null when the variant has no
     * price.
     */
    private fun gotoShopInfo(store: Store, variant: DeliveryTypeVariant) {
        nav.openShopInfo(
            StoreInfoData(
                store = store,
                isDelivery = true,
                stock = variant.stockVolume,
                deliveryDate = variant.date,
                deliveryCost = variant.price.price?.toInt()
            ),
            FavoriteBinding(favoritesStoresType = FavoritesStores.getIdFor(this@DeliveryToPosViewModel))
        )
    }

    /**
     * There is nothing to release on close.
     */
    override fun close() {}

    override fun start() {
        super.start()
        // The attribute filter observer is registered only after the base start has run.
        observeFilter()
    }

    override fun stop() {
        super.stop()
        // The observer is removed on stop and again in onCleared, so it is detached even if stop
        // is not reached before clearing.
        posServicesDelegate.removeObserver(this)
    }

    override fun onCleared() {
        super.onCleared()
        posServicesDelegate.removeObserver(this)
    }

    /**
     * Builds one container per variant whose storeId is found in stores; other variants are
     * skipped. Example: three variants, one with an unknown store id, one dated tomorrow and one
     * next week, give two containers with tomorrow = 1 and later = 1.
     */
    private fun loadDataStatic(): List<StoreContainer<GoodsAvailability>> {
        val result = ArrayList<StoreContainer<GoodsAvailability>>()
        val posList = ArrayList<Store.Pos>()
        // Locking on this keeps the counter reset, the counting and the filter setup together as
        // one step.
        synchronized(this) {
            deliveryTomorrowCount = 0
            deliveryLaterCount = 0
            safeLet(deliveryVariants, stores) { deliveryList: List<DeliveryTypeVariant>, storesMap: Map<String, StoreData> ->
                deliveryList.forEach { variant ->
                    storesMap[variant.storeId]?.let { storeData ->
                        val pos = storeConverter.fromStoreDataToPos(storeData)
                        // A missing or unparsable date is not tomorrow, so such a point goes to
                        // the LATER bucket.
                        val isTomorrow = isTomorrow(variant.date)
                        result.add(
                            StoreContainer(
                                pos,
                                GoodsAvailability(
                                    store = pos,
                                    deliveryTypeVariant = variant,
                                    filter = if (isTomorrow) PosFilter.TOMORROW else PosFilter.LATER
                                )
                            )
                        )
                        // The converted points are gathered so that the attribute filter can be
                        // set up from exactly the points that were loaded.
                        posList.add(pos)
                        if (isTomorrow) deliveryTomorrowCount++ else deliveryLaterCount++
                    }
                }
            }

            // This runs even when nothing was loaded, and then passes an empty list.
            posServicesDelegate.setupPosAttrsFilter(posList)
        }
        return result
    }

    /**
     * Recounts the day buckets over the loaded items, counting only those the attribute filter
     * accepts, so the chip counts follow the attribute filter but not the selected day chip. The
     * list is filtered again afterwards, and then the observer is registered once more.
     */
    private fun observeFilterStatic(filter: PosAttrsFilter?) {
        if (initialItems != null) {
            deliveryTomorrowCount = 0
            deliveryLaterCount = 0
            initialItems?.forEach {
                // The casts rely on initialItems holding the Pos and GoodsAvailability values
                // built in loadDataStatic.
                val pos = it.store as Store.Pos
                val variant = (it.data as GoodsAvailability).deliveryTypeVariant
                if (posServicesDelegate.filter(pos)) {
                    if (isTomorrow(variant.date)) {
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

    private fun observeFilter() = posServicesDelegate.observeFilter(this, ::observeFilterStatic)

    private fun sendViewMapItemAnalyticsEvent(placeFrom: Analytics.MapItemOpenFrom) {
        analytics.sendEvent(Analytics.AnalyticsPlace.PICK_POINT, placeFrom)
    }

    /**
     * An item passes when no day chip is selected, when the selection is not a PosFilter, or when
     * the selection equals the item's bucket, and in every case the delegate must also accept the
     * point. Example: with TOMORROW selected, a LATER item is rejected whatever its attributes.
     */
    override fun filter(storeContainer: StoreContainer<GoodsAvailability>): Boolean {
        val store = storeContainer.store as Store.Pos
        return (selectedFilter == null || selectedFilter !is PosFilter || storeContainer.data.filter == selectedFilter) &&
                posServicesDelegate.filter(store)
    }

    override fun generateFiltersItems(onMap: Boolean): MutableList<RecyclerItem>? {
        // With both buckets empty, no chips are built at all, including the attribute filter
        // entry.
        if (deliveryTomorrowCount == 0 && deliveryLaterCount == 0)
            return null
        val items = ArrayList<RecyclerItem>()
        if (deliveryTomorrowCount != 0) {
            // Each day chip is added only when its count is non-zero, so a bucket with no points
            // has no chip.
            items.add(
                MapFilterItem.State(
                    id = "tomorrow",
                    iconRes = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_hight,
                    name = app.getString(ru.melvilor.dmbonus.ui.R.string.tomorrow),
                    count = deliveryTomorrowCount,
                    filter = PosFilter.TOMORROW,
                    onMap = onMap,
                    isSelected = selectedFilter == PosFilter.TOMORROW,
                    clickListener = ::clickFilter
                )
            )
        }
        if (deliveryLaterCount != 0) {
            items.add(
                MapFilterItem.State(
                    id = "later",
                    iconRes = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_later,
                    name = app.getString(ru.melvilor.dmbonus.ui.R.string.later),
                    count = deliveryLaterCount,
                    filter = PosFilter.LATER,
                    onMap = onMap,
                    isSelected = selectedFilter == PosFilter.LATER,
                    clickListener = ::clickFilter
                )
            )
        }
        // The delegate's attribute filter entry, when it returns one, is placed after the day
        // chips; clicking it opens the attribute filter for this view model.
        posServicesDelegate.generateFiltersItems(
            onMap,
            onFiltersClick = { posServicesDelegate.openPosAttrsFilter(this@DeliveryToPosViewModel) },
        )?.let { items.add(it) }
        return items
    }

    override fun generateItemState(item: StoreContainer<GoodsAvailability>): RecyclerItem {
        val variant = item.data.deliveryTypeVariant
        val store = item.store as Store.Pos
        return ShopAvailabilityItem.State(
            store = store,
            iconLabel = if (store.isPostomat!!) postomatString else posString,
            deliveryVariantLabel = variant,
            shopClick = {
                sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.LIST)
                gotoShopInfo(it, variant)
            },
            findOnMapClick = { nav.openStoreList() }
        )
    }

    override fun generateMapItemState(item: StoreContainer<GoodsAvailability>): DmMap.PlaceMark {
        val variant = item.data.deliveryTypeVariant
        // A store without an id gets an empty pin id, and the pin colour shows the day bucket:
        // green for TOMORROW, blue otherwise.
        return DmMap.PlaceMark(
            id = item.store.id ?: "",
            lat = item.store.latitude,
            lng = item.store.longitude,
            pinImpl = Pin.Pos(
                colorRes = if (item.data.filter == PosFilter.TOMORROW) ru.melvilor.dmbonus.zoo.R.color.colorLightGreen else ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue,
                isFav = item.store.favorite
            ),
            onPinClick = {
                sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.MAP_PIN)
                gotoShopInfo(item.store, variant)
            }
        )
    }

    override val filterLayoutType: RecyclerContainerItem.LayoutType
        get() = RecyclerContainerItem.LayoutType.Flex

    override fun saveStores(items: List<StoreContainer<GoodsAvailability>>) {
        super.saveStores(items)
        val count = items.size
        // The title counts every item passed to saveStores, with the plural form chosen for that
        // count.
        title = String.format(app.resources.getQuantityString(ru.melvilor.dmbonus.ui.R.plurals.available_from_pick_point, count, count))
    }

    /**
     * Returns false for a null date or one that parseDate cannot read; otherwise it checks the
     * parsed date against tomorrow.
     */
    private fun isTomorrow(stringDate: String?): Boolean {
        stringDate ?: return false
        parseDate(stringDate)?.let {
            return it.isTomorrow()
        }
        return false
    }
}
