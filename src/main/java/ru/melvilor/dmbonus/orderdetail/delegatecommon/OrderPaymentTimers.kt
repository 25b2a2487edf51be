/*
 * Keeps a once-a-minute reload running while any order's online payment has failed. updateTimers
 * rebuilds a map from stored error time to minutes left out of 60, starts one ticker job that
 * calls callbacks.reload every minute when the map is non-empty, and cancels that job when the map
 * is empty.
 */
package ru.melvilor.dmbonus.orderdetail.delegatecommon

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetailapi.OrderDetailReloadable
import ru.melvilor.dmbonus.preferences.AppPreferences
import java.util.Date
import java.util.concurrent.TimeUnit

class OrderPaymentTimers(private val dmPreferences: AppPreferences) {

    /**
     * On the main dispatcher; SupervisorJob keeps one failed child from cancelling the scope, and
     * ErrorHandler is keyed as the exception handler.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + ErrorHandler(CoroutineExceptionHandler)
    )

    var callbacks: OrderDetailReloadable? = null
    var timerJob: Job? = null
    /**
     * Keyed by error time, so two orders failing at the same millisecond share one entry.
     */
    val orders: LinkedHashMap<Long, Long> = linkedMapOf()

    fun updateTimers(orders: List<Order>) {
        this.orders.clear()
        orders.forEach {
            if (it.isOnlinePayFailed) {
                // The stored error entry is matched by the order's code, not its guid.
                val order = dmPreferences.orderPaymentErrorTimes?.firstOrNull { value ->
                    value.orderId == it.code
                }
                order?.time?.let { time ->
                    val currentDate = Date().time
                    // For example, an error 15 minutes ago gives 60 − 15 = 45; one 70 minutes ago
                    // gives −10, which is still stored.
                    this.orders[time] = 60 - TimeUnit.MILLISECONDS.toMinutes(currentDate - time)
                }
            }
        }
        if (this.orders.isNotEmpty()) {
            // A running job is reused, so repeated calls do not stack several tickers.
            timerJob.let { job ->
                if (job == null || job.isActive.not()) {
                    timerJob = scope.launch {
                        while (isActive) {
                            delay(TimeUnit.MINUTES.toMillis(1))
                            callbacks?.reload()
                        }
                    }
                }
            }
        } else {
            timerJob?.cancel()
        }
    }
}
