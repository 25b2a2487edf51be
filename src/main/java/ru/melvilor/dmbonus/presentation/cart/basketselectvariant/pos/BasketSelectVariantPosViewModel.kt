/*
 * Shows a chosen point of sale for basket pickup and lists the basket's delivery variants for that
 * store. start reads the favorite-binding argument, shows the store from basket info or loads it
 * by the selected id, then loads variants. Store loading and variant loading each have their own
 * RequestState, and each retry button also retries the other request if it failed too. storeInfo
 * holds the latest distance-refilled store, which location updates and favorite callbacks
 * re-render. On back, the result of any favorite toggle is passed to the calling screen through
 * the exchanger.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.pos

import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import bw.r_2
import ru.melvilor.dmbonus.preferences.AppPreferences
import e00.StoresRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import kotlinx.coroutines.launch
import my.BasketRepository
import nv.b_2
import pv.Disposable
import qw.Dispatchers
import r00.BasketInteractor
import r00.BasketVariantsInteractor
import ru.melvilor.dmbonus.mapper.basket.BasketMapper
import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.basket.VariantsData
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.cart.CartUi
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantViewModel
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import tw.MutableStateFlow
import tw.StateFlow
import tw.asStateFlow
import ru.melvilor.dmbonus.ext.await
import yd.applyCompletableSchedulers
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.analytics.Analytics
import java.util.Locale

class BasketSelectVariantPosViewModel(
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
) : BasketSelectVariantViewModel(
    basketRepository,
    basketMapper,
    basketInteractor,
    basketVariantsInteractor,
    app,
    nav,
    analytics,
    dmPreferences,
) {

    init {
        setUuid("SelectCourierVariantsViewModel")
    }

    /**
     * Read from the start arguments; its updateKey is where handleBackPressed publishes the
     * favorite result, and nothing is published while it or the key is null.
     */
    private var favoriteBinding: FavoriteBinding? = null

    private var storeInfo: Store? = null
    private var variantsData: VariantsData? = null
    /**
     * Set to true by the first favorite toggle and never reset in this class, so back navigation
     * reports whether any toggle happened.
     */
    private var isFavShopActionUsed = false
    /**
     * Kept so onCleared can dispose an unfinished variants request.
     */
    private var variantsDisposable: Disposable? = null

    private val _storeInfoState = MutableStateFlow<StoreInfo.State?>(null)
    private val _storeDataLoading = MutableStateFlow<RequestState>(RequestState.Idle)

    private fun applyStoreInfo(store: Store) {
        storeInfo = store
        fillShopInfo(store)
        // The callback reads storeInfo rather than the store parameter, because fillShopInfo has
        // by then replaced it with the distance-refilled copy.
        favoriteShopDelegate.updateFavoriteState(StoreInfoData(store)) { state, value ->
            storeInfo?.apply {
                fillShopInfo(favoriteShopDelegate.favoriteStore(this, state, value))
            }
        }
    }

    // Emits the expand event, then clears it
    private fun doExpander(expand: Boolean) {
        expander.setValue(expand)
        expander.setValue(null)
    }

    private fun fillShopInfo(store: Store) {
        // The pin tint comes from the first variant of preStoreToVariants, and a null is passed on
        // when there are no variants.
        val pinColor = getPinColor(basketRepository.getBasketInfo().preStoreToVariants?.variants?.first())

        val posInfo = store.refill(
            distance = getStoreDistance(store = store)
        )
        // Replacing storeInfo with the refilled copy lets later location changes and favorite
        // callbacks start from the current distance.
        storeInfo = posInfo

        // beforePayment is true only when offlinePaymentTempDisabled is exactly true, so null
        // counts as false; the full schedule shows only when the preference is on and the store is
        // not a Store.Pos.
        _storeInfoState.value = storeInfoStateMapper.map(
            store = posInfo,
            pinTint = pinColor,
            beforePayment = posInfo.offlinePaymentTempDisabled == true,
            showFullSchedule = dmPreferences.isFullScheduleEnabled() && posInfo !is Store.Pos,
            onSchemeClicked = {
                gotoNavigator(shop = it)
            },
            onMapClicked = {
                analytics.trackEvent(Analytics.AnalyticsAction.SHOP_POS_ADDRESS_MAP, Analytics.AnalyticsScreen.MINI_MAP_SELECT_VARIANT_POS)
                nav.openShopMap(PlaceMarkData(
                    id = posInfo.id.orEmpty(),
                    latitude = posInfo.latitude,
                    longitude = posInfo.longitude,
                    drawable = posInfo.subtype?.mapIcon ?: R.drawable.ic_store_pick_point_white,
                    pinColor = pinColor,
                    isSelected = posInfo.favorite
                ))
            },
            onBackAction = { nav.openCovidSite() },
            onForwardAction = { nav.openLastAvailable() }
        )
        // The toolbar is built from the store that was passed in, not the refilled posInfo, and
        // its favorite button captures that store.
        updateToolbar(store = store)
    }

    private fun gotoNavigator(shop: Store) {
        // Locale.ENGLISH forces a dot as the decimal separator, so latitude 55.75 and longitude
        // 37.62 give "geo:55.750000,37.620000" even on a comma-decimal locale.
        val uri = String.format(Locale.ENGLISH, "geo:%f,%f", shop.latitude, shop.longitude)
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // The activity is started from the Application context, which has no task of its own, so
        // the new-task flag is required.
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no installed app handles geo URIs, the user is asked to install a map application.
        if (mapIntent.resolveActivity(app.packageManager) != null) {
            try {
                app.startActivity(mapIntent)
            } catch (e: Exception) { }
        } else {
            nav.showMessage(app.getString(R.string.need_install_map_application))
        }
    }

    fun load() {
        // Does nothing when the basket info has no preStoreToVariants, so the request state stays
        // as it was.
        basketRepository.getBasketInfo().preStoreToVariants?.let { preStoreToVariants ->
            basketVariantsInteractor.getVariants(preStoreToVariants, basketRepository.getBasket())
                .applySchedulers()
                .l { showLoadProgress(disposable = it) }
                .j { showLoadError(it) }
                .m { onVariantsLoaded(it) }
                .y()
        }
    }

    private fun showLoadProgress(disposable: Disposable?) {
        // The argument passed in by the request chain is kept here, so onCleared can cancel the
        // request.
        variantsDisposable = disposable
        requestState.value = RequestState.Progress()
    }

    private fun showLoadError(e: Throwable?) {
        requestState.value = RequestState.Error(
            text = "Ошибка",
            onClick = {
                load()
                if (_storeDataLoading.value is RequestState.Error) loadStoreData()
            }
        )
    }

    private fun onVariantsLoaded(variantsData: VariantsData) {
        requestState.value = RequestState.Idle
        this.variantsData = variantsData
        fillData(variantsData = variantsData)
        // fillData runs first, so updateState maps the freshly loaded items.
        updateState()
    }

    private fun loadStoreData() {
        _storeDataLoading.value = RequestState.Progress()
        // Without a selected point-of-sale id, no request is made.
        basketRepository.getBasketInfo().selectedPosId?.also { storeId ->
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    // An empty result makes the index throw, and runCatching turns that into the
                    // error state.
                    storesRepository.getStores(listOf(storeId)).await()[0]
                }.onSuccess {
                    applyStoreInfo(it)
                    _storeDataLoading.value = RequestState.Idle
                }.onFailure {
                    _storeDataLoading.value = RequestState.Error(
                        text = app.getString(R.string.general_error),
                        onClick = {
                            loadStoreData()
                            if (requestState.value is RequestState.Error) load()
                        }
                    )
                }
            }
        }
    }

    private fun updateToolbar(store: Store) {
        basketListToolbar.value = DmToolbar.asBasketStore(
            basket = basketRepository.getBasket(),
            small = true,
            title = "",
            inHalfWay = false,
            isFavorite = store.favorite,
            onBack = {
                nav.pop()
                handleBackPressed()
            },
            onBasket = {
                nav.openBasket(
                    basket = basketRepository.getBasket(),
                    info = basketRepository.getBasketInfo()
                )
            },
            onFavorite = {
                favoriteShopDelegate.favAction(
                    shopInfo = StoreInfoData(store = store),
                    updateToolbar = { fillShopInfo(store = it.store) }
                )
                isFavShopActionUsed = true
            },
        )
    }

    override fun onLocationChanged(location: Location) {
        r_2 {
            // Re-rendering the current store recomputes its distance for the new location; before
            // any store is known, this does nothing.
            storeInfo?.also {
                fillShopInfo(it)
            }
            Unit
        }.B(b_2.b()).y()
    }

    /**
     * Read-only views over the private flows, so only this view model can change store loading and
     * store info.
     */
    val storeDataLoading: StateFlow<RequestState> get() = _storeDataLoading.asStateFlow()
    val storeInfoState: StateFlow<StoreInfo.State?> get() = _storeInfoState.asStateFlow()

    fun handleBackPressed() {
        favoriteBinding?.updateKey?.apply {
            exchanger.putResult(this@apply, isFavShopActionUsed)
        }
    }

    /**
     * Releases the favorite delegate and any unfinished variant request.
     */
    override fun onCleared() {
        super.onCleared()
        favoriteShopDelegate.dispose()
        variantsDisposable?.dispose()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // The base class is started before any basket info is read here.
        super.start(arguments, savedInstanceState)

        favoriteBinding = arguments.getParcelable<FavoriteBinding>("START_POINT_FAV_SHOP_KEY")
        basketRepository.getBasketInfo().basketPosInfo.let {
            // Store info already kept in the basket is shown right away; otherwise it is fetched
            // by the selected id.
            if (it == null) loadStoreData() else applyStoreInfo(it)
        }
        load()
    }

    override fun updateState() {
        // Rebuilds the variant list from data and selectVariantRequestState; the updateState
        // callback lets items request this rebuild again.
        recyclerState.value = basketMapper.getPosVariants(
            itemsData = data,
            navigator = nav,
            requestStateData = selectVariantRequestState,
            updateState = { updateState() },
            doCardSize = { index, size -> doCardSize(index, size) },
            sendChooseVariant = { v, e -> basketVariantsInteractor.sendChooseVariantForInStoreOrPosInBasketAnalyticsEvent(v, e) },
            doExpander = { doExpander(expand = true) },
            doSelectVariant = { v, vStatus, type ->
                doSelectVariant(
                    variantsData = variantsData,
                    variant = vStatus,
                    currentVariant = v,
                    postCashback = null,
                    payment = type?.paymentMethods,
                    modify = {
                        doExpander(expand = false)
                        if (basketRepository.getBasketInfo().payWithGiftCard) {
                            // With gift-card payment on, the payment variant is saved first and
                            // goToCart runs only after that save completes; otherwise openCart is
                            // called right away.
                            basketRepository.setPaymentVariant(PaymentVariant.Online.GiftCard).applyCompletableSchedulers().q {
                                nav.goToCart(CartUi.CLASSIC)
                            }
                        } else {
                            nav.openCart(CartUi.CLASSIC)
                        }
                    }
                )
            }
        )
    }
}
