/*
 * Bundles caps on promotions per day and per session, notifications per session, and a delay
 * between notifications; each parameter defaults to a companion constant.
 */
package ru.melvilor.dmbonus.model.triggercommunication

data class TriggerLimitSettings(
    val maxPromotionsPerDay: Int = DefaultMaxPromotionsPerDay,
    val maxNotificationsPerSession: Int = DefaultMaxNotificationsPerSession,
    val notificationsDelayMs: Int = DefaultNotificationsDelayMs,
    val maxPromotionsPerSession: Int = DefaultMaxPromotionsPerSession,
) {
    companion object {
        private const val DefaultMaxPromotionsPerDay = 1
        private const val DefaultMaxNotificationsPerSession = 3
        /**
         * Milliseconds: 5 * 60 * 1000 = 300000, which is five minutes.
         */
        private const val DefaultNotificationsDelayMs = 5 * 60 * 1000
        private const val DefaultMaxPromotionsPerSession = 1
    }
}
