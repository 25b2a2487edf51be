/*
 * Drives a screen for cancelling an order: it lists a fixed set of cancellation reasons as radio
 * items, adds a free-text input when the exclusive reason is checked, and shows a cancel button
 * while any reason is checked. Each tap, keystroke and loading change updates the shared fields
 * checkedReason, isOtherReason and _otherReason, then calls createReasonsState, which republishes
 * the recycler, input and button LiveData from them. start has to supply the order guid first;
 * until then the button click does nothing. Cancelling runs through OrdersInteractor on the IO
 * scheduler and, on success, leaves the screen one second later.
 */
package ru.melvilor.dmbonus.presentation.reasonordercancellation

import android.app.Application
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo

import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import orders.OrdersInteractor

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItem
import ru.melvilor.dmbonus.zoo.R as zoo_R

import padding.Padding

import ru.melvilor.dmbonus.utils.DesignTokens

class ReasonOrderCancellationViewModel(
    private val app: Application,
    private val ordersInteractor: OrdersInteractor,
    private val nav: Navigator
) : BaseViewModel() {

    /**
     * Replaced with a freshly built list of radio states on every createReasonsState call.
     */
    val recyclerState = RecyclerRegularLiveData(emptyList())

    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()

    private val reasons: Array<String> = app.resources.getStringArray(R.array.reasons_order_cancellation)
    /**
     * When checkedReason equals this string, the input is shown and the typed text is sent instead
     * of the reason itself.
     */
    private val exclusiveReason: String = app.getString(R.string.exclusive_order_reason)

    /**
     * Stays null until start reads it from the arguments; while null, clicking the button does
     * nothing.
     */
    private var guid: String? = null
    private var checkedReason: String? = null

    /**
     * Kept equal to checkedReason == exclusiveReason by the radio click handler, and read only to
     * decide whether the input is shown.
     */
    private var isOtherReason: Boolean = false

    private val _otherReason: MutableLiveData<String> = MutableLiveData("")
    private val _inputState: MutableLiveData<InputItem.State?> = MutableLiveData()
    private val _cancelBtnState: MutableLiveData<BigButtItem.State?> = MutableLiveData()
    private val _inputFocus: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _globalLoading = MutableLiveData<RequestState>(RequestState.Idle)

    init {
        createReasonsState()
        toolbarState.value = DmToolbar.asBackAndTitle({ nav.pop() }, app.getString(R.string.order_reason_toolbar_title))
    }

    /**
     * isLoading is read once and captured by onClick, so the button must be rebuilt after every
     * loading change, which cancelOrder does by calling createReasonsState. While loading, the
     * text is hidden, the progress color is set and clicks are ignored, so the order is not
     * submitted twice.
     */
    private fun cancelButton(): BigButtItem.State {
        val isLoading = _globalLoading.value is RequestState.Progress

        return BigButtItem.State(
            id = "btn",
            text = if (!isLoading)
                app.getString(zoo_R.string.cancel_order)
            else
                null,
            textSize = BigButtItem.TEXT_SIZE_20,
            padding = Padding(16.dp, 8.dp, 16.dp, 8.dp),
            textColor = BigButtItem.WHITE_COLOR,
            progressColor = if (isLoading)
                BigButtItem.WHITE_COLOR
            else
                null,
            onClick = {
                if (!isLoading) {
                    guid?.let {
                        // reason is read at click time, so the latest typed text is sent.
                        cancelOrder(it, reason)
                    }
                }
            }
        )
    }

    private fun cancelOrder(orderGuid: String, reason: String) {
        safeSubscribe(::loadDisposable) {
            ordersInteractor.cancel(orderGuid, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Loading is set before the request starts, and the rebuild switches the
                    // button to its progress look.
                    _globalLoading.value = RequestState.Progress()
                    createReasonsState()
                }
                .subscribe(
                    {
                        nav.showSuccess(app.getString(R.string.order_canceled), true)
                        // Leave the screen a second after the success message is shown
                        safeSubscribe(::loadDisposable) {
                            Single.timer(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { _ ->
                                    _globalLoading.value = RequestState.Idle
                                    createReasonsState()
                                    nav.pop()
                                }
                        }
                    },
                    {
                        // Loading is cleared and the button rebuilt while the selection is kept,
                        // so the user can tap again.
                        nav.showError(app.getString(R.string.general_toast_error), true)
                        _globalLoading.value = RequestState.Idle
                        createReasonsState()
                    }
                )
        }
    }

    private fun createReasonsState() {
        val list = mutableListOf<RadioButtonItem.State>()

        reasons.forEach { reason ->
            list.add(
                RadioButtonItem.State(
                    reason,
                    reason,
                    reason,
                    isChecked = reason == checkedReason,
                    padding = Padding(24.dp, 8.dp, 24.dp, 8.dp)
                ) {
                    // Tapping the checked reason again unchecks it
                    if (it == checkedReason) {
                        // Example: tapping the exclusive reason sets both fields and opens the
                        // input; tapping it again clears both and removes the input.
                        checkedReason = null
                        isOtherReason = false
                    } else {
                        checkedReason = it
                        isOtherReason = it == exclusiveReason
                    }

                    createReasonsState()
                }
            )
        }

        recyclerState.value = list

        if (isOtherReason) {
            // The input is built only when it is missing, so the rebuild on each keystroke keeps
            // the existing input item. Because _otherReason is never cleared, an input opened
            // again shows the earlier text.
            if (_inputState.value == null) {
                _inputState.value = otherReasonState()
            }
        } else {
            _inputState.value = null
        }

        if (checkedReason != null) {
            // While any reason stays checked, the button state is rebuilt so it shows the current
            // loading state.
            _cancelBtnState.value = cancelButton()
        } else {
            _cancelBtnState.value = null
        }
    }

    /**
     * Example: with the exclusive reason checked and "late" typed, this gives "late"; with another
     * reason checked, that reason's string; with nothing checked, "".
     */
    private val reason: String
        get() = if (checkedReason == exclusiveReason)
                _otherReason.value ?: ""
            else
                checkedReason ?: ""

    /**
     * Text is capped at 255 characters, and reaching the cap shows an error on each change.
     */
    private fun otherReasonState(): InputItem.State {
        return InputItem.State(
            text = _otherReason.value,
            title = app.getString(R.string.other_reason_order_cancellation_title),
            maxLength = 255,
            gravity = Gravity.TOP or Gravity.START,
            padding = DesignTokens.inputPadding,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            minLines = 2,
            onFocus = { focused ->
                _inputFocus.value = focused
            },
            singleLine = false,
            onValueChanged = { _, newValue, _ ->
                if (newValue.length >= 255) {
                    // Shown on every change whose text is 255 characters or longer, and the value
                    // is still stored.
                    nav.showError(
                        String.format(
                            app.getString(R.string.other_reason_order_cancellation_max_length, 255)),
                        true
                    )
                }
                _otherReason.value = newValue
                createReasonsState()
            },
        )
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // If the key is absent, guid stays null and the cancel button does nothing.
        guid = arguments.getString("ORDER_GUID_KEY", null)
    }

    /**
     * These getters expose the mutable fields as read-only LiveData for the screen.
     */
    val otherReason: LiveData<String>
        get() = _otherReason

    val inputState: LiveData<InputItem.State?>
        get() = _inputState

    val cancelBtnState: LiveData<BigButtItem.State?>
        get() = _cancelBtnState

    val inputFocus: LiveData<Boolean>
        get() = _inputFocus

    val globalLoading: LiveData<RequestState>
        get() = _globalLoading
}
