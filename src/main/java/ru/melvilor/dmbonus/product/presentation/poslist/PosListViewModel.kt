/*
 * Backs a list-and-map screen of pickup points on top of BaseStoresMapViewModel, which it supplies
 * with stores, favorites, a region match test, list items, map pins and one optional filter chip.
 * Stores are fetched for the current region's iso code, and favorites come from the user's own
 * profile. An attributes filter held by posServicesDelegate is watched through the exchanger under
 * a key derived from this screen's uuid. That filter decides both which stores pass matchesRegion
 * and whether the filter chip is shown. On stop and on clear, the delegate's sendPosAttrsKey is
 * called with this view model.
 */
package ru.melvilor.dmbonus.product.presentation.poslist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.basemaps.LocationViewModel
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel
import ru.melvilor.dmbonus.basemaps.old.delegate.RegionsMapDelegate
import ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory
import ru.melvilor.dmbonus.basket.api.BasketMapFilter
import ru.melvilor.dmbonus.basket.delegates.MapFilterCallback
import ru.melvilor.dmbonus.basket.delegates.PosAttrsDelegate
import ru.melvilor.dmbonus.basket.delegates.PosAttrsFilterObserver
import ru.melvilor.dmbonus.domain.pos.PosShopsService
import ru.melvilor.dmbonus.domain.pos.UserSelfFavoriteShopsMapper
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.storeitem.StoreItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.CoroutineDispatcher

class PosListViewModel(
    private val storesRepository: ShopsRepository,
    internal val posServicesDelegate: PosAttrsDelegate,
    private val userPosInteractor: PosShopsService,
    exchanger: DataMediator,
    navShops: ShopsNavigator,
    mapAnalytics: MapReporter,
    private val regionsRepository: RegionRepository,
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
    exchanger = exchanger,

    navShops = navShops,

    resManager = resManager,
    locationManager = locationManager,
    storeFilterDelegate = baseStoreFilterDelegate,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate,

    mapAnalytics = mapAnalytics,
    userLocationDelegate = userLocationDelegate,
    baseStoreRegionsDelegate = baseStoreRegionsDelegate,
    defaultDispatcher = defaultDispatcher,
    ioDispatcher = ioDispatcher,
    savedStateHandle = savedStateHandle
) {

    internal val lock = Any()
    /**
     * Both labels are read once at construction; toRecyclerItem picks one per store from its
     * isPostomat flag.
     */
    private val postomatLabel = resManager.getString(R.string.pos_attr_postomat)
    private val posLabel = resManager.getString(R.string.pos_attr_pos)

    /**
     * Overrides the base search text with the addresses title and registers posServicesDelegate
     * alongside the base delegates before any start call.
     */
    init {
        val addressesTitle = resManager.getString(R.string.pos_addresses)
        searchQuery.value = addressesTitle

        initDelegates(posServicesDelegate)
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)

        // The subscription is made after the base start has run, so the base setup is in place
        // before filter changes arrive.
        subscribePosAttrs()
    }

    /**
     * Runs the same subscription as start again, creating a fresh observer pair for the same key.
     */
    fun reloadFilters() {
        subscribePosAttrs()
    }

    /**
     * A FilterChangeObserver bound to this view model is wrapped in a PosAttrsFilterObserver with
     * the delegate, and that wrapper is what listens on the key.
     */
    internal fun subscribePosAttrs() {
        val observer = FilterChangeObserver(this)
        // The attrs filter is exchanged under a key bound to this screen's uuid
        posServicesDelegate.exchanger.observeKey(
            uuid + "PosAttrsFilter",
            PosAttrsFilterObserver(posServicesDelegate, this, observer)
        )
    }

    /**
     * The region is read at the time of each call, so a region change between loads affects the
     * next request; results are mapped with StoreContainerMapper bound to this view model.
     */
    override fun getStoresSingle() = storesRepository.getShopById(regionsRepository.getCurrentRegion().iso)
        .map(StoreContainerMapper(this))

    /**
     * Publishes AddCanceled.Pos under the forId key only when forId is non-null; otherwise close
     * does nothing.
     */
    override fun close() {
        forId?.let { exchanger.setValueForKey(GoodsFilterResult.AddCanceled.Pos, it) }
    }

    override fun matchesRegion(storeContainer: StoreContainer): Boolean {
        val store = storeContainer.store
        // While posAttrsLoaded is set (the filter sheet's list is being gathered), or no filter exists,
        // every store passes.
        if (!posServicesDelegate.posAttrsLoaded) {
            val attrsFilter = posServicesDelegate.posAttrsFilter
            if (attrsFilter != null && !attrsFilter.matchesStore(store)) return false
        }
        return true
    }

    /**
     * The user profile is fetched first and then flat-mapped into favorite shops via
     * UserSelfFavoriteShopsMapper.
     */
    override fun getFavoritesSingle() = userPosInteractor.userRepository.getUserSelfSingle()
        .flatMap(UserSelfFavoriteShopsMapper(userPosInteractor))

    /**
     * Yields a one-element list holding the chip only when a filter exists and at least one
     * attribute group reports hasAny; otherwise it returns null, not an empty list.
     */
    override fun buildStoreItems(isLoading: Boolean): List<RecyclerItem>? {
        val onFiltersViewClick = FilterApplyAction(this)

        val attrsFilter = posServicesDelegate.posAttrsFilter
        val state = if (attrsFilter != null && attrsFilter._attrs.values.any { it.hasAny })
            MapFilterItem.State(
                "pos_services",
                ru.melvilor.dmbonus.ui.R.drawable.ic_pos_attrs_filter,
                posServicesDelegate.resManager.getString(R.string.pos_attr_filter_title),
                0,
                filter = BasketMapFilter.ATTRS,
                onMap = isLoading,
                selected = attrsFilter.hasSelected,
                enabled = true,
                clickAction = MapFilterCallback(
                    owner = posServicesDelegate,
                    onFilterChanged = onFiltersViewClick
                )
            )
        else null
        return if (state != null) listOf(state) else null
    }

    override fun toRecyclerItem(item: StoreContainer): RecyclerItem {
        with(item.store) {
            val storeIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_pickup
            // Only an explicit true picks the postomat label; a null or false flag gives the pos
            // label.
            val indexName = if (isPostomat == true) postomatLabel else posLabel
            val storeFullTitle = getFullTitle(resManager)
            return StoreItem.State(
                id = id ?: "",
                storeIcon = storeIcon,
                storeTitle = indexName,
                title = storeFullTitle,
                favorite = favorite,
                workingHours = workingHours,
                distance = distance,
                metro = metro ?: listOf(),
                clickAction = ListStoreClickAction(this@PosListViewModel, this)
            )
        }
    }

    override fun getLayoutType(): RecyclerContainerItem.LayoutType {
        return RecyclerContainerItem.LayoutType.Flex
    }

    override fun toPlaceMark(item: StoreContainer): DmMap.PlaceMark {
        with(item.store) {
            // Every pin uses the primary colour and differs only by the favorite flag.
            val placeMarkState = Pin.Pos(R.color.primary, favorite = favorite)
            return DmMap.PlaceMark(
                id = id ?: "",
                latitude = latitude,
                longitude = longitude,
                pin = placeMarkState,
                clickAction = MapPinStoreClickAction(this@PosListViewModel, item)
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Sends the attrs key on clear as well as on each stop, so a stop followed by clear sends
        // it twice.
        posServicesDelegate.sendPosAttrsKey(this)
    }

    override fun onStop() {
        posServicesDelegate.sendPosAttrsKey(this)
    }
}
