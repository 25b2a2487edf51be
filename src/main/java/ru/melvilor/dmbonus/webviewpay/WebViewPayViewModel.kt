/*
 * Drives a payment web page screen, exposing toolbar, url, progress and close-event flows for the
 * view. It checks urls passed to handleRedirect against a pattern chosen by the payment origin,
 * and on a match it confirms the payment. Arguments come from the saved state, and start()
 * publishes the initial url once. A matched OrderPayment redirect triggers a server check whose
 * success, or a 404, ends the flow through finishPayment, which writes an outcome into the
 * DataMediator before popping navigation. Closing asks for confirmation through a dialog, and
 * onCleared reports any analytics events still pending.
 */
package ru.melvilor.dmbonus.webviewpay

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.payment.OrderPaymentHolder
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.Flavor
import ru.melvilor.dmbonus.utils.WebViewCloseBridge
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs
import ru.melvilor.dmbonus.webviewpay.delegate.PaymentWebViewMonitor
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR
import kotlin.text.Regex

class WebViewPayViewModel(
    private val navigator: AppNavigator,
    private val navDialog: DialogNavigator,
    private val exchanger: DataMediator,
    private val sendOrderPayedInteractor: OrderPaymentHolder,
    val exceptionHandler: ErrorReporter,
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val analyticsDelegate: PaymentWebViewMonitor,
    savedState: SavedStateHandle
) : DelegatingViewModel(savedState), WebViewCloseBridge.CloseListener {

    /**
     * Receives true from the toolbar back action. With no replay, an emission made while nothing
     * collects is dropped.
     */
    val closeEvents = MutableSharedFlow<Boolean>()
    val closeEventsFlow = closeEvents.asSharedFlow()


    /**
     * Null until the init block publishes the first toolbar state.
     */
    val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarStateFlow = toolbarState.asStateFlow()

    /**
     * Stays null until start() sets it; when args are null it becomes an empty string rather than
     * null.
     */
    val urlState = MutableStateFlow<String?>(null)
    val urlStateFlow = urlState.asStateFlow()


    val pendingState = MutableStateFlow<Boolean?>(null)
    val pendingStateFlow = pendingState.asStateFlow()


    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    /**
     * Guards start() so its setup runs once per ViewModel, not on every call.
     */
    private var started = false

    val domain = AppConfig.siteHost
    /**
     * Null when the saved state has no entry under this key. In that case from and
     * orderPaymentType are null too, and handleRedirect falls back to the host check.
     */
    private val args = savedState.get<WebViewPayArgs>("WEB_VIEW_PAY_ARGS")

    val from = args?.from

    /**
     * When true, the toolbar shows a back arrow; handleRedirect clears it before confirming.
     */
    var backEnabled = false

    /**
     * Non-null only for OrderPayment origins. A Mokka type switches the dialog texts and hides the
     * close icon.
     */
    val orderPaymentType = (from as? WebViewPayArgs.From.OrderPayment)?.orderPaymentType

    /**
     * Publishes a toolbar at construction so the view has a state before start() runs.
     */
    init {
        updateToolbar()
    }

    private fun onToolbarBackClick() {
        viewModelScope.launch {
            closeEvents.emit(true)
        }
    }

    private fun onToolbarCloseClick(view: View) {
        showCloseConfirmation()
    }

    override fun close() {
        // Dispatchers.Main makes showCloseConfirmation run on the main thread, whatever thread
        // calls close().
        viewModelScope.launch(Dispatchers.Main) {
            showCloseConfirmation()
        }
    }

    /**
     * Only an OrderPayment with order info is checked with the server. Every other origin goes
     * straight to finishPayment with isSuccess false.
     */
    fun confirmPayment(url: String) {
        val orderInfo = (from as? WebViewPayArgs.From.OrderPayment)?.paymentOrderInfoModel
        if (orderInfo != null) {
            viewModelScope.launch {
                requestState.value = RequestState.Progress()
                // On failure, both onFailure blocks run in order: the error is reported first,
                // then the 404 check decides the outcome. A null or empty groupId falls back to
                // orderId.
                sendOrderPayedInteractor
                    .runCatching {
                        // The group id takes precedence over the order id when present
                        orderPaymentRepository.fetchOrderPayment(
                            orderInfo.groupId.takeUnless { it.isNullOrEmpty() } ?: orderInfo.orderId
                        )
                    }
                    .onFailure { error ->
                        exceptionHandler.reportError(error, CallerFinder.find(), false, true)
                    }
                    .onSuccess {
                        finishPayment(
                            url = url,
                            isSuccess = true,
                        )
                    }
                    .onFailure { error ->
                        if (error is HttpException && error.code() == 404) {
                            // A 404 from the server still counts as success, so the screen closes
                            // with a positive result.
                            finishPayment(
                                url = url,
                                isSuccess = true,
                            )
                        } else {
                            // The retry action calls confirmPayment again with the same url,
                            // repeating the whole server check.
                            requestState.value = RequestState.Error(
                                reloadClicked = { confirmPayment(url) },
                            )
                        }
                    }
            }
            // Returns early, so the failure path below runs only when there is no order info.
            return
        }
        finishPayment(url = url, isSuccess = false)
    }

    /**
     * Returns true after starting confirmation when the url matches the origin's success pattern.
     * Returns false on no match, leaving all state unchanged.
     */
    fun handleRedirect(url: String): Boolean {
        // On a zoo build whose RuHMS flavor value is not "zoo", the first host prefix is rewritten
        // to the second before matching. In every other case the url is matched as given.
        val targetUrl = (!BuildConfigChecks.isZooBuild(buildConfigProvider)).let {
            if (!it) {
                if (Flavor.RuHMS.value != "zoo") {
                    url.replace("https://www.melvilor.ru", "https://zoozavr.ru")
                } else {
                    url
                }
            } else {
                url
            }
        }
        val success = when (from) {
            is WebViewPayArgs.From.OrderPayment -> {
                // Matches a cart path at the end of the url whose id is a letter plus 9 digits, 10
                // digits, or a UUID with optional hyphens, with an optional trailing slash and
                // query. For example, "/cart/1234567890/?a=1" matches but "/cart/123" does not.
                Regex(pattern = "/cart/([A-Z]\\d{9}|\\d{10}|[0-9a-fA-F]{8}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{12})(/)?(\\?.*)?$")
                    .containsMatchIn(targetUrl)
            }
            is WebViewPayArgs.From.EGiftsPayment -> {
                // Any gift card id made of letters, digits and hyphens, followed by /success,
                // matches anywhere in the url.
                Regex(pattern = "/gift-cards/([A-Za-z0-9-]+)/success").containsMatchIn(targetUrl)
            }
            is WebViewPayArgs.From.BankCardBinding, null -> {
                // Card binding and missing arguments succeed on any url containing the site host
                // or the second literal.
                targetUrl.contains(domain) || targetUrl.contains("melvilor-infra")
            }
        }
        return if (success) {
            backEnabled = false
            updateToolbar()
            // Passes the original url, not the rewritten one, so finishPayment reads query
            // parameters from the url the caller gave.
            confirmPayment(
                url = url,
            )
            true
        } else {
            false
        }
    }

    fun showCloseConfirmation() {
        // Mokka orders get an alternate title and button texts. Only the positive button closes
        // the screen, by popping navigation.
        val mokkaOrder = orderPaymentType is OrderPaymentTypeModel.Type.Mokka

        val title = resManager.getString(
            if (mokkaOrder) R.string.webview_pay_close_question_title_back_to_order
            else R.string.webview_pay_close_question_title
        )
        val posText = resManager.getString(
            if (mokkaOrder) R.string.webview_pay_close_question_yes_go_back
            else R.string.webview_pay_close_question_yes
        )
        val negText = resManager.getString(
            if (mokkaOrder) R.string.webview_pay_close_question_no_hide
            else R.string.webview_pay_close_question_no
        )

        navDialog.showDialog(
            title = title,
            positiveText = posText,
            negativeText = negText,
            onPositive = { navigator.pop() },
        )
    }

    /**
     * Writes exactly one result before popping. Success or any gift payment stores true under
     * CARD_PAY_RESULT_KEY; otherwise the orderId query parameter, if present, goes under
     * BOUND_CARD_ORDER_ID_KEY. For example, "...?orderId=42" stores "42".
     */
    private fun finishPayment(url: String, isSuccess: Boolean) {
        if (isSuccess || (from is WebViewPayArgs.From.EGiftsPayment)) {
            exchanger.setValueForKey(true, "CARD_PAY_RESULT_KEY")
        } else {
            try {
                Uri
                    .parse(url)
                    .getQueryParameter("orderId")
                    ?.let { orderId ->
                        exchanger.setValueForKey(orderId, "BOUND_CARD_ORDER_ID_KEY")
                    }
            } catch (e: Exception) {
                // A parse failure is only printed, and navigation still pops below.
                e.printStackTrace()
            }
        }
        navigator.pop()
    }

    fun updateToolbar() {
        // Icon and action are both null when backEnabled is false, so no back arrow is drawn.
        val iconStart = if (backEnabled) UikitR.drawable.ic_24_arrow_long_left else null
        val startAction = if (backEnabled) ::onToolbarBackClick else null
        // The close icon and its action are hidden only for Mokka order payments.
        val closeEnabled = !(from is WebViewPayArgs.From.OrderPayment && orderPaymentType is OrderPaymentTypeModel.Type.Mokka)
        toolbarState.value = DmToolbar.ToolbarState(
            backgroundColor = R.color.base_light4,
            leftIcon = iconStart,
            rightIcon = if (closeEnabled) UikitR.drawable.ic_24_cross else null,
            leftClicked = startAction,
            rightClicked = if (closeEnabled) ::onToolbarCloseClick else null,
        )
    }

    override fun onCleared() {
        // Any analytics events still pending at teardown are reported as one critical message
        // listing their urls. For example, events for a and b give "error: a, b, ", with a
        // trailing separator.
        if (analyticsDelegate.pendingEvents.isNotEmpty()) {
            val msg = "error: " + analyticsDelegate.pendingEvents.fold(StringBuilder()) { acc, event -> acc.append(
                event.url + ", "
            ) }.toString()

            val errorMessage = LogMessage.ErrorMessage(
                tag = "payment_webview_on_page",
                message = msg,
                importance = LogMessage.MessageImportance.CRITICAL,
                throwable = CallerExceptionFactory.create()
            )

            analyticsDelegate.apm.sendMessage(errorMessage)

        }
        super.onCleared()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // Only the first start publishes the url, so later calls never overwrite urlState from
        // args.
        if (!started) {
            updateToolbar()
            urlState.value = args?.url.orEmpty()
            started = true
        }
    }
}
