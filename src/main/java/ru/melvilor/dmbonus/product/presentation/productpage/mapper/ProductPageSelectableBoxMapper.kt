/*
 * Adds a two-option purchase chooser to a product page list: buying a single piece or a whole box.
 * The box comes from the goods' real variants, or from the goods itself when the variants have
 * none. Both radio boxes share one selection flag, so exactly one of them is marked selected. The
 * caller's click handlers are passed through unchanged.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainer
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ProductPageSelectableBoxMapper(
    private val resManager: ResourceManager
) {

    /** Добавление в список 2 типов варианта покупки товара с коробкой и без: 1 шт и целая коробка */
    fun addSelectableBox(
        goods: Goods,
        items: MutableList<RecyclerItem>,
        isSelectedBox: Boolean,
        onClickLeft: (RadioBoxItem.State) -> Unit,
        onClickRight: (RadioBoxItem.State) -> Unit
    ) {
        val goodsPriceOne = goods.price?.price
        // A box from realVariants takes precedence over the goods' own box.
        val box = goods.realVariants.box ?: goods.box

        val selectableBoxPrice = box?.price?.price

        // Any fractional part of the percent is dropped, so a discount below 1 shows no label.
        val selectableBoxDiscount = box?.discountPercent?.toInt()

        val radioBoxLeft = RadioBoxItem.State(
            id = "left_radio_box_item",
            title = getFormattedCount(ONE_PIECE_VALUE),
            caption = getFormattedPrice(goodsPriceOne),
            textStyleTitle = TextStyleValue.Res(R.style.Bold_100B_Black),
            isSelected = isSelectedBox.not(),
            onClick = onClickLeft
        )
        // Zero when there is no box or it has no count; that value goes straight into the title
        // format.
        val boxCount = box?.count ?: 0
        val radioBoxRight = RadioBoxItem.State(
            id = "right_radio_box_item",
            title = getFormattedCount(boxCount),
            caption = getFormattedPrice(selectableBoxPrice),
            // The box's discount shows as the radio box's discount label.
            hasLabel = (selectableBoxDiscount ?: 0) > 0,
            textStyleTitle = TextStyleValue.Res(R.style.Bold_100B_Black),
            isSelected = isSelectedBox,
            onClick = onClickRight
        )

        // Mutates the caller's list by appending one container at its end; nothing is returned.
        items += SelectableBoxContainer.State(
            id = "selectable_box_container",
            leftBoxItem = radioBoxLeft,
            rightBoxItem = radioBoxRight,
        )
    }

    /**
     * A null count is passed to the format as is.
     */
    private fun getFormattedCount(count: Int?): String =
        resManager.getFormattedString(R.string.product_price_by_piece_format, count)

    /**
     * A missing price is handed to PriceFormatter as null, and its output is placed into the
     * per-piece format string.
     */
    private fun getFormattedPrice(price: BigDecimal?): String {
        val formatStr = resManager.getString(R.string.product_price_one_piece_format)
        return String.format(formatStr, PriceFormatter.formatPrice(price))
    }

    private companion object {
        const val ONE_PIECE_VALUE = 1
    }
}
