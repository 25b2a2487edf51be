/*
 * Reports favourites-screen activity and list changes as analytics events under the
 * TRIGGER_COMMUNICATION tracker type, using the inherited trackEvent. Each listener call builds
 * exactly one event from a nested class that fixes its EventType and leaves additional contexts
 * and destination null. Viewing the favourites list chooses between two event classes that share a
 * name and payload, based on a visibility flag from the caller. Adding and removing favourites
 * produce plain AnalyticsEvent implementations instead of the trigger-specific interfaces.
 */
package ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.favorites

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.TriggerWithoutDataTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerCommunicationEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventBase
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventMarker
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.FavoritesTrackingListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.trackable.TriggerAddToFavoritesTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.trackable.TriggerFavoritesTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.trackable.TriggerRemoveFromFavoritesTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class FavoritesTriggerReporter(
    analyticsTracker: AnalyticsTracker
) : BaseTracker(analyticsTracker), FavoritesTrackingListener {

    override fun onFavoritesShown() {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, TriggerViewFavoritesListEvent())
    }

    /**
     * When viewHasBeenVisible is true, the same favorites object is sent as
     * TriggerViewFavoritesDataEvent (TriggerEventBase); otherwise it is sent as
     * TriggerFavoritesTrackableEvent (TriggerCommunicationEvent). Both carry
     * TRIGGER_VIEW_FAVORITES, so only the event's type tells the two cases apart.
     */
    override fun trackFavoritesView(favorites: TriggerFavoritesTrackable, viewHasBeenVisible: Boolean) {
        if (viewHasBeenVisible) {
            trackEvent(TrackerType.TRIGGER_COMMUNICATION, TriggerViewFavoritesDataEvent(favorites))
        } else {
            trackEvent(TrackerType.TRIGGER_COMMUNICATION, TriggerFavoritesTrackableEvent(favorites))
        }
    }

    override fun trackAddToFavorites(product: TriggerAddToFavoritesTrackable) {
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, TriggerAddToFavoritesEvent(product))
    }

    /**
     * Only the product id comes in, and it is wrapped in TriggerRemoveFromFavoritesTrackable here,
     * whereas trackAddToFavorites receives a trackable the caller has already built.
     */
    override fun removeFromFavorites(productId: String) {
        trackEvent(
            TrackerType.TRIGGER_COMMUNICATION,
            TriggerRemoveFromFavoritesEvent(
                TriggerRemoveFromFavoritesTrackable(productId)
            )
        )
    }

    /**
     * params is computed from name during construction, so name has to be declared above it for
     * the initializer to see a set value.
     */
    class TriggerViewFavoritesListEvent : TriggerEventMarker {
        override val name = EventType.TRIGGER_VIEW_FAVORITES
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent? = null

        override val params: TriggerWithoutDataTrackable = TriggerWithoutDataTrackable(name.eventName)
    }

    class TriggerViewFavoritesDataEvent(
        override val params: TriggerFavoritesTrackable
    ) : TriggerEventBase {
        override val name: EventType = EventType.TRIGGER_VIEW_FAVORITES
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent? = null
    }

    /**
     * Implements AnalyticsEvent directly rather than a trigger event interface, like the removal
     * event below.
     */
    class TriggerAddToFavoritesEvent(
        override val params: TriggerAddToFavoritesTrackable
    ) : AnalyticsEvent {
        override val name = EventType.TRIGGER_ADD_TO_FAVORITES
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent? = null
    }

    /**
     * Twin of TriggerViewFavoritesDataEvent with the same name and payload; it is chosen when
     * viewHasBeenVisible is false.
     */
    class TriggerFavoritesTrackableEvent(
        override val params: TriggerFavoritesTrackable
    ) : TriggerCommunicationEvent {
        override val name = EventType.TRIGGER_VIEW_FAVORITES
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent? = null
    }

    class TriggerRemoveFromFavoritesEvent(
        override val params: TriggerRemoveFromFavoritesTrackable
    ) : AnalyticsEvent {
        override val name = EventType.TRIGGER_REMOVE_FROM_FAVORITES
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination: SnowplowEvent? = null
    }
}
