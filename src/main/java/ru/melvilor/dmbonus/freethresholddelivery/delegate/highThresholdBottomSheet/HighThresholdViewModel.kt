/*
 * Builds the fixed content of the high-threshold delivery bottom sheet once, at construction.
 * Arguments arrive in the SavedStateHandle under "KEY_ARGS", the key
 * HighThresholdDeliveryNavigator packs them with. The delivery price is formatted into the
 * caption, and both the header close action and the single button pop the navigator, so the sheet
 * only informs and dismisses. Observers read stateFlow, which holds null until init assigns it.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.freethresholddelivery.api.model.HighThresholdDeliveryArgs
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class HighThresholdViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: AppNavigator,
    resManager: ResourceProvider,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Starts null, and after init nothing writes it again, since only init assigns this private
     * flow.
     */
    private val mutableState = MutableStateFlow<HighThresholdDeliveryState?>(null)
    val stateFlow: StateFlow<HighThresholdDeliveryState?> = mutableState.asStateFlow()

    init {
        // Plain let rather than ?.let, so the state is built even when no args were saved; the
        // caption then falls back through orZero for the price.
        savedStateHandle.get<HighThresholdDeliveryArgs>("KEY_ARGS").let { args ->
            val state = HighThresholdDeliveryState(
                headerState = HeaderForDialogItem.State(
                    id = "",
                    title = resManager.getString(R.string.free_delivery_high_threshold_title),
                    onClickClose = nav::pop,
                ),
                caption = resManager.getFormattedString(R.string.free_delivery_high_threshold_caption, args?.deliveryPrice.orZero().toFormattedString()),
                buttonsState = MainButtonContainer.State.Single(
                    button = ButtonItem.State(
                        id = "",
                        text = resManager.getString(R.string.free_delivery_high_threshold_button),
                        size = ButtonItem.Size.Medium(),
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY,
                        onClick = { nav.pop() },
                        width = ViewDimension.MatchParent,
                    ),
                )
            )

            mutableState.value = state
        }
    }
}
