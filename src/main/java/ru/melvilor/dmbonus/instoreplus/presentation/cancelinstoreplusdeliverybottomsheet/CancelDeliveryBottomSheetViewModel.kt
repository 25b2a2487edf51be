/*
 * Backs a bottom sheet that asks the user to confirm cancelling a delivery. It exposes a header
 * and a horizontal pair of buttons as read-only state flows, built once at construction from
 * string resources. Click handling is passed to reference objects that each receive this view
 * model. start then reads the order guid from the launch arguments into orderGuid.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CancelDeliveryBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
    internal val exchanger: DataMediator,
    internal val nav: AppNavigator,
    resManager: ResourceProvider
) :
    DelegatingViewModel(savedStateHandle) {

    /**
     * Stays null until start runs. It also stays null if the arguments have no "ORDER_GUID_KEY"
     * entry, because Bundle.getString returns null for a missing key.
     */
    var orderGuid: String? = null

    /**
     * The MutableStateFlow is exposed only through asStateFlow, and this class never emits a new
     * value, so the buttons keep their construction-time state. The left button reads "no" and
     * goes back through BackClickReference. The right button confirms through
     * CancelOrderClickReference. Both stretch with MatchParent across the horizontal row.
     */
    val buttonsState: StateFlow<MainButtonContainer.State> =
        MutableStateFlow<MainButtonContainer.State>(
            value =
                MainButtonContainer.State.Double(
                    firstButton =
                        ButtonItem.State(
                            id = "cancel_instore_plus_delivery_no_btn_id",
                            kind = ButtonItem.Kind.MAIN,
                            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                            size = ButtonItem.Size.Medium(),
                            text = resManager.getString(R.string.no),
                            onClick = BackClickReference(this),
                            width = ViewDimension.MatchParent
                        ),
                    secondButton =
                        ButtonItem.State(
                            id = "cancel_instore_plus_delivery_yes_btn_id",
                            kind = ButtonItem.Kind.MAIN,
                            text = resManager.getString(R.string.cancel_order_confirmation_yes),
                            fill = ButtonItem.Fill.PRIMARY,
                            size = ButtonItem.Size.Medium(),
                            onClick = CancelOrderClickReference(this),
                            width = ViewDimension.MatchParent,
                        ),
                    orientation = MainButtonContainer.State.Double.Orientation.HORIZONTAL
                )
        ).asStateFlow()

    /**
     * A single fixed header state. It takes its title from resources, closes through
     * CloseClickReference and uses the preset 028 paddings.
     */
    val headerState: StateFlow<HeaderForDialogItem.State> = MutableStateFlow(
        HeaderForDialogItem.State(
            id = "cancel_instore_plus_delivery_header_id",
            title = resManager.getString(R.string.cancel_instoreplus_delivery),
            onClickClose = CloseClickReference(this),
            paddings = DpRectPresets.presetRect028
        )
    ).asStateFlow()

    /**
     * The base start runs first so its setup happens before this class reads its own arguments.
     */
    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        arguments.getString("ORDER_ID_KEY")
        // A missing key overwrites any earlier value with null.
        orderGuid = arguments.getString("ORDER_GUID_KEY")
        arguments.getBoolean("IS_USE_OMS")
    }
}
