/*
 * Drives a store card screen. It shows a store's details, a favourite button, map and route
 * actions, and a buy-now panel for one product at that store. showStoreInfo rebuilds
 * storeInfoState and toolbarState from StoreInfoData and the mutable fields (favourite flags,
 * storeDelivery, buyNowData), so every step that changes those fields calls it again to redraw.
 * Availability moves from loadGoodsAvailability or updateBuyNowState into storeDelivery and
 * basketStatus, and updateBuyNowState publishes the panel through basketStatusFlow. Favourite
 * toggling goes through favoriteShopDelegate, whose callbacks land in onFavoriteResult and
 * refreshFavoriteButton; these report to the opening screen through the exchanger, under keys
 * taken from favoriteBinding, and navigate by its start point.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basemaps.LocationViewModel
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.cartchooserecipient.api.ChooseRecipientNavigator
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.delegates.favorite.FavoriteShopDelegate
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.basket.RegionResolver
import ru.melvilor.dmbonus.domain.cart.CartLoader
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.legacy.model.store.getClusterColorOrDefault
import ru.melvilor.dmbonus.domain.product.ProductBuyNowRepository
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.domain.shops.map.MapStoresSource
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.navigation.common.ShareNavigator
import ru.melvilor.dmbonus.pageconstructor.api.PageActionCallbacks
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.product.domain.GetProductDeliveryMethodInteractor
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.product.domain.model.ProductPurchaseLocation
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.getScopeKey
import ru.melvilor.dmbonus.shops.api.BuyNowStateFactory
import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.buynow.BuyNow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Also implements ProductDelegateView, so goodsDelegate can call back into it once init has
 * attached it as the provider.
 */
class StoreInfoViewModel(
    val favoriteShopDelegate: FavoriteShopDelegate,
    val goodsDelegate: ProductDelegateImpl,
    val storesLoadByIdInteractor: MapStoresSource,
    val deliveryInteractor: DeliveryProvider,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val productCardRepository: ProductBuyNowRepository,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val exchanger: DataMediator,
    val nav: AppNavigator,
    val navExternal: ExternalNavigator,
    val navShare: ShareNavigator,
    val navDialog: DialogNavigator,
    val navPageConstructor: PageActionCallbacks,
    val navGoodsList: GoodsListController,
    val navCatalog: CatalogNavigator,
    val navProduct: ProductNavigator,
    val navShops: ShopsNavigator,
    val navRequiredAddress: RequiredAddressApi2,
    val navChooseRecipient: ChooseRecipientNavigator,
    val navCheckout: CheckoutNavigator,
    val navCart: BasketNavigator,
    val mapAnalytics: MapReporter,
    val storeInfoStateMapper: StoreInfoStateMapper,
    val storesRepository: ShopsRepository,
    val resManager: ResourceProvider,
    val productDelegateParamsMapper: ProductDelegateMapper,
    val getCartInteractor: CartLoader,
    val feature: FeatureFlagManager,
    val buyNowMapper: BuyNowStateFactory,
    val getBasketStatusInteractor: GoodBasketStatusCalculator,
    val basketRegionInteractor: RegionResolver,
    sessionDataManager: SessionDataManager,
    savedStateHandle: SavedStateHandle,
    val userLocationDelegate: LocationViewModel,
    val getProductDeliveryMethodInteractor: GetProductDeliveryMethodInteractor,
) : DelegatingViewModel(savedStateHandle),
    ProductDelegateView {

    // Holds the rendered card. It is replaced as a whole by showStoreInfo, or copied with a
    // changed favourite button or flag by onFavoriteResult and refreshFavoriteButton.
    val storeInfoState = MutableLiveData<StoreInfo.State>()
    // Starts as a plain back-only toolbar until showStoreInfo swaps in one of the two store
    // toolbars.
    val toolbarState = MutableLiveData(DmToolbar.asJustBack(::onBackClick))
    // Stays null until updateBuyNowState has a basket status. Writers use this mutable flow, and
    // observers read basketStatusState.
    val basketStatusFlow = MutableStateFlow<BuyNow.State?>(null)
    val basketStatusState = basketStatusFlow.asStateFlow()
    // Reset to Idle by onFavoriteClick right after it starts a favourite toggle.
    val requestStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState = requestStateFlow.asStateFlow()

    var storeInfoData: StoreInfoData? = null
    var favoriteBinding: FavoriteBinding? = null
    // The boolean posted under favoriteBinding.updateKey when the screen is left (see
    // sendCancelResult). refreshFavoriteButton resets it to false.
    var favoriteResult: Boolean = false
    var isFavoriteLoading: Boolean = false
    var favoriteRequested: Boolean = false
    var isFavorite: Boolean = false
    // Chooses between the two card layouts. It changes the cluster colour rules, the toolbar and
    // what onFavoriteResult does for the PRODUCT start point.
    var isStoreInfoNew: Boolean = false

    var goods: Goods? = null
    var secondaryGoods: Goods? = null
    var buyNowData: BuyNowData? = null
    var region: Region? = null
    var storeDelivery: StoreDeliveryModel? = null
    var productUniqueId: ProductUniqueId? = null
    var priceValue: BigDecimal? = null
    var basketStatus: GoodBasketStatus? = null
    // The most recent status computed while needsBasketRefresh is set, even before it finishes
    // loading. It is passed to the buy-now mapper next to the committed basketStatus.
    var pendingBasketStatus: GoodBasketStatus? = null
    // While true, updateBuyNowState keeps the old basketStatus until a freshly computed status
    // reaches IDLE, then reloads the store delivery.
    var needsBasketRefresh: Boolean = false
    var lastQuery: String? = null
    var isBuyNowAvailable: Boolean = false
    var isOnlyOffline: Boolean = false

    // Each holder is keyed by the saved-state scope key plus a fixed name, so entries stay apart
    // between screen instances. All three are removed in onCleared.
    val buyNowSession = SessionDataHolder(SessionDataKey(savedStateHandle.getScopeKey(), "BUY_NOW_DATA_KEY"), sessionDataManager, BuyNowData::class.java)
    val regionSession = SessionDataHolder(SessionDataKey(savedStateHandle.getScopeKey(), "BASKET_REGION_KEY"), sessionDataManager, Region::class.java)
    val deliverySession = SessionDataHolder(SessionDataKey(savedStateHandle.getScopeKey(), "STORE_DELIVERY_KEY"), sessionDataManager, StoreDeliveryModel::class.java)

    init {
        // The location delegate is registered first and then given its listener. After that,
        // goodsDelegate gets this view model as its provider, which is the view it reports to.
        initDelegates(userLocationDelegate)
        userLocationDelegate.locationListener = StoreDistanceUpdater(this)
        goodsDelegate.attachProvider(this)
    }

    // Called again after every change to the favourite, delivery or basket fields, because it
    // rebuilds the whole card and toolbar from them.
    fun showStoreInfo(data: StoreInfoData) {
        val updateAction = FavoriteToggleAction(this, data)
        val store = data.store
        // Label choice: an existing favourite gets the delete text. Otherwise the confirm text is
        // used only when the StoreFilterGlobalSelection flag is on and the card was opened from
        // FILTER_CATALOG_GOODS_LIST. Every other case gets the add text.
        val favoriteString = if (isFavorite) {
            R.string.delete_shop_to_favorite
        } else {
            when {
                feature.isEnabled(FeatureFlag.StoreFilterGlobalSelection) -> {
                    if (favoriteBinding?.startPoint == StartPoint.FILTER_CATALOG_GOODS_LIST) {
                        R.string.confirm_shop_to_favorite
                    } else {
                        R.string.add_shop_to_favorite
                    }
                }

                else -> R.string.add_shop_to_favorite
            }
        }
        val clusterColor = store.getClusterColor()
        val stockCount = data.stockVolume
        val pickupTime = data.pickupTime
        val pickupPrice = data.pickupPrice
        val deliveryType = data.deliveryType

        // The button is left out only when favoriteBinding.showButton is explicitly false. A null
        // binding or a null showButton still shows it.
        val favoriteButton = if (favoriteBinding?.showButton?.not() == true) {
            null
        } else {
            ButtonItem.State(
                id = "add_to_favorites",
                isLoading = isFavoriteLoading,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(favoriteString),
                width = ViewDimension.MatchParent,
                onClick = { updateAction() }
            )
        }

        // Builds a geo URI for an external map app. Locale.ENGLISH keeps the decimal point, so
        // 55.75 stays 55.75 instead of 55,75, which would clash with the comma that separates
        // latitude and longitude.
        val gotoNavigator: (Store) -> Unit = { store ->
            val gmmIntentUri = Uri.parse(
                String.format(
                    Locale.ENGLISH,
                    "geo:%f,%f",
                    store.latitude,
                    store.longitude
                )
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (navExternal.tryLaunch(mapIntent)) {
                // The intent is started only when navExternal.tryLaunch reports true. Otherwise
                // the user is told to install a map application.
                navExternal.startForResult(mapIntent, null)
            } else {
                nav.showSnackbarText(
                    resManager.getString(R.string.need_install_map_application),
                    false
                )
            }
        }

        // Opens the store as a single mark on the shops map. A missing id becomes an empty string,
        // and a missing subtype or mapIcon falls back to the invert store icon. Only the POS
        // subtype maps to StoreType.POS, and any other subtype, null included, maps to STORE.
        val gotoMap: (Store) -> Unit = { store ->
            mapAnalytics.reportMapLayers()
            val mark = PlaceMarkData(
                id = store.id.orEmpty(),
                latitude = store.latitude,
                longitude = store.longitude,
                icon = store.subtype?.mapIcon ?: R.drawable.ic_ship_melvilor_store_invert,
                clusterColor = store.getClusterColor(),
                favorite = store.favorite,
                storeType = if (store.subtype == StoreSubType.POS) StoreType.POS else StoreType.STORE
            )
            navShops.showPlaceMark(mark)
        }

        // The cluster colour, stock, pickup and delivery data and all three action lambdas go to
        // the mapper in one call, so this one call rebuilds the whole card state.
        storeInfoState.value = storeInfoStateMapper.map(
            store = store,
            customPinColor = clusterColor,
            stockVolume = stockCount,
            pickupTimeString = pickupTime,
            pickupPrice = pickupPrice,
            deliveryType = deliveryType,
            isBuyNowAvailable = isStoreInfoNew,
            storeDelivery = storeDelivery,
            favoriteButton = favoriteButton,
            isOnlyOffline = buyNowData?.isOnlyOffline == true,
            favAction = { updateAction() },
            navigationAction = gotoNavigator,
            showOnMapAction = gotoMap,
            lastAction = navProduct::dismissBoxSelection
        )

        // The new layout's toolbar has no favourite action and gets OpenAddressClick. The older
        // one shows store.favorite with a toggle and gets OpenAddressTap.
        if (isStoreInfoNew) {
            toolbarState.value = DmToolbar.asStoreInfoNew(
                backClicked = ::onBackClick,
                shareClicked = OpenAddressClick(store, this)
            )
        } else {
            toolbarState.value = DmToolbar.asStoreInfo(
                isFavorite = store.favorite,
                backClicked = ::onBackClick,
                favoriteClicked = { updateAction() },
                shareClicked = OpenAddressTap(store, this)
            )
        }
    }

    // Reads storeDelivery and storeInfoData, so it needs both set before showStoreInfo runs.
    // Example with the new layout: no delivery, a non-STORE delivery type and an empty pickupTime
    // give base_light1. A ZOO store with a delivery that is not all-today gives common_zoo_light1.
    // The older layout always uses the subtype's default colour.
    private fun Store.getClusterColor(): Int {
        val isExpressAvailable = storeDelivery?.isAllToday() == true
        val isStore = storeInfoData?.deliveryType == DeliveryMethod.STORE
        return when {
            // An all-today delivery or a STORE delivery type keeps the subtype colour even in the
            // new layout. This case is checked before the grey no-data case.
            isStoreInfoNew && (isExpressAvailable || isStore) -> subtype.getClusterColorOrDefault()
            isStoreInfoNew && storeDelivery == null && storeInfoData?.pickupTime.isNullOrEmpty() -> R.color.base_light1
            isStoreInfoNew && subtype == StoreSubType.ZOO -> R.color.common_zoo_light1
            isStoreInfoNew -> R.color.primary
            else -> this.subtype.getClusterColorOrDefault()
        }
    }

    // Pops first, then reports the cancel or update result, so the caller's key is written even
    // when the user leaves by going back.
    private fun onBackClick() {
        nav.pop()
        sendCancelResult()
    }

    // Does nothing without a resultKey. A STORE-type store posts the Shop variants, and any other
    // type, null included, posts the Pos variants. Add results carry a Store built from the id
    // alone.
    private fun sendFavoriteResult(isFavorite: Boolean) {
        favoriteBinding?.resultKey?.let { resultKey ->
            val shopId = storeInfoData?.store?.id
            val storeType = storeInfoData?.store?.type
            if (storeType == StoreType.STORE) {
                if (isFavorite) {
                    exchanger.setValueForKey(GoodsFilterResult.AddResult.Shop(Store(shopId)), resultKey)
                } else {
                    exchanger.setValueForKey(GoodsFilterResult.RemoveResult.Shop, resultKey)
                }
            } else {
                if (isFavorite) {
                    exchanger.setValueForKey(GoodsFilterResult.AddResult.Pos(Store(shopId)), resultKey)
                } else {
                    exchanger.setValueForKey(GoodsFilterResult.RemoveResult.Pos, resultKey)
                }
            }
        }
    }

    // A non-null updateKey takes priority and receives favoriteResult. Otherwise an AddCanceled
    // value goes to resultKey, chosen by store type like sendFavoriteResult. With neither key
    // nothing is posted.
    fun sendCancelResult() {
        val updateKey = favoriteBinding?.updateKey
        if (updateKey != null) {
            exchanger.setValueForKey(favoriteResult, updateKey)
        } else {
            favoriteBinding?.resultKey?.let { resultKey ->
                exchanger.setValueForKey(
                    if (storeInfoData?.store?.type == StoreType.STORE) {
                        GoodsFilterResult.AddCanceled.Shop
                    } else {
                        GoodsFilterResult.AddCanceled.Pos
                    },
                    resultKey
                )
            }
        }
    }

    // Returns to the screen the store info was opened from
    private fun navigateByStartPoint(startPoint: StartPoint, isAdded: Boolean) {
        when (startPoint) {
            StartPoint.PRODUCT ->
                navProduct.closeScreen()

            StartPoint.PAGE_CONSTRUCTOR ->
                navPageConstructor.refresh()

            StartPoint.FILTER_CATALOG_GOODS_LIST ->
                navCatalog.openSearch()

            StartPoint.FILTER_SEARCH_GOODS_LIST ->
                navGoodsList.refresh()

            StartPoint.RECEIVING_METHODS ->
                navRequiredAddress.showDeliveryMethods()

            // Only this pop is done here; the snackbar and the result come from onFavoriteResult.
            StartPoint.RECEIVING_METHODS_BOTTOM_SHEET -> {
                nav.pop()
            }

            // Leaves one extra screen when the store was added. Example: when added it pops twice,
            // and when removed it pops once.
            StartPoint.OTHER_PLACES_WITH_GOODS -> {
                if (isAdded) {
                    nav.pop()
                }
                nav.pop()
            }

            else -> Unit
        }
    }

    // Clears the loading flag first, so the button stops spinning even when the early return below
    // skips all other work.
    fun onFavoriteResult(isAdded: Boolean) {
        isFavoriteLoading = false
        // Counts as visible unless showButton is explicitly false, and the new layout always
        // counts as visible. When hidden, no snackbar, navigation or result is produced.
        val isFavoriteVisible = favoriteBinding?.showButton != false || isStoreInfoNew
        if (isFavoriteVisible.not()) return

        val startPoint = favoriteBinding?.startPoint
        // A null start point falls to the else branch, so the !! in the branches below only ever
        // meets a matched constant.
        when (startPoint) {
            StartPoint.PRODUCT -> {
                // The new layout stays open: it shows a snackbar and flips the card's favourite
                // flag in place. The older layout navigates back by start point instead.
                if (isStoreInfoNew) {
                    if (isAdded) {
                        nav.showSnackbarText(
                            resManager.getString(
                                when {
                                    // A postomat is checked before the POS type, so a postomat
                                    // that is also POS gets the postamat text.
                                    storeInfoData?.store?.isPostomat == true -> R.string.postamat_added_to_favorite
                                    storeInfoData?.store?.type == StoreType.POS -> R.string.pos_added_to_favorite
                                    else -> R.string.shop_added_to_favorite
                                }
                            ),
                            true
                        )
                    } else {
                        nav.showSnackbarText(
                            resManager.getString(
                                when {
                                    storeInfoData?.store?.isPostomat == true -> R.string.postamat_deleted_from_favorite
                                    storeInfoData?.store?.type == StoreType.POS -> R.string.pos_deleted_from_favorite
                                    else -> R.string.shop_deleted_from_favorite
                                }
                            ),
                            true
                        )
                    }
                    storeInfoState.value = storeInfoState.value?.copy(favorite = isAdded)
                } else {
                    navigateByStartPoint(startPoint!!, isAdded)
                }
                sendFavoriteResult(isAdded)
            }

            // This branch and the one below show a removal snackbar whether isAdded is true or
            // false, then navigate and post the result.
            StartPoint.RECEIVING_METHODS -> {
                nav.showSnackbarText(
                    resManager.getString(R.string.receiving_method_removed),
                    true
                )
                navigateByStartPoint(startPoint!!, isAdded)
                sendFavoriteResult(isAdded)
            }

            StartPoint.RECEIVING_METHODS_BOTTOM_SHEET -> {
                nav.showSnackbarText(
                    resManager.getString(R.string.receiving_method_removed),
                    true
                )
                navigateByStartPoint(startPoint!!, isAdded)
                sendFavoriteResult(isAdded)
            }

            StartPoint.OTHER_PLACES_WITH_GOODS -> {
                navigateByStartPoint(startPoint!!, isAdded)
                sendFavoriteResult(isAdded)
            }

            StartPoint.PAGE_CONSTRUCTOR,
            StartPoint.FILTER_CATALOG_GOODS_LIST,
            StartPoint.FILTER_SEARCH_GOODS_LIST -> {
                navigateByStartPoint(startPoint!!, isAdded)
                sendFavoriteResult(isAdded)
            }

            // Shows the POS or shop snackbar and then returns to location or to the map. Unlike
            // the other branches, this one posts nothing to the exchanger.
            StartPoint.CABINET -> {
                if (storeInfoData?.store?.type == StoreType.POS) {
                    if (isAdded) {
                        nav.showSnackbarText(
                            resManager.getString(R.string.pos_added_to_favorite),
                            true
                        )
                    } else {
                        nav.showSnackbarText(
                            resManager.getString(R.string.pos_deleted_from_favorite),
                            true
                        )
                    }
                    navShops.onMyLocationClicked()
                } else {
                    if (isAdded) {
                        nav.showSnackbarText(
                            resManager.getString(R.string.shop_added_to_favorite),
                            true
                        )
                    } else {
                        nav.showSnackbarText(
                            resManager.getString(R.string.shop_deleted_from_favorite),
                            true
                        )
                    }
                    navShops.showMap()
                }
            }

            else -> {
                // Any other start point, null included, only relabels the existing button from
                // isAdded and clears its spinner. The card is not rebuilt.
                storeInfoState.value = storeInfoState.value?.let {
                    it.copy(
                        favoriteButton = it.favoriteButton?.copy(
                            isLoading = false,
                            text = if (isAdded) {
                                resManager.getString(R.string.delete_shop_to_favorite)
                            } else {
                                resManager.getString(R.string.add_shop_to_favorite)
                            }
                        )
                    )
                }
                sendFavoriteResult(isAdded)
            }
        }
    }

    /**
     * The delivery of the card's product (the size variant first) at this store, as the product map
     * gives it: the offline calculation for goods sold only offline. Redraws the card with it.
     */
    suspend fun loadGoodsAvailability(storeId: String) {
        // Prefers the size variant (secondaryGoods) over the main goods, and returns without
        // loading when neither is set.
        val product = secondaryGoods ?: goods ?: return
        // A cached region is used when present. Otherwise the basket region is resolved on each
        // call.
        val regionIso = (region ?: basketRegionInteractor.resolveRegion()).iso
        // PICKUP asks for the pickup-store location and POS for the pickup point. Any other or
        // missing delivery type is treated as an in-store purchase.
        val purchaseLocation = when (buyNowData?.deliveryType) {
            DeliveryMethod.PICKUP -> ProductPurchaseLocation.PICKUP_STORE
            DeliveryMethod.POS -> ProductPurchaseLocation.PICKUP_POINT
            else -> ProductPurchaseLocation.IN_STORE
        }
        val skuId = product.goodsUniqueId().skuId
        runCatching {
            if (buyNowData?.isOnlyOffline == true) {
                getProductDeliveryMethodInteractor.loadProductDeliveryMethodModelOffline(skuId, regionIso, purchaseLocation)
            } else {
                getProductDeliveryMethodInteractor.loadProductDeliveryMethodModel(skuId, regionIso, purchaseLocation)
            }
        }.onSuccess { delivery ->
            storeDelivery = delivery?.stores?.firstOrNull { it.code == storeId }?.let {
                StoreDeliveryModel(it.availability, it.collectedAt, it.deliveryCost, it.deliveryMinThreshold)
            }
            // The buy-now panel is refreshed before the card, and both read the new storeDelivery.
            updateBuyNowState()
            storeInfoData?.let { showStoreInfo(it) }
        }.onFailure {
            // A failed load leaves storeDelivery and the card as they were and only reports the
            // error.
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), true, true)
        }
    }

    // Returns early without the main goods, even when secondaryGoods is set. The panel is always
    // computed for the variant when one exists, and the boolean passed to the calculator is true
    // for the variant and false for the main goods.
    fun updateBuyNowState() {
        val goods = goods ?: return
        if (needsBasketRefresh) {
            val secondary = secondaryGoods
            val status = if (secondary != null) {
                getBasketStatusInteractor.fromGoods(secondary, true)
            } else {
                getBasketStatusInteractor.fromGoods(goods, false)
            }
            pendingBasketStatus = status
            // Only an IDLE status is committed. While it is still loading, basketStatus keeps its
            // previous value and the refresh stays pending for the next call.
            if (status.loadingStatus == GoodBasketStatus.LoadingStatus.IDLE) {
                needsBasketRefresh = false
                basketStatus = status
                storeInfoData?.store?.let { store ->
                    val isOnlyOffline = isOnlyOffline
                    viewModelScope.launch {
                        storeDelivery = deliveryInteractor.getStoreDelivery(store, isOnlyOffline)
                        storeInfoData?.let { showStoreInfo(it) }
                    }
                }
            }
        } else {
            val secondary = secondaryGoods
            basketStatus = if (secondary != null) {
                getBasketStatusInteractor.fromGoods(secondary, true)
            } else {
                getBasketStatusInteractor.fromGoods(goods, false)
            }
        }

        // A missing price counts as zero.
        val price = priceValue.orZero()
        // The line total is sale price × corrected quantity, falling back to one unit's sale
        // price. Example: quantity 3 at sale 100 gives 300, while quantity 0 or no status gives
        // 100.
        val totalPrice = basketStatus
            ?.let { BigDecimal.valueOf(it.quantityCorrected.toLong()) }
            ?.takeIf { it > BigDecimal.ZERO }
            ?.let { quantity -> goods.prices?.sale?.multiply(quantity) }
            ?: goods.prices?.sale

        // Buying is possible only when the price does not exceed that total and the store has
        // either a delivery model or a non-empty pickup time. Example: price 250 against total 300
        // with a pickup time is available.
        val isAvailable = if (price.compareTo(totalPrice) <= 0) {
            storeDelivery != null || !storeInfoData?.pickupTime.isNullOrEmpty()
        } else {
            false
        }

        val status = basketStatus
        // Without a basket status the panel is hidden (null). Otherwise the mapper gets the
        // variant or goods, both statuses and the five click handlers.
        basketStatusFlow.value = if (status != null) {
            buyNowMapper.createBuyNowState(
                secondaryGoods ?: goods,
                status,
                pendingBasketStatus,
                price,
                isAvailable,
                isBuyNowAvailable,
                ::buyClicked,
                ::buyNowClicked,
                ::buyClickedCount,
                ::minusClicked,
                ::plusClicked,
                null
            )
        } else {
            null
        }
    }

    private fun buyClicked() {
        // The last argument asks the delegate to add when the product is not yet in the basket.
        // The variant's params are passed separately next to the primary ones.
        goods?.let { goodsDelegate.onBuyClick(productDelegateParamsMapper.fromGoods(secondaryGoods ?: it), secondaryGoods?.let(productDelegateParamsMapper::fromGoods), productUniqueId, basketStatus?.goodInBasket != true) }
    }

    private fun buyNowClicked() {
        // The second argument is the last query, else the store id, else an empty string. The
        // checkout screen opens from the delegate's completion callback.
        goods?.let { goodsDelegate.buyNow(productDelegateParamsMapper.fromGoods(secondaryGoods ?: it), lastQuery ?: storeInfoData?.store?.id.orEmpty()) { navCheckout.openCheckoutScreen() } }
    }

    private fun buyClickedCount() {
        // Like the minus and plus handlers below, this acts on the variant when set and is a no-op
        // while goods is null.
        goods?.let { goodsDelegate.onAddClick(productDelegateParamsMapper.fromGoods(secondaryGoods ?: it)) }
    }

    private fun minusClicked() {
        goods?.let { goodsDelegate.onMinusClick(productDelegateParamsMapper.fromGoods(secondaryGoods ?: it)) }
    }

    private fun plusClicked() {
        goods?.let { goodsDelegate.onPlusClick(productDelegateParamsMapper.fromGoods(secondaryGoods ?: it)) }
    }

    /** Loads the store of a deep link or a store code by its id (lastQuery). */
    fun loadStore(storeCode: String) = LoadStoreLambda(this).invoke(storeCode, this)

    /**
     * Shows the store's card, then marks the store as a favourite when it is one of the user's
     * favourite shops (FavoriteChangeHandler redraws the card with its favourite id).
     */
    fun loadFavoriteStatus() {
        val data = storeInfoData ?: return
        // Seeds isFavorite from the store before the first render, so the button label matches
        // before the delegate answers.
        isFavorite = data.store.favorite
        showStoreInfo(data)
        favoriteShopDelegate.loadFavoriteState(data, FavoriteChangeHandler(this))
    }

    fun onFavoriteClick() {
        storeInfoData?.let { data ->
            favoriteShopDelegate.toggleFavorite(data, StoreDataFunction(this), FavoriteResultFunction(this), RefreshFavoriteFunction(this))
            requestStateFlow.value = RequestState.Idle
        }
    }

    // Releases the delegates and removes this screen's session entries before the base class
    // clears.
    override fun onCleared() {
        favoriteShopDelegate.dispose()
        goodsDelegate.stop()
        goodsDelegate.clear()
        buyNowSession.remove()
        regionSession.remove()
        deliverySession.remove()
        super.onCleared()
    }

    // These ProductDelegateView members answer with no-ops or constant values, so these delegate
    // callbacks change nothing on this screen.
    override fun getProductName(): String? = ""

    fun openComparison() = Unit
    fun startShareScreen() = Unit
    override fun showProgress() = Unit
    override fun showAddedToCart() = Unit
    override fun showError() = Unit
    override fun showSpinner() = Unit
    override fun hideProgress() = Unit
    override fun hideDialog() = Unit
    override fun onRefresh2() = Unit
    override fun updateCartView() = Unit

    override fun isFavourite(): Boolean = false
    override fun isInCart(): Boolean = false
    override fun isAvailable(): Boolean = false
    override fun isLoading(): Boolean = false
    override suspend fun loadState(): Any? = null

    // Reports -1 for any product id.
    override fun getProductCount(goodsId: ProductUniqueId): Int = -1
    override fun onProductSelected(productId: ProductUniqueId) = Unit
    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    // Resets the button to the committed isFavorite label, not to the last click, and clears
    // favoriteResult, so a later exit posts false under updateKey.
    fun refreshFavoriteButton() {
        favoriteResult = false
        isFavoriteLoading = false
        storeInfoState.value = storeInfoState.value?.let {
            it.copy(
                favoriteButton = it.favoriteButton?.copy(
                    isLoading = false,
                    text = if (isFavorite) {
                        resManager.getString(R.string.delete_shop_to_favorite)
                    } else {
                        resManager.getString(R.string.add_shop_to_favorite)
                    }
                )
            )
        }
    }

    // The data must be stored before the redraw, because showStoreInfo's cluster colour reads
    // storeInfoData for the delivery type and pickup time.
    class StoreDataFunction(private val receiver: StoreInfoViewModel) : (StoreInfoData) -> Unit {
        override fun invoke(data: StoreInfoData) {
            receiver.storeInfoData = data
            receiver.showStoreInfo(data)
        }
    }

    // Forwards the delegate's final add or remove outcome to onFavoriteResult.
    class FavoriteResultFunction(private val receiver: StoreInfoViewModel) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) = receiver.onFavoriteResult(result)
    }

    // Forwards the delegate's reset request to refreshFavoriteButton.
    class RefreshFavoriteFunction(private val receiver: StoreInfoViewModel) : () -> Unit {
        override fun invoke() = receiver.refreshFavoriteButton()
    }
}
