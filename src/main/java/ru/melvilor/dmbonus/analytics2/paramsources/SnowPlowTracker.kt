/*
 * Forwards basket fullness, basket id and page type to the SNOW_PLOW tracker as user properties
 * through the shared AnalyticsTracker. The set and update methods only delegate to the matching
 * track method, so any change to how a property is sent belongs in the track methods.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.BasketFullnessState
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty

/**
 * Трансляция пользовательских свойств для отправки в SnowPlow соответствующему трекеру.
 */
class SnowPlowTracker(val trackerProvider: AnalyticsTracker) {

    /**
     * Sends the state's value field rather than the enum itself, so the tracker gets the state's
     * stored representation.
     */
    fun trackBasketFullness(fullness: BasketFullnessState) {
        trackerProvider.setProperty(
            TrackerType.SNOW_PLOW,
            UserProperty.BASKET_FULLNESS,
            fullness.value
        )
    }

    fun setBasketFullness(fullness: BasketFullnessState) = trackBasketFullness(fullness)

    /** The cart's state (Added, Empty) goes to the same basket fullness property. */
    fun setCartState(state: BasketFullnessState) = trackBasketFullness(state)

    fun trackBasketId(basketId: String) {
        trackerProvider.setProperty(
            TrackerType.SNOW_PLOW,
            UserProperty.BASKET_ID,
            basketId
        )
    }

    fun trackPage(page: String){
        trackerProvider.setProperty(
            TrackerType.SNOW_PLOW,
            UserProperty.PAGE_TYPE,
            page,
        )
    }

    fun setUniqueBasketId(basketId: String) = trackBasketId(basketId)

    fun updatePage(page: String) = trackPage(page)

}
