/*
 * Invoking it reports the ViewEnd analytics event through the constructor-supplied callback, as
 * OtherDelimiter3, 4 and 5 do.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

internal class OtherDelimiter2(
    private val sendViewFilterResultsAnalyticsEvent: (GoodsListAddGoodsMapper.AnalyticsEvent) -> Unit
) : Function0<Unit> {

    override operator fun invoke() {
        sendViewFilterResultsAnalyticsEvent(GoodsListAddGoodsMapper.AnalyticsEvent.ViewEnd)
    }
}
