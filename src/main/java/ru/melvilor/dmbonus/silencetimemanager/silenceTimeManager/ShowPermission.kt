/*
 * Outcome of a show check: allowed, or the one reason a show is refused.
 */
package ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager

enum class ShowPermission {
    NOT_ALLOWED_DELAY_LIMIT,
    NOT_ALLOWED_ANOTHER_BOTTOM_SHEET_OPEN,
    NOT_ALLOWED_TRIGGER_COMMUNICATION_SHOWN,
    ALLOWED
}
