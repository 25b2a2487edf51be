/*
 * Reports profile-area actions as analytics events. Each callback creates one nested event and
 * passes it to the inherited trackEvent, together with the tracker type given at construction. The
 * callbacks map to events of other kinds: for example, onProfileOpened sends the delete-account
 * click and onProfileSaved sends the delete-account event, so the mapping below, not the callback
 * name, decides what is sent. Parameters are built as PairsTrackable, empty except for the three
 * events that carry one key-value pair.
 */
package ru.melvilor.dmbonus.analytics2.reporters.profile

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter as BaseProfileReporter
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class ProfileReporter(
    trackerProvider: AnalyticsTracker,
    val tracker: TrackerType
) : BaseTracker(trackerProvider), BaseProfileReporter {

    override fun onProfileOpened() {
        trackEvent(tracker, DeleteAccountClickEvent())
    }

    override fun onProfileClosed() {
        trackEvent(tracker, ViewBonusReviewsEvent())
    }

    override fun onProfileEdited() {
        trackEvent(tracker, AddChildrenClickEvent())
    }

    override fun onProfileSaved() {
        trackEvent(tracker, DeleteAccountEvent())
    }

    override fun onProfileRefreshed() {
        trackEvent(tracker, ViewBonusMainEvent())
    }

    /**
     * tabIndex is sent unchanged as the "quantity" parameter of the view-my-children event, so tab
     * 2 yields quantity 2.
     */
    override fun onProfileTabSelected(tabIndex: Int) {
        trackEvent(tracker, ChildrenQuantityEvent(tabIndex))
    }

    /**
     * sectionIndex becomes the "children_age" value, so section 3 is reported as a
     * child-data-added event with children_age 3.
     */
    override fun onProfileSectionViewed(sectionIndex: Int) {
        trackEvent(tracker, ChildAgeEvent(sectionIndex))
    }

    /**
     * params is a getter, so each read builds a new PairsTrackable that maps "children_age" to
     * age.
     */
    class ChildAgeEvent(val age: Int) : AnalyticsEvent {
        override val name: EventType = EventType.CHILD_DATA_ADDED
        override val params: EventParams
            get() = PairsTrackable("children_age" to age)
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.CHILD_DATA_ADDED
    }

    /**
     * Carries an empty PairsTrackable and goes to the shared SIMPLE_EVENT_SCHEME destination
     * rather than an event-specific one, as do the two bonus view events.
     */
    class AddChildrenClickEvent : AnalyticsEvent {
        override val name: EventType = EventType.CLICK_ADD_CHILDREN
        override val params: EventParams
            get() = PairsTrackable()
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.SIMPLE_EVENT_SCHEME
    }

    /**
     * The stage value is fixed at 1; this reporter sends no other stage.
     */
    class DeleteAccountClickEvent : AnalyticsEvent {
        override val name: EventType = EventType.CLICK_DELETE_ACCOUNT
        override val params: EventParams
            get() = PairsTrackable("deleting_account_stage" to 1)
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.CLICK_DELETE_ACCOUNT
    }

    /**
     * Sent with no parameters, under a destination that matches its event type.
     */
    class DeleteAccountEvent : AnalyticsEvent {
        override val name: EventType = EventType.DELETE_ACCOUNT
        override val params: EventParams
            get() = PairsTrackable()
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.DELETE_ACCOUNT
    }

    class ViewBonusMainEvent : AnalyticsEvent {
        override val name: EventType = EventType.VIEW_BONUS_MAIN
        override val params: EventParams
            get() = PairsTrackable()
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.SIMPLE_EVENT_SCHEME
    }

    class ViewBonusReviewsEvent : AnalyticsEvent {
        override val name: EventType = EventType.VIEW_BONUS_REVIEWS
        override val params: EventParams
            get() = PairsTrackable()
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.SIMPLE_EVENT_SCHEME
    }

    /**
     * The value is reported under the key "quantity" with no range check, so zero or negative
     * values pass through as given.
     */
    class ChildrenQuantityEvent(
        val quantity: Int
    ) : AnalyticsEvent {
        override val name: EventType = EventType.VIEW_MY_CHILDREN
        override val params: EventParams
            get() = PairsTrackable("quantity" to quantity)
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.VIEW_MY_CHILDREN
    }
}
