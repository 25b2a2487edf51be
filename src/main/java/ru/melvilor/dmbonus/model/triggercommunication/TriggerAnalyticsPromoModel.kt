/*
 * Groups a trigger's type, id and name as three required strings.
 */
package ru.melvilor.dmbonus.model.triggercommunication

data class TriggerAnalyticsPromoModel(
        val triggerType: String,
        val triggerId: String,
        val triggerName: String
)
