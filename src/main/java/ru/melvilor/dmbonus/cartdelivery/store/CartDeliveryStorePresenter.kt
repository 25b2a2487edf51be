/*
 * Specializes the stores map presenter so the user can pick a pickup store for the current cart.
 * When the map becomes ready, it resolves the region and requests stores. Each store comes with
 * cart delivery availability, which is kept in deliveryAvailabilities, and the result of the
 * calculation is sent to monitoring. Pins, labels, the selected flag and the store info panel all
 * read that map, and fall back to defaults until a load has filled it. Choosing a store loads its
 * details, saves the region, sets pickup delivery, reloads the cart for it and then opens
 * checkout.
 */
package ru.melvilor.dmbonus.cartdelivery.store

import com.yandex.mapkit.map.CameraPosition
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import ru.melvilor.core.monitoring.api.LogMessage.ErrorMessage
import ru.melvilor.core.monitoring.api.LogMessage.MessageImportance
import ru.melvilor.core.monitoring.api.LogMessage.NormalMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate
import ru.melvilor.dmbonus.basemaps.interactor.CourierBasemapsMarker
import ru.melvilor.dmbonus.basemaps.interactor.LocationInteractor
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.store.StoresMapPresenter
import ru.melvilor.dmbonus.basemaps.store.delegate.AnotherStoreViewModel
import ru.melvilor.dmbonus.basemaps.store.delegate.StoreFiltersDelegate
import ru.melvilor.dmbonus.basemaps.store.delegate.StoresMapViewModel
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cartdelivery.CartDeliveryStoresListener
import ru.melvilor.dmbonus.cartdelivery.interactor.CartDeliveryAvailabilityInteractor
import ru.melvilor.dmbonus.domain.basket.BasketCartInteractor
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.basket.LoadCartByDeliveryCoroutine
import ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.shops.map.MapStoresSource
import ru.melvilor.dmbonus.domain.shops.map.StoreMapViewModel
import ru.melvilor.dmbonus.domain.shops.map.StoresRepositoryHolder
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.featureflags.lazyStringFlag
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.model.cart.DeliveryAdditionalInfo
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.store.MapStoreDetailModel
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.model.store.StoreFilterId
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfo
import ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper
import ru.melvilor.dmbonus.ui.storesmap.BasketShopItemMapper
import ru.melvilor.dmbonus.ui.storesmap.DeliveryPinMapper
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateModelMapper
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.utils.isKzBuild
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.zoo.R

/**
 * Constructor parameters without val are only handed to StoresMapPresenter or read in property
 * initializers. Names such as regionSourceDelegate, storesProvider, deliveryInteractor and
 * delegateScope used in the methods below therefore resolve to members inherited from the
 * superclass.
 */
class CartDeliveryStorePresenter(
    mapAnalytics: MapAnalyticsReporter,
    storesLoadFromLastOrderInteractor: StoresRepositoryHolder,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    feature: FeatureFlagManager,
    storesFiltersDelegate: StoreFiltersDelegate,
    dmSnackbarArgsMapper: ErrorSnackbarArgsFactory,
    storesLoadByIdInteractor: MapStoresSource,
    createMainBoundingBoxInteractor: LocationInteractor,
    getExclusiveCameraPositionInteractor: CourierBasemapsMarker,
    regionPinsDelegate: StoresMapViewModel,
    basketShopItemMapper: BasketShopItemMapper,
    locationManager: LocationProvider,
    mapsAnalyticsInteractor: MapInteractor,
    private val storesAdditionalInfoDelegateDelegate: AnotherStoreViewModel,
    regionSourceDelegate: ContainerRegionDelegate,
    private val apm: MonitoringApi,
    private val resManager: ResourceProvider,
    private val nav: AppNavigator,
    private val navCheckout: CheckoutNavigator,
    storesProvider: StoreMapViewModel,
    private val storesOnCartMapLoadInteractor: CartDeliveryAvailabilityInteractor,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val basketModelCacheInteractor: BasketCartInteractor,
    private val storeInfoStateModelMapper: StoreInfoStateModelMapper,
    deliveryInteractor: DeliveryProvider,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    buildConfigProvider: BuildConfigProvider,
    deliveryPinMapper: DeliveryPinMapper,
    private val deliveryStateViewDataMapper: DeliveryStateViewDataMapper,
    private val storeInfoStateMapper: StoreInfoStateMapper,
) : StoresMapPresenter(
    mapAnalytics,
    generalExceptionHandlerDelegate,
    locationManager,
    storesLoadByIdInteractor,
    storesLoadFromLastOrderInteractor,
    mapsAnalyticsInteractor,
    isAuthorizedUseCase,
    resManager,
    nav,
    dmSnackbarArgsMapper,
    deliveryInteractor,
    storesAdditionalInfoDelegateDelegate,
    buildConfigProvider,
    createMainBoundingBoxInteractor,
    getExclusiveCameraPositionInteractor,
    regionPinsDelegate,
    regionSourceDelegate,
    storesProvider,
    deliveryPinMapper,
    basketShopItemMapper,
    storesFiltersDelegate,
) {

    // Read lazily and exposed through isMapEnabled.
    private val regionPinsFlag = feature.lazyBooleanFlag(FeatureFlag.RegionPins)

    // ";"-separated list of region ISO codes where POS delivery points are shown
    private val posAndStoreFiltersFlag = feature.lazyStringFlag(FeatureFlag.PosAndStoreFilters)
    // Read lazily and exposed through isBasketShownTrigger.
    private val mapCheckoutNewStoreListingFlag = feature.lazyBooleanFlag(FeatureFlag.MapCheckoutNewStoreListing)
    // Constant true, so isCourierAvailable always returns true.
    private val regionPinsEnabled = true
    // True only when the build is a Kz or By build, as reported by buildConfigProvider; it is the
    // value of isFilterEnabledState.
    private val debugBuildFlag = buildConfigProvider.isKzBuild() || buildConfigProvider.isByBuild()
    // Constant true, so isStoreListEmpty always returns true.
    private val hintsEnabled = true

    // Set from outside. Every status update goes through safe calls, so updates are silently
    // dropped while this is null.
    var cartDeliveryView: CartDeliveryStoresListener? = null

    override val isFilterEnabledState: Boolean get() = debugBuildFlag

    fun isCourierAvailable(): Boolean = regionPinsEnabled

    override val isStoreListEmpty: Boolean get() = hintsEnabled

    // Becomes false after the first setLoading call, because nothing in this class resets
    // calculationStarted.
    fun isMapDelivery(): Boolean = !calculationStarted

    override suspend fun shouldShowStoreSelection(): Boolean = true

    // Set to true by setLoading and never cleared here. onZoomChanged also reads it to stop
    // zoom-triggered refreshes once a calculation has started.
    var calculationStarted = false

    // Reads the flag before setting it, so only the first call passes isFirstLoading = true. For
    // example, the first call passes true and every later call passes false. The calculation runs
    // in a launched coroutine, so this method returns before any stores are loaded.
    override fun setLoading(progress: Boolean) {
        val isFirstLoading = !calculationStarted
        calculationStarted = true
        cartDeliveryView?.presenter?.statusSetter?.setStatus(LoadStatus.LOADING)
        setProgressVisible(progress)
        delegateScope.launch {
            calculateDelivery(isFirstLoading, progress)
        }
    }

    // The superclass setup runs first, then the cart delivery calculation starts with the progress
    // indicator shown.
    override fun onMapReady() {
        super.onMapReady()
        setLoading(true)
    }

    // Failures are reported, the status is set to CANCEL, an error is sent to monitoring, and the
    // method returns early. On success the request state is reset and two monitoring messages are
    // sent under the same tag.
    private suspend fun calculateDelivery(
        isFirstLoading: Boolean,
        progress: Boolean,
    ) {
        try {
            // Runs on the IO dispatcher and must finish before currentRegion.iso is read below, so
            // that the region resolved from the address is the one used.
            withContext(Dispatchers.IO) { regionSourceDelegate.resolveRegionFromAddress() }

            // STORE is always requested, and POS only when the current region is listed in the POS
            // flag.
            val storeTypes = buildList {
                add(DeliveryPointType.STORE)
                if (isPosDeliveryAvailable()) {
                    add(DeliveryPointType.POS)
                }
            }
            val regionIso = regionSourceDelegate.currentRegion.iso
            // The loader lambda writes deliveryAvailabilities as a side effect, so availability
            // lookups elsewhere see the map from the last load that did not throw. The lambda
            // returns an empty list for the second field of LoadResult.
            storesProvider.requestStores(
                true,
                regionIso,
                isFirstLoading,
                null,
            ) {
                val loadResult = storesOnCartMapLoadInteractor.getCartDeliveryAvailability(regionIso, storeTypes)
                deliveryAvailabilities = loadResult.deliveryMap
                StoreMapViewModel.LoadResult(loadResult.stores, emptyList(), loadResult.productAvailability)
            }
            cartDeliveryView?.presenter?.statusSetter?.setStatus(LoadStatus.READY)

            val filters = buildList {
                add(StoreFilterId.Shops)
                if (isPosDeliveryAvailable()) {
                    add(StoreFilterId.Poss)
                }
            }

            // The filter ids mirror storeTypes: Shops always, and Poss only when POS delivery
            // points are requested.
            storesProvider.ensureFiltersSelected(filters, true)
        } catch (e: Throwable) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a
            // calculation error.
            if (e is CancellationException) throw e
            generalExceptionHandlerDelegate.reportError(
                e,
                CallerFinder.findCaller(),
                false,
                true,
            )

            // The return below skips resetRequestState and the success messages, so a failed
            // calculation leaves the request state unchanged.
            cartDeliveryView?.presenter?.statusSetter?.setStatus(LoadStatus.CANCEL)
            handleError(e)
            sendCalculationError("cart_delivery_calculation", e)
            return
        }

        resetRequestState(progress)
        // A message with a null throwable becomes a NormalMessage, which marks this tag as
        // successful.
        sendCalculationError("cart_delivery_calculation", null)

        val region = regionSourceDelegate.currentRegion.iso
        val storesTypes = mutableListOf<DeliveryPointType>().apply {
            add(DeliveryPointType.STORE)
            if (isPosDeliveryAvailable()) {
                add(DeliveryPointType.POS)
            }
        }
        // For STORE plus POS the text reads "regionIso: <iso>storeTypes: STORE ,POS ,", with the
        // region followed directly by the types.
        val messageBuilder = StringBuilder().apply {
            append("regionIso: $region")
            append("storeTypes: ")
            storesTypes.forEach {
                append("$it ,")
            }
        }
        apm.sendMessage(
            NormalMessage(
                tag = "cart_delivery_calculation",
                message = messageBuilder.toString(),
                importance = MessageImportance.CRITICAL
            )
        )
    }

    override val isMapEnabled: Boolean get() = regionPinsFlag.value

    override val isBasketShownTrigger: Boolean get() = mapCheckoutNewStoreListingFlag.value

    // A store picked from the shutter skips the info panel and goes straight to loading and
    // applying that store.
    override fun onStoreIdSelected(storeId: String) {
        sendStoreChoosing(storeId, Analytics.MapViewMode.SHUTTER)
    }

    // Returns true when any availability item for the store has unavailableQuantity > 0. It
    // returns false when the store has no entry or an empty item list. For example, items with
    // unavailable counts 0 and 2 give true. return@forEach only moves on to the next item, so the
    // loop runs through every item without changing the result.
    override fun isStoreSelected(storeId: String): Boolean {
        val deliveryAvailability = deliveryAvailabilities[storeId]
        val deliveryAvailabilityList = deliveryAvailability?.items ?: listOf()
        return if (deliveryAvailabilityList.isNotEmpty()) {
            var result = false
            deliveryAvailabilityList.forEach {
                if (it.unavailableQuantity > 0) {
                    result = true
                    return@forEach
                }
            }
            result
        } else false
    }

    // The zoom logic applies only while the shop filter is in use. Above 14.5, a refresh is
    // launched only if loading is not already flagged and no calculation has started;
    // isLoadingState is then set to true. For example, zooming to 15 refreshes once, and further
    // zooms above 14.5 do nothing until a zoom at or below 14.5 clears isLoadingState.
    override fun onZoomChanged(zoom: Float) {
        if (storesProvider.useShopFilter) {
            if (zoom > 14.5f) {
                if (true != isLoadingState.value && false == calculationStarted) {
                    delegateScope.launch { storesProvider.refreshStores() }
                }
                isLoadingState.value = true
            } else {
                isLoadingState.value = false
            }
        }
    }

    // When isMapLoaded is true the info panel opens directly. Otherwise a snackbar is shown whose
    // tap runs MapPinSelectAction for this store.
    override fun onStoreSelected(store: MapStoreModel) {
        if (isMapLoaded) {
            openStoreInfo(store, Analytics.MapViewMode.MAP_PIN)
            return
        }
        val onTap = { MapPinSelectAction(this, store).invoke(); Unit }
        val message = resourceManager.getString(R.string.buy_now_take_order_in_shop)
        navigator.showDmSnackbar(
            DmSnackbarArgs(
                message = message,
                iconResRight = ru.melvilor.dmbonus.ui.R.drawable.ic_arrow_long_right_white_64,
                backgroundColor = R.color.primary,
                tapListener = onTap,
            )
        )
    }

    // The panel is set twice. First it is built from data already on hand, with no additional info
    // and a close action. After loadStoreInfo succeeds it is rebuilt with the loaded additional
    // info, and its action then chooses the store.
    override fun showStoreInfo(store: MapStoreModel, openFrom: Analytics.MapViewMode) {
        super.showStoreInfo(store, openFrom)

        val deliveryAvailability = deliveryAvailabilities[store.id]

        // Reads the cached cart state, so a missing cart or missing bonus info gives the mapper a
        // null input.
        val cartBonus = basketModelCacheInteractor.cartRepository.getCartState()?.cart?.bonusInfo
        val bonusCard: BonusCard? = BonusCardMapper.toBonusCard(cartBonus)
        // Checkout bonus counts towards the cart balance only when bonus payment is enabled
        val cartBalance = if (basketModelCacheInteractor.basketLoyaltyCardInteractor.userInputRepository.isLoyaltyApplied) {
            BigDecimal.valueOf(bonusCard?.checkoutBonus.orZero())
        } else {
            BigDecimal.ZERO
        }

        val storeState = buildStoreInfoState(
            model = storeInfoStateModelMapper.map(store),
            deliveryAvailability = deliveryAvailability,
            cartBalance = cartBalance,
            additionalInfo = null,
            onActionClick = { hideStoreInfo() }
        )

        storeInfoState.value = storeState

        // A store with no availability entry gives null here, and null !is NotAvailable is true,
        // so the select button stays enabled for unknown stores.
        val selectStoreState = createSelectButtonsState(
            isEnabled = deliveryAvailability?.type !is DeliveryAvailability.Type.NotAvailable,
            { hideStoreInfo() },
            { sendStoreChoosing(store.id, openFrom) }
        )

        selectedStoreState.value = selectStoreState

        // A store with a null id keeps the first panel state, because no details are loaded for
        // it.
        store.id?.let {
            loadStoreInfo(
                mapStoreId = it,
                isDeliveriesLoaded = true,
                onLoaded = { loadedStore ->
                    storeInfoState.value = buildStoreInfoState(
                        model = storeInfoStateModelMapper.map(store),
                        deliveryAvailability = deliveryAvailability,
                        cartBalance = cartBalance,
                        additionalInfo = loadedStore.second,
                        onActionClick = { sendStoreChoosing(store.id, openFrom) }
                    )
                },
            )
        }
    }

    // Builds the info panel state. The price part counts only non-postponed cart entries, and each
    // entry counts only up to the quantity the store reports as available.
    private fun buildStoreInfoState(
        model: MapStoreDetailModel,
        deliveryAvailability: DeliveryAvailability?,
        cartBalance: BigDecimal?,
        additionalInfo: DeliveryAdditionalInfo?,
        onActionClick: () -> Unit,
    ): MapStoreInfo.State {
        val basket = basketModelCacheInteractor.cartRepository.getCartState()
        val basketItems = basket?.entries ?: listOf()
        val items = basketItems.filter { !it.postponed }

        // The total is null when either availability items or cartBalance is missing; the mapper
        // then receives zero through orZero.
        val availabilityItems = deliveryAvailability?.items
        // Sum of the unit prices multiplied by the quantities available in this store
        val totalCartPrice = if (availabilityItems != null && cartBalance != null) {
            var total = BigDecimal.valueOf(0)
            items.forEach { item ->
                val count = item.quantity
                val product = item.product
                // The unit price is the entry total divided by its quantity with HALF_EVEN
                // rounding, kept at the scale of the total. For example, 100.00 over 3 gives
                // 33.33. A zero quantity uses the whole total as the price and avoids division by
                // zero.
                val price = if (count != 0) item.prices?.total.orZero().divide(BigDecimal.valueOf(item.quantity.toLong()), RoundingMode.HALF_EVEN) else item.prices?.total.orZero()

                // An availability item matches when its skuId equals either the product code or
                // the product skuId. An entry with no match contributes zero.
                val canBuyCount = (availabilityItems.firstOrNull { it.skuId == product?.code || it.skuId == product?.skuId }?.availableQuantity)?.let { BigDecimal.valueOf(it.toLong()) }
                total = total.add(price.times(canBuyCount.orZero()))
            }
            // For example, with a cartBalance of 50, a unit price of 33.33 and 2 available, the
            // total is 50 + 66.66 = 116.66.
            cartBalance.add(total)
        } else {
            null
        }

        return storeInfoStateMapper.map(
            store = model,
            deliveryAvailability = deliveryAvailability,
            totalPrice = totalCartPrice.orZero(),
            checkoutBonuses = cartBalance,
            isMoreInfoExpanded = true,
            showDeliveryStateLabel = true,
            isExtendedCartErrorsAvailable = true,
            anotherStoreHint = additionalInfo?.anotherStoreHint,
            unavailableReason = additionalInfo?.unavailableReason,
            deliveryProductInfo = additionalInfo?.deliveryProductInfo,
            onClickClose = onActionClick,
            onAnotherStoreClick = storesAdditionalInfoDelegateDelegate::openAnotherStore
        )
    }

    // The labels come from the store subtype and this store's availability entry, which is null
    // when none has been loaded.
    override fun getLabelsWithPrice(store: MapStoreModel): DeliveryStateViewDataMapper.LabelsWithPrice? {
        val shopSubtype: StoreSubType? = store.subtype
        val deliveryAvailability = deliveryAvailabilities[store.id]
        return deliveryStateViewDataMapper.getBasketStoreItemLabels(shopSubtype, deliveryAvailability)
    }

    // A null id is ignored. Store details are loaded without deliveries. A load error is sent to
    // monitoring under the choosing tag, and a successful load applies the loaded Store in a new
    // coroutine.
    fun sendStoreChoosing(storeId: String?, analytics: Analytics.MapViewMode) {
        storeId ?: return
        loadStoreInfo(
            mapStoreId = storeId,
            isDeliveriesLoaded = false,
            onError = { sendCalculationError("cart_store_choosing", it) },
            onLoaded = { (store, _) ->
                delegateScope.launch { applySelectedStore(store, analytics) }
            },
        )
    }

    // The steps run in this order: save the region, switch delivery to pickup at this store,
    // reload the cart for it on IO, and only then navigate. Any failure in these steps is reported
    // and returns before checkout opens.
    private suspend fun applySelectedStore(store: Store, openFrom: Analytics.MapViewMode) {
        // Sent before the steps run, so this tag is marked as a success even when a step below
        // fails.
        sendCalculationError("cart_store_choosing", null)
        try {
            regionSourceDelegate.regionsRepository.saveRegion(regionSourceDelegate.currentRegion).await()

            // Turned off before the pickup delivery is assigned and the cart is reloaded with it.
            deliveryInteractor.useStoredDelivery = false
            val pickup = BasketDelivery.Pickup(store)
            deliveryInteractor.basketUserInputRepository.delivery = pickup
            withContext(Dispatchers.IO) { LoadCartByDeliveryCoroutine(pickup, deliveryInteractor).invokeSuspend() }
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.reportError(
                e,
                CallerFinder.findCaller(),
                true,
                true,
            )
            return
        }

        val isStore = store.type == StoreType.STORE
        // Only when the optional required address feature is on, the store is mapped to the
        // required address model. That model is stored as JSON under the key shown and kept as
        // selectedStore.
        if (requiredAddressInteractor.optionalRequiredAddressEnabled) {
            val model = requiredAddressInteractor.requiredAddressMapper.fromStore(store)
            requiredAddressInteractor.dmPreferences.putJson(model, "required_address_data_first_order_stage_3")
            requiredAddressInteractor.selectedStore = store
        }
        // Checkout opens first, and then onStoreChosen receives whether the chosen store's type is
        // STORE.
        navCheckout.openCheckoutScreen()
        onStoreChosen(isStore, openFrom)
    }

    // Sends one CRITICAL message under the given tag: an ErrorMessage when a throwable is given,
    // otherwise a NormalMessage that marks success.
    fun sendCalculationError(tag: String, throwable: Throwable?) {
        val message = when {
            throwable != null -> ErrorMessage(
                tag = tag,
                throwable = throwable,
                importance = MessageImportance.CRITICAL,
            )
            else -> NormalMessage(
                tag = tag,
                importance = MessageImportance.CRITICAL
            )
        }
        apm.sendMessage(message)
    }

    // The flag value is split on ";" and compared exactly, with no trimming. For example, "A;B"
    // with region B gives true, and a null flag value gives false.
    private fun isPosDeliveryAvailable(): Boolean {
        val regionIso = regionSourceDelegate.currentRegion.iso
        val posRegionIsos = posAndStoreFiltersFlag.value?.split(";")
        return posRegionIsos?.contains(regionIso) == true
    }

    // A store without an availability entry gets a pin built as NotAvailable(false).
    override fun getPin(
        store: MapStoreModel
    ): Pin {
        val deliveryAvailability = deliveryAvailabilities[store.id]
        val emptyDeliveryAvailability = DeliveryAvailability(type = DeliveryAvailability.Type.NotAvailable(false))
        return deliveryPinMapper.createBasketPin(
            store,
            deliveryAvailability ?: emptyDeliveryAvailability
        )
    }

    // The initial camera position is the one for the nearest shop.
    override fun getInitialCameraPosition(): CameraPosition? {
        return getNearestShopCameraPosition()
    }

    // Keyed by store id. It is empty until a calculation's loader succeeds, and each load replaces
    // the whole map.
    var deliveryAvailabilities: Map<String, DeliveryAvailability> = mapOf()
}
