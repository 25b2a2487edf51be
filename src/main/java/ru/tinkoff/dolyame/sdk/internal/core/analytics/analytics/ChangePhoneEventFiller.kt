/*
 * Writes the phone-change flag as "true" or "false" under Change_phone, or "none" when the flag is
 * null.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.core.analytics.event.AnalyticsEvent

internal class ChangePhoneEventFiller(private val changePhone: Boolean?) : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        event.set("Change_phone", changePhone?.toString() ?: "none")
    }
}
