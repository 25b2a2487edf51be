/*
 * Sends the ViewCourierCourier analytics event through the callback given at construction each
 * time the instance is invoked.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

// Delimiter

internal class CourierDelimiter(
    private val sendViewFilterResultsAnalyticsEvent: (GoodsListAddGoodsMapper.AnalyticsEvent) -> Unit
) : Function0<Unit> {

    override operator fun invoke() {
        sendViewFilterResultsAnalyticsEvent(GoodsListAddGoodsMapper.AnalyticsEvent.ViewCourierCourier)
    }
}
