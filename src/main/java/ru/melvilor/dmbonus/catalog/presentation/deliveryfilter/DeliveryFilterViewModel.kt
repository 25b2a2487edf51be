/*
 * Holds the state of a delivery filter sheet with three tabs (store, courier address, POS) and
 * builds the UI states they show. start reads its inputs once from the arguments, the saved state
 * and the DataMediator exchanger. Once deliveriesAndFilters is set, refreshTabLists turns its
 * shops, addresses and POS entries into radio rows whose checked mark follows
 * deliveryFiltersModel. Picking a row only edits deliveryFiltersModel locally, then re-runs
 * refreshTabLists and updateButtonsState; only the Show and Clear buttons send a model to
 * DeliveryFiltersInteractor. Add actions close the screen and post a GoodsFilterResult.AddCall to
 * the exchanger under forId, so start must run before any click.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cabinet.common.mapper.AddressFormatter
import ru.melvilor.dmbonus.cabinet.common.mapper.DeliveryFilterCallback
import ru.melvilor.dmbonus.cabinet.common.mapper.DeliveryFilterCallback2
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.filter.DeliveryFiltersInteractor
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveriesAndFilters
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.tablist.TabList
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Screen state for the delivery filter sheet. The nested click classes each take this instance as
 * receiver and reach back into its public fields, so those fields are shared between the view
 * model and its handlers.
 */
class DeliveryFilterViewModel(
    val deliveryFiltersInteractor: DeliveryFiltersInteractor,
    @JvmField val navigator: AppNavigator,
    val storesRepository: ShopsRepository,
    val cabinetAddressListItemMapper: AddressFormatter,
    val locationRepository: LocationRepository,
    @JvmField val exchanger: DataMediator,
    val feature: FeatureFlagManager,
    val dmPreferences: AppPreferences,
    val resManager: ResourceProvider,
    val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Stays null until the lists are loaded. While it is null, refreshTabLists changes nothing and
     * updateButtonsState never reaches its add-button branches, because `null == true` is false.
     */
    var deliveriesAndFilters: DeliveriesAndFilters? = null

    /**
     * Filled once in start from the exchanger key GOODS_DELIVERY_FILTERS_SHOP_CACHE; it stays null
     * when nothing was stored.
     */
    var cachedShop: Store? = null

    /**
     * Read from the exchanger in start. A stored value of another type makes the cast there throw.
     */
    var goodsList: GoodsList? = null
    /**
     * Edited in place by selectShop and selectPos, which call applyDeliveryFilters on it with
     * andFilterIt = false.
     */
    var goodsFilter: GoodsFilter? = null
    /**
     * When set to an add, cancel or remove result, it decides the first tab in
     * updateSelectionIndex ahead of the current selection.
     */
    var goodsFilterResult: GoodsFilterResult? = null
    /**
     * Derived once in start from goodsFilter; it is false when no filter was passed.
     */
    var hasPriorityStores: Boolean = false

    /** Set once a delivery filter is applied or cleared, before the sheet closes. */
    var isDeliveryChanged: Boolean = false

    /**
     * Read once, when the view model is constructed.
     */
    val isDebugMode: Boolean = buildConfigProvider.isDebug()

    /**
     * A null value hides the add button. updateButtonsState never sets both this and buttonsState
     * to non-null at once.
     */
    val addButtonState = MutableLiveData<ButtonItem.State?>()
    /**
     * Tab index 0, 1 or 2, in the same order as the tabsState items: market, delivery address,
     * POS.
     */
    val selectionIndex = MutableLiveData<Int>()

    /**
     * Starts at NONE and changes only in selectShop, selectPos and applyCourierAddress. Observers
     * read it through selectionStates, which cannot be written.
     */
    val selectionFlow = MutableStateFlow(DeliveryFiltersModel.Selection.NONE)
    val selectionStates: StateFlow<DeliveryFiltersModel.Selection> = selectionFlow.asStateFlow()

    /**
     * The mutable flow is not kept anywhere, so the three tabs fixed here never change after
     * construction. Their order must match DeliveryTab and the indexes used in
     * updateSelectionIndex.
     */
    val tabsState = MutableStateFlow(
        TabList.State(
            id = "delivery_filter_tab_new",
            items = listOf(
                TabList.Data(
                    title = resManager.getString(R.string.market),
                ),
                TabList.Data(
                    title = resManager.getString(R.string.delivery_address),
                ),
                TabList.Data(
                    title = resManager.getString(R.string.pos),
                ),
            ),
        )
    ).asStateFlow()

    /**
     * The clear and show buttons are shown or hidden together, as one value.
     */
    data class FilterButtonsState(
        @JvmField val clearButton: ButtonItem.State,
        @JvmField val showButton: ButtonItem.State
    )

    /**
     * A null value hides both filter buttons.
     */
    val buttonsState = MutableLiveData<FilterButtonsState?>()

    /**
     * The working selection. Row clicks change it without saving; ShowButtonClickFunction sends it
     * to the interactor. It is replaced on every change by copy or reassignment, never mutated.
     */
    @JvmField var deliveryFiltersModel: DeliveryFiltersModel = DeliveryFiltersModel()

    var needSortByRegion: Boolean = false

    /**
     * Both states are read only when createFilterButtonsState runs. A later change does not reach
     * the show button until the button state is built again.
     */
    var marketRequestState: RequestState = RequestState.Idle
    var addressRequestState: RequestState = RequestState.Idle

    /**
     * The declaration order matches the tab order, so DeliveryTab.entries builds the per-tab maps
     * in that order.
     */
    enum class DeliveryTab {
        STORE,
        COURIER,
        POS
    }

    /**
     * Chooses which branch of updateButtonsState applies, and which text and action the add button
     * gets.
     */
    var selectedTab: DeliveryTab = DeliveryTab.STORE

    /**
     * Builds a fresh add-button state for the current tab. For example, with STORE selected and
     * StoreFilterGlobalSelection on, the text is store_filter_select; with the flag off it is
     * store_filter_add.
     */
    fun createAddButtonState(): ButtonItem.State = ButtonItem.State(
        id = "add",
        text = when (selectedTab) {
            DeliveryTab.STORE -> if (feature.isEnabled(FeatureFlag.StoreFilterGlobalSelection)) {
                resManager.getString(R.string.store_filter_select)
            } else resManager.getString(R.string.store_filter_add)

            DeliveryTab.COURIER -> resManager.getString(R.string.courier_filter_add)
            DeliveryTab.POS -> resManager.getString(R.string.pos_filter_add)
        },
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY,
        size = ButtonItem.Size.Medium(),
        width = ViewDimension.MatchParent,
        onClick = AddButtonClickFunction(this)
    )

    /**
     * Reads selectedTab when clicked, not when the button was built. If the tab changes while the
     * same state is kept, the new tab's action runs.
     */
    class AddButtonClickFunction(private val receiver: DeliveryFilterViewModel) : (ButtonItem.State) -> Unit {
        override fun invoke(buttonState: ButtonItem.State) {
            when (receiver.selectedTab) {
                DeliveryTab.STORE -> {
                    // Closes the sheet, then posts the request under forId so the screen that
                    // opened it can start the add flow.
                    receiver.navigator.pop()
                    receiver.exchanger.setValueForKey(
                        data = GoodsFilterResult.AddCall.Shop,
                        key = receiver.forId
                    )
                }

                // The courier add goes through addAddressAndReturn so the request carries the
                // current address count.
                DeliveryTab.COURIER -> receiver.addAddressAndReturn()

                // Same pop-then-post order as STORE, with the Pos request.
                DeliveryTab.POS -> {
                    receiver.navigator.pop()
                    receiver.exchanger.setValueForKey(
                        data = GoodsFilterResult.AddCall.Pos,
                        key = receiver.forId
                    )
                }
            }
        }
    }

    /**
     * Creates new button states on each call, each holding handlers bound to this view model.
     */
    fun createFilterButtonsState(): FilterButtonsState {
        val clearButtonState = ButtonItem.State(
            id = "negative_button",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString(R.string.filter_buttons_clear),
            textMaxLines = 1,
            width = ViewDimension.MatchParent,
            onClick = ClearButtonClickFunction(this)
        )
        // isLoading is true when either request is in progress. For example, market Idle and
        // address in progress gives a loading show button.
        val showButtonState = ButtonItem.State(
            id = "positive_button",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString(R.string.show),
            textMaxLines = 1,
            isLoading = marketRequestState.isProgress() || addressRequestState.isProgress(),
            width = ViewDimension.MatchParent,
            onClick = ShowButtonClickFunction(this)
        )
        return FilterButtonsState(
            clearButton = clearButtonState,
            showButton = showButtonState
        )
    }

    /**
     * For the current tab, if the selection belongs to that tab, it shows clear and show and hides
     * add. If the selection is elsewhere and that tab's list is empty, it shows only add.
     * Otherwise it hides all buttons. Example: tab COURIER, selection SHOP, no addresses:
     * buttonsState is null and the add button reads courier_filter_add.
     */
    fun updateButtonsState() {
        if (selectedTab == DeliveryTab.STORE &&
            deliveryFiltersModel.selection == DeliveryFiltersModel.Selection.SHOP
        ) {
            buttonsState.value = createFilterButtonsState()
            addButtonState.value = null
        } else if (selectedTab == DeliveryTab.STORE &&
            deliveryFiltersModel.selection != DeliveryFiltersModel.Selection.SHOP &&
            deliveriesAndFilters?.shops?.isEmpty() == true
        ) {
            buttonsState.value = null
            addButtonState.value = createAddButtonState()
        } else if (selectedTab == DeliveryTab.COURIER &&
            deliveryFiltersModel.selection == DeliveryFiltersModel.Selection.COURIER_ADDRESS
        ) {
            buttonsState.value = createFilterButtonsState()
            addButtonState.value = null
        } else if (selectedTab == DeliveryTab.COURIER &&
            deliveryFiltersModel.selection != DeliveryFiltersModel.Selection.COURIER_ADDRESS &&
            deliveriesAndFilters?.addresses?.isEmpty() == true
        ) {
            buttonsState.value = null
            addButtonState.value = createAddButtonState()
        } else if (selectedTab == DeliveryTab.POS &&
            deliveryFiltersModel.selection == DeliveryFiltersModel.Selection.POS
        ) {
            buttonsState.value = createFilterButtonsState()
            addButtonState.value = null
        } else if (selectedTab == DeliveryTab.POS &&
            deliveryFiltersModel.selection != DeliveryFiltersModel.Selection.POS &&
            deliveriesAndFilters?.posList?.isEmpty() == true
        ) {
            buttonsState.value = null
            addButtonState.value = createAddButtonState()
        } else {
            buttonsState.value = null
            addButtonState.value = null
        }
    }

    /**
     * Clear sends EMPTY to the interactor rather than only resetting the local model. The effects
     * happen in the doOn* handlers. The empty error lambda in subscribe keeps a failure from
     * reaching RxJava as an unhandled error.
     */
    class ClearButtonClickFunction(private val receiver: DeliveryFilterViewModel) : (ButtonItem.State) -> Unit {
        override fun invoke(buttonState: ButtonItem.State) {
            receiver.deliveryFiltersInteractor.editDeliveryFilters(DeliveryFiltersModel.EMPTY)
                .applyIoToMainSingle()
                .doOnSubscribe(ProgressLoadingConsumer(receiver))
                .doOnError(FilterErrorHandler(receiver))
                .doOnSuccess(FilterApplier(receiver))
                .subscribe({ }, { })
        }
    }

    /**
     * Sends the local deliveryFiltersModel as it stands. It uses different subscribe, error and
     * success handlers from Clear; errors are likewise absorbed by the empty lambda.
     */
    class ShowButtonClickFunction(private val receiver: DeliveryFilterViewModel) : (ButtonItem.State) -> Unit {
        override fun invoke(buttonState: ButtonItem.State) {
            receiver.deliveryFiltersInteractor.editDeliveryFilters(receiver.deliveryFiltersModel)
                .applyIoToMainSingle()
                .doOnSubscribe(ProgressStarter(receiver))
                .doOnError(IdleErrorHandler(receiver))
                .doOnSuccess(FilterAppliedConsumer(receiver))
                .subscribe({ }, { })
        }
    }

    /**
     * Key under which add requests are posted to the exchanger. It also marks whether start has
     * run: while it is empty, start initialises again, including when the arguments lack
     * FOR_ID_STATE_KEY.
     */
    @JvmField var forId: String = ""

    /**
     * One list LiveData per tab, created for every enum entry. The map lookups in refreshTabLists
     * therefore always find a value; the `?.` is there only because Map.get is nullable.
     */
    val storeLiveDataByTab = DeliveryTab.entries
        .associateWith { RecyclerRegularLiveData(emptyList()) }
    /**
     * One request state per tab, starting with null. refreshTabLists sets each tab to Empty or
     * Idle.
     */
    val stateByTab: Map<DeliveryTab, RequestStateLiveData> = DeliveryTab.entries
        .associateWith { RequestStateLiveData(null) }

    // Initialises the screen only once; later calls keep the current state
    override fun start(arguments: Bundle, savedState: Bundle?) {
        // forId is filled first inside this block, so a second call with a non-empty key skips
        // everything.
        if (forId.isEmpty()) {
            forId = arguments.getString("FOR_ID_STATE_KEY").orEmpty()
            needSortByRegion = arguments.getBoolean("GOODS_FILTER_NEED_SORT_FILTERS_BY_REGION")
            exchanger.run {
                // A missing value gives null through the nullable cast, and deliveryFiltersModel
                // then falls back to EMPTY. A value of another type throws ClassCastException.
                goodsList = consumeValue(key = "GOODS_LIST_STATE_KEY") as GoodsList?
                deliveryFiltersModel = consumeValue(key = "GOODS_DELIVERY_FILTERS") as DeliveryFiltersModel?
                    ?: DeliveryFiltersModel.EMPTY
                // Saved state takes priority. Arguments are used when there is no saved state or
                // it lacks the key.
                goodsFilter = savedState?.let {
                    BundleCompat.getParcelable(it, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
                } ?: BundleCompat.getParcelable(arguments, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
                goodsFilterResult = consumeValue(key = "GOODS_FILTER_FILTER_RESULT") as GoodsFilterResult?
                hasPriorityStores = goodsFilter?.hasPriorityStores() ?: false
                cachedShop = consumeValue(key = "GOODS_DELIVERY_FILTERS_SHOP_CACHE") as Store?
            }

            // Called only after every field above is filled.
            safeSubscribe(
                null, DeliveryFilterThunk(this)
            )
            // Must come after goodsFilterResult and deliveryFiltersModel are read, since it uses
            // both.
            updateSelectionIndex()
        }
    }

    /**
     * Rebuilds the store, courier and POS tabs from deliveriesAndFilters in that order, and does
     * nothing when it is null. An empty source list sets the tab's Empty state but leaves its old
     * rows in place. Otherwise it sets new rows and then Idle. The checked marks come from
     * deliveryFiltersModel, so it runs again after every selection change.
     */
    fun refreshTabLists() {
        deliveriesAndFilters?.let { storeDeliveriesAndFilters ->
            if (storeDeliveriesAndFilters.shops.isEmpty()) {
                // The empty text depends on StoreFilterGlobalSelection, the same flag that changes
                // the add button text.
                stateByTab[DeliveryTab.STORE]?.setValue(
                    RequestState.Empty(
                        emptyText = resManager.getString(
                            if (feature.isEnabled(FeatureFlag.StoreFilterGlobalSelection)) {
                                R.string.store_filter_empty_with_address_selection_for_instore
                            } else {
                                R.string.store_filter_empty
                            }
                        )
                    )
                )
            } else {
                // Row ids are list positions, so a row's id moves if the list order changes.
                storeLiveDataByTab[DeliveryTab.STORE]?.setValue(
                    buildList {
                        addAll(
                            storeDeliveriesAndFilters.shops.mapIndexed { index, shop ->
                                val isChecked =
                                    deliveryFiltersModel.selection == DeliveryFiltersModel.Selection.SHOP &&
                                        deliveryFiltersModel.shopModel?.id == shop.id
                                // The title joins city and full title with ", " and drops a null
                                // city. For example, city A with title B gives "A, B", and no city
                                // gives "B". The trailing icon and the row itself have separate
                                // handlers.
                                RadioItem.State(
                                    id = index.toString(),
                                    title = TextValueState(
                                        value = listOfNotNull(
                                            shop.address?.city,
                                            shop.getFullTitle(resManager)
                                        ).joinToString()
                                    ),
                                    kind = RadioItem.Kind.Complex(
                                        trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_more),
                                        onClick = ShopResultAction(this@DeliveryFilterViewModel, shop)
                                    ),
                                    paddings = DpRectPresets.presetRect008,
                                    isSelected = isChecked,
                                    onClick = StoreSelectAction(this@DeliveryFilterViewModel, shop)
                                )
                            }
                        )
                        // size counts the rows added so far in this buildList. With 9 shops the
                        // add-shop link is appended; with 10 or more it is not.
                        if (size < 10) {
                            add(
                                DmTextItem.State(
                                    text = resManager.getString(R.string.filter_add_shop),
                                    padding = DpRectPresets.presetRect014,
                                    appearance = R.style.Regular_125_Primary,
                                    click = GotoAddShopFunction(this@DeliveryFilterViewModel)
                                )
                            )
                        }
                    }
                )
                // Idle is set after the rows are in place.
                stateByTab[DeliveryTab.STORE]?.setIdle()
            }
        }
        // Addresses are matched with isEqual on the selected address, not by id as shops and POS
        // are.
        deliveriesAndFilters?.let { storeDeliveriesAndFilters ->
            if (storeDeliveriesAndFilters.addresses.isEmpty()) {
                stateByTab[DeliveryTab.COURIER]?.setValue(
                    RequestState.Empty(
                        emptyText = resManager.getString(R.string.courier_filter_empty)
                    )
                )
            } else {
                storeLiveDataByTab[DeliveryTab.COURIER]?.setValue(
                    buildList {
                        addAll(
                            storeDeliveriesAndFilters.addresses.mapIndexed { index, address ->
                                val chooseFunction = AddressApplyAction(this@DeliveryFilterViewModel, address)
                                val manageFunction = AddressResultAction(this@DeliveryFilterViewModel, address)
                                val isChecked =
                                    deliveryFiltersModel.selection == DeliveryFiltersModel.Selection.COURIER_ADDRESS &&
                                        deliveryFiltersModel.address?.isEqual(address) == true
                                // The title comes from AddressFormatter.formatAddress with false
                                // as its second argument.
                                RadioItem.State(
                                    id = index.toString(),
                                    title = TextValueState(
                                        value = AddressFormatter.formatAddress(address, false)
                                    ),
                                    kind = RadioItem.Kind.Complex(
                                        trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_more),
                                        onClick = DeliveryFilterCallback(manageFunction)
                                    ),
                                    paddings = DpRectPresets.presetRect008,
                                    isSelected = isChecked,
                                    onClick = DeliveryFilterCallback2(callback = chooseFunction)
                                )
                            }
                        )
                        // The same ten-row limit decides whether the add-courier link is shown.
                        if (size < 10) {
                            add(
                                DmTextItem.State(
                                    text = resManager.getString(R.string.filter_add_courier),
                                    padding = DpRectPresets.presetRect014,
                                    appearance = R.style.Regular_125_Primary,
                                    click = GotoAddAddressFunction(this@DeliveryFilterViewModel)
                                )
                            )
                        }
                    }
                )
                stateByTab[DeliveryTab.COURIER]?.setIdle()
            }
        }
        deliveriesAndFilters?.let { storeDeliveriesAndFilters ->
            if (storeDeliveriesAndFilters.posList.isEmpty()) {
                // An empty POS list shows pos_filter_empty.
                stateByTab[DeliveryTab.POS]?.setValue(
                    RequestState.Empty(
                        emptyText = resManager.getString(R.string.pos_filter_empty)
                    )
                )
            } else {
                // Built like the store tab, matching on posModel id.
                storeLiveDataByTab[DeliveryTab.POS]?.setValue(
                    buildList {
                        addAll(
                            storeDeliveriesAndFilters.posList.mapIndexed { index, pos ->
                                val isChecked =
                                    deliveryFiltersModel.selection == DeliveryFiltersModel.Selection.POS &&
                                        deliveryFiltersModel.posModel?.id == pos.id
                                // Title rules as for shops: city and full title joined, with a
                                // null city dropped.
                                RadioItem.State(
                                    id = index.toString(),
                                    title = TextValueState(
                                        value = listOfNotNull(
                                            pos.address?.city,
                                            pos.getFullTitle(resManager)
                                        ).joinToString()
                                    ),
                                    kind = RadioItem.Kind.Complex(
                                        trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_more),
                                        onClick = PosResultAction(this@DeliveryFilterViewModel, pos)
                                    ),
                                    paddings = DpRectPresets.presetRect008,
                                    isSelected = isChecked,
                                    onClick = PosSelectAction(this@DeliveryFilterViewModel, pos)
                                )
                            }
                        )
                        // Only this add link gets an explicit id, "more".
                        if (size < 10) {
                            add(
                                DmTextItem.State(
                                    id = "more",
                                    text = resManager.getString(R.string.filter_add_pos),
                                    padding = DpRectPresets.presetRect014,
                                    appearance = R.style.Regular_125_Primary,
                                    click = GotoAddPosFunction(this@DeliveryFilterViewModel)
                                )
                            )
                        }
                    }
                )
                // Idle is set after the POS rows are in place.
                stateByTab[DeliveryTab.POS]?.setIdle()
            }
        }
    }

    /**
     * Does the same as the STORE branch of AddButtonClickFunction, for the link at the end of the
     * list.
     */
    class GotoAddShopFunction(private val receiver: DeliveryFilterViewModel) : () -> Unit {
        override fun invoke() {
            receiver.navigator.pop()
            receiver.exchanger.setValueForKey(
                data = GoodsFilterResult.AddCall.Shop,
                key = receiver.forId
            )
        }
    }

    /**
     * Does the same as the COURIER branch of the add button.
     */
    class GotoAddAddressFunction(private val receiver: DeliveryFilterViewModel) : () -> Unit {
        override fun invoke() {
            receiver.addAddressAndReturn()
        }
    }

    /**
     * Does the same as the POS branch of the add button.
     */
    class GotoAddPosFunction(private val receiver: DeliveryFilterViewModel) : () -> Unit {
        override fun invoke() {
            receiver.navigator.pop()
            receiver.exchanger.setValueForKey(
                data = GoodsFilterResult.AddCall.Pos,
                key = receiver.forId
            )
        }
    }

    /**
     * Sends the current address count with the request. For example, with 3 addresses loaded it
     * sends Address(3); with nothing loaded, the null size becomes 0.
     */
    fun addAddressAndReturn() {
        navigator.pop()
        exchanger.setValueForKey(
            data = GoodsFilterResult.AddCall.Address(deliveriesAndFilters?.addresses?.size.orZeroInt()),
            key = forId
        )
    }

    /**
     * Clears address and POS so only the shop is selected; a store with a null id gets an empty
     * id. The steps run in order: update the model, publish the selection, redraw the radio marks,
     * push the selection into goodsFilter, then pick the buttons. Nothing is saved until Show.
     */
    fun selectShop(store: Store) {
        deliveryFiltersModel = deliveryFiltersModel.copy(
            address = null,
            posModel = null,
            shopModel = DeliveryFiltersModel.ShopModel(
                id = store.id.orEmpty(),
                shop = store
            ),
            selection = DeliveryFiltersModel.Selection.SHOP
        )
        selectionFlow.value = deliveryFiltersModel.selection
        refreshTabLists()
        // The location repository's search history is passed as onlineShopsIds.
        goodsFilter?.applyDeliveryFilters(
            deliveryFiltersModel = deliveryFiltersModel,
            onlineShopsIds = locationRepository.getSearchHistory(),
            andFilterIt = false
        )
        updateButtonsState()
    }

    /**
     * Same as selectShop, but it keeps only the POS choice and sets selection POS.
     */
    fun selectPos(store: Store) {
        deliveryFiltersModel = deliveryFiltersModel.copy(
            address = null,
            posModel = DeliveryFiltersModel.PosModel(
                id = store.id.orEmpty(),
                pos = store
            ),
            shopModel = null,
            selection = DeliveryFiltersModel.Selection.POS
        )
        selectionFlow.value = deliveryFiltersModel.selection
        refreshTabLists()
        goodsFilter?.applyDeliveryFilters(
            deliveryFiltersModel = deliveryFiltersModel,
            onlineShopsIds = locationRepository.getSearchHistory(),
            andFilterIt = false
        )
        updateButtonsState()
    }

    /**
     * A result from a previous add, cancel or remove flow wins, so the user comes back to that
     * flow's tab. For example, AddCanceled.Address gives 1 even when the selection is SHOP.
     * Without such a result, the tab comes from the current selection.
     */
    fun updateSelectionIndex() {
        selectionIndex.value = when (goodsFilterResult) {
            is GoodsFilterResult.AddResult.Shop,
            is GoodsFilterResult.AddCanceled.Shop,
            is GoodsFilterResult.RemoveResult.Shop -> 0

            is GoodsFilterResult.AddResult.Address,
            is GoodsFilterResult.AddCanceled.Address,
            is GoodsFilterResult.RemoveResult.Address -> 1

            is GoodsFilterResult.AddResult.Pos,
            is GoodsFilterResult.AddCanceled.Pos,
            is GoodsFilterResult.RemoveResult.Pos -> 2

            else -> when (deliveryFiltersModel.selection) {
                // With no selection, the store tab opens first.
                DeliveryFiltersModel.Selection.SHOP,
                DeliveryFiltersModel.Selection.NONE -> 0

                DeliveryFiltersModel.Selection.COURIER_ADDRESS -> 1

                DeliveryFiltersModel.Selection.POS -> 2
            }
        }
    }

    companion object {
        /**
         * Called from outside with this view model passed as receiver. userAddressModel wins when
         * both are given. When both are null the model is unchanged, yet the selection is still
         * republished, the lists are redrawn and the loader still runs.
         */
        fun applyCourierAddress(
            receiver: DeliveryFilterViewModel,
            userAddressModel: UserAddressModel? = null,
            courierAddressModel: DeliveryFiltersModel.CourierAddressModel? = null
        ) {
            receiver.deliveryFiltersModel =
                (
                    userAddressModel?.let {
                        receiver.deliveryFiltersModel.copy(
                            address = DeliveryFiltersModel.CourierAddressModel.from(
                                userAddressModel = it
                            ),
                            posModel = null,
                            shopModel = null,
                            selection = DeliveryFiltersModel.Selection.COURIER_ADDRESS
                        )
                    } ?: courierAddressModel?.let {
                        receiver.deliveryFiltersModel.copy(
                            address = courierAddressModel,
                            posModel = null,
                            shopModel = null,
                            selection = DeliveryFiltersModel.Selection.COURIER_ADDRESS
                        )
                    } ?: receiver.deliveryFiltersModel
                    )
            // Publishes COURIER_ADDRESS, or the unchanged selection when no address was given.
            receiver.selectionFlow.value = receiver.deliveryFiltersModel.selection
            receiver.refreshTabLists()

            // Both of the original arguments go to ShopsByAddressLoader, including nulls, after
            // the local model is already updated.
            receiver.safeSubscribe(
                null,
                ShopsByAddressLoader(receiver, userAddressModel, courierAddressModel)
            )
        }
    }
}
