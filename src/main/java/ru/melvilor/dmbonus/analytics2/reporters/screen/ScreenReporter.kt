/*
 * Records a screen view for one tracker type. It reads the stored screen id and keeps it as the
 * previous screen. It then stores the new screen id and class, and sends a custom event with all
 * three values and the optional fragment.
 */
package ru.melvilor.dmbonus.analytics2.reporters.screen

import androidx.fragment.app.Fragment
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter as ScreenTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty

class ScreenReporter(
    trackerProvider: AnalyticsTracker,
    private val trackerType: TrackerType
) : BaseTracker(trackerProvider), ScreenTracker {

    /**
     * Example: visiting screens A and then B stores PREVIOUS_SCREEN_ID as A both times. The first
     * call falls back to A, and the second call reads the stored A. The constructor parameter is
     * not a property, so trackerProvider here is the inherited BaseTracker member.
     */
    override fun reportScreenView(fragment: Fragment?, className: String, screenName: String) {
        // The screen stored before this call becomes the previous one; on the first screen it is the current one
        val previousScreenName = trackerProvider.getUserPropertyValue(trackerType, UserProperty.SCREEN_ID)
            ?: screenName
        setUserProperty(trackerType, UserProperty.SCREEN_ID, screenName)
        setUserProperty(trackerType, UserProperty.SCREEN_CLASS, className)
        setUserProperty(trackerType, UserProperty.PREVIOUS_SCREEN_ID, previousScreenName)
        trackerProvider.trackCustomEvent(trackerType, className, screenName, previousScreenName, fragment)
    }
}
