/*
 * Builds the alert's state from a cancel message and its text model, and writes it straight to the
 * view model's stateFlow instead of returning it. The message type selects one text variant, whose
 * title and text fill the header. Notifications, buttons and the checkbox come from the view
 * model's builders, and loading is reset to idle.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert

import ru.melvilor.dmbonus.ext.nullIfEmpty
import ru.melvilor.dmbonus.model.order.CancelMessageType
import ru.melvilor.dmbonus.model.order.OrderCancelMessage
import ru.melvilor.dmbonus.model.order.OrderCancelTextModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.zoo.R

class CancelOrderAlertStateMapper(
    private val viewModel: CancelOrderAlertViewModel
) : (OrderCancelMessage, OrderCancelTextModel) -> Unit {
    override fun invoke(cancelMessage: OrderCancelMessage, cancelText: OrderCancelTextModel) {
            val cancelTextContent = with(cancelText.cancelMessage) {
                // Because this when is used as an expression, it must cover every
                // CancelMessageType, so a new type fails to compile until a branch is added.
                when (cancelMessage.type) {
                    CancelMessageType.COURIER -> courier
                    CancelMessageType.INSTORE -> instore
                    CancelMessageType.PICKUP -> pickup
                    CancelMessageType.POS -> pos
                    CancelMessageType.DEFAULT -> default
                }
            }

            // Each call replaces the whole state. For example, an empty variant title falls back
            // to the confirmation string resource, and empty text gives a null caption.
            viewModel.stateFlow.value = CancelOrderAlertState(
                headerState = HeaderForDialogItem.State(
                    id = "header",
                    isCloseVisible = true,
                    title = cancelTextContent.title.ifEmpty { viewModel.resManager.getString(R.string.cancel_order_confirmation_title) },
                    caption = cancelTextContent.text.nullIfEmpty(),
                    onClickClose = viewModel::close
                ),
                notifications = viewModel.buildNotifications(
                    cancelMessage = cancelMessage,
                    cancelTextModel = cancelText
                ),
                loading = RequestState.Idle,
                buttonsState = viewModel.buildButtons(),
                checkbox = viewModel.buildCheckBox()
            )
    }
}
