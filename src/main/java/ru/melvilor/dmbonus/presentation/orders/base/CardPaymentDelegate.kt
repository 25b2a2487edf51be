/*
 * Drives paying for an order by card on an external page and then confirming that payment.
 * openCardPayment fetches the pay resume, remembers the order id and opens the returned link. When
 * the exchanger later reports true under the card result key, the observer waits for the payment
 * status of the remembered id. Requests report through the progress, success and error callbacks,
 * and payed fires when the wait ends without error. observeCardPayment must run before any result
 * can be seen, and removeObserverCardPayment stops both the observing and a pending wait.
 */
package ru.melvilor.dmbonus.presentation.orders.base

import android.app.Application
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.exchanger.Exchanger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.nav.Navigator
import orders.OrdersInteractor
import payment.PaymentInteractor
import ru.melvilor.dmbonus.ui.R
import toast.showInToast
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

class CardPaymentDelegate(
	private val app: Application,
	private val exchanger: Exchanger,
	private val ordersInteractor: OrdersInteractor,
	private val paymentInteractor: PaymentInteractor,
	private val progress: () -> Unit,
	private val success: () -> Unit,
	private val error: () -> Unit,
	private val payed: () -> Unit,
	private val nav: Navigator
): DisposableHost by DisposableDelegate() {

	/**
	 * Holds the running status wait so removeObserverCardPayment can dispose it.
	 */
	private var waitPaymentStatusDisposable: Disposable? = null

	// Checks the payment status once the payment screen reports a result
	private val paymentObserver = Observer<Boolean> {
		val cardPayResult = exchanger.get<Boolean>("CARD_PAY_RESULT_KEY")
		if (cardPayResult == true) {
			// A null id means no payment is pending or its result was already handled, so a
			// repeated true result does not start a second wait.
			if (cardPaymentProcessOrderId != null) {
				checkCardPaymentStatus()
				// Cleared only after the call, because checkCardPaymentStatus reads this id;
				// clearing it first would skip the check.
				cardPaymentProcessOrderId = null
			}
		}
	}

	private var cardPaymentProcessOrderId: String? = null

	private fun checkCardPaymentStatus() {
		cardPaymentProcessOrderId?.let { orderId ->
			safeSubscribe(this::waitPaymentStatusDisposable) {
				paymentInteractor.waitCardPayment(orderId, false)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe { progress() }
					.doOnComplete { success() }
					.subscribe({
						// Runs after success, since doOnComplete fires before this callback.
						payed()
					}, {
						error()
					})
			}
		}
	}

	private fun openPayment(url: String) {
		nav.openUrl(url, app)
	}

	fun cardPaymentWasOpenedAtPreviousScreen(orderId: String) {
		// Marks the order as pending, so the next true card result starts a status check for it.
		cardPaymentProcessOrderId = orderId
	}

	fun observeCardPayment() {
		exchanger.observe("CARD_PAY_RESULT_KEY", paymentObserver)
	}

	fun openCardPayment(orderId: String, orderGuid: String) {
		ordersInteractor.getPayResume(orderGuid)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { progress() }
			.doOnSuccess { success() }
			.doOnError { error() }
			.subscribe({ responce ->
				cardPaymentProcessOrderId = orderId
				// If the response has no link, nothing opens, but the order id stays pending.
				responce.link
					?.href
					?.let(::openPayment)
			}, {
				app.getString(R.string.general_toast_error)
					.showInToast(nav, true)
			})
	}

	fun removeObserverCardPayment() {
		exchanger.remove("CARD_PAY_RESULT_KEY")
		waitPaymentStatusDisposable?.dispose()
	}

}
