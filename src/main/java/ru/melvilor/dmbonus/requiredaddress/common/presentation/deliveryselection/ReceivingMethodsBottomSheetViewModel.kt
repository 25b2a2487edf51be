/*
 * Drives a bottom sheet for picking a receiving method, either a delivery address or a pickup
 * store. start reads the saved required address from preferences and the start point from the
 * arguments, builds both button states, and launches a request through requestState. Authorized
 * users refresh their receiving methods; guests load stores near the start point. The view
 * observes the StateFlows, marks an item with updateSelectedItem and toggles the choose button
 * with setChooseButtonEnabled. The choose button runs resolveSelection, which either saves a
 * matched address or store, or calls applySelectedLocation to track analytics, save, notify the
 * exchanger, show a snackbar and pop.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter as UserDataAnalyticsReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.requiredaddress.ReceivingMethodsModel
import ru.melvilor.dmbonus.model.requiredaddress.RequiredAddressMapper
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbar
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ReceivingMethodsBottomSheetViewModel(
    private val requiredAddressesInteractor: RequiredAddressInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val requiredAddressMapper: RequiredAddressMapper,
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val dmPreferences: AppPreferences,
    private val exchanger: Exchanger,
    private val analytics: Analytics,
    private val userDataAnalytics: UserDataAnalyticsReporter
) : BaseViewModel() {

    /**
     * Read from the arguments in start; guest store lookup uses its coordinates, and null gives
     * null latitude and longitude.
     */
    var startPoint: StartPoint? = null

    /**
     * Snapshot of the required address saved in preferences, taken in start; resolveSelection
     * matches its id and applySelectedLocation saves it.
     */
    var requiredAddressData: RequiredAddressDataModel? = null
    var requiredAddressId: String? = null
    var requiredAddressType: RequiredAddressType? = null

    /**
     * Addresses and stores that resolveSelection searches by id; while this is null, both lookups
     * yield null and the fallback branch runs.
     */
    var receivingMethods: ReceivingMethodsModel? = null

    private val _methodItemsFlow = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val methodItemsFlow = _methodItemsFlow.asStateFlow()

    /**
     * Stays null until start builds the button state.
     */
    private val _addButtonStateFlow = MutableStateFlow<ButtonItem.State?>(null)
    val addButtonStateFlow = _addButtonStateFlow.asStateFlow()

    /**
     * Null until start runs, so setChooseButtonEnabled has no effect before then.
     */
    private val _chooseButtonStateFlow = MutableStateFlow<ButtonItem.State?>(null)
    val chooseButtonStateFlow = _chooseButtonStateFlow.asStateFlow()

    private val _requestStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = _requestStateFlow.asStateFlow()

    var userAddress: UserAddressModel? = null
    var store: Store? = null

    var isSelectionChanged: Boolean = false

    // Authorized users save the matching address or store; guests clear data and apply the location directly.
    suspend fun resolveSelection() {
        if (authStateInteractor.authState.isAuthorized) {
            // If an address and a store share the id, the address is used because the when checks
            // it first.
            val matchedAddress = receivingMethods?.addresses?.find { requiredAddressData?.id == it.id }
            val matchedStore = receivingMethods?.stores?.find { requiredAddressData?.id == it.id }
            // The save runs in a new viewModelScope coroutine, so resolveSelection returns without
            // waiting for it, unlike the guest branch.
            viewModelScope.launch {
                when {
                    matchedAddress != null -> requiredAddressesInteractor.saveAddressAsDeliveryLocation(matchedAddress)
                    matchedStore != null -> requiredAddressesInteractor.saveStorePickup(matchedStore, matchedStore.pickupPointsAvailability)
                    else -> applySelectedLocation()
                }
            }
        } else {
            // For guests, services are cleared on the IO dispatcher and finish before the location
            // is applied in the caller's coroutine.
            withContext(Dispatchers.IO) {
                requiredAddressesInteractor.clearServices()
            }
            applySelectedLocation()
        }
    }

    suspend fun applySelectedLocation() {
        // Any type other than USER or COURIER is tracked as pickup, including a null type when no
        // data is saved.
        if (requiredAddressData?.type != RequiredAddressType.USER && requiredAddressData?.type != RequiredAddressType.COURIER) {
            analytics.trackPickupReceivingMethodSelected()
        } else {
            analytics.trackDeliveryReceivingMethodSelected(true, true)
            userDataAnalytics.trackDeliveryAddressSelected()
        }
        // Skipped when no required address is held; the exchanger notification and the navigation
        // below still run.
        requiredAddressData?.let { requiredAddressesInteractor.save(it, false) }
        exchanger.send("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", true)
        val snackbar = DmSnackbar(
            "receiving_method_changed_snackbar",
            resManager.getString(R.string.receiving_method_changed),
            DmSnackbar.Type.SUCCESS
        )
        // The snackbar is queued with showAfterPop before the pop, so it appears on the screen
        // revealed by the pop.
        nav.showDmSnackbar(snackbar, showAfterPop = true)
        nav.pop()
    }

    /**
     * Rebuilds the whole list so only the item whose id equals selectedId is selected. For items
     * a, b and c with selectedId b, only b is selected; an id that matches nothing leaves every
     * item unselected. Each item is cast to ReceivingMethodItem.State, so any other item type
     * throws ClassCastException.
     */
    fun updateSelectedItem(selectedId: String) {
        val newMethodStates =
            _methodItemsFlow.value.map { methodItem ->
                with(methodItem as ReceivingMethodItem.State) {
                    if (id == selectedId) {
                        ReceivingMethodItem.State.withSelected(this, true)
                    } else {
                        ReceivingMethodItem.State.withSelected(this, false)
                    }
                }
            }
        _methodItemsFlow.value = newMethodStates
    }

    fun setChooseButtonEnabled(isEnabled: Boolean) {
        // Copies the current state with the new flag; while the state is null the result stays
        // null.
        _chooseButtonStateFlow.value = _chooseButtonStateFlow.value?.copy(isEnabled = isEnabled)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        requiredAddressData = dmPreferences.getRequiredAddress()
        requiredAddressId = requiredAddressData?.id
        requiredAddressType = requiredAddressData?.type
        // From API 33 the typed getSerializable is used. Older versions use the untyped call with
        // a safe cast, so a value of another type becomes null.
        startPoint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable("START_POINT_MAP_KEY", StartPoint::class.java)
        } else {
            arguments.getSerializable("START_POINT_MAP_KEY") as? StartPoint
        }

        _addButtonStateFlow.value = ButtonItem.State(
            id = "add_receiving_method_button",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = resManager.getString(R.string.receiving_method_add_button),
            onClick = { nav.openAddReceivingMethod() },
            width = ViewDimension.MatchParent
        )

        // The click launches resolveSelection in viewModelScope, so the suspend work outlives the
        // click callback.
        _chooseButtonStateFlow.value = ButtonItem.State(
            id = "choose_receiving_method_button",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = resManager.getString(R.string.select),
            onClick = { viewModelScope.launch { resolveSelection() } },
            width = ViewDimension.MatchParent
        )
        viewModelScope.launch {
            // The request progress goes to _requestStateFlow, and nav.pop is passed as the stub
            // action.
            requestState(
                _requestState = _requestStateFlow,
                actionsStub = { nav.pop() },
                actions = {
                    when {
                        authStateInteractor.authState.isAuthorized -> {
                            requiredAddressesInteractor.updateReceivingMethods()
                        }
                        else -> {
                            // Copies the mutable property into a local so that both coordinates
                            // are read from the same StartPoint.
                            val startPoint = startPoint
                            requiredAddressesInteractor.getStoresListByPoint(
                                startPoint?.latitude,
                                startPoint?.longitude
                            )
                        }
                    }
                }
            )
        }
    }
}
