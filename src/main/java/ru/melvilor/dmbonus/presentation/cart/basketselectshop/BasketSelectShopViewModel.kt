/*
 * Builds a list and a map of shops where the current basket can be picked up, grouped by how fully
 * and how soon each shop can supply it. loadData reads the basket status, asks the variants
 * interactor for pickup and in-store options, wraps each shop with its variants and counts the
 * three availability groups. generateFiltersItems then shows one filter chip per nonempty group,
 * while filter, generateItemState and generateMapItemState hide or render each container. A tap on
 * a list row or map pin logs analytics, writes the chosen shop into the basket user input and
 * opens store info.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectshop

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import ru.melvilor.dmbonus.exchanger.Exchanger
import interactor.BasketInteractor
import interactor.BasketVariantsInteractor
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import repository.BasketRepository
import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper
import ru.melvilor.dmbonus.model.basket.StoreToVariants
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListViewModel
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import rx.Single
import rxops.SingleJust
import usershops.UserShopsInteractor

class BasketSelectShopViewModel @Inject constructor(
    private val basketRepository: BasketRepository,
    private val basketInteractor: BasketInteractor,
    private val basketVariantsInteractor: BasketVariantsInteractor,
    private val userShopsInteractor: UserShopsInteractor,
    private val app: Application,
    exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val storeConverter: StoreConverter,
    private val basketShopItemMapper: BasketShopItemMapper
) : BaseStoreListViewModel<StoreToVariants>(app, exchanger, nav) {

    /**
     * Availability groups, judged from a shop's last variant: all goods today, all goods on a
     * later day, or not all goods.
     */
    enum class Filter: MapFilter {
        ALL_TODAY, ALL, NOT_ALL
    }

    init {
        setUuid("BasketSelectShopViewModel")
        setTitle(app.getString(ru.melvilor.dmbonus.ui.R.string.pickup_instore))
    }

    /**
     * Per-group shop counts, reset and refilled on every loadData run; a zero count hides the
     * matching filter chip.
     */
    private var todayAllCount: Int = 0
    private var otherDayAllCount: Int = 0
    private var notAllCount: Int = 0
    /**
     * Holds the allGoodsCount of the last shop handled in loadData and serves as the plural
     * quantity in both all-goods chip titles.
     */
    private var allGoodsCount: Int = 0

    override fun start() {
        super.start()
        // Asks the repository to refresh the basket after the base start runs.
        basketRepository.refresh()
    }

    override fun close() {

    }

    private fun clickOnShop(store: Store, variantsToStore: StoreToVariants) {
        // Keeps the other user-input fields through copy and replaces only the store id, its
        // variants and the shop.
        basketRepository.updateUserInput(
            basketRepository.getUserInput().copy(
                storeId = store.id,
                storeVariants = variantsToStore,
                shop = store as Store.Shop
            )
        )
        nav.openStoreInfo(FavoriteBinding(storeId = FavoritesStores.getIdFor(this)))
    }

    private fun sendViewMapItemAnalyticsEvent(item: Analytics.MapItemOpenFrom) {
        analytics.trackViewMapItem(Analytics.AnalyticsPlace.SHOP, item)
    }

    /**
     * Only the last variant decides the group, as in loadData's counting. With no filter selected,
     * every shop passes. Example: a last variant with isToday=false and allGoods=true passes only
     * ALL.
     */
    override fun filter(item: StoreContainer<StoreToVariants>): Boolean {
        return when (getSelectedFilter()) {
            Filter.ALL_TODAY -> return item.data.variants.last().let{ it.isToday && it.allGoods }
            Filter.ALL -> return item.data.variants.last().let{ it.isToday == false && it.allGoods }
            Filter.NOT_ALL -> !(item.data.variants.last().allGoods)
            else -> true
        }
    }

    /**
     * Chips are added in a fixed order (today-all, all, not-all), and each chip appears only when
     * its count is nonzero. Its listener hands its tag to clickFilter.
     */
    override fun generateFiltersItems(showMap: Boolean): List<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()
        if (todayAllCount != 0) {
            items.add(
                MapFilterItem.State(
                    listId = "today_all",
                    imageRes = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_hight,
                    title = app.resources.getQuantityString(ru.melvilor.dmbonus.ui.R.plurals.basket_delivery_today_all_goods, allGoodsCount, allGoodsCount),
                    count = todayAllCount,
                    tag = Filter.ALL_TODAY,
                    isMapItem = showMap,
                    isSelected = getSelectedFilter() == Filter.ALL_TODAY,
                    listener = { filterTag ->
                        clickFilter(filterTag as Filter)
                    }
                )
            )
        }
        if (otherDayAllCount != 0) {
            items.add(
                MapFilterItem.State(
                    listId = "all",
                    imageRes = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_all,
                    title = app.resources.getQuantityString(ru.melvilor.dmbonus.ui.R.plurals.basket_delivery_goods_count_all_later, allGoodsCount, allGoodsCount),
                    count = otherDayAllCount,
                    tag = Filter.ALL,
                    isMapItem = showMap,
                    isSelected = getSelectedFilter() == Filter.ALL
                ) { clickFilter(it) }
            )
        }
        if (notAllCount != 0) {
            items.add(
                MapFilterItem.State(
                    listId = "not_all",
                    imageRes = ru.melvilor.dmbonus.ui.R.drawable.ic_availability_filter_low,
                    title = app.getString(ru.melvilor.dmbonus.ui.R.string.availability_not_all),
                    count = notAllCount,
                    tag = Filter.NOT_ALL,
                    isMapItem = showMap,
                    isSelected = getSelectedFilter() == Filter.NOT_ALL,
                    listener = { filterTag -> clickFilter(filterTag) }
                )
            )
        }
        return items
    }

    override fun generateItemState(item: StoreContainer<StoreToVariants>): RecyclerItem {
        // Logs a list-origin analytics event before applying the shop choice.
        return basketShopItemMapper.forShop(item) {
            sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.LIST)
            clickOnShop(item.store, item.data)
        }
    }

    override fun generateMapItemState(item: StoreContainer<StoreToVariants>): DmMap.PlaceMark {
        // Uses the same three-way split as filter: all goods today is light green, all goods later
        // is dark green, and anything else is orange.
        val color = item.data.variants.last().let {
            if (it.allGoods && it.isToday) {
                ru.melvilor.dmbonus.zoo.R.color.colorLightGreen
            } else {
                if (it.allGoods) {
                    ru.melvilor.dmbonus.ui.R.color.colorDarkGreen
                } else {
                    ru.melvilor.dmbonus.zoo.R.color.dmOrange
                }
            }
        }

        return DmMap.PlaceMark(
            id = item.store.id ?: "",
            latitude = item.store.latitude,
            longitude = item.store.longitude,
            pin = Pin.Shop(
                color = color,
                mapIcon = item.store.subtype?.mapIcon,
                favorite = item.store.favorite
            ),
            listener = {
                sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.MAP_PIN)
                clickOnShop(item.store, item.data)
            }
        )
    }

    override fun loadData(): Single<List<StoreContainer<StoreToVariants>>> {
        // A null basket status yields no variants, so the result is an empty list and all counts
        // stay zero.
        return basketRepository.getBasketStatus().let { basket ->
            basket?.let {
                basketVariantsInteractor.getStoreVariants(
                    basket,
                    basket,
                    app,
                    listOf(DeliveryGlobalType.PICKUP, DeliveryGlobalType.INSTORE)
                )
            }
        }.orEmpty().let { variants ->
            synchronized(this) {
                // Reset and counting happen inside synchronized(this), so two concurrent loads
                // cannot mix their counts.
                val list = mutableListOf<StoreContainer<StoreToVariants>>()
                todayAllCount = 0
                otherDayAllCount = 0
                allGoodsCount = 0
                notAllCount = 0
                variants.forEach {
                    // A shop with no store data gets no container and is not counted.
                    val data = it.value.anyStoreData
                    val container = data?.let { data ->
                        it.value.variants.last().let { variant ->
                            allGoodsCount = variant.allGoodsCount
                            // Example: three shops whose last variants are (today, all), (later,
                            // all) and (today, not all) give todayAllCount=1, otherDayAllCount=1
                            // and notAllCount=1.
                            if (variant.isToday && variant.allGoods) {
                                todayAllCount++
                            } else {
                                if (variant.allGoods) {
                                    otherDayAllCount++
                                } else {
                                    notAllCount++
                                }
                            }
                        }
                        StoreContainer(storeConverter.fromStoreDataToShop(data), it.value)
                    }
                    container?.let { list.add(it) }
                }
                // All counting has finished before the list is wrapped as a Single.
                SingleJust(list)
            }
        }
    }

    override fun loadFavoritesIds() = userShopsInteractor.getFavoritesIds()
}
