/*
 * Keeps the user properties in one insertion-ordered map keyed by each ParamKey's name. After
 * every change (setProperty, trackProperties or clear) it hands AppsFlyer a fresh HashMap copy, so
 * later edits never reach a map already passed on.
 */
package ru.melvilor.dmbonus.analytics2.trackers

import android.content.Context
import com.appsflyer.AppsFlyerLib
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventTracker
import ru.melvilor.dmbonus.analytics2api.base.ParamKey

/**
 * The APPS_FLYER tracker: events go to AppsFlyer's logEvent under their event name, and the user
 * properties go with them as AppsFlyer's additional data.
 */
class AppsFlyerTracker(
    private val context: Context,
    private val lib: AppsFlyerLib,
) : EventTracker {

    private val properties = LinkedHashMap<String, Any>()

    override fun trackEvent(event: AnalyticsEvent) {
        lib.logEvent(context, event.name.eventName, event.params.params)
    }

    /**
     * The action becomes AppsFlyer's event name. Category is always sent, label only when it is
     * non-null, and value as its toString, so 5 is sent as "5".
     */
    override fun trackCustomEvent(category: String, action: String, label: String?, value: Any?) {
        val values = linkedMapOf<String, Any>("category" to category)
        label?.let { values["label"] = it }
        value?.let { values["value"] = it.toString() }
        lib.logEvent(context, action, values)
    }

    /**
     * Null values are skipped, not removed. With A=1 stored, trackProperties of A to null keeps
     * A=1, while setProperty(A, null) drops it.
     */
    override fun trackProperties(properties: Map<out ParamKey, Any?>) {
        properties.forEach { (key, value) -> if (value != null) this.properties[key.getName()] = value }
        lib.setAdditionalData(HashMap(this.properties))
    }

    override fun setProperty(key: ParamKey, value: Any?) {
        if (value == null) properties.remove(key.getName()) else properties[key.getName()] = value
        lib.setAdditionalData(HashMap(properties))
    }

    override fun clear() {
        properties.clear()
        lib.setAdditionalData(HashMap(properties))
    }

    override fun getValue22(key: ParamKey): String? = properties[key.getName()]?.toString()
}
