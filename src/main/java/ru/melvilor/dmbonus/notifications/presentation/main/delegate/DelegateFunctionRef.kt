/*
 * Wraps one of two delegate actions as a no-argument function: specialOverride 0 retries a
 * NotificationPermissionDelegate's external navigator, and any other value emits Unit on a
 * UserFeedbackPollDelegate's eventChannel.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.UserFeedbackPollDelegate

class DelegateFunctionRef(private val receiver: Any, val specialOverride: Int) : () -> Unit {

    override fun invoke() {
        when (specialOverride) {
            // NotificationPermissionDelegate.navigateToSettings
            0 -> {
                // The receiver must match the chosen branch, or this cast throws
                // ClassCastException.
                val delegate = this.receiver as NotificationPermissionDelegate

                delegate.run { navExternal.retry() }
            }
            // UserFeedbackPollDelegate.redrawPagerHeight
            else -> {
                val delegate = this.receiver as UserFeedbackPollDelegate

                with(delegate) { eventChannel.tryEmit(Unit) }
            }
        }
    }
}
