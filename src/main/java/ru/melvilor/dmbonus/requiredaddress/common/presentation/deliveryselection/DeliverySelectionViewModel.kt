/*
 * Drives a modal list of receiving methods (user addresses and stores), from which one becomes the
 * required address. start must run first: it reads the current required address from preferences,
 * builds the header and button states, and loads the methods in a coroutine, exposing each piece
 * as a read-only StateFlow. Tapping an item calls selectReceivingMethod, which replaces
 * selectedAddress and updates the active flags. The choose button then runs applyReceivingMethod,
 * which sends the choice through the interactor for authorized users or saves it locally
 * otherwise. The local path always finishes in saveReceivingMethod, but the authorized path
 * reaches it only when the interactor call succeeds.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.requiredaddress.ReceivingMethodsModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItem
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * nav is internal rather than private, so code elsewhere in the module can reach the navigator.
 */
class DeliverySelectionViewModel(
    private val requiredAddressesInteractor: RequiredAddressInteractor,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val requiredAddressMapper: RequiredAddressMapper,
    internal val nav: AppNavigator,
    private val navShops: ShopsNavigator,
    private val navRequiredAddress: RequiredAddressApi2,
    private val navCabinet: CabinetNavigator,
    private val resManager: ResourceProvider,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val dmPreferences: AppPreferences,
    private val exchanger: DataMediator,
    private val userDataAnalytics: UserReporter,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * The choice that saveReceivingMethod applies. It is read from preferences in start and
     * replaced by selectReceivingMethod, and it stays null when nothing is stored and nothing has
     * been tapped.
     */
    private var selectedAddress: RequiredAddressDataModel? = null
    /**
     * Set once in start and never updated afterward, so it only decides which item the mapper
     * marks active on first load.
     */
    private var selectedAddressId: String? = null

    private var selectedAddressType: RequiredAddressType? = null
    private var receivingMethods: ReceivingMethodsModel? = null
    private var selectedUserAddress: UserAddressModel? = null
    private var selectedStore: Store? = null

    private var isPendingChange = false

    /**
     * Holds ReceivingMethodItem.State entries built by the mapper and stays empty until loading
     * succeeds.
     */
    private val receivingMethodItems = MutableStateFlow<List<RecyclerItem>>(listOf())
    val receivingMethodItemsFlow = receivingMethodItems.asStateFlow()

    private val headerState = MutableStateFlow<ModalHeaderItem.State?>(null)
    val headerStateFlow = headerState.asStateFlow()

    private val addButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val addButtonStateFlow = addButtonState.asStateFlow()

    private val chooseButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val chooseButtonStateFlow = chooseButtonState.asStateFlow()

    private val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    override fun start(arguments: Bundle, data: Bundle?) {
        super.start(arguments, data)

        selectedAddress = dmPreferences.requiredAddressData
        selectedAddressId = selectedAddress?.id
        selectedAddressType = selectedAddress?.type

        // The add button opens no address form; its click calls showUnavailableAddress on the
        // required-address navigator.
        addButtonState.value = ButtonItem.State(
            id = "add_receiving_method_button",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = resManager.getString(R.string.receiving_method_add_button),
            onClick = { navRequiredAddress.showUnavailableAddress() },
            dmPadding = DpRectPresets.addReceivingMethodButtonMargins,
            width = ViewDimension.MatchParent
        )

        // The click launches in viewModelScope because applyReceivingMethod suspends, so the work
        // is tied to this view model's lifetime.
        chooseButtonState.value = ButtonItem.State(
            id = "choose_receiving_method_button",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            text = resManager.getString(R.string.select),
            onClick = { viewModelScope.launch { applyReceivingMethod() } },
            dmPadding = DpRectPresets.chooseReceivingMethodButtonMargins,
            width = ViewDimension.MatchParent
        )

        headerState.value = ModalHeaderItem.State(
            id = "choose_receiving_method",
            title = resManager.getString(R.string.required_address_delivery_method_title),
            hasCross = true,
            onClickClose = PopBackStackAction(this)
        )

        // Progress is shown while the methods load, and the mapper receives selectedAddressId to
        // mark the initially active item.
        viewModelScope.launch {
            requestState.value = RequestState.Progress()
            try {
                // getReceivingMethods is called with true, and selectReceivingMethod is passed as
                // each item's tap callback, so every tap comes back through this view model.
                val methods = requiredAddressesInteractor.getReceivingMethods(true)
                receivingMethods = methods
                receivingMethodItems.value =
                    requiredAddressMapper.mapReceivingMethods(methods, selectedAddressId, ::selectReceivingMethod)
            } catch (e: Throwable) {
                // Failures are reported, not rethrown, so the list stays empty and the state below
                // still returns to Idle.
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            }
            // Reached both after success and after any caught failure, so the progress state does
            // not persist.
            requestState.value = RequestState.Idle
        }
    }

    private suspend fun applyReceivingMethod() {
        // Authorized users save through the interactor; all other users only get a local save.
        if (isAuthorizedUseCase.execute()) {
            // Both lists are searched with the same selected id. The list without that id yields
            // null, and both yield null if receivingMethods never loaded.
            val address = receivingMethods?.addresses?.firstOrNull { selectedAddress?.id == it.id }
            val store = receivingMethods?.stores?.firstOrNull { selectedAddress?.id == it.id }
            // A separate coroutine lets the loading flag wrap the interactor call while this
            // function returns at once. If setRequiredAddress throws, saveReceivingMethod is
            // skipped and the screen stays open. The finally block clears the loading flag either
            // way.
            viewModelScope.launch {
                setChooseButtonLoading(true)
                try {
                    requiredAddressesInteractor.setRequiredAddress(address, store)
                    saveReceivingMethod()
                } catch (e: Throwable) {
                    generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                } finally {
                    setChooseButtonLoading(false)
                }
            }
            return
        }
        // The local save runs on the IO dispatcher, and saveReceivingMethod still runs afterward
        // even if that save threw.
        try {
            withContext(Dispatchers.IO) {
                requiredAddressesInteractor.saveLocalRequiredAddress(selectedAddress)
            }
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        }
        saveReceivingMethod()
    }

    private fun setChooseButtonLoading(isLoading: Boolean) {
        // copy on a null state yields null, so calling this before start leaves the button unset.
        chooseButtonState.value = chooseButtonState.value?.copy(
            isLoading = isLoading
        )
    }

    /**
     * Marks the tapped item active and makes its address or store the one the choose button applies.
     * Every item is cast to ReceivingMethodItem.State, so any other item type in the list throws.
     */
    fun selectReceivingMethod(id: String) {
        // let returns Unit, which is non-null, so the store lookup runs only when no address has
        // this id. An id matching neither list leaves selectedAddress unchanged.
        receivingMethods?.addresses?.firstOrNull { it.id == id }?.let { selectedAddress = requiredAddressMapper.fromUserAddress(it) }
            ?: receivingMethods?.stores?.firstOrNull { it.id == id }?.let { selectedAddress = requiredAddressMapper.fromStore(it) }
        // Only items whose id equals the tapped id become active. With an id that matches no item,
        // every item becomes inactive.
        val items = receivingMethodItems.value.map {
            val currentItem = (it as ReceivingMethodItem.State)
            if (currentItem.id == id) {
                currentItem.copy(isActive = true)
            } else {
                currentItem.copy(isActive = false)
            }
        }
        receivingMethodItems.value = items
    }

    suspend fun saveReceivingMethod() {
        // USER and COURIER both trigger the same subscription-changed analytics call; any other
        // type, or a null selection, reports nothing.
        when (selectedAddress?.type) {
            RequiredAddressType.USER -> userDataAnalytics.onSubscriptionChanged()
            RequiredAddressType.COURIER -> userDataAnalytics.onSubscriptionChanged()
            else -> Unit
        }
        selectedAddress?.let {
            // A null selection skips applying, but the flags, snackbar and pop below still run.
            requiredAddressesInteractor.applyRequiredAddress(it, false)
        }

        // Flags for other screens to refresh after the location has changed
        exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
        exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_GOODSLIST")
        exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_FAVORITES")
        nav.showSnackbarItem(
            SnackbarItemArgs(
                "receiving_method_changed_snackbar",
                resManager.getString(R.string.receiving_method_changed),
                SnackbarItemArgs.SnackbarType.SUCCESS
            )
        )
        // Closes the screen right after the success snackbar is requested, whether or not an
        // address was applied.
        nav.pop()
    }
}
