/*
 * Groups the goods item mapper, height calculator and advertisement label delegate into one
 * holder; it is a plain class, so it has no value equality.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator

class ProductDelegateDependencies(
    val goodItemMapper: GoodItemMapper,
    val goodItemHeightCalculator: GoodItemHeightCalculator,
    val markAdvertisementDelegate: AdsLabelDelegate
)
