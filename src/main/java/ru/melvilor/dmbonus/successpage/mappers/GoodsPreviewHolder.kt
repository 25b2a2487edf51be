/*
 * Groups a goods-preview mapper with a resource provider so both travel together.
 */
package ru.melvilor.dmbonus.successpage.mappers

import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class GoodsPreviewHolder(
    val goodsPreviewMapper: GoodsPreviewMapper,
    val resManager: ResourceProvider
)
