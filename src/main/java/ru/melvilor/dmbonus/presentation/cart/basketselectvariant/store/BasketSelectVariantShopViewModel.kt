/*
 * Drives the basket screen where the user picks a delivery variant at one chosen shop: it loads
 * the shop's details and the delivery variants, then draws both as state flows and recycler state
 * for the UI. start decides whether the shop comes from saved user input or must be fetched by id,
 * then calls load for the variants. applyStoreInfo and fillShopInfo keep storeInfo, the shop card
 * and the toolbar in step. updateState rebuilds the variant list and the nearest-shop card from
 * variantsData and the cached smart hints. Picking a hint or a variant writes to the basket
 * repository and leaves through the navigator.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.store

import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.viewModelScope

import ru.melvilor.dmbonus.preferences.AppPreferences

import e00.StoresRepository

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

import r00.BasketVariantsInteractor
import r00.SmartHintInteractor
import r00.BasketInteractor

import ru.melvilor.dmbonus.mapper.basket.BasketMapper
import ru.melvilor.dmbonus.mapper.smarthint.SmartHintMapper
import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper
import ru.melvilor.dmbonus.model.basket.SmartHintCriteria
import ru.melvilor.dmbonus.model.basket.SmartHintData
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.basket.StoreToVariants
import ru.melvilor.dmbonus.model.basket.VariantsData
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.store.AssemblySlot
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.cart.CartUi
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantViewModel
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo

import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.safeLet

import my.BasketRepository

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.ext.applySchedulers

import ru.melvilor.dmbonus.analytics.Analytics

import ru.melvilor.dmbonus.exchanger.Exchanger

open class BasketSelectVariantShopViewModel(
    basketRepository: BasketRepository,
    basketMapper: BasketMapper,
    basketInteractor: BasketInteractor,
    basketVariantsInteractor: BasketVariantsInteractor,
    private val favoriteShopDelegate: FavoriteShopDelegate,
    app: Application,
    nav: Navigator,
    analytics: Analytics,
    dmPreferences: AppPreferences,
    private val exchanger: Exchanger,
    private val storesRepository: StoresRepository,
    private val storeInfoStateMapper: StoreInfoStateMapper,
    val smartHintInteractor: SmartHintInteractor,
    private val smartHintMapper: SmartHintMapper,
) : BasketSelectVariantViewModel(
    basketRepository,
    basketMapper,
    basketInteractor,
    basketVariantsInteractor,
    app,
    nav,
    analytics,
    dmPreferences
) {
    /**
     * Guards sendViewNearestShopEvent so the nearest-shop view event fires at most once per
     * ViewModel, even though updateState runs many times.
     */
    private var viewNearestShopCardEventSent = false

    /**
     * Last variants result from load, handed to doSelectVariant when the user chooses a variant.
     */
    private var variantsData: VariantsData? = null
    /**
     * Read by the mapper through a property reference, so the list always sees the current slot,
     * not a copy taken when the list was built.
     */
    var selectedAssemblySlot: AssemblySlot? = null

    /**
     * Holds the latest refilled copy of the shop, with its distance and favorite flag, which the
     * favorite and location callbacks redraw from.
     */
    private var storeInfo: Store? = null
    /**
     * Loading state for the shop details only, kept apart from requestState, which tracks the
     * variants; each error's retry checks the other flow.
     */
    private val _storeDataLoading: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    /**
     * Read from the start arguments; its updateKey decides whether handleBackPressed reports
     * anything.
     */
    private var favoriteBinding: FavoriteBinding? = null
    private val _storeInfoState: MutableStateFlow<StoreInfo.State?> = MutableStateFlow(null)

    val storeDataLoading: StateFlow<RequestState>
        get() = _storeDataLoading.asStateFlow()
    val storeInfoState: StateFlow<StoreInfo.State?>
        get() = _storeInfoState.asStateFlow()

    /**
     * Set after any tap on the toolbar favorite button and reported on back press, whatever the
     * delegate's result.
     */
    private var isFavShopActionUsed = false

    init {
        setUuid("SelectCourierVariantsViewModel")
    }

    /**
     * Stores and draws the shop, then asks the delegate for its favorite state; the callback
     * redraws from the current storeInfo with the favorite flag applied, not from the store passed
     * in.
     */
    private fun applyStoreInfo(store: Store) {
        storeInfo = store
        fillShopInfo(store)
        favoriteShopDelegate.updateFavoriteState(StoreInfoData(store)) { favStoreId: String, isFavorite: Boolean ->
            storeInfo?.let { fillShopInfo(favoriteShopDelegate.favoriteStore(it, favStoreId, isFavorite)) }
        }
    }

    fun fillShopInfo(store: Store) {
        // The refilled copy carries the distance from getStoreDistance, so each call, such as one
        // from onLocationChanged, recomputes it.
        val shopInfo = store.refill(storeDistance = getStoreDistance(store))
        storeInfo = shopInfo
        // The pin color depends on the first pre-selected delivery variant, which may be null.
        val pinColor = getPinColor(basketRepository.getUserInput().preStoreToVariants?.variants?.first)
        // Offline payment counts as available unless the flag is exactly true, so null counts as
        // available. Tipping needs the feature flag and a store that is not Store.Pos. The pin tap
        // logs analytics, then opens the map, using an empty id and the default icon when those
        // are missing.
        _storeInfoState.value = storeInfoStateMapper.map(
            shopInfo,
            null,
            pinColor,
            isOfflinePaymentAvailable = shopInfo.offlinePaymentTempDisabled != true,
            onShowRouteClick = ::gotoNavigator,
            isTippingAllowed = dmPreferences.isStoreInfoFeatureEnabled() && shopInfo !is Store.Pos,
            onInfoClick = nav::gotoStopCoronaPage,
            onShowMoreClicked = nav::showLastAvailable,
            onPinTapped = {
                analytics.sendAction(
                    Analytics.AnalyticsAction.SHOP_POS_ADDRESS_MAP,
                    Analytics.AnalyticsScreen.MINI_MAP_SELECT_VARIANT_SHOP
                )
                nav.openShopMap(
                    PlaceMarkData(
                        shopInfo.id.orEmpty(),
                        shopInfo.latitude,
                        shopInfo.longitude,
                        shopInfo.subtype?.mapIcon ?: ru.melvilor.dmbonus.zoo.R.drawable.ic_store_dm_white,
                        pinColor,
                        shopInfo.favorite
                    )
                )
            }
        )
        updateToolbar(store)
    }

    /**
     * Opens the shop's coordinates in any map app. Locale.ENGLISH keeps a dot as the decimal mark,
     * so 55.75 and 37.62 become "geo:55.750000,37.620000" rather than using commas.
     */
    fun gotoNavigator(shop: Store) {
        val geoUri = String.format(Locale.ENGLISH, "geo:%f,%f", shop.latitude, shop.longitude)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
        // The intent is started from the Application context, not an Activity, which Android only
        // allows with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no app can handle geo URIs, a message asking to install a map app is shown instead.
        if (intent.resolveActivity(app.packageManager) != null) {
            try {
                app.startActivity(intent)
            } catch (e: Exception) {
            }
        } else {
            nav.showMessage(app.getString(R.string.need_install_map_application))
        }
    }

    /**
     * Nothing is requested without pre-selected variants in user input. The smart-hint step below
     * still depends on those variants too.
     */
    fun load() {
        val preStoreToVariants = basketRepository.getUserInput().preStoreToVariants
        preStoreToVariants?.let {
            basketVariantsInteractor.loadVariants(it, basketRepository.getBasket())
                .u(nv.b_2.b())
                .l {
                    requestState.value = RequestState.Progress()
                }
                .j {
                    // The retry reloads the variants and also the shop details if those failed, so
                    // one retry button recovers both.
                    requestState.value = RequestState.Error(app.getString(R.string.error)) {
                        load()
                        if (storeDataLoading.value is RequestState.Error) {
                            loadStoreData()
                        }
                    }
                }
                .m { variantsData ->
                    requestState.value = RequestState.Idle
                    this.variantsData = variantsData
                    fillData(variantsData)
                    updateState()
                }
                .y()
        }
        // Hints are requested only when storeInfo already has an id at this point and variants
        // exist.
        safeLet(storeInfo?.id, preStoreToVariants?.variants) { storeId, variants ->
            loadSmartHint(storeId, variants)
        }
    }

    /**
     * Only variants without a cached hint are requested, one after another. For example, with
     * variants A and B and A already in hints, only B is fetched. A null result adds nothing.
     * Because the whole loop is inside runCatching, one failure drops every hint from that run.
     */
    private fun loadSmartHint(storeId: String, variants: List<DeliveryTypeVariant>) {
        viewModelScope.launch {
            runCatching {
                val newHints = mutableMapOf<DeliveryTypeVariant, SmartHintData>()
                variants.forEach { variant ->
                    val hint = hints[variant]
                    if (hint == null) {
                        val criteria = listOf(SmartHintCriteria.PRODUCT_AVAILABILITY, SmartHintCriteria.COLLECTION_TIME)
                        val newHint = smartHintInteractor.getSmartHint(storeId, criteria, variant)
                        newHint?.let { newHints[variant] = newHint }
                    }
                }
                newHints
            }.onSuccess { newHints ->
                // Hints are optional, so a failed load is ignored
                this@BasketSelectVariantShopViewModel.hints.putAll(newHints)
                updateState()
            }
        }
    }

    /**
     * Fetches the selected shop by id on the IO dispatcher and applies it.
     */
    fun loadStoreData() {
        _storeDataLoading.value = RequestState.Progress()

        basketRepository.getUserInput().selectedShopId?.let { storeId ->
            viewModelScope.launch(Dispatchers.IO) {
                // An empty result list throws on [0] inside runCatching, so it ends in the error
                // state.
                runCatching { storesRepository.getStores(listOf(storeId)).await()[0] }
                    .onSuccess { store ->
                        applyStoreInfo(store)
                        _storeDataLoading.value = RequestState.Idle
                    }
                    .onFailure {
                        // The retry reloads the shop and also the variants if those failed,
                        // mirroring the retry in load.
                        _storeDataLoading.value = RequestState.Error(app.getString(R.string.general_error)) {
                            loadStoreData()
                            if (requestState.value is RequestState.Error) {
                                load()
                            }
                        }
                    }
            }
        }
    }

    /**
     * A hint whose first variant has allGoods true is logged as QUICKER, otherwise as ALL_ITEMS.
     */
    private fun getNearestShopType(isPickupFull: Boolean) = if (isPickupFull) {
        Analytics.NearestShopType.QUICKER
    } else {
        Analytics.NearestShopType.ALL_ITEMS
    }

    private fun sendClickNearestShopEvent(isPickupFull: Boolean) {
        analytics.sendClickNearestShop(getNearestShopType(isPickupFull))
    }

    fun clickHint(smartHintData: SmartHintData) {
        // Logs the click type from the hint's first variant, then switches the basket to the
        // hinted shop.
        sendClickNearestShopEvent(isPickupFull = smartHintData.storeToVariants.variants.first.allGoods)
        onNearestShopClick(smartHintData.store, smartHintData.storeToVariants)
    }

    private fun onNearestShopClick(store: Store?, storeToVariants: StoreToVariants) {
        // Replaces the chosen shop and its variants in user input. basketShopInfo is set only for
        // Store.Shop and is null for any other subtype.
        basketRepository.setUserInput(
            basketRepository.getUserInput().copy(
                selectedShopId = store?.id,
                preStoreToVariants = storeToVariants,
                basketShopInfo = store as? Store.Shop
            )
        )
        // Pops two navigation entries.
        nav.pop()
        nav.pop()
    }

    /**
     * Sets the flag and then resets the value to null, so the held value goes back to null after
     * each call.
     */
    fun doExpander(expand: Boolean) {
        expander.value = expand
        expander.value = null
    }

    /**
     * Called from updateState each time a hint for the first variant exists; the flag limits it to
     * one event.
     */
    private fun sendViewNearestShopEvent(isPickupFull: Boolean) {
        if (!viewNearestShopCardEventSent) {
            analytics.sendViewNearestShop(getNearestShopType(isPickupFull))
            viewNearestShopCardEventSent = true
        }
    }

    /**
     * Builds the basket toolbar around this store. Back pops the screen and then reports favorite
     * use. The favorite button toggles through the delegate, redraws the shop from its result and
     * marks the action as used.
     */
    private fun updateToolbar(store: Store) {
        basketListToolbar.value = DmToolbar.Companion.asBasketStore(
            sum = basketRepository.getBasket(),
            autoRefresh = true,
            analyticsUuid = "",
            isFavorite = store.favorite,
            onBackClicked = {
                nav.pop()
                handleBackPressed()
            },
            onBasketClick = {
                nav.openBasket(basketRepository.getBasket(), basketRepository.getUserInput())
            },
            onFavoriteClicked = {
                favoriteShopDelegate.favAction(
                    StoreInfoData(store),
                    { storeInfoData -> fillShopInfo(storeInfoData.store) }
                )
                isFavShopActionUsed = true
            }
        )
    }

    /**
     * Disposes the favorite delegate together with the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        favoriteShopDelegate.dispose()
    }

    /**
     * Publishes through the exchanger whether the favorite button was used, under the key from the
     * start arguments.
     */
    fun handleBackPressed() {
        favoriteBinding?.updateKey?.let { exchanger.put(it, isFavShopActionUsed) }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // Key under which the caller passes a FavoriteBinding; it is absent when no result is
        // expected.
        favoriteBinding = arguments.getParcelable("START_POINT_FAV_SHOP_KEY")

        // A shop already in user input is drawn at once without a request; otherwise it is fetched
        // by selectedShopId.
        basketRepository.getUserInput().basketShopInfo?.also { shopInfo ->
            applyStoreInfo(shopInfo)
        } ?: loadStoreData()
        // Variants load in every case, after the shop step has been started.
        load()
    }

    /**
     * Redraws the shop card so its distance follows the new location.
     */
    override fun onLocationChanged(location: Location) {
        bw.r_2 {
            storeInfo?.let { fillShopInfo(it) }
            // The callable must not return null
            Unit
        }.B(nv.b_2.b()).y()
    }

    /**
     * Rebuilds the variant list from data, the hints and the request state, passing itself as the
     * refresh callback so the list can redraw.
     */
    override fun updateState() {
        recyclerState.value = basketMapper.getStoreVariants(
            data,
            hints,
            nav,
            selectVariantRequestState,
            ::updateState,
            ::doCardSize,
            this::selectedAssemblySlot,
            basketVariantsInteractor::sendChooseVariantForInStoreOrPosInBasketAnalyticsEvent,
            onHintOpenClick = ::clickHint,
            doExpander = { doExpander(true) },
            doSelectVariant = { deliveryTypeVariant, basketVariantStatus, storeData, assemblySlot ->
                doSelectVariant(
                    variantsData,
                    basketVariantStatus,
                    deliveryTypeVariant,
                    assemblySlot,
                    storeData?.paymentMethods
                ) {
                    // Collapses the expander before leaving for checkout.
                    doExpander(false)
                    // Gift card payment first stores the GiftCard payment variant, then opens
                    // checkout. Without a gift card the user goes to payment selection.
                    if (basketRepository.getUserInput().payWithGiftCard) {
                        applySchedulers(basketRepository.setPaymentVariant(PaymentVariant.Online.GiftCard)).q {
                            nav.openCheckout(CartUi.CLASSIC)
                        }
                    } else {
                        nav.openPaymentCheckout(CartUi.CLASSIC)
                    }
                }
            }
        )
        // Shows the nearest-shop card only when a hint is cached for the first pre-selected
        // variant.
        basketRepository.getUserInput().preStoreToVariants?.let { allDeliveryVariants ->
            allDeliveryVariants.variants?.let {
                val firstVariant = it.first
                firstVariant?.let { firstHint ->
                    val hint = hints[firstHint]
                    if (hint != null) {
                        nearestStoreState.value = smartHintMapper.createSmartHintState(hint, BasketPadding.smartHint, ::clickHint)
                        sendViewNearestShopEvent(hint.storeToVariants.variants.first.allGoods)
                    }
                }
            }
        }
    }
}
