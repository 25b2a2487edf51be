package ru.melvilor.dmbonus.analytics2api.base

interface EventTracker {

    fun trackEvent(event: AnalyticsEvent)

    /**
     * An event given by its parts rather than as an [AnalyticsEvent]; label and value may be null.
     */
    fun trackCustomEvent(category: String, action: String, label: String?, value: Any?)

    fun trackProperties(properties: Map<out ParamKey, Any?>)

    /**
     * value is nullable here; trackProperties skips null values.
     */
    fun setProperty(key: ParamKey, value: Any?)

    fun clear()

    fun getValue22(key: ParamKey): String?
}
