/*
 * Marks user loading as blocked, waits two seconds, then tries refreshing the user up to four
 * times, four seconds apart, reporting each failure without rethrowing it. A success clears the
 * blocked state and emits a refresh event. If every attempt fails, an error message is shown and
 * the loading flag is cleared.
 */
package ru.melvilor.dmbonus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

// Retries loading the user up to four times after a captcha; on success the scope is cancelled.
suspend fun CoroutineScope.captchaRetry(vm: MainViewModel) {
    vm.exchanger.setValueForKey(true, "USER_BLOCKED_LOADING_STATE")
    delay(2000L)
    for (i in 0 until 4) {
        val succeeded = try {
            vm.userRepository.updateUserSelf()
            true
        }
        catch (e: Throwable) {
            vm.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            false
        }
        if (succeeded) {
            vm.apm.log(LogMessage.NormalMessage("captcha_success", importance = LogMessage.MessageImportance.CRITICAL))
            vm.userBlockedStateDelegate.blockedState.set(false)
            vm.refreshEvents.emit(true)
            // Success cancels the scope instead of breaking the loop, so if this coroutine runs in
            // that scope it stops at the next delay and never reaches the error path.
            cancel()
        }
        delay(4000L)
    }
    vm.nav.showError(vm.resManager.getString(R.string.after_captcha_request_failed), false)
    vm.exchanger.setValueForKey(false, "USER_BLOCKED_LOADING_STATE")
    cancel()
}
