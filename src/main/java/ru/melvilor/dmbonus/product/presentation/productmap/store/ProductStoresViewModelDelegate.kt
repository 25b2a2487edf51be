/*
 * Shows the stores where a product from the buy-now flow can be obtained, as map pins and as a
 * paged list, and opens a store card when a pin or list row is tapped. loadStores picks one of two
 * delivery-loading paths by a feature flag. Both fill storesDeliveryMap, refresh the region and
 * ask storesInteractor to load stores, regions and possibly last-order stores. init subscribes
 * collector objects to the interactor flows and to buyNowData. generatePlaceMarks and
 * updateRecyclerState then turn the current store list and storesDeliveryMap into map state and
 * list items, so the map must be filled before they read it.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store

import android.os.Build

import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem
import com.yandex.mapkit.map.VisibleRegion

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.store.StoresSelectDelegate
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter as UserDataAnalyticsReporter
import ru.melvilor.dmbonus.domain.basket.DeliveryInteractor
import ru.melvilor.dmbonus.domain.basket.RegionResolver as BasketRegionInteractor
import ru.melvilor.dmbonus.domain.basket.StoreDeliveryInteractor
import ru.melvilor.dmbonus.domain.delivery.DeliveryMapper
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryModel
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.shops.map.AnotherStoreInteractor
import ru.melvilor.dmbonus.domain.shops.map.MapStoreMapper
import ru.melvilor.dmbonus.domain.shops.map.StoresInteractor
import ru.melvilor.dmbonus.domain.shops.map.StoresLoadByIdInteractor
import ru.melvilor.dmbonus.domain.shops.map.StoresLoadFromLastOrderInteractor
import ru.melvilor.dmbonus.domain.shops.map.StoresLoadRegionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.product.domain.GetProductDeliveryInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductDeliveryMethod
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storesmap.BasketShopItemMapper
import ru.melvilor.dmbonus.ui.storesmap.DeliveryPinMapper
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.StoresFilterMapper
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class ProductStoresViewModelDelegate(
    deliveryInteractor: DeliveryInteractor,
    storesLoadByIdInteractor: StoresLoadByIdInteractor,
    storesLoadRegionsInteractor: StoresLoadRegionsInteractor,
    storesLoadFromLastOrderInteractor: StoresLoadFromLastOrderInteractor,
    anotherStoreInteractor: AnotherStoreInteractor,
    storesFilterMapper: StoresFilterMapper,
    analytics: Analytics,
    mapAnalytics: MapAnalyticsReporter,
    userDataAnalytics: UserDataAnalyticsReporter,
    resManager: ResourceManager,
    dmPreferences: AppPreferences,
    dmSnackbarArgsMapper: SnackbarNavigator,
    private val regionInteractor: BasketRegionInteractor,
    private val nav: Navigator,
    private val storesInteractor: StoresInteractor,
    private val deliveryPinMapper: DeliveryPinMapper,
    private val storeDeliveryInteractor: StoreDeliveryInteractor,
    private val productCardInteractor: ProductCardInteractor,
    private val basketShopItemMapper: BasketShopItemMapper,
    private val feature: FeatureFlags,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val locationManager: LocationProvider,
    private val getProductDeliveryInteractor: GetProductDeliveryInteractor,
    val mapStoreModelMapper: MapStoreMapper,
    val storeDeliveryModelMapper: DeliveryMapper,

    buildConfigProvider: BuildConfigProvider,
    apmManager: ApmManager,
) : StoresSelectDelegate(
    analytics,
    mapAnalytics,
    userDataAnalytics,
    generalExceptionHandlerDelegate,
    locationManager,
    storesInteractor,
    storesLoadByIdInteractor,
    storesLoadRegionsInteractor,
    storesLoadFromLastOrderInteractor,
    regionInteractor,
    resManager,
    nav,
    dmSnackbarArgsMapper,
    dmPreferences,
    storesFilterMapper,
    deliveryInteractor,
    anotherStoreInteractor,

    buildConfigProvider,
    apmManager,
    feature,
) {

    // Read once on first access and cached for the instance's lifetime, so a flag change after
    // that does not switch loadStores between its two paths.
    private val isKratosProductDeliveryEnabled: Boolean by lazy {
        feature.isEnabled(FeatureFlag.KratosProductDelivery)
    }

    // In map mode the analytics event and store opening run at once; otherwise they run only from
    // the callback passed to showOrderInShopMessage.
    private fun clickOnPin(store: MapStoreModel) {
        if (modeEnabled) {
            sendClickMapPinAnalyticsEvent(store)
            clickOnStore(store, Analytics.AnalyticsAction.MAP_PIN)
        } else {
            showOrderInShopMessage {
                sendClickMapPinAnalyticsEvent(store)
                clickOnStore(store, Analytics.AnalyticsAction.MAP_PIN)
            }
        }
    }

    private fun clickOnStore(store: MapStoreModel, openFrom: Analytics.AnalyticsAction) {
        // On Android 12 (API 31) and newer the filter elevation is switched off before the store
        // card opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setVisibilityFilterElevation(false)
        }

        // A store with a null id does nothing. Title, subtitle and distance for the card come from
        // storesDeliveryMap, so they are null for stores without a delivery entry.
        store.id?.let { storeId -> loadFullStore(storeId) {
            val storeDelivery = storesDeliveryMap[store.id]

            val data = StoreInfoData(
                    _shop = it,
                    _isKratosEnabled = true,
                    _title = storeDelivery?.title,
                    _subtitle = storeDelivery?.subtitle,
                    _durationMinutes = storeDelivery?.distance?.toInt()
            )

            nav.openStoreInfo(
                    data = data,
                    buyNow = buyNowData.value,
                    delivery = storeDelivery,
                    favoriteBinding = FavoriteBinding(
                            isFromSearch = false,
                            requestKey = "UPDATE_FAVORITE_STORE_KEY",
                            deliveryRequestKey = "FAVORITE_DELIVERY_KEY",
                            productPageFavoriteSource = StartPoint.PRODUCT
                    ),
                    isFromProduct = true,
                    isFromMap = true
            )
        }}
    }

    // isOnlyOffline is true only when buyNowData holds a value whose isOnlyOffline() returns true;
    // a null value counts as false. Tapping the row opens the store with the LIST analytics
    // action.
    private fun generateItemState(store: MapStoreModel, storeDelivery: DeliveryModel?, isFirstStore: Boolean = false, isLastStore: Boolean = false, isPriorityStore: Boolean = false) =
            basketShopItemMapper.forProductStore(
                    shop = store,
                    delivery = storeDelivery,
                    locationEnabled = locationManager.isLocationEnabled(),
                    isFirstOnPage = isFirstStore,
                    isLastOnPage = isLastStore,
                    isPriorityStore = isPriorityStore,
                    isOnlyOffline = _buyNowData.value?.isOnlyOffline() == true
            ) { clickOnStore(store, Analytics.AnalyticsAction.LIST) }

    // With KratosDelivery enabled the full store is always loaded again; otherwise the store
    // already held by storesInteractor is used, and loading happens only when findStore returns
    // null.
    private fun loadFullStore(storeId: String, action: (Store) -> Unit) {
        when {
            feature.isEnabled(FeatureFlag.KratosDelivery) -> {
                loadFullStoreData(storeId, false, null, action)
            }
            else -> {
                storesInteractor.findStore(storeId)?.also {
                    action(it)
                } ?: kotlin.run {
                    loadFullStoreData(storeId, false, null, action)
                }
            }
        }
    }

    private suspend fun loadStoresWithDelivery(isNewRegion: Boolean) {
        // The size variant's code wins over the goods code; with neither present the method
        // returns before showing loading, so no hideLoading is needed.
        val code = buyNowData.value?.sizeGoods?.code
                ?: buyNowData.value?.goods?.code
                ?: return

        showLoading(isNewRegion)
        try {
            // Mapping: "pickup" gives PICKUP_STORE, "pos" gives PICKUP_POINT, and any other value,
            // null included, falls back to IN_STORE.
            val type = when (buyNowData.value?.deliveryType) {
                "pickup" -> ProductDeliveryMethod.PICKUP_STORE
                "pos" -> ProductDeliveryMethod.PICKUP_POINT
                else -> ProductDeliveryMethod.IN_STORE
            }

            val deliveryInfo = getProductDeliveryInteractor(code, type)

            val ids = mutableListOf<MapStoreModel>()
            val map = mutableMapOf<String, DeliveryModel>()
            // A mutable holder that fillStoresWithDelivery can set; when it ends up true, stores
            // from the last order are loaded as well.
            val isLastOrderStore = Ref.BooleanRef().apply { this.element = false }

            // The list and map are built off the main thread on the Default dispatcher before
            // being published.
            withContext(Dispatchers.Default) {
                fillStoresWithDelivery(
                    deliveryInfo.storeDeliveries,
                    this@ProductStoresViewModelDelegate,
                    ids,
                    map,
                    isLastOrderStore
                )
            }

            // Assigned before loadStores so the same deliveries are passed to the interactor and
            // later read by pins and list items.
            storesDeliveryMap = map
            updateRegion()
            storesInteractor.loadStores(
                iso = currentRegion.iso,
                stores = ids,
                deliveries = storesDeliveryMap
            )
            storesInteractor.loadRegions()
            if (isLastOrderStore.element) {
                storesInteractor.loadFromLastOrder()
            }
        } catch (t: Throwable) {
            generalExceptionHandlerDelegate.handleException(t, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            hideLoading(isNewRegion)
            handleError(t)
            return
        }
        hideLoading(isNewRegion)
    }

    private suspend fun loadStoresWithDeliveryOld(isNewRegion: Boolean) {
        // The size variant's id is preferred; when goods is also null the method returns before
        // showing loading.
        val id = buyNowData.value?.sizeGoods?.id
                ?: (buyNowData.value?.goods ?: return).id

        showLoading(isNewRegion)
        try {

            val info = productCardInteractor.loadDeliveryInfo(id)
            val inStore = info.types[DeliveryGlobalType.INSTORE]?.variants
            // Pickup variants drop stores already offered in store. Example: in-store A and B,
            // pickup A and C, leaves pickup C. With no in-store list, contains falls back to false
            // and every pickup variant is kept.
            val pickup = info.types[DeliveryGlobalType.PICKUP]?.variants?.let { pickupVariants ->
                val inStoreShops = inStore?.map { it.storeId }
                pickupVariants.filterNot { inStoreShops?.contains(it.storeId) ?: false }
            }
            val pos = info.types[DeliveryGlobalType.POS]?.variants
            // Only the exact values "pickup", "pos" and "store" select variants; null, read as an
            // empty string, and any other value give an empty list rather than a default type.
            val variants = when (buyNowData.value?.deliveryType ?: "") {
                "pickup" -> pickup
                "pos" -> pos
                "store" -> inStore
                else -> null
            } ?: emptyList()

            val map = mutableMapOf<String, DeliveryModel>()
            withContext(Dispatchers.IO) {
                fillDeliveryModels(variants, map, this@ProductStoresViewModelDelegate)
            }

            storesDeliveryMap = map
            updateRegion()
            // POS shops are requested only for the "pos" type; every other type, null included,
            // loads ordinary stores.
            storesInteractor.loadStores(
                    type = if (buyNowData.value?.deliveryType != "pos") ShopType.STORE else ShopType.POS,
                    iso = currentRegion.iso,
                    deliveries = storesDeliveryMap
            )
            storesInteractor.loadRegions()
            // Depends on whether POS variants exist at all, whatever delivery type the buyer
            // chose.
            if (!pos.isNullOrEmpty()) {
                storesInteractor.loadFromLastOrder()
            }
        } catch (t: Throwable) {
            generalExceptionHandlerDelegate.handleException(t, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            hideLoading(isNewRegion)
            handleError(t)
            return
        }
        hideLoading(isNewRegion)
    }

    override fun applyMapState(placeMarks: List<DmMap.PlaceMark>, moveBoundingBox: Boolean) {
        // Copied to a local so the null check and the hasStore call below use one stable value.
        val lastStoreId = lastStoreId
        // The id grows on every call, so each new state differs from the previous one even with
        // identical pins. The camera moves only in map mode and only when a bounding-box move, a
        // saved camera position or a selected store position is pending.
        _mapState.value = DmMap.State(
            _mapState.value.id + 1,
            placeMarks,
            (moveBoundingBox || savedCameraPosition != null || selectedStorePosition != null) && modeEnabled,
            boundingBox = mainBoundingBox,
            userPosition = userLocationPosition,
            cameraPosition = getExclusiveCameraPosition(currentRegion.iso),
            lastStorePosition = if (lastStoreId != null && storesInteractor.hasStore(lastStoreId) && storesInteractor.storeIds.isEmpty()) lastStorePosition else null,
            savedCameraPosition = savedCameraPosition,
            selectedStorePosition = selectedStorePosition,
            selectedStoreId = selectedStoreId
        )
        // The saved camera position is consumed by this state, so it is applied once and not on
        // later updates.
        if (savedCameraPosition != null) savedCameraPosition = null
    }

    override fun enable() {
        // Repeated calls are ignored while the mode is already on.
        if (modeEnabled) return

        moveBoundingBox = true
        modeEnabled = true
        // For a closed region the camera reset is requested through tryEmit, which does not
        // suspend.
        if (storesInteractor.isRegionClosed(currentRegion.iso)) {
            _resetCameraPosition.tryEmit(true)
        }
        enableCourierMode(false)
        // Only stores that have an entry in storesDeliveryMap qualify for the initial store.
        initStore { storesDeliveryMap.contains(it) }
    }

    // Rows built here carry no first, last or priority flags, unlike those in updateRecyclerState.
    override fun extendStoreList() = extendStoreListInternal { store ->
        generateItemState(store, storesDeliveryMap[store.id])
    }

    override fun generatePlaceMarks() {
        // With no stores the method returns early, so neither the map state nor the list is
        // refreshed.
        if(storesInteractor.stores.value.isEmpty()) return

        val stores = storesInteractor.stores.value
        val pinMarks = ArrayList<DmMap.PlaceMark>(stores.size)

        stores.forEach { shop ->
            pinMarks.add(
                deliveryPinMapper.createProductPlaceMark(
                    shop = shop,
                    delivery = storesDeliveryMap[shop.id],
                    isOnlyOffline = _buyNowData.value?.isOnlyOffline() == true,
                ) { clickOnPin(shop) }
            )
        }

        // The main bounding box is recomputed only in map mode; outside it applyMapState receives
        // the previous box.
        if(modeEnabled) {
            createMainBoundingBox()
        }

        applyMapState(pinMarks, moveBoundingBox)
        updateRecyclerState(currentPage)
    }

    override fun init() {
        // Base initialisation runs first, before any flow is collected here.
        super.init()
        _filterButtonState.value = createFilterButtonsState()

        // Each flow is collected in its own coroutine in delegateScope, so the collectors run
        // independently and live as long as that scope.
        delegateScope.launch {
            storesInteractor.stores.collect(
                StoresCollector(
                    this@ProductStoresViewModelDelegate
                )
            )
        }

        delegateScope.launch {
            storesInteractor.storesFilters.collect(
                StoresFiltersCollector(
                    this@ProductStoresViewModelDelegate
                )
            )
        }

        delegateScope.launch {
            storesInteractor.pagedStores.collect(
                PagedStoresCollector(
                    this@ProductStoresViewModelDelegate
                )
            )
        }

        delegateScope.launch {
            storeDeliveryInteractor.deliveryStates.collect(
                DeliveryStatesCollector(
                    this@ProductStoresViewModelDelegate
                )
            )
        }

        delegateScope.launch {
            buyNowData.collect(
                BuyNowCollector(
                    this@ProductStoresViewModelDelegate
                )
            )
        }

        currentRegion = regionInteractor.regionRepository.getCurrentRegion()
    }

    // Always false, so updateRecyclerState never appends the show-more button.
    override fun isExtendStoreListEnabled() = false

    override fun loadStores(isNewRegion: Boolean) {
        // For a closed region nothing is requested and loading is never shown.
        if (storesInteractor.isRegionClosed(currentRegion.iso)) {
            return
        }
        delegateScope.launch {
            if (isKratosProductDeliveryEnabled) {
                loadStoresWithDelivery(isNewRegion)
            } else {
                loadStoresWithDeliveryOld(isNewRegion)
            }
        }
    }

    override fun onChangeRegion(region: Region, isNewRegion: Boolean) {
        // Store loading is handed to doOnChangeRegion as a callback, keeping the same isNewRegion
        // value.
        doOnChangeRegion(region, isNewRegion, true, { loadStores(isNewRegion) })
    }

    override fun onErrorReload() {
        // Retries with the default isNewRegion value of the base method.
        loadStores()
    }

    // Map panning and zooming do not reload deliveries here; delivery data changes only through
    // loadStores.
    override suspend fun updateDeliveryInfo(visibleRegion: VisibleRegion, zoom: Float) {
        // do nothing
    }

    override fun updateRecyclerState(page: Int, loadDeliveries: Boolean) {
        val recyclerItem = ArrayList<RecyclerItem>()

        val pagedStores = storesInteractor.pagedStores.value
        val isExtendStoreListEnabled = isExtendStoreListEnabled()

        // The list always starts with the dummy empty item, ahead of filters and stores.
        recyclerItem.add(dummyEmptyItemState)

        val isStoreListNotExtended = isStoreListNotExtended(pagedStores.size)
        // When the paged store count shows the list is not extended, the extended flag and its
        // page counter are reset before they are checked below.
        if(isStoreListNotExtended) {
            storeListExtended = false
            lastExtendedListPage = 0
        }

        populateFilters()

        // In the extended state the rows come from extendStoreList and the method returns without
        // assigning recyclerData.
        if(storeListExtended) {
            extendStoreList()
            _listLoadState.value = RequestState.Idle
            return
        }

        if(pagedStores.isNotEmpty()) {
            val generatedItems = mutableListOf<RecyclerItem>()
            // Pages hold 10 stores and earlier pages are kept, so page 0 shows up to 10 stores and
            // page 2 up to 30. isLastOnPage compares against the whole list size. With 25 stores
            // on page 1 only 20 are taken, so no row is marked last.
            pagedStores.take((page + 1) * 10).forEachIndexed { index, shop ->
                generatedItems.add(generateItemState(shop, storesDeliveryMap[shop.id], index == 0, index == pagedStores.size - 1, shop.id == storesInteractor.selectedStoreId))
            }

            recyclerItem.addAll(generatedItems)

            // True once the pages cover the whole list. Example: 25 stores on page 2 gives 30 >=
            // 25.
            val showMoreAvailable = ((page + 1) * 10) >= pagedStores.size
            if(isExtendStoreListEnabled && showMoreAvailable) {
                recyclerItem.addAll(generateShowMoreButtonState())
            }
            _listLoadState.value = RequestState.Idle
        }

        else if (searchTextData.isEmpty() && storesInteractor.stores.value.isEmpty()) {
            _listLoadState.value = RequestState.Progress()
        } else {
            _listLoadState.value = RequestState.Empty(icon = ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search)
        }

        // The last argument uses the same test as showMoreAvailable, so with 25 stores it is false
        // on pages 0 and 1 and true from page 2.
        recyclerData.value = InfinityState(
            recyclerItem,
            page,
            ((page + 1) * 10) >= pagedStores.size
        )
    }
}
