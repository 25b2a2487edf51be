/*
 * Pairs the title mapper and ad-label delegate with a mutable position and offset, both starting
 * at 0.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate

class TitleMapperHolder(
    val titleMapper: TitleStateMapper,
    val markAdvertisementDelegate: AdsLabelDelegate
) {
    var lastPosition = 0
    var lastOffset = 0
}
