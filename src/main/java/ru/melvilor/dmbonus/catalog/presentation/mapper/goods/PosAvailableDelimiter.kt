/*
 * Invoking it reports the ViewPos analytics event through the callback supplied at construction
 * and returns nothing.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

internal class PosAvailableDelimiter(
    private val sendViewFilterResultsAnalyticsEvent: (GoodsListAddGoodsMapper.AnalyticsEvent) -> Unit
) : Function0<Unit> {

    override operator fun invoke() {
        sendViewFilterResultsAnalyticsEvent(GoodsListAddGoodsMapper.AnalyticsEvent.ViewPos)
    }
}
