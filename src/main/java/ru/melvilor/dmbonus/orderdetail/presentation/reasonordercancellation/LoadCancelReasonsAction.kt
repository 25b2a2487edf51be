/*
 * Loads the cancellation reasons and rebuilds the screen's items from the view model's selection
 * state. Reasons are fetched on Dispatchers.Default. On failure the error is reported as handled,
 * a toast is shown and nothing is rendered. Otherwise it publishes the radio items, adds or
 * removes the free-text field depending on isSelected, and creates or clears the cancel button
 * depending on cancelReason.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import android.text.InputType
import android.view.inputmethod.EditorInfo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect004
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect008
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect050
import ru.melvilor.dmbonus.zoo.R

internal class LoadCancelReasonsAction(
    private val viewModel: ReasonOrderCancellationViewModel,
    private val resetSelection: Boolean
) {
    suspend operator fun invoke() {
        val resources = viewModel.resManager
        val generalExceptionHandler = viewModel.generalExceptionHandler
        val reasons = try {
            withContext(Dispatchers.Default) {
                viewModel.ordersInteractor.orderRepository.getReasonOrderCancellations()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            generalExceptionHandler.reportError(e, CallerFinder.getCaller(), isHandled = true, traceToFile = true)
            viewModel.nav.showToast(resources.getString(R.string.general_toast_error), true)
            return
        }

        // render reason list
        val selectFlow = viewModel.reasonsState
        // exclusiveReasonText is appended as the last option. Each item uses the reason string as
        // both id and data, so equal strings share an id. For example, reasons [A, B] give three
        // items: A, B and the exclusive one. The item equal to cancelReason is marked selected.
        val radioItems = (reasons.toMutableList() + viewModel.exclusiveReasonText).toList().map { reason ->
            RadioItem.State(
                id = reason,
                title = TextValueState(reason),
                kind = RadioItem.Kind.Simple,
                isSelected = viewModel.cancelReason == reason,
                paddings = presetRect008,
                data = reason,
                onClick = RadioSelectionHandler(viewModel)
            )
        }
        selectFlow.value = radioItems

        val eventsChannel = viewModel.eventsChannel
        val selectedReasonState = viewModel.selectedReasonState
        // With resetSelection, the current isSelected value is sent on eventsChannel; trySend does
        // not suspend, and its result is not checked.
        if (resetSelection) {
            eventsChannel.trySend(viewModel.isSelected)
        }
        // render other reason text field
        val radioList = viewModel.reasonsFlow.value.toMutableList()
        if (viewModel.isSelected) {
            radioList += TextFieldItem.State(
                id = "other_reason_input_id",
                value = viewModel.reasonText,
                onValueChanged = ReasonTextHandler(viewModel),
                onFocusChange = { viewModel.loadingState.value = it },

                maxSymbols = 255,
                label = resources.getString(R.string.other_reason_order_cancellation_title),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                ime = EditorInfo.IME_ACTION_DONE,

                size = TextFieldItemSize.CustomSize(),
                fill = TextFieldItemFill.AdditionalOutlined,
                paddings = presetRect004
            )
            selectFlow.value = radioList
        } else {
            // check if last item is the other reason field, and remove
            val lastIndex = radioList.lastIndex
            // Only a last item carrying the field's id is removed, and reasonsState is written
            // only in that case; an empty list is left alone.
            if (lastIndex > -1 && radioList[lastIndex].provideId() == "other_reason_input_id") {
                radioList.removeAt(lastIndex)
                selectFlow.value = radioList
            }
        }

        // render cancel button
        if (viewModel.cancelReason != null) {
            // An existing button is kept as it is, so isLoading is taken from requestState only
            // when the button is first created. Each new button's onClick goes to a fresh
            // CancelClickHandler for this view model.
            if (selectedReasonState.value == null) {
                selectedReasonState.value = ButtonItem.State(
                    id = "btn",
                    text = resources.getString(R.string.reason_order_cancellation_button),
                    dmPadding = presetRect050,
                    isLoading = viewModel.requestState.value.isProgress(),
                    width = ViewDimension.MatchParent,
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    onClick = CancelClickHandler(viewModel)::onClickCancel
                )
            }
        } else {
            // Setting null removes the button until a reason is chosen again.
            selectedReasonState.value = null
        }
    }
}
