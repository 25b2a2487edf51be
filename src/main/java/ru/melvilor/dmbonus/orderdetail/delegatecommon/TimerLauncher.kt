/*
 * Tracks payment deadlines in the delegate's orders map, keyed by start time in epoch milliseconds
 * with the minutes left as values. start runs a loop on the main dispatcher that every ten seconds
 * rewrites changed values and signals the callbacks.
 */
package ru.melvilor.dmbonus.orderdetail.delegatecommon

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class TimerLauncher(private val delegate: OrderPaymentTimers) {
    suspend fun start() = withContext(Dispatchers.Main) {
        expiryLoop(this)
    }

    // Periodically recalculates the minutes left for every deadline and notifies the callbacks on the main thread
    private suspend fun expiryLoop(coroutineScope: CoroutineScope) {
        if (!coroutineScope.isActive) return
        delay(EXPIRE_CHECK_DELAY_MS)
        while (true) {
            var expired = false
            var updated = false
            delegate.orders.forEach {
                // Minutes are truncated: an entry started 75.5 minutes ago gives 60 - 75 = -15,
                // which marks expiry.
                val minutesLeft = PAYMENT_TIMER_MINUTES -
                        TimeUnit.MILLISECONDS.toMinutes(Date().time - it.key)
                if (minutesLeft < 0L) expired = true
                if (minutesLeft != it.value) {
                    delegate.orders[it.key] = minutesLeft
                    updated = true
                }
            }
            withContext(Dispatchers.Main) {
                // Expiry wins: reload runs instead of showError when both flags are set, and with
                // neither set no callback fires.
                if (expired) {
                    delegate.callbacks?.reload()
                } else if (updated) {
                    delegate.callbacks?.showError()
                }
            }
            // Checking the scope before each sleep ends the loop once its job is cancelled.
            if (!coroutineScope.isActive) return
            delay(EXPIRE_CHECK_DELAY_MS)
        }
    }

    private companion object {
        const val PAYMENT_TIMER_MINUTES = 60L
        const val EXPIRE_CHECK_DELAY_MS = 10000L
    }
}
