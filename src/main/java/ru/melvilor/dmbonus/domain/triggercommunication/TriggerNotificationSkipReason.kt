/*
 * Reasons a trigger notification was not shown, each paired with a lowercase snake_case string.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

/**
 * @suppress
 */
enum class TriggerNotificationSkipReason(val value: String) {
    ALREADY_SHOWN_ANOTHER_SHEET("already_shown_another_sheet"),
    ALREADY_SHOWN_COMMUNICATION("already_shown_communication"),
    NOT_ALLOWED_TO_SHOW("not_allowed_to_show"),
    /**
     * Each value is the constant name in lowercase; for example, DELAY_LIMIT gives delay_limit.
     */
    DELAY_LIMIT("delay_limit"),
    MAX_PER_SESSION_LIMIT("max_per_session_limit"),
    MAX_PROMOTION_PER_SESSION_LIMIT("max_promotion_per_session_limit"),
    MAX_PROMOTION_PER_CALENDAR_DAY_LIMIT("max_promotion_per_calendar_day_limit"),
    LOAD_CONTENT_ERROR("load_content_error"),
}
