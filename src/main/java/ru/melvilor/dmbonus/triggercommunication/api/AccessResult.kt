/*
 * Three outcomes of an access check: not yet known, allowed, or refused with a skip reason that
 * defaults to NOT_ALLOWED_TO_SHOW.
 */
package ru.melvilor.dmbonus.triggercommunication.api

import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationSkipReason

sealed class AccessResult {

    data object Unknown : AccessResult()

    data class NotAllowed(
        val reason: TriggerNotificationSkipReason = TriggerNotificationSkipReason.NOT_ALLOWED_TO_SHOW
    ) : AccessResult()

    data object Allowed : AccessResult()
}
