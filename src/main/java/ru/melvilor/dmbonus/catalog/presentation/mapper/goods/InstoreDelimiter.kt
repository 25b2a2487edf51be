/*
 * Invoking the instance reports the ViewStoreInstore analytics event through the callback supplied
 * at construction and returns nothing.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

// Delimiter

internal class InstoreDelimiter(
    private val sendViewFilterResultsAnalyticsEvent: (GoodsListAddGoodsMapper.AnalyticsEvent) -> Unit,
) : Function0<Unit> {
    override operator fun invoke() {
        sendViewFilterResultsAnalyticsEvent(GoodsListAddGoodsMapper.AnalyticsEvent.ViewStoreInstore)
    }
}
