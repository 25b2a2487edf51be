/*
 * Backs a three-page delivery filter screen whose pages are keyed by Type STORE, COURIER and POS.
 * start reads the caller id, goods list, delivery filters and any pending GoodsFilterResult, then
 * load fetches the saved shops, addresses and POS entries and turns them into list rows for each
 * page. Choosing a row rewrites currentDeliveryFilters, applies it to the shared goodsFilter and
 * lets handleButtons pick between the apply/reset pair, a big add button or nothing. Results leave
 * only through exchanger.push under forId followed by nav.pop. filterRequest and goodsRequest
 * together drive the progress state of the buttons.
 */
package ru.melvilor.dmbonus.presentation.deliveryfilter

import a0.FamilyInviteNotificationListener
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.preferences.AppPreferences
import e00.StoresRepository
import e10.DeliveryFiltersInteractor
import io.reactivex.rxjava3.core.Single
import iz.GoodsListRepository
import ru.melvilor.dmbonus.nav.Navigator
import kz.LocationRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.mapper.CabinetAddressListItemMapper
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.domain.filters.DeliveriesAndFilters
import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryAddItem
import ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import yd.ioToMain
import java.util.concurrent.TimeUnit

/**
 * forId and goodsFilter are lateinit and only start assigns them, so the select, goto, apply and
 * reset paths all assume start has already run on this instance.
 */
class DeliveryFilterViewModel(
    private val deliveryFiltersInteractor: DeliveryFiltersInteractor,
    private val app: Application,
    private val nav: Navigator,
    private val goodsListRepository: GoodsListRepository,
    private val storesRepository: StoresRepository,
    private val cabinetAddressListItemMapper: CabinetAddressListItemMapper,
    private val locationRepository: LocationRepository,
    private val exchanger: Exchanger,
    private val dmPreferences: AppPreferences,
) : BaseViewModel() {

    /**
     * Key under which every result is pushed to exchanger; it falls back to an empty string when
     * the argument is absent, and whether it is initialized also tells start that it has already
     * run.
     */
    lateinit var forId: String
    /**
     * Comes from exchanger in start and is passed back unchanged in the Filter result when the
     * user applies; showSnack reads its meta length.
     */
    private var goodsList: GoodsList? = null
    private var deliveriesAndFilters: DeliveriesAndFilters? = null
    /**
     * Set once apply or reset has pushed a Filter, so that onDismiss does not push a second result
     * for the same closing of the screen.
     */
    private var alreadyPushedToExchanger = false

    /**
     * State of the big add button; null hides it. handleButtons never leaves this and
     * buttFilterState non-null at the same time.
     */
    val buttState = MutableLiveData<BigButtItem.State?>()
    /**
     * Page index emitted by handlePageSelection: 0 for shops, 1 for courier addresses, 2 for POS.
     */
    val pagePositionState = MutableLiveData<Int>()
    /**
     * State of the apply/reset button pair; null hides it.
     */
    val buttFilterState = MutableLiveData<FilterButtons.State?>()
    /**
     * Working selection. It is replaced by copies on each select call, by the filters from load or
     * from the interactor, and by DeliveryFilters.EMPTY when the shop lookup fails.
     */
    private var currentDeliveryFilters = DeliveryFilters()
    private lateinit var goodsFilter: GoodsFilter
    /**
     * Tracks load; goodsRequest tracks the address shop lookup and the apply and reset calls. If
     * either is in progress, createFilterButtonsState shows progress.
     */
    private var filterRequest: RequestState = RequestState.Idle
    private var goodsRequest: RequestState = RequestState.Idle
    /**
     * Page currently shown, STORE until selected is called; every button decision is made for this
     * page only.
     */
    private var selectedType = Type.STORE
    /**
     * Result handed back from a step the user left this screen for. It picks the first page and,
     * for an AddResult, the item to select, then load's success clears it.
     */
    private var filterResult: GoodsFilterResult? = null
    /**
     * Taken in start from goodsFilter before any selection changes it; onDismiss relies on it to
     * know whether a filter existed on entry.
     */
    private var hasDeliveryFilterAtStart = false

    /**
     * Built from Type.values(), so every Type has an entry and the lookups with ?. below find a
     * value for any page.
     */
    val models: Map<Type, RecyclerRegularLiveData> = Type.values().map { t ->
        t to RecyclerRegularLiveData(emptyList())
    }.toMap()

    /**
     * One request state per page; load moves all three together, while handleFilters sets each
     * page to idle or empty on its own.
     */
    val requestStates: Map<Type, RequestMutableLiveData> = Type.values().map { t ->
        t to RequestMutableLiveData()
    }.toMap()

    /**
     * Everything runs only on the first call for this instance, because the guard is forId's
     * initialization; later calls with new arguments are ignored.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        if (!::forId.isInitialized) {
            forId = arguments.getString("FOR_ID_STATE_KEY") ?: ""

            // The as T? casts let null through but throw ClassCastException if the stored value
            // has a different type.
            goodsList = exchanger.get("GOODS_LIST_STATE_KEY") as GoodsList?

            currentDeliveryFilters =
                (exchanger.get("GOODS_DELIVERY_FILTERS") as DeliveryFilters?) ?: DeliveryFilters.EMPTY

            // A copy written by onSaveInstanceState wins over the original argument, so selections
            // survive recreation; if neither bundle holds it, the !! throws.
            goodsFilter = savedInstanceState?.getParcelable<GoodsFilter>("GOODS_FILTER_STATE_KEY")
                ?: arguments.getParcelable<GoodsFilter>("GOODS_FILTER_STATE_KEY")!!

            filterResult = exchanger.get("GOODS_FILTER_FILTER_RESULT") as GoodsFilterResult?

            hasDeliveryFilterAtStart = goodsFilter.hasPriorityStores()

            // load is asynchronous, so handlePageSelection runs now on the passed-in filters to
            // place the pager at once; load's success runs it again with the loaded filters.
            load()

            handlePageSelection()
        }
    }

    fun onDismiss() {
        // The delivery filter was deselected without applying: push the cleared filter back
        if (!alreadyPushedToExchanger) {
            // Example: the screen opened with priority stores, load returned no selection and
            // nothing was chosen, so isSelected is false and the stores are cleared and pushed
            // back. If a selection exists, or there was no filter at start, nothing is pushed.
            if (hasDeliveryFilterAtStart && !currentDeliveryFilters.isSelected()) {
                goodsFilter.clearTempStoresSelected()
                goodsFilter.clearPrioritySores()
                exchanger.push(
                    forId,
                    GoodsFilterResult.Filter(goodsFilter = goodsFilter, deliveryFilters = currentDeliveryFilters),
                )
            }
        }
    }

    /**
     * Skipped before start has set goodsFilter, since reading an unset lateinit property would
     * throw.
     */
    fun onSaveInstanceState(outState: Bundle) {
        if (::goodsFilter.isInitialized) {
            outState.putParcelable("GOODS_FILTER_STATE_KEY", goodsFilter)
        }
    }

    fun load() {
        // Fetches the saved filters through the interactor's repository; the mapping step yields
        // the DeliveriesAndFilters that doOnSuccess receives. The subscription is tied to the
        // ViewModel's lifetime.
        disposeOnDestroy {
            deliveryFiltersInteractor.userFiltersRepository.getFilters()
                .map(FamilyInviteNotificationListener(deliveryFiltersInteractor))
                .ioToMain()
                .doOnSubscribe {
                    filterRequest = RequestState.Progress()
                    requestStates.forEach {
                        it.value.toLoading()
                    }
                }
                .doOnError {
                    filterRequest = RequestState.Error()

                    requestStates.forEach {
                        // Every page shows the error with load itself as the retry action, so one
                        // retry reloads all three pages.
                        it.value.toError(app, ::load)
                    }
                }
                .doOnSuccess { deliveryAndFilters ->
                    filterRequest = RequestState.Idle

                    // Must be stored before handleFilters and handleButtons, which read it and
                    // treat null as nothing loaded.
                    deliveriesAndFilters = deliveryAndFilters

                    // The loaded selection replaces the one taken from exchanger in start.
                    currentDeliveryFilters = deliveryAndFilters.deliveryFilters

                    handleFilters()
                    handlePageSelection()
                    handleButtons()

                    // A just-added item takes priority: AddResult.Shop selects that new shop even
                    // when the saved selection is an address. Otherwise the saved selection is
                    // reselected, which also reapplies it to goodsFilter. NONE, or a selection
                    // whose item is null, changes nothing.
                    when (val result = filterResult) {
                        is GoodsFilterResult.AddResult.Shop -> selectShop(result.shop)
                        is GoodsFilterResult.AddResult.Address -> selectAddress(userAddress = result.userAddress)
                        is GoodsFilterResult.AddResult.Pos -> selectPos(result.pos)
                        else -> {
                            when (currentDeliveryFilters.selection) {
                                DeliveryFilters.Selection.SHOP -> {
                                    currentDeliveryFilters.shop?.shop?.let { shop ->
                                        selectShop(shop)
                                    }
                                }
                                DeliveryFilters.Selection.COURIER_ADDRESS -> {
                                    currentDeliveryFilters.address?.let { courierAddress ->
                                        selectAddress(courierAddress = courierAddress)
                                    }
                                }
                                DeliveryFilters.Selection.POS -> {
                                    currentDeliveryFilters.pos?.pos?.let { pos ->
                                        selectPos(pos)
                                    }
                                }
                                else -> {
                                    //do nothing
                                }
                            }
                        }
                    }

                    // Cleared after handlePageSelection has used it, so a retry or later reload
                    // does not select the added item again and pages follow the selection.
                    filterResult = null
                }
                .subscribe()
        }
    }

    private fun loadGoods() {
        safeSubscribe(::loadDisposable) {
            goodsListRepository.loadGoodsPackWithGaugePart(
                cityId = locationRepository.getCity().iso,
                20,
                0L,
                goodsFilter = goodsFilter,
                goodsSearchString = goodsFilter.search ?: "",
                parts = setOf(GoodsListRepository.Part.GAUGE),
            )
                .ioToMain()
                .doOnSubscribe {
                    goodsRequest = RequestState.Progress()
                    handleButtons()
                }
                .doOnError {
                    currentDeliveryFilters = DeliveryFilters.EMPTY
                    goodsRequest = RequestState.Error()
                    handleButtons()
                    handleFilters()
                    nav.showError(app.getString(R.string.general_error), true)
                }
                .doOnSuccess { goods ->
                    goodsList = goods
                    goodsRequest = RequestState.Idle
                    handleButtons()
                }
                .subscribe()
        }
    }

    /**
     * Takes either a UserAddressModel from a list row or AddResult, or a stored CourierAddress.
     * userAddress wins when both are given. With neither, the filters stay unchanged but the shop
     * lookup still runs with null city, street and house.
     */
    private fun selectAddress(userAddress: UserAddressModel? = null, courierAddress: DeliveryFilters.CourierAddress? = null) {

        currentDeliveryFilters = when {
            userAddress != null -> currentDeliveryFilters.copy(
                address = DeliveryFilters.CourierAddress.from(userAddress),
                pos = null,
                shop = null,
                selection = DeliveryFilters.Selection.COURIER_ADDRESS,
            )
            courierAddress != null -> currentDeliveryFilters.copy(
                address = courierAddress,
                pos = null,
                shop = null,
                selection = DeliveryFilters.Selection.COURIER_ADDRESS,
            )
            else -> currentDeliveryFilters
        }

        handleFilters()

        // Looks up the shops serving the address. onErrorReturn turns a failed lookup into an
        // empty shop list, so the flow still reaches doOnSuccess.
        disposeOnDestroy {
            storesRepository.getShopsByCityCode(cityId = userAddress?.cityId ?: courierAddress?.cityId, street = userAddress?.street ?: courierAddress?.street, house = userAddress?.house ?: courierAddress?.house)
                .onErrorReturn { emptyList() }
                .ioToMain()
                .doOnSubscribe {
                    goodsRequest = RequestState.Progress()
                    handleButtons()
                }
                .doOnError {
                    currentDeliveryFilters = DeliveryFilters.EMPTY
                    goodsRequest = RequestState.Error()
                    handleButtons()
                    handleFilters()
                    nav.showError(app.getString(R.string.general_error), true)
                }
                .doOnSuccess { shops ->
                    goodsRequest = RequestState.Idle
                    // The shops are stored in the filters first, then the whole selection is
                    // applied to goodsFilter. The buttons only refresh after the lookup, because
                    // the count of priority stores depends on it.
                    currentDeliveryFilters = currentDeliveryFilters.copy(shops = shops)
                    goodsFilter.applyDeliveryFilters(currentDeliveryFilters, locationRepository.getLocation(), false)
                    handleButtons()
                }
                .subscribe()
        }
    }

    /**
     * Clears address and POS so only one kind is selected; a shop without an id gets an empty
     * string as its id. Unlike selectAddress, it applies to goodsFilter at once with no network
     * call.
     */
    private fun selectShop(shop: Store) {
        currentDeliveryFilters = currentDeliveryFilters.copy(
            address = null,
            pos = null,
            shop = DeliveryFilters.Shop(
                shop.id ?: "",
                shop
            ),
            selection = DeliveryFilters.Selection.SHOP,
        )

        handleFilters()

        goodsFilter.applyDeliveryFilters(currentDeliveryFilters, locationRepository.getLocation(), false)

        handleButtons()
    }

    /**
     * Same pattern as selectShop but for a pickup point; the shop and address are cleared and a
     * null id becomes an empty string.
     */
    private fun selectPos(pos: Store) {
        currentDeliveryFilters = currentDeliveryFilters.copy(
            address = null,
            pos = DeliveryFilters.Pos(
                pos.id ?: "",
                pos
            ),
            shop = null,
            selection = DeliveryFilters.Selection.POS,
        )

        handleFilters()

        goodsFilter.applyDeliveryFilters(currentDeliveryFilters, locationRepository.getLocation(), false)

        handleButtons()
    }

    /**
     * Add, cancelled add and remove results for an item kind force that kind's page. Example:
     * AddCanceled.Address gives 1 even when the saved selection is SHOP. With no result, the
     * selection decides, and NONE falls back to the shop page 0.
     */
    private fun handlePageSelection() {
        val i = when {
            filterResult is GoodsFilterResult.AddResult.Shop ||
                    filterResult is GoodsFilterResult.AddCanceled.Shop ||
                    filterResult is GoodsFilterResult.RemoveResult.Shop -> {
                0
            }
            filterResult is GoodsFilterResult.AddResult.Address ||
                    filterResult is GoodsFilterResult.AddCanceled.Address ||
                    filterResult is GoodsFilterResult.RemoveResult.Address -> {
                1
            }
            filterResult is GoodsFilterResult.AddResult.Pos ||
                    filterResult is GoodsFilterResult.AddCanceled.Pos ||
                    filterResult is GoodsFilterResult.RemoveResult.Pos -> {
                2
            }
            else -> {
                when (currentDeliveryFilters.selection) {
                    DeliveryFilters.Selection.SHOP -> {
                        0
                    }
                    DeliveryFilters.Selection.COURIER_ADDRESS -> {
                        1
                    }
                    DeliveryFilters.Selection.POS -> {
                        2
                    }
                    DeliveryFilters.Selection.NONE -> {
                        0
                    }
                }
            }
        }
        pagePositionState.value = i
    }

    /**
     * Rebuilds all three pages from the last load and does nothing until a load has succeeded.
     * Each row's id is its list index. A row is checked only when the selection kind matches the
     * page and the item matches the selected one.
     */
    private fun handleFilters() {

        deliveriesAndFilters?.let { filtersAndDatas ->

            if (filtersAndDatas.shops.isNotEmpty()) {
                models[Type.STORE]?.setValue(
                    mutableListOf<Any>().apply {
                        filtersAndDatas.shops.forEachIndexed { i, shop ->
                            add(
                                FilterDeliveryItem.State(
                                    id = i.toString(),
                                    name = listOfNotNull(shop.address?.city, shop.getFullTitle(app)).joinToString(),
                                    checked = currentDeliveryFilters.let {
                                        it.selection == DeliveryFilters.Selection.SHOP && it.shop?.id == shop.id
                                    },
                                    select = { selectShop(shop) },
                                    edit = { gotoEditShop(shop) },
                                ),
                            )
                        }
                        // size counts the rows already added, so the add row appears only below
                        // ten entries: 9 shops give 10 rows, 10 shops give no add row.
                        if (size < 10) {
                            add(FilterDeliveryAddItem.State("more", app.getString(R.string.filter_add_shop), goto = ::gotoAddShop))
                        }
                    }
                )
                requestStates[Type.STORE]?.toIdle()
            } else {
                // For an empty list only the request state changes to empty; the page's models
                // value is left as it was.
                requestStates[Type.STORE]?.toEmpty(RequestState.Empty(app.getString(R.string.store_filter_empty)))
            }

            if (filtersAndDatas.addresses.isNotEmpty()) {
                models[Type.COURIER]?.setValue(
                    mutableListOf<Any>().apply {
                        filtersAndDatas.addresses.forEachIndexed { i, address ->
                            add(
                                cabinetAddressListItemMapper.fromAddress(
                                    userAddress = address,
                                    selectAddress = { selectAddress(userAddress = address) },
                                    gotoAddAddress = { gotoEditAddress(address) },
                                    index = i,
                                    checked = currentDeliveryFilters.let {
                                        // Addresses are matched with isEqual against the stored
                                        // CourierAddress rather than by index or id.
                                        it.selection == DeliveryFilters.Selection.COURIER_ADDRESS &&
                                                it.address?.isEqual(address) == true
                                    }
                                ),
                            )
                        }
                        if (size < 10) {
                            add(FilterDeliveryAddItem.State("more", app.getString(R.string.filter_add_courier), goto = ::gotoAddAddress))
                        }
                    }
                )
                requestStates[Type.COURIER]?.toIdle()
            } else {
                requestStates[Type.COURIER]?.toEmpty(RequestState.Empty(app.getString(R.string.courier_filter_empty)))
            }

            if (filtersAndDatas.posList.isNotEmpty()) {
                models[Type.POS]?.setValue(
                    mutableListOf<Any>().apply {
                        filtersAndDatas.posList.forEachIndexed { i, pos ->
                            add(
                                FilterDeliveryItem.State(
                                    id = i.toString(),
                                    name = listOfNotNull(pos.address?.city, pos.title).joinToString(),
                                    checked = currentDeliveryFilters.let {
                                        it.selection == DeliveryFilters.Selection.POS && it.pos?.id == pos.id
                                    },
                                    select = { selectPos(pos) },
                                    edit = { gotoEditPos(pos) },
                                ),
                            )
                        }
                        if (size < 10) {
                            add(FilterDeliveryAddItem.State("more", app.getString(R.string.filter_add_pos), goto = ::gotoAddPos))
                        }
                    }
                )
                requestStates[Type.POS]?.toIdle()
            } else {
                requestStates[Type.POS]?.toEmpty(RequestState.Empty(app.getString(R.string.pos_filter_empty)))
            }
        }
    }

    /**
     * For the current page: if the selection is of that page's kind, show apply/reset; if the page
     * has no saved items, show the add button; otherwise hide both. Example: on COURIER with SHOP
     * selected and two addresses, both are null. Before load succeeds, the == true checks are
     * false, so the empty-page cases cannot match.
     */
    private fun handleButtons() {
        val selection = currentDeliveryFilters.selection
        when {
            selectedType == Type.STORE && selection == DeliveryFilters.Selection.SHOP -> {
                buttFilterState.value = createFilterButtonsState()
                buttState.value = null
            }
            selectedType == Type.STORE && selection != DeliveryFilters.Selection.SHOP &&
                    deliveriesAndFilters?.shops?.isEmpty() == true -> {
                buttFilterState.value = null
                buttState.value = createAddButtonState()
            }
            selectedType == Type.COURIER && selection == DeliveryFilters.Selection.COURIER_ADDRESS -> {
                buttFilterState.value = createFilterButtonsState()
                buttState.value = null
            }
            selectedType == Type.COURIER && selection != DeliveryFilters.Selection.COURIER_ADDRESS &&
                    deliveriesAndFilters?.addresses?.isEmpty() == true -> {
                buttFilterState.value = null
                buttState.value = createAddButtonState()
            }
            selectedType == Type.POS && selection == DeliveryFilters.Selection.POS -> {
                buttFilterState.value = createFilterButtonsState()
                buttState.value = null
            }
            selectedType == Type.POS && selection != DeliveryFilters.Selection.POS &&
                    deliveriesAndFilters?.posList?.isEmpty() == true -> {
                buttFilterState.value = null
                buttState.value = createAddButtonState()
            }
            else -> {
                buttFilterState.value = null
                buttState.value = null
            }
        }
    }

    private fun createAddButtonState(): BigButtItem.State {
        // The target and title are fixed from selectedType when the state is built; selected calls
        // handleButtons again, which rebuilds them for the new page.
        val click = when (selectedType) {
            Type.STORE -> ::gotoAddShop
            Type.COURIER -> ::gotoAddAddress
            Type.POS -> ::gotoAddPos
        }
        return BigButtItem.State(
            textSize = BigButtItem.TEXT_SIZE_20,
            title = when (selectedType) {
                Type.STORE -> app.getString(R.string.store_filter_add)
                Type.COURIER -> app.getString(R.string.courier_filter_add)
                Type.POS -> app.getString(R.string.pos_filter_add)
            },
            icon = ru.melvilor.dmbonus.zoo.R.drawable.ic_plus_buy_white,
            click = { click() },
        )
    }

    /**
     * Shows progress when either request is running. The filter button and its count come from the
     * priority stores on goodsFilter, so they reflect the last applyDeliveryFilters call.
     */
    private fun createFilterButtonsState() = FilterButtons.State(
        state = if (filterRequest.isProgress() || goodsRequest.isProgress()) RequestState.Progress() else RequestState.Idle,
        isShowFilterButton = goodsFilter.hasPriorityStores(),
        filtersCount = goodsFilter.getPriorityStoresSize(),
        null,
        textSizeApply = app.getString(R.string.show),
        reset = { handleClearFilter() },
        apply = { handleShowFilter() },
    )

    /**
     * Edit actions close this screen and hand the item to the caller identified by forId, which
     * handles the edit itself.
     */
    private fun gotoEditPos(pos: Store) {
        nav.pop()
        exchanger.push(forId, GoodsFilterResult.EditCall.Pos(pos))
    }

    private fun gotoEditAddress(address: UserAddressModel) {
        nav.pop()
        exchanger.push(forId, GoodsFilterResult.EditCall.Address(address))
    }

    private fun gotoEditShop(shop: Store) {
        nav.pop()
        exchanger.push(forId, GoodsFilterResult.EditCall.Shop(shop))
    }

    /**
     * Add actions close this screen like the edit actions; the caller later returns an AddResult
     * or AddCanceled, which start reads back as filterResult.
     */
    fun gotoAddPos() {
        nav.pop()
        exchanger.push(forId, GoodsFilterResult.AddCall.Pos)
    }

    fun gotoAddAddress() {
        nav.pop()
        // Sends the current number of saved addresses, or 0 if load has not succeeded yet.
        exchanger.push(forId, GoodsFilterResult.AddCall.Address(deliveriesAndFilters?.addresses?.size ?: 0))
    }

    fun gotoAddShop() {
        nav.pop()
        exchanger.push(forId, GoodsFilterResult.AddCall.Shop)
    }

    /**
     * Applies the selection through the interactor, then sets the sort qualifier and delivery
     * filters on goodsFilter from the returned filters. It pushes a Filter that carries goodsList,
     * and closes the screen. The empty subscribe callbacks take in the error after doOnError has
     * reported it.
     */
    private fun handleShowFilter() {
        deliveryFiltersInteractor.loadWithSetByDeliveryFilters(currentDeliveryFilters)
            .ioToMain()
            .doOnSubscribe {
                goodsRequest = RequestState.Progress()
                handleButtons()
            }
            .doOnError {
                // Set back to Idle rather than Error, so the buttons leave the progress state and
                // the user can press apply again.
                goodsRequest = RequestState.Idle
                nav.showError(app.getString(R.string.general_error), true)
                handleButtons()
            }
            .doOnSuccess { filters ->
                currentDeliveryFilters = filters
                goodsFilter.applySortQualifier(currentDeliveryFilters)
                goodsFilter.applyDeliveryFilters(currentDeliveryFilters, locationRepository.getLocation(), isMarketPlaceDeliveryTypeOnly = false)

                showSnack()

                exchanger.push(
                    forId = forId,
                    data = GoodsFilterResult.Filter(
                        goodsFilter = goodsFilter,
                        goodsList = goodsList,
                        deliveryFilters = currentDeliveryFilters,
                    ),
                )

                // Set before nav.pop, so onDismiss skips its own push if it runs after the pop.
                alreadyPushedToExchanger = true

                nav.pop()

            }
            .subscribe({ }, { })
    }

    /**
     * Shows a snackbar only when the goods list has a positive meta length. Each selection kind
     * has its own preference flag, set when the state is built, so each message appears at most
     * once: the first apply with SHOP shows the shop message, and later ones show none.
     */
    private fun showSnack() {
        val length = goodsList?.meta?.length ?: 0
        if (length > 0) {
            val snack: DmSnackbar.State? = when (currentDeliveryFilters.selection) {
                DeliveryFilters.Selection.SHOP -> {
                    if (!dmPreferences.onShownFilterDeliverySnackShop) {
                        dmPreferences.onShownFilterDeliverySnackShop = true
                        DmSnackbar.State(
                            hasClose = true,
                            message = app.getString(R.string.filter_delivery_success_snack_shop),
                            iconId = R.drawable.ic_map_white_64,
                            duration = 5000L,
                        )
                    } else {
                        null
                    }
                }
                DeliveryFilters.Selection.COURIER_ADDRESS -> {
                    if (!dmPreferences.onShownFilterDeliverySnackAddress) {
                        dmPreferences.onShownFilterDeliverySnackAddress = true
                        DmSnackbar.State(
                            hasClose = true,
                            message = app.getString(R.string.filter_delivery_success_snack_address),
                            iconId = R.drawable.ic_delivery_white_64,
                            duration = 5000L,
                        )
                    } else {
                        null
                    }
                }
                DeliveryFilters.Selection.POS -> {
                    if (!dmPreferences.onShownFilterDeliverySnackPos) {
                        dmPreferences.onShownFilterDeliverySnackPos = true
                        DmSnackbar.State(
                            hasClose = true,
                            message = app.getString(R.string.filter_delivery_success_snack_pos),
                            iconId = R.drawable.ic_pin_white_64,
                            duration = 5000L,
                        )
                    } else {
                        null
                    }
                }
                DeliveryFilters.Selection.NONE -> {
                    null
                }
            }
            if (snack != null) {
                // Shown after a 100 ms timer instead of at once; the subscription is not tied to
                // the ViewModel's lifetime.
                Single.timer(100, TimeUnit.MILLISECONDS)
                    .ioToMain()
                    .doOnSuccess {
                        nav.showSnackbar(snack)
                    }
                    .subscribe()
            }
        }
    }

    /**
     * Reset goes through the same interactor call with DeliveryFilters.EMPTY. On success it clears
     * the priority and temporary stores from goodsFilter, updates the sort qualifier and pushes a
     * Filter without goodsList before closing.
     */
    private fun handleClearFilter() {
        deliveryFiltersInteractor.loadWithSetByDeliveryFilters(DeliveryFilters.EMPTY)
            .ioToMain()
            .doOnSubscribe {
                goodsRequest = RequestState.Progress()
                handleButtons()
            }
            .doOnError {
                nav.showError(app.getString(R.string.general_error), true)

                goodsRequest = RequestState.Idle
                handleButtons()
            }
            .doOnSuccess { deliveryFilters ->
                currentDeliveryFilters = deliveryFilters
                goodsFilter.clearPrioritySores()
                goodsFilter.clearTempStoresSelected()
                goodsFilter.applySortQualifier(currentDeliveryFilters)

                goodsRequest = RequestState.Idle

                handleButtons()

                exchanger.push(
                    forId = forId,
                    data = GoodsFilterResult.Filter(
                        goodsFilter = goodsFilter,
                        deliveryFilters = currentDeliveryFilters,
                    ),
                )

                // As in apply, this must be set before nav.pop so that onDismiss does not push
                // again.
                alreadyPushedToExchanger = true

                nav.pop()
            }
            .subscribe({ }, { })
    }

    /**
     * Called when the visible page changes; only the buttons depend on the page, so only they are
     * rebuilt.
     */
    fun selected(type: Type) {
        selectedType = type
        handleButtons()
    }

    /**
     * Declared in the order STORE, COURIER, POS, which matches the indices 0, 1, 2 that
     * handlePageSelection emits.
     */
    enum class Type {
        STORE, COURIER, POS
    }
}
