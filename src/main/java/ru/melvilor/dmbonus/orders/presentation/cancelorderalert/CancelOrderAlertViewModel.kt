/*
 * Drives a dialog that asks the user to confirm cancelling an order, exposing its state through a
 * StateFlow for a view to observe. start reads an optional cancel message and the order
 * identifiers from the arguments. With a message, it first emits a progress state, fetches the
 * cancel text, and then emits the header and two buttons; without one, it shows a plain
 * confirmation at once. The don't-cancel button, the close button and back press all pop the
 * screen, and the cancel button pops it only after the orders use case succeeds.
 */
package ru.melvilor.dmbonus.orders.presentation.cancelorderalert

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.orders.ConfirmOrderCancelPromoInteractor
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.formatText
import ru.melvilor.dmbonus.model.order.OrderCancelMessage
import ru.melvilor.dmbonus.model.order.OrderCancelTextModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.safeLet
import ru.melvilor.dmbonus.zoo.R

class CancelOrderAlertViewModel(
    private val ordersInteractor: OrdersUseCase,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val resManager: ResourceManager,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val confirmOrderCancelPromoInteractor: ConfirmOrderCancelPromoInteractor,
    private val exchanger: Exchanger,
) : BaseViewModel() {

    /**
     * Holds null until start emits the first state, so observers must handle null.
     */
    private val mutableState = MutableStateFlow<CancelOrderAlertState?>(null)
    internal val state: StateFlow<CancelOrderAlertState?> = mutableState.asStateFlow()

    /**
     * Assigned at the end of start from the arguments; while it is null, the cancel click does
     * nothing.
     */
    private var orderGuid: String? = null
    private var orderCode: String? = null
    private var isFromBonusInfo: Boolean = false
    private var cancelMessage: OrderCancelMessage? = null
    private var cancelTextModel: OrderCancelTextModel? = null
    /**
     * Feeds the enabled flag of the don't-cancel button each time the buttons are rebuilt.
     */
    private var isActionEnabled: Boolean = true

    fun onBackPressed() {
        // The closed event is logged only when an order code was passed in, but the screen is
        // popped either way.
        orderCode?.let { analytics.onCancelOrderAlertClosed(it) }
        nav.pop()
    }

    /**
     * Takes the clicked button's state to fit the onClick reference, then follows the same path as
     * back press.
     */
    private fun onClickDontCancelOrder(state: ButtonItem.State) {
        onBackPressed()
    }

    private fun onClickCancelOrder(state: ButtonItem.State) {
        val guid = orderGuid ?: return
        viewModelScope.launch {
            // Any exception from the cancel request goes to the shared handler and leaves the
            // dialog open, so the user can retry.
            runCatching { ordersInteractor.cancelOrder(guid) }
                .onSuccess { nav.pop() }
                .onFailure { exceptionHandlerDelegate.handleException(it) }
        }
    }

    /**
     * Creates fresh button states on every call, with both buttons stacked vertically at full
     * width.
     */
    private fun createButtonsState() = MainButtonContainer.State.Double(
        false,
        orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
        firstButton = ButtonItem.State(
            id = "dont_cancel_button",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = resManager.getString(R.string.dont_cancel_order),
            isEnabled = isActionEnabled,
            onClick = ::onClickDontCancelOrder,
            width = ViewDimension.MatchParent,
        ),
        secondButton = ButtonItem.State(
            id = "cancel_button",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = resManager.getString(R.string.cancel_order),
            onClick = ::onClickCancelOrder,
            width = ViewDimension.MatchParent,
        ),
    )

    private fun showInitialState() {
        // Uses the fetched title and the message text as subtitle only when both are present.
        safeLet(cancelMessage, cancelTextModel) { message, textModel ->
            mutableState.value = CancelOrderAlertState(
                header = HeaderForDialogItem.State(
                    id = "header",
                    closeButton = true,
                    title = textModel.title,
                    subtitle = formatText(message.text),
                    onClose = { onBackPressed() },
                ),
                buttons = createButtonsState(),
                requestState = RequestState.Idle,
            )
        } ?: run {
            // Without the message or its text only the plain confirmation is shown
            mutableState.value = CancelOrderAlertState(
                header = HeaderForDialogItem.State(
                    id = "header",
                    closeButton = true,
                    title = resManager.getString(R.string.cancel_order_confirmation_title),
                    subtitle = formatText(""),
                    onClose = { onBackPressed() },
                ),
                buttons = createButtonsState(),
                requestState = RequestState.Idle,
            )
        }
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)
        // On API 33 and above the typed getParcelable is used; older versions cast the untyped
        // result, so a value of another type becomes null.
        cancelMessage = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("ORDER_CANCEL_MESSAGE_KEY", OrderCancelMessage::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("ORDER_CANCEL_MESSAGE_KEY") as? OrderCancelMessage
        }
        // The progress state stays visible until the text fetch finishes and showInitialState
        // replaces it.
        cancelMessage?.let {
            mutableState.value = CancelOrderAlertState(
                requestState = RequestState.Progress(),
            )
            viewModelScope.launch {
                // getOrNull turns any fetch failure into a null text model, which makes
                // showInitialState fall back to the plain confirmation.
                cancelTextModel = runCatching { ordersInteractor.getOrderCancelText() }.getOrNull()
                showInitialState()
            }
        } ?: run {
            showInitialState()
        }

        // Missing keys leave these values null, and getBoolean returns false when its key is
        // absent.
        orderGuid = arguments.getString("ORDER_GUID_KEY")
        orderCode = arguments.getString("ORDER_CODE_KEY")
        isFromBonusInfo = arguments.getBoolean("IS_FROM_BONUS_INFO_KEY")
    }
}
