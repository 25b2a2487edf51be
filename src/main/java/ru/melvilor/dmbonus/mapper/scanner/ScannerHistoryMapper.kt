/*
 * Builds the state for one scanner-history row. mapGoods turns the goods into a flat preview
 * through mapGoodsPreview, then wraps it with the delete button shown, two text lines and
 * callbacks that close over the original goods.
 */
package ru.melvilor.dmbonus.mapper.scanner

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsPreview
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem

import ru.melvilor.dmbonus.utils.DesignTokens

class ScannerHistoryMapper {

    /**
     * imageUrl is null when pictures is null or empty, and a missing price or old price becomes
     * BigDecimal.ZERO rather than null.
     */
    private fun mapGoodsPreview(
        goods: Goods
    ) = GoodsPreview(
        id = goods.id,
        parentId = goods.parentId,
        goodsName = goods.goodsName,
        option = goods.quantity,
        quantity = goods.quantity,
        imageUrl = goods.pictures?.firstOrNull()?.thumbnail,
        priceValue = goods.price?.price ?: BigDecimal.ZERO,
        oldPriceValue = goods.oldPrice?.price ?: BigDecimal.ZERO,
        hasDiscount = goods.hasDiscount
    )

    /**
     * onClick ignores both arguments the item passes and hands back the captured Goods, so callers
     * get the model, not the preview.
     */
    fun mapGoods(
        goods: Goods,
        onClick: (Goods) -> Unit,
        onDelete: (Goods) -> Unit
    ) = GoodsPreviewItem.State(
        goods = mapGoodsPreview(goods),
        showDelete = true,
        maxLines = 2,
        itemPadding = DesignTokens.previewItemPadding,
        onClick = { _, _ -> onClick(goods) },
        onDeleteClick = { onDelete(goods) }
    )
}
