/*
 * A no-argument action that sends the ViewEnd analytics event through the callback given to its
 * constructor each time it is invoked.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

internal class UnavailableItemsDelimiterAction(
    private val sendViewFilterResultsAnalyticsEvent: (analyticsEvent: GoodsListAddGoodsMapper.AnalyticsEvent) -> Unit,
): () -> Unit {
    override fun invoke() {
        sendViewFilterResultsAnalyticsEvent(GoodsListAddGoodsMapper.AnalyticsEvent.ViewEnd)
    }
}
