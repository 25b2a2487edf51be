/*
 * Drives a cancel-order confirmation dialog by publishing CancelOrderAlertState through LiveData.
 * start reads an optional cancel message and the order id from the arguments. Without a message it
 * shows a fixed title. Otherwise it fetches cancel texts, shows a progress state meanwhile, and
 * picks the text that matches the message's type. Both filled states carry callbacks that confirm
 * cancellation through the navigator or pop the screen.
 */
package ru.melvilor.dmbonus.presentation.orders.cancelorderalert

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import interactor.OrdersInteractor
import ru.melvilor.dmbonus.nav.Navigator
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ru.melvilor.dmbonus.model.order.CancelMessageType
import ru.melvilor.dmbonus.model.order.OrderCancelMessage
import ru.melvilor.dmbonus.model.order.OrderCancelText
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.R

class CancelOrderAlertViewModel(
    private val app: Application,
    private val ordersInteractor: OrdersInteractor,
    private val nav: Navigator
) : BaseViewModel() {

    /**
     * Set in start only after the text load has begun, but the cancel callbacks read it only when
     * invoked, so they still see it; if the key is missing, cancel does nothing.
     */
    private var orderGuid: String? = null

    private val _state = MutableLiveData<CancelOrderAlertState>()

    val state: LiveData<CancelOrderAlertState> = _state

    private val _loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val loadingState: LiveData<Boolean> = _loadingState

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // A null message means no texts are requested and only the local title is shown.
        val cancelMessage = arguments.getParcelable<OrderCancelMessage?>("ORDER_CANCEL_MESSAGE_KEY")
        if (cancelMessage == null) {
            defaultState()
        } else {
            loadText(cancelMessage)
        }
        orderGuid = arguments.getString("ORDER_GUID_KEY")
    }

    /**
     * The fetch runs on the io scheduler and delivers results on the main thread, where setting
     * the LiveData value directly is allowed.
     */
    private fun loadText(cancelMessage: OrderCancelMessage) {
        safeSubscribe {
            ordersInteractor.ordersRepository.getOrderCancelText()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState() }
                .subscribe(
                    { text -> updateState(cancelMessage, text) },
                    {
                        // On any load error the dialog falls back to the resource title instead of
                        // staying in progress.
                        defaultState()
                    }
                )
        }
    }

    private fun updateState(
        cancelMeaasage: OrderCancelMessage,
        cancelText: OrderCancelText
    ) {
        // The when is exhaustive over CancelMessageType, so each type maps to its own title and
        // text; for example, PICKUP uses cancelMessage.pickup.
        val data = when (cancelMeaasage.type) {
            CancelMessageType.DEFAULT -> cancelText.cancelMessage.default
            CancelMessageType.COURIER -> cancelText.cancelMessage.courier
            CancelMessageType.INSTORE -> cancelText.cancelMessage.instore
            CancelMessageType.PICKUP -> cancelText.cancelMessage.pickup
            CancelMessageType.POS -> cancelText.cancelMessage.pos
        }
        _state.value =
            CancelOrderAlertState(
                title = data.title,
                text = data.text,
                paidAlert = if (cancelMeaasage.paidNotify) cancelText.cancelNotifyForPaid else null,
                loading = RequestState.Idle,
                cancelOrder = {
                    orderGuid?.let {
                        nav.confirmOrderCancel(it)
                    }
                },
                close = {
                    nav.pop()
                }
            )
    }

    /**
     * Replaces the whole state, so title, text and both callbacks are null while loading.
     */
    private fun loadingState() {
        _state.value =
            CancelOrderAlertState(
                loading = RequestState.Progress()
            )
    }

    /**
     * Only a title is set here; text and paidAlert stay null.
     */
    private fun defaultState() {
        _state.value =
            CancelOrderAlertState(
                title = app.getString(R.string.cancel_order_confirmation_title),
                loading = RequestState.Idle,
                cancelOrder = {
                    orderGuid?.let {
                        nav.confirmOrderCancel(it)
                    }
                },
                close = {
                    nav.pop()
                }
            )
    }
}
