package ru.melvilor.dmbonus.scanner.mapper

import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem

class ScanMapperConstants {

    /**
     * The scanned goods as rows of the history sheet, newest first as the store keeps them; a tap opens the goods,
     * a swipe deletes it from the history.
     */
    fun map(goods: List<Goods>, onClick: (Goods) -> Unit, onDelete: (Goods) -> Unit): List<RecyclerItem> = goods.map {
        GoodsPreviewItem.State(
            goodsPreview = GoodsPreview(
                it.id, it.code.orEmpty(), it.skuId.orEmpty(), it.parentId, it.title.orEmpty(), it.quantity, it.quantity,
                it.pictures?.firstOrNull()?.thumbnail, it.price?.price ?: BigDecimal.ZERO,
                it.oldPrice?.price ?: BigDecimal.ZERO, it.hasDiscount
            ),
            available = !it.isGoodsNotAvailable,
            clickAction = HistoryItemInvoker(onClick, it),
            clickDelete = HistoryTextInvoker(onDelete, it),
        )
    }
}
