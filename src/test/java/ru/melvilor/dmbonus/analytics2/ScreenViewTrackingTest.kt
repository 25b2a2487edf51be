/*
 * Sends screen views and push events through ScreenReporter and PushReporter into
 * AnalyticsTrackerImpl, which holds fake trackers keyed by TrackerType. The test then checks what
 * each fake received. RecordingTracker turns every event into a plain list of values and stores
 * properties by their key's name, so the assertions compare simple lists and maps.
 */
package ru.melvilor.dmbonus.analytics2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.melvilor.dmbonus.analytics2.reporters.push.PushReporter
import ru.melvilor.dmbonus.analytics2.reporters.screen.ScreenReporter
import ru.melvilor.dmbonus.analytics2.trackers.AnalyticsTrackerImpl
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventTracker
import ru.melvilor.dmbonus.analytics2api.base.ParamKey
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.push.trackable.PushTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty

class ScreenViewTrackingTest {

    /**
     * A fake tracker that records everything it receives so the test can inspect it afterwards.
     */
    private class RecordingTracker : EventTracker {
        val events = mutableListOf<List<Any?>>()
        val properties = mutableMapOf<String, Any?>()
        /**
         * A typed event is recorded as its name followed by its params map.
         */
        override fun trackEvent(event: AnalyticsEvent) { events += listOf(event.name, event.params.params) }
        /**
         * A custom event is recorded as category, action, label and value, in that order.
         */
        override fun trackCustomEvent(category: String, action: String, label: String?, value: Any?) {
            events += listOf(category, action, label, value)
        }
        /**
         * Bulk properties go through setProperty, so both ways of setting a property land in the
         * same map.
         */
        override fun trackProperties(properties: Map<out ParamKey, Any?>) { properties.forEach { setProperty(it.key, it.value) } }
        override fun setProperty(key: ParamKey, value: Any?) { properties[key.getName()] = value }
        override fun clear() = properties.clear()
        /**
         * Returns the stored value as a string, or null when the key was never set.
         */
        override fun getValue22(key: ParamKey): String? = properties[key.getName()]?.toString()
    }

    @Test
    fun screenViewsReachTheTrackerOfTheirTypeWithThePreviousScreen() {
        val snowPlow = RecordingTracker()
        val appsFlyer = RecordingTracker()
        // The reporter is bound to SNOW_PLOW, so the AppsFlyer fake is registered but should
        // receive nothing.
        val reporter = ScreenReporter(
            AnalyticsTrackerImpl(mapOf(TrackerType.SNOW_PLOW to snowPlow, TrackerType.APPS_FLYER to appsFlyer)),
            TrackerType.SNOW_PLOW,
        )

        reporter.reportScreenView(null, "CatalogFragment", "catalog")
        reporter.reportScreenView(null, "ProductPageFragment", "product_page")

        // Each view arrives as a custom event: fragment name, screen id, then the previous screen
        // id. The first view has no earlier screen, so its own id "catalog" is used; the second
        // view gets "catalog" as its previous screen.
        assertEquals(
            listOf(
                listOf("CatalogFragment", "catalog", "catalog", null),
                listOf("ProductPageFragment", "product_page", "catalog", null),
            ),
            snowPlow.events,
        )
        // The properties keep only the latest screen and the screen before it.
        assertEquals("product_page", snowPlow.properties[UserProperty.SCREEN_ID.getName()])
        assertEquals("catalog", snowPlow.properties[UserProperty.PREVIOUS_SCREEN_ID.getName()])
        assertTrue(appsFlyer.events.isEmpty())
    }

    @Test
    fun receivedAndOpenedPushesAreReportedUnderTheirOwnEvents() {
        val snowPlow = RecordingTracker()
        val reporter = PushReporter(AnalyticsTrackerImpl(mapOf(TrackerType.SNOW_PLOW to snowPlow)), TrackerType.SNOW_PLOW)

        reporter.onPushReceived(PushTrackable("Скидки", "p-1", null))
        reporter.onPushOpened(PushTrackable("Скидки", "p-1", null))

        // The first entry of each record must be the push's EventType: received first, then
        // clicked.
        assertEquals(listOf(EventType.RECEIVE_PUSH, EventType.CLICK_PUSH), snowPlow.events.map { it[0] })
    }
}
