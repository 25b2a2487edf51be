/*
 * Builds the delivery block of a product page and keeps the delivery data behind it. addBlock
 * turns the current state into list items: a size button while a size must still be chosen,
 * otherwise a delivery info item whose click handlers are built around this delegate. The
 * light-weight delivery is requested with the favourite shop ids and address coordinates stored by
 * loadFavoriteShops and loadUserAddresses, so those loads should finish first. The full delivery
 * is loaded by withDelivery on the first click that needs it and reused until clearDelivery. Loads
 * run in delegateScope and report failures through handleError.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basket.api.BasketApi2
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.address.CourierAddressInteractor
import ru.melvilor.dmbonus.domain.delivery.DeliveryMapper
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.product.delivery.LightWeightDelivery
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItem
import ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * The delivery block of the product page: the light-weight delivery to the user's favourite shops
 * and addresses, the full delivery for the shop and pickup-point maps, and the sheet that chooses
 * between them.
 */
class DeliveryBlockDelegate(
    private val productCardInteractor: ProductCardInteractor,
    private val courierAddressInteractor: CourierAddressInteractor,
    private val locationRepository: LocationRepository,
    private val expressDelegate: BasketApi2,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val dmPreferences: AppPreferences,
    private val mapAnalytics: ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter,
    private val analytics: Analytics,
    private val resManager: ResourceManager,
    private val feature: FeatureFlags,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val storeDeliveryModelMapper: DeliveryMapper,
    private val buildConfig: BuildConfigProvider,
    private val apmManager: ApmManager,
) : ProductBlocksDelegate() {

    /**
     * Cache of the full delivery: null until withDelivery loads it, and null again after
     * clearDelivery. It is not tied to a product id, so it stays in use after the selected product
     * changes, until it is cleared.
     */
    var delivery: Delivery? = null
    /**
     * Read by addBlock. It is Progress while the light-weight load runs, an error with a retry
     * action after that load fails, and Idle otherwise.
     */
    var deliveryLoadState: RequestState = RequestState.Idle
    /**
     * Set by loadExpressData; a failed load leaves the previous value.
     */
    var expressDataModel: ExpressDataModel? = null

    /**
     * True while the sheet that chooses shop or pickup-point delivery should be shown.
     * showAddFavoriteDelivery sets it; hideDeliveryBottomSheet, gotoDeliveryToShop and
     * gotoDeliveryToPos clear it.
     */
    private val _deliveryBottomSheetShow = MutableStateFlow(false)
    val deliveryBottomSheetShow: StateFlow<Boolean> = _deliveryBottomSheetShow.asStateFlow()

    // True once the full delivery (with its shops) is known, so the sheet's options can be offered.
    private val _deliveryLoaded = MutableStateFlow(false)
    val deliveryLoaded: StateFlow<Boolean> = _deliveryLoaded.asStateFlow()

    /**
     * Null until a light-weight load succeeds with a result; isNeedLoadLightWeightDelivery checks
     * this field to decide whether to load.
     */
    private var lightWeightDelivery: LightWeightDelivery? = null
    /**
     * True when the light-weight delivery has no dates at all: every region delivery has a null
     * date, the list is empty, or the result or its region info is missing.
     */
    private var allRegionInfoDateNull = false
    /**
     * Inputs of the light-weight request, filled by loadFavoriteShops and loadUserAddresses. While
     * they are null, the request sends null in their place.
     */
    private var favoriteShops: List<Store>? = null
    private var userAddresses: List<UserAddressModel>? = null

    /**
     * Adds one item, or none when there is no productProvider. Example: with no size selected and
     * SIZE variants present, only the select-size button is added, and the delivery info waits
     * until a size is picked. The item copies the fields as they are now, so later changes appear
     * only when the block is built again.
     */
    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        val provider = productProvider ?: return
        val needSize = provider.selectedSize == null && goods.realVariants.get(RealVariants.Type.SIZE).hasVariants
        if (needSize) {
            items.add(
                SelectSizeItem.State(
                    id = "delivery_select_size",
                    buttonState = ButtonItem.State(
                        id = "delivery_select_size_button",
                        kind = ButtonItem.Kind.NORMAL,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        size = ButtonItem.Size.Medium(),
                        text = resManager.getString(R.string.size),
                        onClick = ClickSelectSizeFunction(this)
                    )
                )
            )
            return
        }
        items.add(
            DeliveryInfoItem.State(
                delivery = delivery,
                lightWeightDelivery = lightWeightDelivery,
                perishable = goods.perishable,
                perishableOnlyOffline = goods.perishableOnlyOffline,
                availableAny = goods.availableAny,
                availableOffline = goods.availableOffline,
                availableOnline = goods.availableOnline,
                requestState = deliveryLoadState,
                region = locationRepository.getRegion().city,
                inStoreClicked = GotoInStoreFunction(this),
                pickupClicked = GotoDeliveryToShopOldFunction(this),
                superExpressClicked = GotoDeliveryFunction(this),
                expressClicked = GotoDeliveryFunction2(this),
                warehouseClicked = GotoDeliveryFunction3(this),
                posClicked = GotoDeliveryToPosOldFunction(this),
                regionClicked = GotoLocationFunction(this),
            )
        )
    }

    /**
     * Stores the shops on success, even a null list. On failure the previous list stays and the
     * error is reported, while the returned Result lets the caller react.
     */
    suspend fun loadFavoriteShops(): Result<List<Store>?> =
        runCatching { productCardInteractor.loadFavoriteShops() }
            .onSuccess { favoriteShops = it }
            .onFailure(::handleError)

    /**
     * Same pattern as loadFavoriteShops; a stored non-null list also tells
     * reloadLightWeightDelivery that addresses are loaded.
     */
    suspend fun loadUserAddresses(): Result<List<UserAddressModel>?> =
        runCatching { courierAddressInteractor.loadUserAddresses() }
            .onSuccess { userAddresses = it }
            .onFailure(::handleError)

    /**
     * Also true after a failed load, a null result or clearDelivery, since each leaves
     * lightWeightDelivery null.
     */
    fun isNeedLoadLightWeightDelivery(): Boolean = lightWeightDelivery == null

    /**
     * Loads the delivery dates to the favourite shops and the user's addresses; a failure shows a
     * retry in the block.
     */
    fun loadLightWeightDelivery(productId: String): Job = delegateScope.launch {
        // The block is redrawn in its loading state before the request, then redrawn again at the
        // end with the result or the error.
        deliveryLoadState = RequestState.Progress()
        productProvider?.updateView()
        runCatching {
            // Shops without an id are dropped. Each address with both coordinates becomes
            // latitude_longitude; for example, latitude 55.75 and longitude 37.61 give
            // "55.75_37.61". An address missing either coordinate is left out.
            productCardInteractor.loadLightWeightDelivery(
                productId,
                favoriteShops?.mapNotNull { it.id },
                userAddresses?.mapNotNull { address ->
                    if (address.latitude != null && address.longitude != null) "${address.latitude}_${address.longitude}" else null
                }
            )
        }.onSuccess {
            setLightWeightDelivery(it)
            // all is true on an empty list, so no deliveries counts the same as no dates; a null
            // result, region info or list also gives true through the elvis.
            allRegionInfoDateNull = it?.regionInfo?.deliveries?.all { delivery -> delivery.date == null } ?: true
            deliveryLoadState = RequestState.Idle
        }.onFailure {
            handleError(it)
            // The error state holds a retry action built from this delegate and the same
            // productId.
            deliveryLoadState = RequestStateHelper.getNoImageNoTitleError(LoadLightWeightDeliveryAction(this@DeliveryBlockDelegate, productId))
        }
        productProvider?.updateView()
    }

    /**
     * Nothing is returned, so a caller cannot wait for or cancel this load; a success redraws the
     * block.
     */
    fun loadExpressData() {
        delegateScope.launch {
            runCatching { expressDelegate.loadExpressData() }
                .onSuccess {
                    expressDataModel = it
                    productProvider?.updateView()
                }
                .onFailure(::handleError)
        }
    }

    /**
     * Resets both delivery caches and the loaded flag, so the next click or light-weight check
     * loads again. The favourite shops, addresses, express data, allRegionInfoDateNull and the
     * sheet flag are kept.
     */
    fun clearDelivery() {
        delivery = null
        lightWeightDelivery = null
        _deliveryLoaded.value = false
        deliveryLoadState = RequestState.Idle
    }

    fun setLightWeightDelivery(value: LightWeightDelivery?) {
        lightWeightDelivery = value
    }

    fun isAllRegionInfoDateNull(): Boolean = allRegionInfoDateNull

    fun setAllRegionInfoDateNull(value: Boolean) {
        allRegionInfoDateNull = value
    }

    /**
     * Opens the availability of the goods in shops, loading the full delivery first when needed.
     */
    fun checkAvailabilityClicked() {
        withDelivery { loaded ->
            openGoodsAvailability(loaded.variantsOf(DeliveryGlobalType.INSTORE), loaded.stores.orEmpty())
        }
    }

    /**
     * The sheet that chooses delivery to a shop or to a pickup point; it offers them once the full
     * delivery is known.
     */
    fun showAddFavoriteDelivery() {
        _deliveryBottomSheetShow.value = true
        // The empty action only starts the full-delivery load, which sets deliveryLoaded for the
        // sheet.
        withDelivery { }
    }

    fun hideDeliveryBottomSheet() {
        _deliveryBottomSheetShow.value = false
    }

    /**
     * The sheet closes even when the full delivery is not loaded yet, and then nothing opens. When
     * the delivery is loaded, in-store and pickup variants are shown together.
     */
    fun gotoDeliveryToShop() {
        hideDeliveryBottomSheet()
        val loaded = delivery ?: return
        openDeliveryToShop(
            loaded.variantsOf(DeliveryGlobalType.INSTORE) + loaded.variantsOf(DeliveryGlobalType.PICKUP),
            loaded.stores.orEmpty()
        )
    }

    fun gotoDeliveryToPos() {
        hideDeliveryBottomSheet()
        val loaded = delivery ?: return
        openDeliveryToPos(loaded.variantsOf(DeliveryGlobalType.POS), loaded.stores.orEmpty())
    }

    /**
     * Variants from the clicked row are used unless they are null or empty, in which case the
     * loaded pickup variants are used. Either way, the full delivery is loaded first for its
     * stores.
     */
    fun gotoDeliveryToShopOld(deliveryType: String, variants: List<DeliveryTypeVariant>?) {
        withDelivery { loaded ->
            openDeliveryToShop(variants.orLoaded() ?: loaded.variantsOf(DeliveryGlobalType.PICKUP), loaded.stores.orEmpty())
        }
    }

    /**
     * Same choice as gotoDeliveryToShopOld, falling back to the loaded POS variants.
     */
    fun gotoDeliveryToPosOld(deliveryType: String, variants: List<DeliveryTypeVariant>?) {
        withDelivery { loaded ->
            openDeliveryToPos(variants.orLoaded() ?: loaded.variantsOf(DeliveryGlobalType.POS), loaded.stores.orEmpty())
        }
    }

    /**
     * Same choice, falling back to the loaded in-store variants for the availability screen.
     */
    fun gotoInStore(deliveryType: String, variants: List<DeliveryTypeVariant>?) {
        withDelivery { loaded ->
            openGoodsAvailability(variants.orLoaded() ?: loaded.variantsOf(DeliveryGlobalType.INSTORE), loaded.stores.orEmpty())
        }
    }

    /**
     * Passes productId and selectedProductId with the chosen type; without a productProvider the
     * click is ignored.
     */
    fun gotoDelivery(deliveryType: String) {
        val provider = productProvider ?: return
        nav.openDeliveryInfo(provider.productId, provider.selectedProductId, deliveryType)
    }

    fun gotoLocation() {
        nav.openSelectLocation(isOpeningAsRoot = false, isOpeningWithoutNavBar = false)
    }

    /**
     * The list is opened with uuid plus ADD_FAVORITE_DELIVERY_KEY, the same key that
     * startObservers subscribes to with a reload.
     */
    fun gotoAddShop() {
        nav.openPickupList(isAdding = true, forId = uuid + ADD_FAVORITE_DELIVERY_KEY, favoriteBinding = null, showOnlyZooShops = false)
    }

    fun gotoExpressConditionsInfoDialog() {
        nav.openExpressConditions()
    }

    fun onClickSelectSize(state: ButtonItem.State) {
        productProvider?.showSizesBottomSheet()
    }

    /**
     * A favourite shop or address chosen on another screen changes the delivery dates: they are
     * loaded again.
     */
    fun startObservers() {
        exchanger.subscribe(FAVORITE_DELIVERY_KEY, Observer<Any?> { reloadLightWeightDelivery() })
        exchanger.subscribe(uuid + ADD_FAVORITE_DELIVERY_KEY, Observer<Any?> { reloadLightWeightDelivery() })
    }

    /**
     * Pairs with startObservers: both keys are unsubscribed, including the shared
     * FAVORITE_DELIVERY_KEY.
     */
    fun stopObservers() {
        exchanger.unsubscribe(FAVORITE_DELIVERY_KEY)
        exchanger.unsubscribe(uuid + ADD_FAVORITE_DELIVERY_KEY)
    }

    private fun reloadLightWeightDelivery() {
        // Without a product id there is nothing to reload. userAddresses != null is true once
        // loadUserAddresses has stored a list.
        val productId = productProvider?.productId ?: return
        delegateScope.launch { loadDeliveryData(userAddresses != null, productId) }
    }

    /**
     * Runs action with the full delivery, loading it once for the selected product; the sheet's
     * options follow deliveryLoaded.
     */
    private fun withDelivery(action: (Delivery) -> Unit) {
        // A cached delivery runs the action at once, on the caller's thread, with no new request.
        delivery?.let {
            action(it)
            return
        }
        // selectedProductId is preferred over productId; with neither, nothing is loaded and the
        // action is dropped.
        val productId = productProvider?.selectedProductId ?: productProvider?.productId ?: return
        delegateScope.launch {
            runCatching { productCardInteractor.loadDeliveryInfo(productId) }
                .onSuccess { loaded ->
                    delivery = loaded
                    // A null result keeps the sheet options off and skips the action. A failure
                    // leaves delivery null, so the next click tries again.
                    _deliveryLoaded.value = loaded != null
                    loaded?.let(action)
                }
                .onFailure(::handleError)
        }
    }

    // The light delivery's rows pass an empty list: the full delivery's variants are shown then.
    private fun List<DeliveryTypeVariant>?.orLoaded(): List<DeliveryTypeVariant>? = takeIf { !it.isNullOrEmpty() }

    /**
     * A type absent from the map gives an empty list rather than null.
     */
    private fun Delivery.variantsOf(type: DeliveryGlobalType): List<DeliveryTypeVariant> =
        types[type]?.variants.orEmpty()

    private fun openGoodsAvailability(variants: List<DeliveryTypeVariant>, stores: Map<String, StoreData>) =
        nav.openGoodsAvailability(variants, stores)

    private fun openDeliveryToShop(variants: List<DeliveryTypeVariant>, stores: Map<String, StoreData>) =
        nav.openDeliveryToShop(variants, stores)

    private fun openDeliveryToPos(variants: List<DeliveryTypeVariant>, stores: Map<String, StoreData>) =
        nav.openDeliveryToPos(variants, stores)

    /**
     * Reports through the shared exception handler, with the place taken from ErrorAnalyticsUtils.
     */
    private fun handleError(error: Throwable) {
        generalExceptionHandlerDelegate.handleException(error, ErrorAnalyticsUtils.getErrorPlace(), false, false)
    }

    companion object {
        /**
         * FAVORITE_DELIVERY_KEY is used as it stands, while ADD_FAVORITE_DELIVERY_KEY is only a
         * suffix joined to uuid.
         */
        private const val FAVORITE_DELIVERY_KEY = "FAVORITE_DELIVERY_KEY"
        private const val ADD_FAVORITE_DELIVERY_KEY = "AddFavoriteDeliverySelection"
    }
}
