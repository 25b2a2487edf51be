/*
 * Holds the preview mapper and resource provider used to build prolongation order items, plus the
 * small and large preview sizes in pixels.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.toPx

class ProlongationOrdersMapper (
    val goodsPreviewMapper: GoodsPreviewMapper,
    val resManager: ResourceProvider
) {

    /**
     * Both sizes are converted from dp once, when the mapper is built.
     */
    val smallImageSize = 50.dp.toPx()
    val largeImageSize = 120.dp.toPx()
}
