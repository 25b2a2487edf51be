/*
 * Each invocation sends a ViewCourierExpress analytics event through the injected callback,
 * carrying the timeIsGreater1745 flag fixed at construction.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

internal class ExpressDelimiter(
    private val sendViewFilterResultsAnalyticsEvent: (GoodsListAddGoodsMapper.AnalyticsEvent) -> Unit,
    private val timeIsGreater1745: Boolean
) : Function0<Unit> {

    override operator fun invoke() {
        sendViewFilterResultsAnalyticsEvent(GoodsListAddGoodsMapper.AnalyticsEvent.ViewCourierExpress(timeIsGreater1745))
    }
}
