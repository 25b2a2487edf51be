/*
 * Pushes a basket identifier to the TRIGGER_COMMUNICATION tracker as an event parameter through
 * the injected AnalyticsTracker; each call is forwarded at once and nothing is stored here.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

/**
 * Отправка параметра [EventParameter.BASKET_ID] в TRIGGER_COMMUNICATION
 */
class BasketTriggerTracker(
    val trackerProvider: AnalyticsTracker
) {

    fun sendBasketId(basketId: String) {
        trackerProvider.setProperty(
            TrackerType.TRIGGER_COMMUNICATION,
            EventParameter.BASKET_ID,
            basketId
        )
    }

}
