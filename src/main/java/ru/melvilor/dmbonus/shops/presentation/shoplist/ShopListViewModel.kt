/*
 * Backs a store list and map screen on top of BaseStoresMapViewModel. It loads the selected
 * region's stores from the repository, wraps each one in a StoreContainer, and turns containers
 * into list rows and map placemarks. start copies the launch arguments into isReady and
 * selectedFilters, and getStoresSingle sends isReady as showAllShops, so start must run before
 * stores are requested. The isEsheBuild check decides whether search, favorites-only mode and
 * markers apply. Tapping a row opens the store's details, and close reports a cancelled pick
 * through the data mediator.
 */
package ru.melvilor.dmbonus.shops.presentation.shoplist

import androidx.core.os.BundleCompat

import android.os.Build
import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import com.melvilor.recycli.adapters.RecyclerItem

import io.reactivex.rxjava3.core.Single


import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.basemaps.LocationViewModel
import ru.melvilor.dmbonus.basemaps.api.BaseMapFilter
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel
import ru.melvilor.dmbonus.basemaps.old.delegate.RegionsMapDelegate
import ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.storeitem.StoreItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.CoroutineDispatcher

class ShopListViewModel(
    private val storesRepository: ShopsRepository,
    private val userShopsInteractor: ShopsFlowProvider,
    exchanger: DataMediator,
    navShops: ShopsNavigator,
    mapAnalytics: MapReporter,
    resManager: ResourceProvider,
    locationManager: LocationProvider,
    private val storeMapper: StoreItemMapper,
    private val buildConfigProvider: BuildConfigProvider,
    baseStoreFilterDelegate: StoreTagFactory,
    generalExceptionHandlerDelegate: ErrorReporter,
    baseStoreRegionsDelegate: RegionsMapDelegate,
    userLocationDelegate: LocationViewModel,
    defaultDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) :
    BaseStoresMapViewModel(
        exchanger,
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

    companion object {
        const val SUPPORTED_VERSION = 0
    }

    init {
        // The search query starts as the localized shops title instead of empty.
        searchQuery.value = resManager.getString(R.string.shops)
    }

    override fun close() {
        // When forId is null nothing is sent; otherwise the mediator gets the Shop add-cancelled
        // result under that key.
        forId?.also { exchanger.setValueForKey(GoodsFilterResult.AddCanceled.Shop, it) }
    }

    /**
     * Every container passes this region check; region narrowing happens in the repository query
     * and in isMarkerVisible instead.
     */
    override fun matchesRegion(storeContainer: StoreContainer): Boolean = true

    /**
     * Builds no rows for either value of the favorites flag and always returns an empty list.
     */
    override fun buildStoreItems(isFavorites: Boolean): List<RecyclerItem> = listOf()

    override fun toRecyclerItem(item: StoreContainer): RecyclerItem {
        val store = item.store
        val horizontalPaddings = ViewDimension.Dp(24)
        val distance = store.distance
        // Distances below a kilometre are shown in metres, longer ones in kilometres
        val distanceText = when {
            distance == null -> null
            // For example, 850.4 becomes "~ 850 м" because toInt truncates, and 1530 becomes "~
            // 1.5 км". The format uses the default locale, so the decimal separator may be a
            // comma.
            distance < 1000f -> String.format("~ %d м", distance.toInt())
            else -> String.format("~ %.1f км", distance / 1000)
        }
        // A null store id falls back to an empty string. The Store itself travels in data so that
        // onItemClick can get it back from the state.
        return StoreItem.State(
            id = store.id.orEmpty(),
            distance = distanceText,
            title = store.getFullTitle(storeMapper.resManager, true),
            isFavorite = store.favorite,
            metro = with(StoreViewUtils) { store.metro.getMetroList() },
            schedule = store.workingHours,
            horizontalPaddings = horizontalPaddings,
            data = store,
            onItemClick = ::onItemClick
        )
    }

    /**
     * Rows whose data is not a Store are ignored. For a Store, the tap is tracked in LIST view
     * mode and then the store info opens.
     */
    private fun onItemClick(state: StoreItem.State) {
        val data = state.data
        if (data is Store) {
            // Tag selection is cleared only on API 31 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setTagsSelected(false)
            }
            trackMapItemOpen(Analytics.MapViewMode.LIST)
            openStoreInfo(data)
        }
    }

    /**
     * A marker shows only when the store's region equals the selected region's iso and the
     * isEsheBuild check is true; if either fails, it is hidden.
     */
    override fun isMarkerVisible(item: StoreContainer) =
        item.store.region == baseStoreRegionsDelegate.selectedRegion.iso &&
            BuildConfigChecks.isEsheBuild(buildConfigProvider)

    /**
     * Pin colour and icon come from the store subtype. When there is no subtype, they fall back to
     * the primary colour and the default store icon. Clicks go to ShopListMapPinAction, which gets
     * this view model and the container.
     */
    override fun toPlaceMark(item: StoreContainer): DmMap.PlaceMark = DmMap.PlaceMark(
        id = item.store.id.orEmpty(),
        latitude = item.store.latitude,
        longitude = item.store.longitude,
        pin = Pin.Shop(
            color = item.store.subtype?.clusterColor ?: R.color.primary,
            imageOnPin = item.store.subtype?.mapIcon ?: R.drawable.ic_ship_melvilor_store_invert,
            favorite = item.store.favorite
        ),
        clickAction = ShopListMapPinAction(this, item)
    )

    /**
     * Overridden as public so callers outside the class hierarchy can get favorites from
     * observeShops.
     */
    public override fun getFavoritesSingle(): Single<out Map<String, *>> = userShopsInteractor.observeShops()

    /**
     * The region iso and isReady are read when this method is called, not when the Single is
     * subscribed. The resulting store list is wrapped by StoreContainerMapper.
     */
    override fun getStoresSingle(): Single<List<StoreContainer>> {
        return storesRepository
            .getShopsWithFilter(
                iso = baseStoreRegionsDelegate.selectedRegion.iso,
                showAllShops = isReady
            )
            .map(StoreContainerMapper)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // A missing SHOW_ALL_SHOPS key means false.
        isReady = arguments.getBoolean("SHOW_ALL_SHOPS", false)
        // A missing or null filter gives an empty set, and a present one gives a one-element set.
        selectedFilters = setOfNotNull(
            BundleCompat.getSerializable(arguments, "MAP_STORE_FILTER", BaseMapFilter::class.java)
        )
    }

    /**
     * Search is enabled only when isEsheBuild is false.
     */
    override fun isSearchEnabled(): Boolean {
        return BuildConfigChecks.isEsheBuild(buildConfigProvider).not()
    }

    override fun isFavoritesOnly(): Boolean {
        return BuildConfigChecks.isEsheBuild(buildConfigProvider).not()
    }
}
