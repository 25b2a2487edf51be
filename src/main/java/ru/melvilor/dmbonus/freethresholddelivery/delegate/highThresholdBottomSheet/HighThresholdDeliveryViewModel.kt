/*
 * Builds one view state from navigation arguments read under "KEY_ARGS" and from string resources,
 * then exposes it through a read-only StateFlow for the fragment to render. Both the header's back
 * action and the main button pop the navigator, so the screen offers no other outcome.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.formatWithRub
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.freeThresholdDelivery.HighThresholdDeliveryArgs
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.zoo.R

internal class HighThresholdDeliveryViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    resManager: ResourceManager,
) : BaseViewModel() {

    /**
     * Null means no state has been built yet; the fragment filters it out.
     */
    private val mutableState = MutableStateFlow<ViewState?>(null)
    val stateFlow = mutableState.asStateFlow()

    init {
        val args = savedStateHandle.get<HighThresholdDeliveryArgs>("KEY_ARGS")
        val header = HeaderForDialogItem.State(
            id = "",
            title = resManager.getString(R.string.free_delivery_high_threshold_title),
            canBack = true,
            onBackClick = nav::pop,
        )
        // If the arguments are absent, args?.deliveryPrice is null and orZero turns it into zero,
        // so the caption shows a zero price formatted in roubles instead of failing.
        val caption = resManager.getFormattedString(
            R.string.free_delivery_high_threshold_caption,
            args?.deliveryPrice.orZero().formatWithRub()
        )
        val button = ButtonItem.State(
            id = "",
            text = resManager.getString(R.string.free_delivery_high_threshold_button),
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            onClick = { nav.pop() },
            width = ViewDimension.MatchParent,
        )
        val buttons = MainButtonContainer.State.Single(
            button = button,
        )
        // compareAndSet writes only while the value is still null, so a state already present
        // would not be replaced; here init runs once, so the state is set exactly once.
        mutableState.compareAndSet(null, ViewState(header, caption, buttons))
    }

}
