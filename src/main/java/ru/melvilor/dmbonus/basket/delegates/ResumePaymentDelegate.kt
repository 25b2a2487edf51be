/*
 * Resumes payment for an existing order, then sends the buyer to the matching payment flow. Once a
 * group code is known, it also polls the order's payment status. A host first installs its
 * callbacks through setPaymentCallbacks or delegateAction. resumeOrderPayment then calls the
 * orders use case and the device id provider in a coroutine on the main dispatcher. Depending on
 * the response, it hands a purchase to the Dolyame delegate, starts SberPay, polls status, writes
 * a card result flag into the data mediator, or opens bank selection or a web view.
 * checkCardPaymentStatus and setGroupCode share the groupCode and resumePending fields, so a check
 * asked for before the group code arrives runs as soon as the code is set.
 */
package ru.melvilor.dmbonus.basket.delegates

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basket.api.BasketActionsApi
import ru.melvilor.dmbonus.basket.api.BasketMarker
import ru.melvilor.dmbonus.basket.api.SberPayBasketHelper
import ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate
import ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.api.model.BankSelectionPaymentArgs
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.domain.basket.OrderPaymentStatusPoller
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.domain.orders.exception.ResumeBadRequestException
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentDataModel
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DisposableManager
import ru.melvilor.dmbonus.utils.ViewModelDisposables
import ru.melvilor.dmbonus.webviewpay.api.WebViewPayNavigator
import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs

/**
 * Implements the basket actions API, and hands the disposables interface to a DisposableManager
 * created for each instance.
 */
class ResumePaymentDelegate(
    internal val exchanger: DataMediator,
    private val ordersInteractor: OrdersUseCase,
    private val deviceIdRepository: DeviceIdProvider,
    private val getPaymentStateInteractor: OrderPaymentStatusPoller,
    private val errorHandlerDelegate: ErrorReporter,
    private val navWebViewPay: WebViewPayNavigator,
    private val navCheckout: CheckoutNavigator,
    private val apm: MonitoringApi,
    private val sberPayPaymentDelegate: SberPayManager,
) : BasketActionsApi, ViewModelDisposables by DisposableManager() {

    /**
     * Set to the order's id only after a resume succeeds, and stays null until then.
     */
    var orderId: String? = null
    private var groupCode: String? = null

    internal var paymentStatusCallback: ((status: OrderPaymentStatus) -> Unit)? = null
    internal var resumedCallback: (() -> Unit)? = null

    private var dolyamePayDelegate: BasketMarker? = null
    /**
     * True when checkCardPaymentStatus ran without a group code; setGroupCode clears it and runs
     * the check.
     */
    private var resumePending = false

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls, and the
     * handler logs anything not caught inside the launched blocks.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, t -> AppLogger.logException(t) })

    /**
     * These callbacks start as no-ops, so anything that fires before setPaymentCallbacks has no
     * visible effect.
     */
    private var payedCallback: () -> Unit = {}
    private var successCallback: () -> Unit = {}
    private var progressCallback: () -> Unit = {}
    private var resumeErrorCallback: (e: Throwable, paramsOrderInfo: PaymentOrderInfoModel) -> Unit = { throwable, paramsOrderInfo -> }
    private var paymentStatusErrorCallback: (Throwable) -> Unit = {}

    internal val paymentStateObserver: CardPayResultObserver = CardPayResultObserver(this)

    companion object {
        // Both branches use the name order_resumed and CRITICAL importance; only the message type
        // and the attached error differ.
        private fun reportResumeResult(delegate: ResumePaymentDelegate, orderId: String?, paymentType: String?, error: Throwable?) {

            val message = "orderId: $orderId, paymentType: $paymentType"

            delegate.apm.sendMessage(
                if (error != null && error !is ResumeBadRequestException) {
                    LogMessage.ErrorMessage(
                        name = "order_resumed",
                        text = message,
                        importance = LogMessage.MessageImportance.CRITICAL,
                        error = error
                    )
                } else {
                    LogMessage.NormalMessage(
                        name = "order_resumed",
                        text = message,
                        importance = LogMessage.MessageImportance.CRITICAL
                    )
                }
            )
        }
    }

    fun setGroupCode(groupCode: String) {
        this.groupCode = groupCode
        if (resumePending) {
            resumePending = false
            // Runs the postponed check; the flag is cleared first so the check fires only once per
            // postponement.
            checkCardPaymentStatus()
        }
    }

    // Without a group code the check is postponed until setGroupCode is called.
    fun checkCardPaymentStatus() {
        groupCode?.let {
            // The status is reported as AWAITING before polling starts, and again if polling
            // fails.
            paymentStatusCallback?.let { callback -> callback(OrderPaymentStatus.AWAITING) }
            progressCallback()

            coroutineScope.launch {
                runCatching {
                    // The poll runs on the IO dispatcher, while the callbacks below run back on
                    // Main.
                    withContext(Dispatchers.IO) { getPaymentStateInteractor.awaitPaymentStatus(it) }
                }.onFailure {
                    errorHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
                }.onSuccess {
                    paymentStatusCallback?.let { callback -> callback(it) }
                    payedCallback()
                    successCallback()
                }.onFailure {
                    paymentStatusCallback?.let { callback -> callback(OrderPaymentStatus.AWAITING) }
                    paymentStatusErrorCallback(it)
                }
            }
        } ?: run {
            resumePending = true
        }
    }

    /**
     * Call after setPaymentCallbacks, because the progress, success and error callbacks are read
     * from the fields at the time it runs.
     */
    fun resumeOrderPayment(paramsOrderInfo: PaymentOrderInfoModel, paymentType: OrderPaymentTypeModel, quickPayArgs: PaymentResumeData?) {
        progressCallback()

        val groupGuid = paramsOrderInfo.groupGuid
        // A non-empty group guid wins and also asks to clear a non-working token; for example,
        // groupGuid "" with orderGuid "abc" resumes "abc" with clearNotWorkingToken false.
        val orderGuid = if (!groupGuid.isNullOrEmpty()) {
            groupGuid
        } else {
            paramsOrderInfo.orderGuid
        }
        coroutineScope.launch {
            runCatching {
                // The device id is fetched only after the resume call returns, and a failure in
                // either call takes the same failure path.
                ordersInteractor.resumePayment(
                    orderId = orderGuid,
                    clearNotWorkingToken = !groupGuid.isNullOrEmpty(),
                    orderPaymentTypeModel = paymentType,
                    paymentResumeData = quickPayArgs
                ) to deviceIdRepository.fetchDeviceId()
            }.onFailure {
                // On failure, this block and the final onFailure both run in order: report, log,
                // monitoring event, then resumeErrorCallback.
                errorHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }.onSuccess { (orderPayResumeModel, deviceId) ->
                successCallback()
                val linkHref: String = orderPayResumeModel.link.href
                orderId = paramsOrderInfo.orderId
                resumedCallback?.invoke()

                reportResumeResult(this@ResumePaymentDelegate, paramsOrderInfo.orderId, paymentType.nameFromApi, null)

                // Only a QuickPay resume that carries a subscription token counts; any other
                // resume data, or null, gives false.
                val isQuickPaySubscription = (quickPayArgs as? PaymentResumeData.QuickPay)?.quickPaySubscriptionToken != null
                // Branches are tried in order: Dolyame data, SberPay data, quick pay subscription,
                // then a non-empty link; if none applies, nothing happens beyond the success and
                // resumed callbacks.
                if (orderPayResumeModel.dolyamePaymentData != DolyamePaymentDataModel.EMPTY) {
                    // The order transport is stored under a fixed key before the purchase is
                    // built.
                    exchanger.setValueForKey(
                        OrderTransport(
                            paramsOrderInfo.orderId,
                            paramsOrderInfo.orderGuid,
                            paramsOrderInfo.groupGuid
                        ),
                        "DOLYAME_PAY_ORDER_TRANSPORT"
                    )
                    // The marker set through setPaymentCallbacks is used as the Dolyame delegate;
                    // with no marker, or when buildPurchase returns null, no purchase is sent.
                    dolyamePayDelegate?.let { delegate ->
                        val dolyameDelegate = delegate as DolyamePaymentDelegate
                        val purchase = dolyameDelegate.buildPurchase(
                            dolyamePaymentData = orderPayResumeModel.dolyamePaymentData,
                            userId = deviceId
                        )
                        purchase?.let {
                            dolyameDelegate.paymentRequestState.value = it
                            // The state is reset to null right after the purchase is set, so it
                            // does not keep holding that purchase.
                            dolyameDelegate.paymentRequestState.value = null
                        }
                    }
                } else if (orderPayResumeModel.sberPayPaymentData != null) {
                    // checkCardPaymentStatus is passed as a function reference, so SberPay can
                    // start the status poll when it calls back.
                    SberPayBasketHelper.startSberPay(sberPayPaymentDelegate, orderPayResumeModel.sberPayPaymentData, ::checkCardPaymentStatus)
                } else if (isQuickPaySubscription) {
                    // A subscription payment needs no redirect, so the status is polled right
                    // away.
                    checkCardPaymentStatus()
                } else if (linkHref.isNotEmpty()) {
                    // Example: a link of siteUrl + "/cart/..." without "/halyk" means payment ends
                    // on the cart, so only the card result flag is set; a link containing "/halyk"
                    // still opens a payment screen.
                    val finishUrl = AppConfig.siteUrl + "/cart/"
                    val isHalykPayment = linkHref.contains("/halyk")
                    if (linkHref.contains(finishUrl) && !isHalykPayment) {
                        exchanger.setValueForKey(true, "CARD_PAY_RESULT_KEY")
                    } else {
                        // QuickPay types go to bank selection; every other type opens the web view
                        // along with the payment type.
                        if (paymentType.type is OrderPaymentTypeModel.Type.QuickPay) {
                            navCheckout.openBankSelection(BankSelectionPaymentArgs(linkHref, BankSelectionPaymentArgs.From.OrderPayment(paramsOrderInfo)))
                        } else {
                            navWebViewPay.open(WebViewPayArgs(linkHref, WebViewPayArgs.From.OrderPayment(paramsOrderInfo, paymentType.type)))
                        }
                    }
                }
            }.onFailure {
                AppLogger.logException(it)
                reportResumeResult(this@ResumePaymentDelegate, paramsOrderInfo.orderId, paymentType.nameFromApi, it)
                resumeErrorCallback(it, paramsOrderInfo)
            }
        }
    }

    /**
     * The screens' form of [setPaymentCallbacks]: the marker is the Dolyame delegate, the observed
     * value hears each payment status, and a resume error reaches both error callbacks. The
     * progress callback is kept.
     */
    override fun delegateAction(
        marker: BasketMarker,
        successCallback: () -> Unit,
        paymentStatusErrorCallback: () -> Unit,
        resumeErrorCallback: (Throwable) -> Unit,
        payedCallback: () -> Unit,
        observedValue: ((Any?) -> Unit)?,
        extraData: Any?,
        resumedCallback: (Throwable, Boolean) -> Unit
    ) {
        // The field resumedCallback is passed back unchanged; the parameter of that name is called
        // only on a resume error, with true for a ResumeBadRequestException.
        setPaymentCallbacks(
            dolyamePayDelegate = marker,
            progressCallback = progressCallback,
            successCallback = successCallback,
            paymentStatusErrorCallback = { paymentStatusErrorCallback() },
            payedCallback = payedCallback,
            paymentStatusCallback = observedValue?.let { observer -> { status: OrderPaymentStatus -> observer(status) } },
            resumedCallback = this.resumedCallback,
            resumeErrorCallback = { error, _ ->
                resumeErrorCallback(error)
                resumedCallback(error, error is ResumeBadRequestException)
            }
        )
    }

    /**
     * Replaces the Dolyame marker and every callback at once; passing null for the status or
     * resumed callback turns that callback off.
     */
    fun setPaymentCallbacks(
        dolyamePayDelegate: BasketMarker,
        progressCallback: () -> Unit,
        successCallback: () -> Unit,
        paymentStatusErrorCallback: (Throwable) -> Unit,
        payedCallback: () -> Unit,
        paymentStatusCallback: ((status: OrderPaymentStatus) -> Unit)?,
        resumedCallback: (() -> Unit)?,
        resumeErrorCallback: (e: Throwable, paramsOrderInfo: PaymentOrderInfoModel) -> Unit
    ) {
        this.dolyamePayDelegate = dolyamePayDelegate
        this.progressCallback = progressCallback
        this.successCallback = successCallback
        this.paymentStatusErrorCallback = paymentStatusErrorCallback
        this.payedCallback = payedCallback
        this.paymentStatusCallback = paymentStatusCallback
        this.resumedCallback = resumedCallback
        this.resumeErrorCallback = resumeErrorCallback
    }
}
