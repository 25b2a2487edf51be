/*
 * Runs the basket's city-and-delivery screen in two phases. The first is a city search that turns
 * debounced suggestions into city rows. The second, once a region is set, is a delivery list that
 * shows favorite deliveries above the available delivery types. Typed text goes through
 * filterLocations into searchSubject, whose pipeline in init looks up cities and calls update;
 * choosing a row calls setRegion. loadDeliveries zips basket variants with favorite addresses,
 * shops and pos, stores them in basketRepository and favDeliveries, and createDeliveriesState
 * builds the list. Click handlers write into the repository's user input before the navigator
 * opens the matching checkout.
 */
package ru.melvilor.dmbonus.presentation.cart.delivery

import android.app.Application

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import location.LocationRepository

import courier.CourierAddressInteractor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import basket.BasketDeliveryInteractor
import basket.BasketVariantsInteractor

import ru.melvilor.dmbonus.domain.basket.models.DeliveryDisplayState
import ru.melvilor.dmbonus.mapper.basket.BasketFavoriteDeliveryMapper
import ru.melvilor.dmbonus.mapper.basket.BasketMapper
import ru.melvilor.dmbonus.model.basket.BasketFavoriteDeliveryMethod
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.basket.StoreToVariants
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDelivery
import ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem

import ru.melvilor.dmbonus.utils.DesignTokens
import common.launchCombine

import rx.applyCompletableSchedulers
import rx.applySingleSchedulers

import ru.melvilor.dmbonus.analytics.Analytics

import repository.BasketRepository
import ru.melvilor.dmbonus.nav.Navigator
import favorites.FavoriteDeliveryInteractor
import ru.melvilor.dmbonus.preferences.AppPreferences
import giftcard.GiftCardInteractor
import region.UserRegionCallable
import addresses.FavoriteAddressesMapping
import shops.FavoriteShopsLoader
import pos.FavoritePosLoader
import mapping.FavoriteShopsMapping
import mapping.FavoritePosMapping
import combine.FavoriteDeliveriesCombiner

/**
 * Shared state lives in basketRepository: the user input and the basket status are read from it
 * each time and written back as modified copies, so every handler sees what the previous one
 * stored.
 */
class CityAndDeliveryViewModel(
    val app: Application,
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    private val basketDeliveryInteractor: BasketDeliveryInteractor,
    private val basketVariantsInteractor: BasketVariantsInteractor,
    private val basketMapper: BasketMapper,
    val basketRepository: BasketRepository,
    private val favDeliveryInteractor: FavoriteDeliveryInteractor,
    private val favDeliveryMapper: BasketFavoriteDeliveryMapper,
    private val analytics: Analytics,
    private val courierAddressInteractor: CourierAddressInteractor,
    private val storeConverter: StoreConverter,
    private val dmPreferences: AppPreferences,
    private val giftCardInteractor: GiftCardInteractor,
) : BaseViewModel(), ScrollKeeper.Provider {

    /**
     * Handles for the region change, deliveries load, region save and initial region lookup. The
     * search pipeline also disposes and nulls loadDeliveriesDisposable on every new query, so
     * typing cancels a deliveries load that is still running.
     */
    var changeRegionDisposable: Disposable? = null
    /**
     * Favorite delivery methods from the last successful loadDeliveries. The field is null until
     * then, and loadCourierAvailability rebuilds the list only when it is non-null.
     */
    var favDeliveries: List<BasketFavoriteDeliveryMethod>? = null
    var loadDeliveriesDisposable: Disposable? = null
    var saveUserRegionDisposable: Disposable? = null
    var userRegionDisposable: Disposable? = null
    private val scrollKeeperDelegate = ScrollKeeper.SimpleProvider()
    /**
     * Fetched once at construction. It is the result for an empty query and the fallback when a
     * suggestion lookup fails; an empty list is used when it is null.
     */
    private val defaultCities = locationRepository.getDefaultCities()
    val requestState = RequestMutableLiveData()
    /**
     * Holds the favorites container state from the last createFavoriteDeliveriesState call; that
     * method is the only place in this class that assigns it.
     */
    private var favoritesListState: RecyclerContainerItem.State? = null
    val search = MutableLiveData<String>()
    val actionsState = MutableLiveData<RecyclerAction>()
    val searchLoading = MutableLiveData<String>()
    val basketListToolbar = MutableLiveData<DmToolbar.ToolbarState>()
    val content = RecyclerRegularLiveData(emptyList())
    val subtitle = MutableLiveData<String>()
    val forInstanceHint = MutableLiveData<Boolean>()
    /**
     * Receives each query from filterLocations; the pipeline subscribed in init consumes it.
     */
    private val searchSubject = nw.a_2.c<String>()
    /**
     * Current search text. City rows use it for highlighting, and forInstanceHint is true only
     * while it is empty and cities were found.
     */
    var searchQuery = ""
    /**
     * One instance is reused as a spacer. createFavoriteDeliveriesState puts it before the
     * favorites title, and createDeliveriesState puts it before the delivery types.
     */
    private val dummyStatusItem = DummyEmptyItem.State("dummy", -1, 10)
    /**
     * Courier availability for each favorite address, keyed by city + street + house joined with
     * no separator. It is handed to the favorites mapper so each card can show Loading or the
     * result.
     */
    private val mapFavAddressCourier = mutableMapOf<String, BasketFavoriteDelivery.Availability>()
    /**
     * Resolved once from the app context and passed to every city row as searchColor.
     */
    private var searchQueryColor = ContextCompat.getColor(app, ru.melvilor.dmbonus.zoo.R.color.colorBlack)
    /**
     * Set to Progress when a query is submitted, and back to Idle when update renders results or
     * loadDeliveries fails.
     */
    var loading: RequestState = RequestState.Idle
    val isValidCity = MutableLiveData<Boolean>()
    val keyboardState = MutableLiveData<Boolean>()

    /**
     * Resolves a city name to a region by taking the first suggestion, stores that region in user
     * input, runs finishAction, then saves the region in the background and ignores the result. A
     * null city is searched as an empty string. An empty suggestion list does nothing at all, so
     * finishAction never runs; only a failed lookup shows the error toast.
     */
    private fun changeRegion(city: String?, finishAction: () -> Unit) {
        safeSubscribe(::changeRegionDisposable) {
            locationRepository.getCitySuggestion(city ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cities ->
                    if (cities.isNotEmpty()) {
                        val selectedRegion = cities[0]
                        basketRepository.setUserInput(basketRepository.getUserInput()
                            .copy(region = selectedRegion))
                        // finishAction runs before the save completes, so navigation does not wait
                        // on the network write.
                        finishAction.invoke()
                        courierAddressInteractor.saveUserRegion(selectedRegion)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({}, {})
                    }
                }, {
                    nav.showMessage(app.getString(R.string.general_toast_error), true)
                })
        }
    }

    /**
     * Stores the address and payload first, so the courier checkout finds them. If the address's
     * cityCode differs from the current region's code, the region is switched through changeRegion
     * before checkout opens. For example, cityCode "B" with region "A" waits for the lookup, while
     * equal codes open checkout at once. A null region also differs from any non-null cityCode.
     */
    fun clickOnCourier(address: Address, payload: CourierAddressPayload) {
        basketRepository.setUserInput(basketRepository.getUserInput().copy(courierAddress = address, addressPayLoad = payload))
        if (address.cityCode != basketRepository.getUserInput().region?.code) {
            changeRegion(address.city) {
                nav.openCourierCheckout()
            }
        } else {
            nav.openCourierCheckout()
        }
    }

    /**
     * Ignores variants without anyStoreData. Otherwise it converts the store data to a pos, stores
     * the pos with its id and the variant, then opens pos checkout with a null argument.
     */
    fun clickOnPos(item: StoreToVariants) {
        item.anyStoreData?.let { anyStoreData ->
            val putPos = storeConverter.fromStoreDataToPos(anyStoreData)
            basketRepository.setUserInput(
                basketRepository.getUserInput().copy(
                    storeToVariants = item,
                    pos = putPos,
                    posId = putPos.id
                )
            )
            nav.openPosCheckout(null)
        }
    }

    /**
     * Same flow as clickOnPos, but the store data becomes a shop and the shop checkout opens.
     */
    fun clickOnShop(variant: StoreToVariants) {
        variant.anyStoreData?.let { anyStoreData ->
            val putShop = storeConverter.fromStoreDataToShop(anyStoreData)
            basketRepository.setUserInput(
                basketRepository.getUserInput().copy(
                    shop = putShop,
                    shopId = putShop.id,
                    storeToVariants = variant
                )
            )
            nav.openShopCheckout()
        }
    }

    /**
     * Rebuilds the delivery list from the repository's basket status and favDeliveries. The bonus
     * flag is true only when the user applies the bonus card and its checkoutBonus is above zero;
     * a null bonus counts as 0.0. Prices and dates are hidden if either the stored preference key
     * or hideDeliveriesPriceAndDate is set, and the mapper receives the negated flag.
     */
    fun createDeliveriesState() {
        launchCombine(basketRepository.getBasketStatus(), favDeliveries) { basket, favDeliveries ->
            val checkoutBonus =
                basketRepository.getUserInput().applyBonusCard &&
                        (basketRepository.getBasketStatus().bonusCard?.checkoutBonus ?: 0.0) > 0.0
            val selectedStates = basketDeliveryInteractor.getDeliveryDisplayStates(basket, checkoutBonus, true, basketRepository.getUserInput().payWithGiftCard)
            val isDeliveryFeeHidden = dmPreferences.preferences.getBoolean("hide_basket_deliveries_price_and_date", false) ||
                    dmPreferences.hideDeliveriesPriceAndDate
            val basketDeliveryCartTypeItems = basketMapper.getDeliveryCartTypeItems(selectedStates, !isDeliveryFeeHidden, ::navigate)
            val hasBasketDeliveryCartTypeItems = basketDeliveryCartTypeItems.any { it.hasAnyVariants }
            // This event is sent on every rebuild, including rebuilds triggered by courier
            // availability updates.
            sendViewDeliveryTypesAnalyticsEvent(selectedStates)
            // The list order is the favorites block (possibly empty), then the spacer, then the
            // delivery types. When no type has variants, the list is cleared and the
            // no-goods-in-region empty state is shown instead.
            if (hasBasketDeliveryCartTypeItems) {
                val list = mutableListOf<RecyclerItem>()
                list.addAll(createFavoriteDeliveriesState(favDeliveries))
                list.add(dummyStatusItem)
                list.addAll(basketDeliveryCartTypeItems)
                content.value = list
                requestState.toIdle()
            } else {
                content.value = emptyList()
                requestState.toEmpty(
                    RequestState.Empty(
                        app.getString(R.string.basket_no_goods_at_region),
                        R.drawable.ic_empty_my_orders
                    )
                )
            }
        }
    }

    /**
     * Maps each favorite method to a card state and passes along the availability cache and the
     * click callbacks, so cards can call loadCourierAvailability or the click handlers. isOneItem
     * tells the mapper that only one card exists. A null basket status adds no cards. With no
     * cards the method returns an empty list, so the "Мои" and "Все" titles appear only when at
     * least one favorite exists.
     */
    private fun createFavoriteDeliveriesState(deliveries: List<BasketFavoriteDeliveryMethod>): List<RecyclerItem> {
        val list = mutableListOf<RecyclerItem>()
        val isOneItem = deliveries.size == 1
        deliveries.forEach { favoriteDeliveryMethod ->
            basketRepository.getBasketStatus()?.let { status ->
                list.add(
                    favDeliveryMapper.mapToState(
                        favoriteDeliveryMethod,
                        status,
                        status,
                        isOneItem,
                        mapFavAddressCourier,
                        ::loadCourierAvailability,
                        ::clickOnShop,
                        ::clickOnPos,
                        ::clickOnCourier,
                        {
                            nav.showMessage(it, true)
                        },
                    )
                )
            }
        }

        val favoritesList =
            if (list.isNotEmpty()) {
                // The cards are wrapped in one container item whose scroll keeper is requested
                // under the fixed id favorites_delivery on every rebuild.
                listOf(
                    dummyStatusItem,
                    TitleItem.State(
                        key = "fav_title",
                        text = "Мои",
                        margin = DesignTokens.titleMargin,
                        styleRes = ru.melvilor.dmbonus.zoo.R.style.Text24BlackBold
                    ),
                    RecyclerContainerItem.State(
                        key = "favorites_delivery",
                        scrollKeeper = scrollKeeperFor("favorites_delivery"),
                        false,
                        adapterItems = list,
                        space = DesignTokens.containerSpace,
                    ).apply {
                        favoritesListState = this
                    },
                    TitleItem.State(
                        key = "all_title",
                        text = "Все",
                        margin = DesignTokens.titleMargin,
                        styleRes = ru.melvilor.dmbonus.zoo.R.style.Text24BlackBold
                    ),
                )
            } else {
                emptyList()
            }
        return favoritesList
    }

    /**
     * Turns a display type into its analytics string. The when is exhaustive, so a new enum value
     * must get a mapping here before the code compiles.
     */
    private fun getDeliveryTypeForAnalytics(displayType: DeliveryDisplayState.DisplayType): String {
        return when (displayType) {
            DeliveryDisplayState.DisplayType.STORE -> "instore"
            DeliveryDisplayState.DisplayType.COURIER -> "courier"
            DeliveryDisplayState.DisplayType.POS -> "pos"
        }
    }

    /**
     * Builds one analytics item per basket item. Every item carries the same gift-card summary
     * string with counts of gift cards, return cards and certificates, where each type is counted
     * together with its _BIG variant. With null giftCards each count is written as null, and a
     * missing discount total becomes zero.
     */
    private fun getPurchaseItems(): List<Analytics.PurchaseItem> {
        val giftCards = basketRepository.getBasketStatus().giftCards
        val giftCardsCount = giftCards?.count {
            it.type == GiftCardType.GIFT_CARD || it.type == GiftCardType.GIFT_CARD_BIG
        }
        val returnCardsCount = giftCards?.count {
            it.type == GiftCardType.RETURN_CARD || it.type == GiftCardType.RETURN_CARD_BIG
        }
        val certificatesCount = giftCards?.count {
            it.type == GiftCardType.CERTIFICATE || it.type == GiftCardType.CERTIFICATE_BIG
        }
        val giftCardsEventValue = "cards: $giftCardsCount" +
                "certificates: $certificatesCount" +
                "returned_certificates: $returnCardsCount"
        return basketRepository.getBasketStatus().items.map { goods ->
            Analytics.PurchaseItem(
                id = goods.id,
                quantity = goods.quantity,
                title = goods.title.orEmpty(),
                rating = goods.rating,
                reviewCount = goods.reviewCount,
                goodsCurrency = goods.goodsCurrency,
                goodsPriceWithDiscountSum = goods.goodsPriceWithDiscount,
                goodsDiscountSum = goods.prices?.discountTotal?.price ?: BigDecimal.ZERO,
                goodLabels = goods.goodLabels,
                goodPromoActions = goods.goodPromoActions,
                giftCardList = giftCardsEventValue,
            )
        }
    }

    /**
     * Checks whether courier delivery works for a favorite address. It resolves the address and
     * payload, then loads courier variants for that address. On subscribe the cache entry becomes
     * Loading, and on success it becomes the mapper's availability result. On failure, a manual
     * request removes the entry while any other request leaves Loading in place, and the error
     * toast is shown. Every change rebuilds the list once favDeliveries is loaded.
     */
    fun loadCourierAvailability(userAddress: UserAddressModel, manualRequest: Boolean) {
        // Filled inside flatMap and read in the success handler, which runs later on the same
        // chain.
        var address: Address? = null
        var payload: CourierAddressPayload? = CourierAddressPayload()
        disposableSafe {
            courierAddressInteractor.getAddressAndPayload(userAddress)
                .flatMap {
                    address = it.first
                    payload = it.second
                    basketRepository.loadVariants(
                        BasketRequest.getVaiantsRequestForCourier(
                            address = address!!,
                            userInput = basketRepository.getUserInput()
                        )
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Availability is cached per city + street + house
                    mapFavAddressCourier[userAddress.city + userAddress.street + userAddress.house] = BasketFavoriteDelivery.Availability.Loading
                    if (favDeliveries != null) {
                        createDeliveriesState()
                    }
                }
                .subscribe({ basketStatus ->
                    address?.let {
                        mapFavAddressCourier[userAddress.city + userAddress.street + userAddress.house] =
                            favDeliveryMapper.mapAddressDeliveryAvailability(it, payload!!, basketStatus, basketRepository.getBasketStatus())
                    }
                    if (favDeliveries != null) {
                        createDeliveriesState()
                    }
                }, {
                    if (manualRequest) {
                        mapFavAddressCourier.remove(userAddress.city + userAddress.street + userAddress.house)
                    }
                    if (favDeliveries != null) {
                        createDeliveriesState()
                    }
                    nav.showMessage(app.getString(R.string.general_toast_error), true)
                })
        }
    }

    /**
     * Called by the delivery type cards. Setting keyboardState to true and then null sends a
     * one-time signal to current observers and leaves null as the stored value.
     */
    fun navigate(displayType: DeliveryDisplayState.DisplayType, deliveryDisplayState: DeliveryDisplayState) {
        keyboardState.value = true
        keyboardState.value = null
        // Unavailable types show a message instead of navigating. The minimum-sum message, with
        // minOrderSum such as 500 formatted into it, is shown only when a minimum exists and has
        // not been reached; otherwise the generic not-available message is shown.
        if (!deliveryDisplayState.isAvailable) {
            val minSum = deliveryDisplayState.minOrderSum
            if (minSum != null && !deliveryDisplayState.isMinOrderSumReached) {
                nav.showMessage(app.getString(R.string.city_and_delivery_city_delivery_minimal_order_threshold, minSum), true)
            } else {
                nav.showMessage(app.getString(R.string.city_and_delivery_city_delivery_not_available), true)
            }
            return
        }
        sendChooseDeliveryTypeAnalyticsEvent(getDeliveryTypeForAnalytics(displayType))
        when (displayType) {
            DeliveryDisplayState.DisplayType.STORE -> {
                sendViewMapAnalyticsEvent(Analytics.AnalyticsAction.PICKUP_FROM_SHOPS)
                nav.openShopsMap()
            }

            DeliveryDisplayState.DisplayType.COURIER -> {
                nav.openBasketCourierAddress()
            }

            DeliveryDisplayState.DisplayType.POS -> {
                sendViewMapAnalyticsEvent(Analytics.AnalyticsAction.PICKUP_FROM_POS)
                nav.openPosMap()
            }
        }
    }

    private fun sendBeginCheckoutAnalyticsEvent() {
        analytics.beginCheckout(getPurchaseItems())
    }

    private fun sendChooseDeliveryTypeAnalyticsEvent(deliveryType: String) {
        analytics.chooseDeliveryType(deliveryType, getPurchaseItems())
    }

    private fun sendViewDeliveryTypesAnalyticsEvent(deliveryDisplayStates: Map<DeliveryDisplayState.DisplayType, DeliveryDisplayState>) {
        // Only available types are reported, joined by commas. For example, available STORE and
        // COURIER give "instore,courier", in the map's iteration order.
        analytics.viewDeliveryTypes(deliveryDisplayStates.filter { it.value.isAvailable }.keys.joinToString(",") { getDeliveryTypeForAnalytics(it) })
    }

    private fun sendViewMapAnalyticsEvent(mapType: Analytics.AnalyticsAction) {
        analytics.viewMap(mapType, Analytics.AnalyticsScreen.BASKET)
    }

    /**
     * Serves as the click handler for city rows and applies the initial region. It sets the region
     * in user input immediately, saves it in the background with errors ignored, and puts the city
     * name into searchQuery and the search field.
     */
    fun setRegion(region: Region) {
        basketRepository.setUserInput(basketRepository.getUserInput().copy(region = region))
        safeSubscribe(::saveUserRegionDisposable) {
            courierAddressInteractor.saveUserRegion(region).applyCompletableSchedulers().subscribeBy(onError = { })
        }
        searchQuery = region.city
        search.value = region.city
    }

    /**
     * Renders suggestion results as city rows, each keyed by its Region and highlighting
     * searchQuery. An empty result sets isValidCity to false and hides the example hint.
     */
    private fun update(cities: List<Region>) {
        forInstanceHint.value = cities.isNotEmpty() && searchQuery.isEmpty()
        loading = RequestState.Idle
        isValidCity.value = cities.isNotEmpty()
        searchLoading.value = searchQuery
        content.value =
            cities.map { region ->
                DeliveryCityItem.State(
                    key = region,
                    search = searchQuery,
                    searchColor = searchQueryColor,
                    onClick = ::setRegion
                )
            }
        requestState.toIdle()
    }

    /**
     * The menu callback reads status and user input when it is clicked, not when the toolbar is
     * built.
     */
    fun updateToolbar() {
        basketListToolbar.value = DmToolbar.asBasket(
            status = basketRepository.getBasketStatus(),
            isShowMenu = true,
            null,
            onBackAction = { nav.pop() },
            onClickMenu = {
                nav.openBasketMenu(basketRepository.getBasketStatus(), basketRepository.getUserInput())
            }
        )
    }

    /**
     * Entry point for typed text. It marks the city valid again, restores the search subtitle,
     * records the query and sets Progress, then pushes the query on. Results arrive through update
     * after the 250 ms debounce.
     */
    fun filterLocations(query: String) {
        isValidCity.value = true
        subtitle.value = app.getString(R.string.city_and_delivery_search_hint)
        searchQuery = query
        loading = RequestState.Progress()
        searchLoading.value = searchQuery
        searchSubject.onNext(query)
    }

    /**
     * Clears the list, then loads basket variants for all four delivery types together with the
     * three favorites sources. Variants pass through basketVariantsInteractor before use. The
     * favorites are combined into one list, and the outer zip pairs that list with the basket
     * status, so any failing source fails the whole load. The resulting error state retries by
     * calling loadDeliveries again.
     */
    fun loadDeliveries() {
        forInstanceHint.value = false
        subtitle.value = app.getString(R.string.city_and_delivery_method)
        content.value = emptyList()
        requestState.toIdle()

        val processInstore = basketRepository.loadVariants(
            BasketRequest.getVaiantsRequestForAll(
                basketRepository.getUserInput(),
                listOf(
                    DeliveryGlobalType.INSTORE,
                    DeliveryGlobalType.PICKUP,
                    DeliveryGlobalType.COURIER,
                    DeliveryGlobalType.POS
                )
            )
        )
            .map { status ->
                basketVariantsInteractor.updateVariants(status)
                status
            }

        val processFavAddresses =
            favDeliveryInteractor.addressInteractor.getAddresses()
                .map(FavoriteAddressesMapping.INSTANCE)
                .subscribeOn(Schedulers.io())
        val shopsInteractor = favDeliveryInteractor.shopsInteractor
        val processFavStores =
            shopsInteractor.userRepository.getUserSelf()
                .flatMap(FavoriteShopsLoader(shopsInteractor))
                .map(FavoriteShopsMapping.INSTANCE)
                .subscribeOn(Schedulers.io())
        val posInteractor = favDeliveryInteractor.posInteractor
        val processFavPos =
            posInteractor.userRepository.getUserSelf()
                .flatMap(FavoritePosLoader(posInteractor))
                .map(FavoritePosMapping.INSTANCE)
                .subscribeOn(Schedulers.io())

        val zippedProcessor = Single.zip(
            processFavAddresses,
            processFavStores,
            processFavPos,
            FavoriteDeliveriesCombiner.INSTANCE
        )

        safeSubscribe(::loadDeliveriesDisposable) {
            Single.zip(processInstore, zippedProcessor, BiFunction<BasketStatus, List<BasketFavoriteDeliveryMethod>, Pair<BasketStatus, List<BasketFavoriteDeliveryMethod>>> { status, deliveries -> status to deliveries })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    requestState.toLoading()
                }
                .subscribe({ (basketStatus, favStores) ->
                    basketRepository.setBasketStatus(basketStatus)
                    favDeliveries = favStores
                    createDeliveriesState()
                    updateToolbar()
                }, {
                    loading = RequestState.Idle
                    isValidCity.value = true
                    searchLoading.value = searchQuery
                    requestState.toError(app, ::loadDeliveries)
                })
        }
    }

    /**
     * Sends the basket-added and begin-checkout events, resets searchLoading, starts delivery
     * selection in the repository, then looks up the saved region or, failing that, the device
     * city. A failed lookup, a top-level region or a region with an empty code starts an empty
     * search, which shows the default cities; any other region goes through setRegion.
     */
    override fun start() {
        analytics.trackBasketEvent(Analytics.BasketEvent.Added)
        sendBeginCheckoutAnalyticsEvent()
        searchLoading.value = null
        basketRepository.startDeliverySelection()
        safeSubscribe(::userRegionDisposable) {
            // Saved user region first, device city as a fallback
            Maybe.fromCallable(UserRegionCallable(courierAddressInteractor))
                .switchIfEmpty(locationRepository.getDeviceCity())
                .applySingleSchedulers()
                .subscribeBy(onError = { filterLocations("") }, onSuccess = { region ->
                    val isKzCapital = "zoo" == "kz" && region.isCapital
                    val isByCapital = "zoo" == "by" && region.isCapital
                    if ((region.isTopLevel && !isKzCapital && !isByCapital) || region.code.isEmpty()) {
                        filterLocations("")
                    } else {
                        setRegion(region)
                    }
                })
        }
        updateToolbar()
    }

    /**
     * Sets the initial hint and subtitle and subscribes the search pipeline once for the view
     * model's lifetime. Each query first clears a list left in the empty state and cancels any
     * deliveries load. After 250 ms without new input, an empty query yields the default cities
     * and any other query yields suggestions, with a fallback to the default cities on failure.
     * switchMapSingle drops an older query's result when a newer query arrives, and update runs on
     * the main thread.
     */
    init {
        forInstanceHint.value = false
        subtitle.value = app.getString(R.string.city_and_delivery_search_hint)
        // City search: debounced suggestions, default cities for an empty query
        disposableSafe {
            searchSubject
                .doOnNext {
                    if (requestState.value is RequestState.Empty) {
                        content.value = emptyList()
                    }
                    loadDeliveriesDisposable?.dispose()
                    loadDeliveriesDisposable = null
                }
                .debounce(250L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .switchMapSingle {
                    when (it.length) {
                        0 -> Single.just(defaultCities ?: emptyList())
                        else ->
                            locationRepository.getCitySuggestion(it)
                                .subscribeOn(Schedulers.io())
                                .onErrorReturn { defaultCities ?: emptyList() }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    update(it)
                }
                .onErrorReturn {
                    defaultCities ?: emptyList()
                }
                .subscribeBy(onError = { })
        }
    }

    /**
     * Delegates to SimpleProvider; createFavoriteDeliveriesState also requests its container's
     * keeper through this method.
     */
    override fun scrollKeeperFor(id: String) =
        scrollKeeperDelegate.scrollKeeperFor(id)
}
