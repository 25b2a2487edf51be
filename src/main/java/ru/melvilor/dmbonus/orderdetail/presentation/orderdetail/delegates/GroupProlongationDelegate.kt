/*
 * Shows an order-detail notification offering to extend how long an in-store or pickup order is
 * held, and sends that extension request. buildViewData decides from the order alone whether the
 * notification appears, and passes inProgress as its loading flag. prolongate sets that flag, asks
 * the parent to refresh, runs the repository call on the IO dispatcher, then clears the flag and
 * refreshes again on either outcome. Results go to analytics, the monitoring API and a snackbar.
 * bind must come first, since every refresh and reload goes through the nullable parent; onShow
 * and onHide add and drop the exchanger observation under GROUP_PROLONGATION.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.BasketErrorResponse
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData.ViewDataMarker
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class GroupProlongationDelegate(
    private val nav: AppNavigator,
    val navOrderDetail: OrderDetailNavigator,
    internal val feature: FeatureFlagManager,
    private val exchanger: DataMediator,
    private val resManager: ResourceProvider,
    internal val ordersInteractor: OrdersUseCase,
    private val apm: MonitoringApi,
    private val purchaseAnalytics: OrderReporter,
    private val generalExceptionHandlerDelegate: ErrorReporter,
) : BaseDelegate(), OrderDetailDelegate {

    /**
     * Set by bind; while it is null, the refresh and reload calls in prolongate do nothing.
     */
    var parent: OrderDetailActions? = null
    /**
     * One instance is kept for the delegate's lifetime and handed to the exchanger on every
     * onShow.
     */
    private val listener = GuidObserver2(this)

    override fun onShow() {
        exchanger.observeKey(GROUP_PROLONGATION, listener)
    }

    override fun onHide() {
        exchanger.removeKey(GROUP_PROLONGATION)
    }

    override fun bind(parent: OrderDetailActions) {
        this.parent = parent
    }

    /**
     * True from the start of prolongate until its request succeeds or fails; buildViewData reads
     * it as the notification's loading state.
     */
    internal var inProgress = false
    override fun buildViewData(order: Order): ViewData? {
        val guid = order.guid.orEmpty()
        // Orders without a delivery type get no block at all.
        val deliveryType = order.deliveryGlobalType ?: return null
        val count = order.prolongation?.count.orZeroInt()
        val maxCount = order.prolongation?.maxCount.orZeroInt()
        // Offered only for INSTORE or PICKUP orders that are not resolved and still have
        // prolongations left: count 1 with maxCount 2 passes, count 2 with maxCount 2 does not,
        // and a maxCount of 0 always blocks it.
        val canProlongation = (deliveryType == DeliveryGlobalType.INSTORE || deliveryType == DeliveryGlobalType.PICKUP) &&
            !order.isResolved && maxCount != 0 && count < maxCount

        // The server's actual flag must also be true; otherwise the block stays hidden even when
        // the counts allow it.
        if (canProlongation && order.prolongation?.actual == true) {
            val notificationState = NotificationItem.State(
                id = "prolongation_btn${order.code}",
                title = TextValueState(
                    value = resManager.getString(R.string.order_instore_plus_prolongation_title),
                    style = TextStyleToken.Regular.f100 + ColorToken.Text.primary
                ),
                caption = TextValueState(
                    value = resManager.getString(R.string.order_instore_plus_prolongation_subtitle),
                    style = TextStyleToken.Regular.f70
                ),
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_calendar),
                fill = NotificationItem.Fill.BrandLight,
                size = NotificationItem.Size.Medium,
                margins = DpRectPresets.presetRect068,
                isLoading = inProgress,
                onViewClick = InstorePickupInvoker(order, this, guid)
            )
            return ViewData(
                key = TYPE,
                data = listOfNotNull(notificationState)
            )
        }

        return null
    }

    /**
     * Maps the message code from the server's error body to a localized text; any other code,
     * including null, falls back to the group or the general error text depending on isGroup.
     */
    private fun String?.getErrorMessage(isGroup: Boolean): String {
        val string = when (this) {
            PROLONGATION_RESPONSE_INCORRECT_ORDER -> resManager.getString(R.string.prolongation_error_incorrect_order)
            PROLONGATION_RESPONSE_MAX_PROLONGATIONS_COUNT_EXCEEDED -> resManager.getString(R.string.prolongation_error_max_count_exceeded)
            PROLONGATION_RESPONSE_EXPIRED_ORDER -> resManager.getString(R.string.prolongation_error_expired_order)
            PROLONGATION_RESPONSE_REQUEST_TWICE_PER_DAY -> resManager.getString(R.string.prolongation_error_request_twice_per_day)
            else -> resManager.getString(
                if (isGroup) R.string.group_prolongation_error else R.string.general_toast_error
            )
        }
        return string
    }

    /**
     * typeGroup sets both the request's isTest argument and which fallback error text is used.
     */
    fun prolongate(orderGuid: String, typeGroup: Boolean) {
        inProgress = true
        parent?.refresh()
        purchaseAnalytics.reportOrderDone()
        delegateScope.launch {
            runCatching {
                withContext(context = Dispatchers.IO) {
                    ordersInteractor.orderRepository.prolongOrder(
                        orderId = orderGuid,
                        isTest = typeGroup
                    )
                }
            }.onSuccess {
                purchaseAnalytics.reportOrderId(Analytics.Outcome.SUCCESS.status)
                // A null exception makes this a normal monitoring message, so success is logged
                // under the same tag as failures.
                reportProlongationError(orderGuid, null)
                inProgress = false
                parent?.refresh()
                // inProgress is cleared before refresh so the redrawn notification no longer shows
                // loading; reload follows.
                parent?.reload()

                // The response may carry one order or a list; the first list entry is used when
                // the single order is absent, and when neither is present a shorter text without a
                // date is shown.
                val order = it.order ?: it.orders?.firstOrNull()
                if (order != null) {
                    val prolongationDate = FormatUtils.formatDate(order.prolongation?.instoreStorageDate, false)
                    // Compares the counts returned after the extension: count 2 with maxCount 2
                    // picks the last-extension text and count 1 with maxCount 2 the ordinary one;
                    // both are filled with the formatted storage date.
                    val prolongationText = if ((order.prolongation?.count.orZeroInt()) >=
                        (order.prolongation?.maxCount.orZeroInt())
                    ) {
                        resManager.getString(R.string.order_prolongation_last_success)
                    } else {
                        resManager.getString(R.string.order_prolongation_success)
                    }
                    nav.showSnackbarText(prolongationText.format(prolongationDate), true)
                } else {
                    nav.showSnackbarText(resManager.getString(R.string.order_prolongation_success_short), true)
                }
            }.onFailure { error ->
                generalExceptionHandlerDelegate.reportError(error, CallerFinder.findCaller(), false, true)
                purchaseAnalytics.reportOrderId(Analytics.Outcome.ERROR.status)
                inProgress = false
                parent?.refresh()
                AppLogger.logException(error)
                // The snackbar comes after inProgress is cleared and the view refreshed; the
                // failure is then also sent to monitoring with its throwable.
                handleProlongationError(error, typeGroup)
                reportProlongationError(orderGuid, error)
            }
        }
    }

    /**
     * An HTTP error's body is read as BasketErrorResponse and its message code mapped by
     * getErrorMessage; if the body is missing or cannot be parsed, the catch branch shows the
     * fallback text instead. Coroutine cancellation shows nothing, and any other error gets the
     * fallback text.
     */
    internal fun handleProlongationError(error: Throwable, isGroup: Boolean) {
        if (error is HttpException) {
            try {
                val gson = Gson()
                // errorBody().string() consumes the body, so it can be read only once for this
                // response.
                val errorMessage = gson.fromJson(
                    error.response()?.errorBody()?.string()?.trim(),
                    BasketErrorResponse::class.java
                )
                val text = errorMessage.message.getErrorMessage(isGroup)
                nav.showSnackbarText(text, true)
            } catch (e: Exception) {
                AppLogger.logException(e)
                nav.showSnackbarText(
                    resManager.getString(
                        if (isGroup) R.string.group_prolongation_error else R.string.general_toast_error
                    ),
                    true
                )
            }
        } else if (error !is CancellationException) {
            // A network failure or timeout gets the same text as an unreadable error body.
            nav.showSnackbarText(
                resManager.getString(
                    if (isGroup) R.string.group_prolongation_error else R.string.general_toast_error
                ),
                true
            )
        }
    }

    /**
     * Sends one monitoring entry tagged PROLONGATION_LOG_TAG with the order guid; both outcomes
     * use CRITICAL importance, and only a failure attaches the throwable as an error message.
     */
    private fun reportProlongationError(
        orderGuid: String,
        exception: Throwable?
    ) {
        val message =
            "orderGuid: $orderGuid"
        val logMessage = if (exception != null) {
            LogMessage.ErrorMessage(
                tag = PROLONGATION_LOG_TAG,
                message = message,
                importance = LogMessage.MessageImportance.CRITICAL,
                throwable = exception
            )
        } else {
            LogMessage.NormalMessage(
                tag = PROLONGATION_LOG_TAG,
                message = message,
                importance = LogMessage.MessageImportance.CRITICAL
            )
        }
        apm.sendMessage(message = logMessage)
    }

    class GroupProlongationType : ViewDataMarker

    companion object {

        val TYPE = GroupProlongationType()

        /**
         * Exchanger key under which listener is registered in onShow and removed in onHide.
         */
        const val GROUP_PROLONGATION = "GROUP_PROLONGATION"
        private const val PROLONGATION_LOG_TAG = "order_prolongation"
        /**
         * Message codes recognized in a prolongation error body; getErrorMessage maps each one to
         * its own text.
         */
        const val PROLONGATION_RESPONSE_INCORRECT_ORDER = "incorrect_order"
        const val PROLONGATION_RESPONSE_MAX_PROLONGATIONS_COUNT_EXCEEDED = "max_prolongations_count_exceeded"
        const val PROLONGATION_RESPONSE_EXPIRED_ORDER = "expired_order"
        const val PROLONGATION_RESPONSE_REQUEST_TWICE_PER_DAY = "request_twice_per_day"
    }
}
