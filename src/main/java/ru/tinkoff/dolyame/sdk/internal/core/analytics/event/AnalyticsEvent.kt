package ru.tinkoff.dolyame.sdk.internal.core.analytics.event

import java.util.LinkedHashMap

/**
 * The map is stored as passed in, not copied, and LinkedHashMap keeps parameter insertion order.
 */
internal class AnalyticsEvent(
    val parameters: LinkedHashMap<String, Any?>,
    val name: String,
) {
    /** Puts one parameter and returns the event, so calls chain. */
    fun set(key: String, value: Any?): AnalyticsEvent = apply { parameters[key] = value }
}
