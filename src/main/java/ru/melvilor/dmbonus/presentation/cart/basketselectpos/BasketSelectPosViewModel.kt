/*
 * Lists pickup points where the current basket can be collected, as list items and as map pins,
 * with availability filter chips above them. loadData builds store containers from the basket's
 * POS delivery variants and resets three counters. observeFilter recounts those counters whenever
 * the service-attribute filter changes, and generateFiltersItems reads them to decide which chips
 * appear. Both writers hold the view model's own lock. start subscribes to filter changes, and
 * stop and onCleared unsubscribe. Picking a point from a pin or a list row stores it in the
 * basket's user input and navigates on.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectpos

import android.app.Application
import bw.r_2
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import java.util.concurrent.Callable
import javax.inject.Inject
import my.BasketRepository
import o10.UserPosInteractor
import ov.x_2
import r00.BasketVariantsInteractor
import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper
import ru.melvilor.dmbonus.model.basket.StoreToVariants
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.posattrsfilter.PosServicesDelegate
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListViewModel
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics

class BasketSelectPosViewModel @Inject constructor(
    private val basketRepository: BasketRepository,
    private val basketVariantsInteractor: BasketVariantsInteractor,
    private val userPosInteractor: UserPosInteractor,
    private val app: Application,
    exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val storeConverter: StoreConverter,
    private val posServicesDelegate: PosServicesDelegate,
    private val basketShopItemMapper: BasketShopItemMapper,
) : BaseStoreListViewModel<StoreToVariants>(app, exchanger, nav) {

    /**
     * allGoodsCount is overwritten for each store, not summed, so it ends as the value from the
     * last store processed. deliveryAllCount counts stores whose last variant has allGoods, and
     * deliveryPartialCount counts the rest. For example, stores with allGoods true, true, false
     * give 2 and 1.
     */
    private var allGoodsCount = 0
    private var deliveryAllCount = 0
    private var deliveryPartialCount = 0

    init {
        setUuid("BasketSelectPosViewModel")
        setTitle(
            String.format(
                app.getString(R.string.order_confirmation_pos_delivery)
            )
        )
    }

    /**
     * The cast to Store.Pos throws if a non-POS store reaches here. The other user-input fields
     * are kept by copying the current input.
     */
    private fun clickOnShop(value: Store, item: StoreToVariants) {
        basketRepository.setUserInput(
            basketRepository.getUserInput().copy(
                storeId = value.id,
                variant = item,
                selectedStore = value as Store.Pos,
            )
        )
        nav.navigateWithFavoriteBinding(
            FavoriteBinding(
                favoritesId = FavoritesStores.getIdFor(this),
            )
        )
    }

    /**
     * Counts only the stores that pass the current service-attribute filter, so chip counts match
     * what remains visible. If getInitialItems is null, the counters keep their previous values
     * but applyFilter still runs.
     */
    private fun observeFilter() {
        posServicesDelegate.observeFilter(this) {
            // Uses the same lock as the reset in loadData, so a reload and a recount cannot
            // interleave their increments.
            getInitialItems()?.let { list -> synchronized(this@BasketSelectPosViewModel) {
                deliveryAllCount = 0
                allGoodsCount = 0
                deliveryPartialCount = 0
                list.forEach { storeContainer ->
                    val store = storeContainer.store as Store.Pos
                    // The last variant decides availability throughout this class, and last()
                    // throws if a store has no variants.
                    val variantOfStore = storeContainer.data.variants.last()
                    if (posServicesDelegate.filter(store)) {
                        allGoodsCount = variantOfStore.allGoodsCount
                        if (variantOfStore.allGoods) {
                            deliveryAllCount++
                        } else {
                            deliveryPartialCount++
                        }
                    }
                }
            } }
            applyFilter()
            // Observation is one-shot, so subscribe again for the next filter change
            observeFilter()
        }
    }

    override fun close() {}

    private fun sendViewMapItemAnalyticsEvent(from: Analytics.MapItemOpenFrom) {
        analytics.viewMapItem(Analytics.AnalyticsPlace.PICK_POINT, from)
    }

    /**
     * With ALL selected, only stores whose last variant has all goods pass. With NOT_ALL selected,
     * only the others pass. Any other selection leaves isFiltered true, so every store passes this
     * step. Every store must also pass the service-attribute filter.
     */
    override fun filter(storeContainer: StoreContainer<StoreToVariants>): Boolean {
        val store = storeContainer.store as Store.Pos
        var isFiltered = true
        when (getSelectedFilter()) {
            Filter.ALL -> isFiltered = storeContainer.data.variants.last().allGoods
            Filter.NOT_ALL -> isFiltered = !storeContainer.data.variants.last().allGoods
        }
        return isFiltered && posServicesDelegate.filter(store)
    }

    /**
     * A chip appears only when its counter is nonzero. For example, with counts 0 and 3, only the
     * "not all" chip is shown. The ALL chip's title is a plural built from allGoodsCount. The
     * delegate's attributes chip, when it returns one, is always added last, and clicking it opens
     * the attributes filter screen.
     */
    override fun generateFiltersItems(onMap: Boolean): List<RecyclerItem> {
        val filters = arrayListOf<RecyclerItem>()
        if (deliveryAllCount != 0) {
            filters.add(
                MapFilterItem.State(
                    id = "all",
                    icon = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_hight,
                    title = app.resources.getQuantityString(
                        ru.melvilor.dmbonus.ui.R.plurals.basket_delivery_goods_count_all,
                        allGoodsCount,
                        allGoodsCount
                    ),
                    count = deliveryAllCount,
                    filter = Filter.ALL,
                    onMap = onMap,
                    selected = getSelectedFilter() == Filter.ALL,
                    onClick = ::clickFilter
                )
            )
        }
        if (deliveryPartialCount != 0) {
            filters.add(
                MapFilterItem.State(
                    id = "not_all",
                    icon = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_low,
                    title = app.resources.getString(ru.melvilor.dmbonus.ui.R.string.availability_not_all),
                    count = deliveryPartialCount,
                    filter = Filter.NOT_ALL,
                    onMap = onMap,
                    selected = getSelectedFilter() == Filter.NOT_ALL,
                    onClick = ::clickFilter
                )
            )
        }

        posServicesDelegate.generateFiltersItems(onMap) {
            posServicesDelegate.openPosAttrsFilter(this)
        }?.let {
            filters.add(it)
        }

        return filters
    }

    /**
     * A row click logs the view event with LIST as its source before selecting the point.
     */
    override fun generateItemState(item: StoreContainer<StoreToVariants>): RecyclerItem {
        return basketShopItemMapper.forPos(item) {
            sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.LIST)
            clickOnShop(item.store, item.data)
        }
    }

    /**
     * The pin is green when the last variant has all goods and orange otherwise. A null store id
     * becomes an empty pin id.
     */
    override fun generateMapItemState(item: StoreContainer<StoreToVariants>): DmMap.PlaceMark {
        val icon = if (item.data.variants.last().allGoods) {
            R.color.colorLightGreen
        } else {
            R.color.dmOrange
        }
        return DmMap.PlaceMark(
            id = item.store.id.orEmpty(),
            latitude = item.store.latitude,
            longitude = item.store.longitude,
            type = Pin.Pos(icon = icon, favorite = item.store.favorite),
            click = {
                sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.MAP_PIN)
                clickOnShop(item.store, item.data)
            }
        )
    }

    override fun getFilterLayoutType(): RecyclerContainerItem.LayoutType {
        return RecyclerContainerItem.LayoutType.Flex
    }

    /**
     * The work runs inside a Callable handed to r_2. The basket status is passed twice to the
     * variants interactor, with delivery limited to POS. Entries without anyStoreData are skipped,
     * so they add neither a container nor a count.
     */
    override fun loadData(): x_2<List<StoreContainer<StoreToVariants>>> {
        return r_2(Callable {
            val basketModel = basketRepository.getBasketStatus()
            val variants =
                basketVariantsInteractor.getStoreToVariants(basketModel, basketModel, app, listOf(DeliveryGlobalType.POS))
            arrayListOf<StoreContainer<StoreToVariants>>().apply {
                val posList = arrayListOf<Store.Pos>()
                // The counters are reset and refilled under the lock. The converted points are
                // then handed to setupPosAttrsFilter, so the attributes filter is built from
                // exactly the loaded points.
                synchronized(this@BasketSelectPosViewModel) {
                    deliveryAllCount = 0
                    allGoodsCount = 0
                    deliveryPartialCount = 0
                    variants.forEach { entry ->
                        with(entry.value) {
                            anyStoreData?.let { store ->
                                val variantOfStore = entry.value.variants.last()
                                allGoodsCount = variantOfStore.allGoodsCount
                                if (variantOfStore.allGoods) {
                                    deliveryAllCount++
                                } else {
                                    deliveryPartialCount++
                                }
                                val pos = storeConverter.fromStoreDataToPos(store)
                                add(StoreContainer(pos, entry.value))
                                posList.add(pos)
                            }
                        }
                    }
                    posServicesDelegate.setupPosAttrsFilter(posList)
                }
            }
        })
    }

    override fun loadFavoritesIds(): x_2<Map<String, String>> {
        return userPosInteractor.loadFavoritesIds()
    }

    /**
     * Notifies the basket repository that POS selection began, then starts the self-renewing
     * filter subscription.
     */
    override fun start() {
        super.start()
        basketRepository.onPosSelectionStart()
        observeFilter()
    }

    /**
     * Removing the observer ends the chain that observeFilter renews after each change.
     */
    override fun stop() {
        super.stop()
        posServicesDelegate.removeObserver(this)
    }

    /**
     * Unsubscribes again at teardown, in case the view model is cleared without going through
     * stop.
     */
    override fun onCleared() {
        super.onCleared()
        posServicesDelegate.removeObserver(this)
    }

    /**
     * The availability choices that filter matches against the last variant's allGoods flag.
     */
    enum class Filter : MapFilter { ALL, NOT_ALL }
}
