/*
 * Maps four favourite-category calls to analytics events, each sent through the inherited
 * trackEvent with the tracker type given at construction. Every method builds one event object and
 * sends it at once, with no state shared between calls. The method names do not match the events
 * chosen: clearCategories sends a bonus counter impression, reportCategoryToggle sends a view
 * event and removeCategory sends a click event, so the event classes, not the method names, decide
 * what is recorded.
 */
package ru.melvilor.dmbonus.analytics2.reporters.favoritecategories

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class FavoriteCategoriesReporter(
    trackerProvider: AnalyticsTracker,
    private val tracker: TrackerType,
) : BaseTracker(trackerProvider), ru.melvilor.dmbonus.analytics2api.reporters.favoritecategories.FavoriteCategoriesReporter {

    override fun reportCategories(names: ArrayList<String>) {
        // The whole list goes out as the value of one "categories" pair, not one pair per name,
        // and an empty list still sends the event.
        val event = SelectCategoriesEvent(names)
        trackEvent(tracker, event)
    }

    override fun clearCategories() {
        // Nothing about the categories is passed, so this event carries no parameters at all.
        val event = BonusCounterImpressionEvent()
        trackEvent(tracker, event)
    }

    override fun reportCategoryToggle(from: String, selected: Boolean) {
        // The constructor takes selected first and from second, the reverse of this method's
        // parameters, so the arguments are swapped here on purpose.
        val event = ViewCategoriesEvent(selected, from)
        trackEvent(tracker, event)
    }

    override fun removeCategory(name: String) {
        // The removed category's name is sent as "category_name" under the click event type and
        // destination.
        val event = CategoryClickEvent(name)
        trackEvent(tracker, event)
    }

    class CategoryClickEvent(
        private val categoryName: String,
    ) : AnalyticsEvent {

        override val name: EventType get() =
            EventType.CLICK_FAVORITE_CATEGORY

        override val destination: SnowplowEvent get() =
            SnowplowEvent.CLICK_FAVORITE_CATEGORY

        override val params: EventParams get() =
            PairsTrackable("category_name" to categoryName)

        override val additionalContexts: List<AdditionalContextsData>? get() =
            null
    }

    class SelectCategoriesEvent(
        private val categories: ArrayList<String>,
    ) : AnalyticsEvent {

        override val name: EventType get() =
            EventType.SELECT_FAVORITE_CATEGORIES

        override val destination: SnowplowEvent get() =
            SnowplowEvent.SELECT_FAVORITE_CATEGORIES

        /**
         * The list instance given to the constructor is the one placed in the pair, because params
         * is rebuilt on each read from the stored field.
         */
        override val params: EventParams get() =
        PairsTrackable("categories" to categories)

        override val additionalContexts: List<AdditionalContextsData>? get() =
            null
    }

    class BonusCounterImpressionEvent : AnalyticsEvent {

        override val name: EventType get() =
            EventType.BONUS_COUNTER_IMPRESSION

        override val destination: SnowplowEvent get() =
            SnowplowEvent.BONUS_COUNTER_IMPRESSION

        /**
         * An empty PairsTrackable supplies parameters with no pairs, since the impression has no
         * data of its own.
         */
        override val params: EventParams get() =
            PairsTrackable()

        override val additionalContexts: List<AdditionalContextsData>? get() =
            null
    }

    class ViewCategoriesEvent(
        private val selected: Boolean,
        private val from: String,
    ) : AnalyticsEvent {

        override val name: EventType get() =
            EventType.VIEW_FAVORITE_CATEGORIES

        /**
         * Type and destination are the view constants even though the params describe a toggle.
         */
        override val destination: SnowplowEvent get() =
            SnowplowEvent.VIEW_FAVORITE_CATEGORIES

        // The flag is sent as 1 or 0
        override val params: EventParams get() =
            PairsTrackable( "is_selected" to (if (selected) 1 else 0), "from" to from)

        /**
         * No additional contexts are attached to any event in this file.
         */
        override val additionalContexts: List<AdditionalContextsData>? get() =
            null
    }
}
