/*
 * Decides why a trigger notification should be skipped, and returns null when it may be shown.
 * Checks run in a fixed order: an open bottom sheet, then an already shown communication, then the
 * allowed flag. After that comes the delay permission, but only when the feature flag is on. The
 * access result is checked last.
 */
package ru.melvilor.dmbonus.triggercommunication.presentation.delegate

import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationSkipReason
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.navigation.common.api.CheckableState
import ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.ShowPermission
import ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.SilenceTimeManager
import ru.melvilor.dmbonus.triggercommunication.api.AccessResult
import ru.melvilor.dmbonus.utils.delegate.lazyValue

class CancelReasonDelegate(
    feature: FeatureFlagManager,
    private val eventDisplayManager: SilenceTimeManager,
    private val triggerCommunicationInteractor: TriggerNotificationCoordinator,
    private val navBottomSheet: CheckableState,
) {
    /** Фича флаг, позволяющий переключаться между старым функционалом задержки уведомления и новым. */
    val delayCheckEnabled by lazyValue {
        feature.isEnabled(FeatureFlag.DelayBetweenNotifications)
    }

    fun getCancelReason(
        displayMode: AccessResult,
        communicationShown: Boolean,
        allowed: Boolean,
    ): TriggerNotificationSkipReason? {
        // The delay permission is worked out before the when, so checkPermission runs on every
        // call while the flag is on, even if an earlier branch decides the result.
        val delayReason: ShowPermission? = if (delayCheckEnabled) {
            val notificationsDelayMs = triggerCommunicationInteractor.dmPreferences.triggerLimitSettings.notificationsDelayMs.toLong()
            eventDisplayManager.checkPermission(notificationsDelayMs)
        } else null
        // Example: with no sheet open, communicationShown false and allowed false, the result is
        // NOT_ALLOWED_TO_SHOW, whatever displayMode or the delay check says.
        return when {
            navBottomSheet.isChecked -> TriggerNotificationSkipReason.ALREADY_SHOWN_ANOTHER_SHEET
            communicationShown -> TriggerNotificationSkipReason.ALREADY_SHOWN_COMMUNICATION
            !allowed -> TriggerNotificationSkipReason.NOT_ALLOWED_TO_SHOW

            else -> when (delayReason) {
                // Delay denials map to skip reasons. Any other permission, or null when the flag
                // is off, gives null, and the elvis operator then falls through to the access
                // result.
                ShowPermission.NOT_ALLOWED_DELAY_LIMIT -> TriggerNotificationSkipReason.DELAY_LIMIT
                ShowPermission.NOT_ALLOWED_TRIGGER_COMMUNICATION_SHOWN -> TriggerNotificationSkipReason.ALREADY_SHOWN_COMMUNICATION
                ShowPermission.NOT_ALLOWED_ANOTHER_BOTTOM_SHEET_OPEN -> TriggerNotificationSkipReason.ALREADY_SHOWN_ANOTHER_SHEET
                else -> null
            } ?: when (displayMode) {
                is AccessResult.Allowed -> null
                is AccessResult.NotAllowed -> displayMode.reason
                else -> TriggerNotificationSkipReason.NOT_ALLOWED_TO_SHOW
            }
        }
    }
}
