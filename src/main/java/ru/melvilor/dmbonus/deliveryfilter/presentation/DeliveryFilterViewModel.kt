/*
 * Drives a bottom-sheet style screen where the user picks one delivery option for a goods filter:
 * a shop, a courier address or a pickup point. `start` reads the incoming filter, the previous
 * selection and the last filter result, then loads the lists. It then builds one radio list per
 * tab, each with an "add" link, and pushes them into per-tab live data. Each select method
 * replaces the working `DeliveryFiltersModel`, rebuilds the lists and applies the choice to
 * `goodsFilter`. `updateButtons` decides whether the reset/show pair, a single add button or
 * nothing is shown. Every exit pops the navigator and hands a result back through the exchanger
 * under `forId`.
 */
package ru.melvilor.dmbonus.deliveryfilter.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.cabinet.common.mapper.CabinetAddressMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.filter.DeliveryFiltersInteractor
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.ioToMain
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel.CourierAddressModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel.PosModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel.Selection
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel.ShopModel
import ru.melvilor.dmbonus.model.domain.filters.DeliveriesAndFilters
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.tablist.TabList

/**
 * Holds the working delivery selection separately from the saved one. Nothing is persisted until
 * the show or clear button succeeds.
 */
internal class DeliveryFilterViewModel(
    private val deliveryFiltersInteractor: DeliveryFiltersInteractor,
    private val nav: Navigator,
    private val goodsListRepository: GoodsListRepository,
    private val storesRepository: ShopsRepository,
    private val cabinetAddressListItemMapper: CabinetAddressMapper,
    private val locationRepository: LocationRepository,
    private val exchanger: Exchanger,
    feature: FeatureFlags,
    private val dmPreferences: AppPreferences,
    private val resManager: ResourceManager,
    buildConfigProvider: BuildConfigProvider
) : BaseViewModel() {

    /**
     * Exchanger key that every result is put under. Whether it is initialized also marks that
     * `start` has already run for this instance.
     */
    lateinit var forId: String

    internal var isFilterChanged: Boolean = false

    private var goodsList: GoodsList? = null
    internal lateinit var goodsFilter: GoodsFilter
    private var filterResult: GoodsFilterResult? = null
    /**
     * Taken from `goodsFilter` once in `start` and passed to every deliveries-and-filters request.
     */
    internal var hasPriorityStores: Boolean = false

    /**
     * Read once at construction. It switches tab labels, address formatting, button titles and the
     * add-button icon.
     */
    internal val isFilter2Enabled = feature.isEnabled(FeatureFlag.Filter2)

    internal val isLegacyMode = false

    val actionButtonState = MutableLiveData<ButtonItem.State?>()

    val selectedTabIndex = MutableLiveData<Int>()

    /**
     * Mirrors `deliveryFilters.selection`, and each select method updates it right after replacing
     * `deliveryFilters`.
     */
    private val selectionState = MutableStateFlow<DeliveryFiltersModel.Selection>(DeliveryFiltersModel.Selection.NONE)
    val selectionFlow = selectionState.asStateFlow()

    /**
     * Both variants have three tabs in the same order as `FilterType2` (store, courier, POS),
     * matching the 0, 1 and 2 indexes that `updateSelectedTab` emits. Only the labels and the tab
     * id differ.
     */
    val tabListState = MutableStateFlow(
        if (isFilter2Enabled) {
            TabList.State(
                id = "delivery_filter_tab_new",
                valuesToShow = listOf(
                    TabList.Data(resManager.getString(R.string.market)),
                    TabList.Data(resManager.getString(R.string.delivery_address)),
                    TabList.Data(resManager.getString(R.string.pos))
                )
            )
        } else {
            TabList.State(
                id = "delivery_filter_tab",
                valuesToShow = listOf(
                    TabList.Data(resManager.getString(R.string.pickup_instore)),
                    TabList.Data(resManager.getString(R.string.courier)),
                    TabList.Data(resManager.getString(R.string.pos))
                )
            )
        }
    ).asStateFlow()

    val filterButtonsState = MutableLiveData<FilterButtonsState?>()

    private var deliveriesAndFilters: DeliveriesAndFilters? = null

    /**
     * Current, unsaved choice; at most one of shop, address and pos is set by the select methods,
     * which clear the other two.
     */
    internal var deliveryFilters: DeliveryFiltersModel = DeliveryFiltersModel()

    private var storesRequestState: RequestState = RequestState.Idle
    /**
     * Copies the stores state; the two are set together throughout `start`, and either one being
     * in progress puts the show button into progress.
     */
    private var posRequestState: RequestState = storesRequestState
    /**
     * Selects which tab the buttons refer to; this class only reads it in `updateButtons`,
     * `createAddButtonState` and `onAddButtonClick`.
     */
    internal var filterType: FilterType2 = FilterType2.STORE

    /**
     * One live data per tab type, keyed by every `FilterType2` value, so the map lookups in
     * `buildListItems` find an entry for each tab.
     */
    private val recyclerLiveDataByType = FilterType2.values().map { it to RecyclerRegularLiveData(emptyList()) }.toMap()
    private val requestLiveDataByType = FilterType2.values().map { it to RequestStateLiveData(null) }.toMap()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Runs the setup only on the first `start` for this instance, so a later call does not
        // reload data or overwrite the user's current selection.
        if (!::forId.isInitialized) {
            forId = arguments.getString("FOR_ID_STATE_KEY") ?: ""
            goodsList = exchanger.get("GOODS_LIST_STATE_KEY") as GoodsList?
            deliveryFilters = exchanger.get("GOODS_DELIVERY_FILTERS") as DeliveryFiltersModel? ?: DeliveryFiltersModel.EMPTY
            // Saved state wins over arguments. The filter must be in one of the two bundles,
            // otherwise the non-null assertion throws. API 33 and above use the typed
            // `getParcelable`, older versions cast the untyped result.
            goodsFilter = (
                if (savedInstanceState != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        savedInstanceState.getParcelable("GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
                    } else {
                        savedInstanceState.getParcelable<Parcelable>("GOODS_FILTER_STATE_KEY") as? GoodsFilter
                    }
                } else null
                ) ?: (
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("GOODS_FILTER_STATE_KEY") as? GoodsFilter
                }
                )!!
            // Result of the previous add, cancel or remove step; it is only used to choose the
            // initial tab.
            filterResult =
                exchanger.get("GOODS_FILTER_FILTER_RESULT") as GoodsFilterResult?
            hasPriorityStores = goodsFilter.hasPriorityStores()

            safeSubscribe(null) {
                // Marks loading before the request so the show button, if visible, renders its
                // progress state.
                storesRequestState = RequestState.Progress()
                posRequestState = storesRequestState
                updateButtons()
                goodsListRepository.getDeliveriesAndFilters(goodsList, hasPriorityStores)
                    .ioToMain()
                    .subscribe(
                        { result ->
                            deliveriesAndFilters = result

                            // Tab is chosen before lists are built, and buttons are refreshed last
                            // so they see the loaded lists when checking for empty ones.
                            updateSelectedTab()
                            buildListItems()

                            storesRequestState = RequestState.Idle
                            posRequestState = storesRequestState
                            updateButtons()
                        },
                        {
                            storesRequestState = RequestState.Idle
                            posRequestState = storesRequestState
                            updateButtons()
                        }
                    )
            }
            // Also selects a tab synchronously so the screen has a tab before the request returns;
            // the success path selects it again.
            updateSelectedTab()
        }
    }

    /**
     * Rebuilds all three tab lists from the last loaded `deliveriesAndFilters` and does nothing
     * before the first load. Each non-empty list gets radio items whose check mark follows
     * `deliveryFilters`, plus an add link when short. An empty list instead sets that tab's
     * request state to `Empty` with a tab-specific title.
     */
    private fun buildListItems() {
        val dFilters = deliveriesAndFilters ?: return
        val liveDataMap = recyclerLiveDataByType
        val requestLiveData = requestLiveDataByType

        if (dFilters.shops.isNotEmpty()) {
            val shopItems = mutableListOf<Any>()
            shopItems += dFilters.shops
                .mapIndexed { i, store ->
                    val isSelected = deliveryFilters.selection == Selection.SHOP && deliveryFilters.shopModel?.id == store.id
                    // The list index is the item id, and only index 0 gets `spacingFirst` as its
                    // top margin. The trailing "more" icon closes the screen and sends an edit
                    // request for this shop instead of selecting it.
                    RadioItem.State(
                        i.toString(),
                        RadioItem.Style.Complex(
                            ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_more),
                            ac = {
                                nav.pop()
                                exchanger.put(GoodsFilterResult.EditCall.Shop(store), forId)
                            }
                        ),
                        listOfNotNull(
                            store.address?.city,
                            store.getFullTitle(resManager)
                        ).joinToString(),
                        topMargin = if (i == 0) Dimens.spacingFirst else Dimens.spacing,
                        isChecked = isSelected,
                        action = { selectShop(store) }
                    )
                }
            // Counts radio items only, since the link is not added yet. With 9 shops the list
            // becomes 10 items including the link, while 10 or more shops get no add link.
            if (shopItems.size < 10) {
                shopItems += DmTextItem.State(
                    text = resManager.getString(R.string.filter_add_shop),
                    textStyle = R.style.Regular_125_Primary,
                    topMargin = Dimens.spacing,
                    action = ::gotoAddShop
                )
            }

            liveDataMap[FilterType2.STORE]?.value = shopItems
            requestLiveData[FilterType2.STORE]?.setIdle()
        } else {
            // Leaves the recycler value untouched and only switches the request state to the empty
            // message.
            requestLiveData[FilterType2.STORE]?.value = RequestState.Empty(title = resManager.getString(R.string.store_filter_empty))
        }

        if (dFilters.addresses.isNotEmpty()) {
            val addressesItems = mutableListOf<Any>()
            addressesItems += dFilters.addresses
                .mapIndexed { i, address ->
                    val action = { selectCourierAddress(address) }
                    RadioItem.State(
                        i.toString(),
                        RadioItem.Style.Complex(
                            ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_more),
                            ac = {
                                nav.pop()
                                exchanger.put(GoodsFilterResult.EditCall.Address(address), forId)
                            }
                        ),
                        cabinetAddressListItemMapper.formatAddress(address, fullAddress = !isFilter2Enabled),
                        topMargin = if (i == 0) Dimens.spacingFirst else Dimens.spacing,
                        isChecked = deliveryFilters.selection == Selection.COURIER_ADDRESS && deliveryFilters.address?.isEqual(address) == true,
                        action = { action() }
                    )
                }
            if (addressesItems.size < 10) {
                addressesItems += DmTextItem.State(
                    text = resManager.getString(R.string.filter_add_courier),
                    textStyle = R.style.Regular_125_Primary,
                    topMargin = Dimens.spacing,
                    action = ::gotoAddAddress
                )
            }

            liveDataMap[FilterType2.COURIER]?.value = addressesItems
            requestLiveData[FilterType2.COURIER]?.setIdle()
        } else {
            requestLiveData[FilterType2.COURIER]?.value = RequestState.Empty(title = resManager.getString(R.string.courier_filter_empty))
        }

        if (dFilters.posList.isNotEmpty()) {
            val posItems = mutableListOf<Any>()
            posItems += dFilters.posList
                .mapIndexed { i, store ->
                    val isSelected = deliveryFilters.selection == Selection.POS && deliveryFilters.posModel?.id == store.id
                    RadioItem.State(
                        i.toString(),
                        RadioItem.Style.Complex(
                            ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_more),
                            ac = {
                                nav.pop()
                                exchanger.put(GoodsFilterResult.EditCall.Pos(store), forId)
                            }
                        ),
                        listOfNotNull(
                            store.address?.city,
                            store.getFullTitle(resManager, fullAddress = isFilter2Enabled)
                        ).joinToString(),
                        topMargin = if (i == 0) Dimens.spacingFirst else Dimens.spacing,
                        isChecked = isSelected,
                        action = { selectPos(store) }
                    )
                }
            if (posItems.size < 10) {
                // The POS add link carries an explicit "more" id, which the shop and courier links
                // do not set.
                posItems += DmTextItem.State(
                    id = "more",
                    text = resManager.getString(R.string.filter_add_pos),
                    textStyle = R.style.Regular_125_Primary,
                    topMargin = Dimens.spacing,
                    action = ::gotoAddPos
                )
            }

            liveDataMap[FilterType2.POS]?.value = posItems
            requestLiveData[FilterType2.POS]?.setIdle()
        } else {
            requestLiveData[FilterType2.POS]?.value = RequestState.Empty(title = resManager.getString(R.string.pos_filter_empty))
        }
    }

    /**
     * A pending filter result takes priority over the stored selection. For example,
     * `AddResult.Pos` opens tab 2 even if a shop is selected. With no matching result, `NONE` and
     * `SHOP` both map to tab 0.
     */
    private fun updateSelectedTab() {
        selectedTabIndex.value =
            when {
                filterResult is GoodsFilterResult.AddResult.Shop ||
                    filterResult is GoodsFilterResult.AddCanceled.Shop ||
                    filterResult is GoodsFilterResult.RemoveResult.Shop -> 0
                filterResult is GoodsFilterResult.AddResult.Address ||
                    filterResult is GoodsFilterResult.AddCanceled.Address ||
                    filterResult is GoodsFilterResult.RemoveResult.Address -> 1
                filterResult is GoodsFilterResult.AddResult.Pos ||
                    filterResult is GoodsFilterResult.AddCanceled.Pos ||
                    filterResult is GoodsFilterResult.RemoveResult.Pos -> 2

                else -> when (deliveryFilters.selection) {
                    Selection.SHOP, Selection.NONE -> 0
                    Selection.COURIER_ADDRESS -> 1
                    Selection.POS -> 2
                }
            }
    }

    /**
     * Select real shop point
     * @param store - selected shop
     */
    fun selectShop(store: Store) {
        // Clearing address and pos keeps exactly one delivery option set; a null store id becomes
        // an empty string.
        deliveryFilters =
            deliveryFilters.copy(
                address = null,
                pos = null,
                shop = ShopModel(
                    id = store.id ?: "",
                    store = store
                ),
                selection = Selection.SHOP
            )
        selectionState.value = deliveryFilters.selection
        // Lists are rebuilt so the check mark moves before the filter is applied and the buttons
        // are refreshed.
        buildListItems()
        goodsFilter.applyDeliveryFilters(deliveryFilters, locationRepository.getLocation(), false)
        updateButtons()
    }

    /**
     * Select courier address
     * @param address - address to apply
     */
    fun selectCourierAddress(address: UserAddressModel? = null, fakeAddress: CourierAddressModel? = null) {
        // A real address is converted via `CourierAddressModel.from`, and a ready model is used as
        // is. With neither argument the filters stay unchanged, but the lists are still rebuilt
        // and reloaded.
        deliveryFilters =
            if (address != null) {
                deliveryFilters.copy(
                    address = CourierAddressModel.from(address),
                    pos = null,
                    shop = null,
                    selection = Selection.COURIER_ADDRESS
                )
            } else if (fakeAddress != null) {
                deliveryFilters.copy(
                    address = fakeAddress,
                    pos = null,
                    shop = null,
                    selection = Selection.COURIER_ADDRESS
                )
            } else {
                deliveryFilters
            }
        selectionState.value = deliveryFilters.selection
        buildListItems()

        // Unlike the shop and POS selections, the lists are reloaded and the filter is applied
        // only after that load. On error only the buttons are refreshed and `goodsFilter` is not
        // updated.
        safeSubscribe(null) {
            goodsListRepository.getDeliveriesAndFilters(goodsList, hasPriorityStores)
                .ioToMain()
                .subscribe(
                    { result ->
                        deliveriesAndFilters = result
                        buildListItems()
                        goodsFilter.applyDeliveryFilters(deliveryFilters, locationRepository.getLocation(), false)
                        updateButtons()
                    },
                    { updateButtons() }
                )
        }
    }

    /**
     * Same flow as `selectShop`, but sets the POS model and clears shop and address.
     */
    fun selectPos(store: Store) {
        deliveryFilters =
            deliveryFilters.copy(
                address = null,
                pos = PosModel(
                    id = store.id ?: "",
                    store = store
                ),
                shop = null,
                selection = Selection.POS
            )
        selectionState.value = deliveryFilters.selection
        buildListItems()
        goodsFilter.applyDeliveryFilters(deliveryFilters, locationRepository.getLocation(), false)
        updateButtons()
    }

    /**
     * Title follows the current tab, and the plus icon is shown only when Filter2 is off. The
     * button is offered only by `updateButtons` for a tab whose list is empty.
     */
    private fun createAddButtonState() =
        ButtonItem.State(
            id = "add",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            title = when (filterType) {
                FilterType2.STORE -> resManager.getString(R.string.store_filter_add)
                FilterType2.COURIER -> resManager.getString(R.string.courier_filter_add)
                FilterType2.POS -> resManager.getString(R.string.pos_filter_add)
            },
            leftIcon = if (isFilter2Enabled) null else ru.melvilor.dmbonus.ui.R.drawable.ic_plus_buy_white,
            width = ViewDimension.MatchParent,
            action = ::onAddButtonClick
        )

    /**
     * Shop and POS tabs close the screen with a plain add request. The courier tab goes through
     * `addCourierAddress`, which also sends the current address count.
     */
    private fun onAddButtonClick(state: ButtonItem.State) {
        when (filterType) {
            FilterType2.STORE -> {
                nav.pop()
                exchanger.put(GoodsFilterResult.AddCall.Shop, forId)
            }

            FilterType2.COURIER -> addCourierAddress()
            FilterType2.POS -> {
                nav.pop()
                exchanger.put(GoodsFilterResult.AddCall.Pos, forId)
            }
        }
    }

    /**
     * Reset/clear and show pair. The show button spins while either request state is in progress,
     * covering both the initial load and a save.
     */
    private fun createFilterButtonsState() =
        FilterButtonsState(
            ButtonItem.State(
                "negative_button",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                title = if (isFilter2Enabled) resManager.getString(R.string.filter_buttons_clear) else resManager.getString(R.string.filter_buttons_reset),
                minLines = 1,
                width = ViewDimension.MatchParent,
                action = ::onFilterClearButtonClick
            ),
            ButtonItem.State(
                "positive_button",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                title = resManager.getString(R.string.show),
                minLines = 1,
                isProgress = storesRequestState.isProgress() || posRequestState.isProgress(),
                width = ViewDimension.MatchParent,
                action = ::onFilterShowButtonClick
            )
        )

    /**
     * Persists an empty filter set and, once saved, closes the screen and returns the saved model.
     * Errors only clear the loading state, and the empty subscribe callbacks keep RxJava from
     * reporting an unhandled error.
     */
    private fun onFilterClearButtonClick(state: ButtonItem.State) {
        deliveryFiltersInteractor.saveDeliveryFilters(DeliveryFiltersModel.EMPTY)
            .ioToMain()
            .doOnSubscribe {
                storesRequestState = RequestState.Progress()
                updateButtons()
            }
            .doOnSuccess {
                nav.pop()
                exchanger.put(it, forId)
            }
            .doOnError {
                storesRequestState = RequestState.Idle
                updateButtons()
            }
            .subscribe({ }, { })
    }

    /**
     * Persists the working `deliveryFilters`. Only here does the user's choice become saved, and
     * the returned model is handed back under `forId`.
     */
    private fun onFilterShowButtonClick(state: ButtonItem.State) {
        deliveryFiltersInteractor.saveDeliveryFilters(deliveryFilters)
            .ioToMain()
            .doOnSubscribe {
                storesRequestState = RequestState.Progress()
                updateButtons()
            }
            .doOnSuccess {
                nav.pop()
                exchanger.put(it, forId)
            }
            .doOnError {
                storesRequestState = RequestState.Idle
                updateButtons()
            }
            .subscribe({ }, { })
    }

    /**
     * Handler for the shop list's add link; it sends the same request as the shop tab's add
     * button.
     */
    private fun gotoAddShop() {
        nav.pop()
        exchanger.put(GoodsFilterResult.AddCall.Shop, forId)
    }

    /**
     * Handler for the courier add link; it shares the add-button path.
     */
    private fun gotoAddAddress() {
        addCourierAddress()
    }

    /**
     * Handler for the POS list's add link; it sends the same request as the POS tab's add button.
     */
    private fun gotoAddPos() {
        nav.pop()
        exchanger.put(GoodsFilterResult.AddCall.Pos, forId)
    }

    /**
     * Sends the number of loaded addresses with the request. For example, three loaded addresses
     * give `AddCall.Address(3)`, and 0 is sent before the first load.
     */
    private fun addCourierAddress() {
        nav.pop()
        exchanger.put(GoodsFilterResult.AddCall.Address(deliveriesAndFilters?.addresses?.size ?: 0), forId)
    }

    /**
     * For the current tab, a matching selection shows the reset/show pair. No matching selection
     * plus a loaded empty list shows the add button. Otherwise nothing is shown. Example: courier
     * tab, shop selected, no addresses gives the add button; with two addresses both states become
     * null. Before loading, `isEmpty() == true` is false, so the add button is not shown.
     */
    internal fun updateButtons() {
        when {
            filterType == FilterType2.STORE && deliveryFilters.selection == DeliveryFiltersModel.Selection.SHOP -> {
                filterButtonsState.value = createFilterButtonsState()
                actionButtonState.value = null
            }
            filterType == FilterType2.STORE && deliveryFilters.selection != DeliveryFiltersModel.Selection.SHOP && deliveriesAndFilters?.shops?.isEmpty() == true -> {
                filterButtonsState.value = null
                actionButtonState.value = createAddButtonState()
            }
            filterType == FilterType2.COURIER && deliveryFilters.selection == DeliveryFiltersModel.Selection.COURIER_ADDRESS -> {
                filterButtonsState.value = createFilterButtonsState()
                actionButtonState.value = null
            }
            filterType == FilterType2.COURIER && deliveryFilters.selection != DeliveryFiltersModel.Selection.COURIER_ADDRESS && deliveriesAndFilters?.addresses?.isEmpty() == true -> {
                filterButtonsState.value = null
                actionButtonState.value = createAddButtonState()
            }
            filterType == FilterType2.POS && deliveryFilters.selection == DeliveryFiltersModel.Selection.POS -> {
                filterButtonsState.value = createFilterButtonsState()
                actionButtonState.value = null
            }
            filterType == FilterType2.POS && deliveryFilters.selection != DeliveryFiltersModel.Selection.POS && deliveriesAndFilters?.posList?.isEmpty() == true -> {
                filterButtonsState.value = null
                actionButtonState.value = createAddButtonState()
            }

            else -> {
                filterButtonsState.value = null
                actionButtonState.value = null
            }
        }
    }

    /**
     * Emitted through `filterButtonsState`, which is null whenever the pair should be hidden.
     */
    data class FilterButtonsState(
        val clearButton: ButtonItem.State,
        val showButton: ButtonItem.State
    )

    /**
     * Order matches the tab order in `tabListState`.
     */
    enum class FilterType2 {
        STORE,
        COURIER,
        POS
    }
}
