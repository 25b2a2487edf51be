/*
 * Holds the receiving-methods screen state as four state flows: toolbar, list items, request state
 * and the add button. init fills in the toolbar and the button and subscribes to the mediator key
 * for actions after a location is saved. start and that subscription each launch a
 * ReceivingMethodsLoader in viewModelScope, with false and true respectively. onCleared removes
 * the subscription. The dependencies are public, so helper classes such as the loader and the
 * openers can reach them.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ReceivingMethodsViewModel(
    val requiredAddressInteractor: RequiredAddressInteractor,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val resManager: ResourceProvider,

    val nav: AppNavigator,
    val navShops: ShopsNavigator,
    val navRequiredAddress: RequiredAddressApi2,
    val navCabinet: CabinetNavigator,

    val exchanger: DataMediator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null until init sets it. Only the read-only view is exposed.
     */
    private val toolbarMutableState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState = toolbarMutableState.asStateFlow()
    /**
     * Unlike the toolbar and button flows, the items and request-state flows are public and
     * mutable, so code outside the class can write to them directly.
     */
    val itemsState = MutableStateFlow(emptyList<RecyclerItem>())
    val itemsFlow = itemsState.asStateFlow()
    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()
    private val addButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val addButtonFlow = addButtonState.asStateFlow()

    init {
        // The back callback builds a new PopBackStackAction on each tap rather than holding one.
        toolbarMutableState.value = DmToolbar.asBackAndTitle({ PopBackStackAction(this).invoke() }, resManager.getString(R.string.favorite_delivery_methods_title))
        // Sets the button only while the flow still holds null, which is always the case in a
        // fresh instance; a non-null value would be left untouched. Tapping the button opens the
        // unavailable-address screen.
        addButtonState.compareAndSet(
            expect = null,
            update = ButtonItem.State(
                id = "add_delivery_method_button",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.add_delivery_method),
                dmPadding = DpRectPresets.presetRect014,
                width = ViewDimension.MatchParent,
                onClick = {
                    navRequiredAddress.showUnavailableAddress()
                },
            )
        )
        // onCleared removes this same literal key. Changing one string without the other would
        // leave the observer registered after the view model is gone.
        exchanger.observeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", SaveLocationObserver(this))
    }

    override fun onCleared() {
        exchanger.removeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
        super.onCleared()
    }

    override fun start() {
        super.start()
        // Each call launches a separate load, so loads from repeated start calls may overlap.
        viewModelScope.launch { ReceivingMethodsLoader(this@ReceivingMethodsViewModel, false).load() }
    }
}
