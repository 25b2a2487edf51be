/*
 * Turns a parcelled BasketGoodsListDialogState into the rows of the dialog's list and exposes them
 * as a StateFlow. start reads the state from the arguments, and getItems builds the rows in order:
 * an optional title, description and bulleted details, a fixed spacer, one goods preview per good,
 * and a total block when showTotal is set. Totals are summed while the goods are mapped, so the
 * map must run before the total block reads them. getDetailsSpanned turns the details into one
 * bulleted text.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog

import android.app.Application
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import ru.melvilor.dmbonus.utils.PriceFormatter
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.ViewUtils

class BasketGoodsListDialogFragmentViewModel(
    private val app: Application
) : BaseViewModel() {

    /**
     * Starts empty and is replaced as a whole on each start call that finds a state.
     */
    private val _items = MutableStateFlow<List<RecyclerItem>>(listOf())
    val items: StateFlow<List<RecyclerItem>>
        get() = _items

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // A missing or null parcelable under this key leaves the list unchanged.
        arguments.getParcelable<BasketGoodsListDialogState>("BASKET_GOODS_LIST_DIALOG_STATE")?.let {
            _items.value = getItems(it)
        }
    }

    private fun getItems(state: BasketGoodsListDialogState): List<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()
        // Header rows are skipped for empty strings, so a state with only goods starts at the
        // spacer row.
        if (state.title.isNotEmpty()) {
            items.add(
                TextItem.State(
                    id = TITLE,
                    text = state.title,
                    style = R.style.BigHeader28BlackBold,
                    textColorRes = state.titleColor,
                )
            )
        }
        if (state.description.isNotEmpty()) {
            items.add(
                TextItem.State(
                    id = DESCRIPTION,
                    text = state.description,
                    style = ru.melvilor.dmbonus.ui.R.style.Header16RegularBlack,
                    padding = DesignTokens.textPadding,
                )
            )
        }
        if (state.details.isNotEmpty()) {
            val details = state.details
            items.add(
                TextItem.State(
                    id = DETAILS,
                    customText = this.getDetailsSpanned(
                        textList = details,
                        bulletGapWidthPx = ViewUtils.dpToPx(16),
                        spaceBetweenBulletsPx = ViewUtils.dpToPx(4)
                    ),
                    style = ru.melvilor.dmbonus.ui.R.style.Header16RegularBlack,
                    padding = DesignTokens.textPadding,
                )
            )
        }


        items.add(
            EmptyItem.State(
                id = EMPTY,
                height = DesignTokens.emptyHeight
            )
        )
        // These accumulators feed the total block and stay at zero when showTotal is false,
        // because the map body then skips them.
        var countTotal = 0
        var priceOldTotal = BigDecimal(0.0)
        var priceDiffTotal = BigDecimal(0.0)
        items.addAll(
            state.goods.map {
                if (state.showTotal) {
                    // Every good adds its quantity and totalOld, but only goods with hasDiscount
                    // add totalOld minus total to the discount. Example: good A with quantity 2,
                    // totalOld 100, total 80 and a discount, plus good B with quantity 1, totalOld
                    // 50 and total 50, give count 3, old total 150 and discount 20.
                    countTotal += it.quantity
                    priceOldTotal = priceOldTotal.add(it.totalOld)
                    if (it.hasDiscount) priceDiffTotal = priceDiffTotal.add(
                        it.totalOld.subtract(
                            it.total
                        )
                    )
                }
                GoodsPreviewItemExpress.State(
                    goods = it,
                    false,
                    padding = DesignTokens.goodsItemPadding,
                    showCount = state.showGoodsQuantity,
                    showTotalPrice = state.showGoodsTotal,
                )
            }
        )

        if (state.showTotal) {
            // Continuing the example with deliveryPrice 30: 150 minus 20 plus 30 gives 160.
            val priceTotal = priceOldTotal.subtract(priceDiffTotal) + state.deliveryPrice
            // Passes the formatted payable sum and a plural label chosen by countTotal, so 3 goods
            // picks the form for 3. It also passes the formatted old total, the discount label,
            // the formatted delivery price and the formatted discount, and fills the remaining
            // slots positionally.
            items.add(
                BasketTotalItem.State(
                    GOODS_TOTAL,
                    DesignTokens.totalPadding,
                    PriceFormatter.format(priceTotal),
                    app.resources.getQuantityString(R.plurals.goods_nominative, countTotal, countTotal),
                    PriceFormatter.format(priceOldTotal),
                    app.resources.getString(ru.melvilor.dmbonus.ui.R.string.basket_goods_list_dialog_discount),
                    PriceFormatter.format(state.deliveryPrice),
                    null,
                    false,
                    PriceFormatter.format(priceDiffTotal),
                    null,
                    null,
                    null,
                    null,
                    null,
                    true,
                    DesignTokens.totalSpacing,
                    BasketTotalItem.BasketTotalItemStyle(
                        titleLabelSize = 20f,
                        titleLabelFont = R.font.circe_rounded_bold,
                        sumTextSize = 28f,
                        sumTextFont = R.font.circe_rounded_bold,
                    ),
                )
            )
        }

        return items
    }

    /**
     * Function which generate spanned string with bullet point for each item in [textList]
     *
     * @param bulletGapWidthPx - Gap between the bullet and the text in px
     * @param spaceBetweenBulletsPx - Space between bullets
     */
    private fun getDetailsSpanned(
        textList: List<String>,
        bulletGapWidthPx: Int,
        spaceBetweenBulletsPx: Int
    ): Spannable {
        val spannableStringBuilder = SpannableStringBuilder()
        // Each item becomes its text plus ";\n", or "." for the last one, covered by one
        // BulletSpan, and a resized extra newline sets the gap between items. Example: ["Milk",
        // "Bread"] gives "Milk;\n" with a bullet over 0 to 6, a spacer newline sized over 6 to 7,
        // and "Bread." with a bullet over 7 to 13.
        textList.forEachIndexed { index, text ->
            val isNotLastItem = index != textList.lastIndex

            spannableStringBuilder.append(text)
            spannableStringBuilder.append(if (isNotLastItem) ";\n" else ".")

            // Length of the text plus the suffix just appended, so the span starts exactly where
            // this item began.
            fun calculateSpanLength(): Int {
                var length = text.length
                length += if (isNotLastItem) {
                    2
                } else 1
                return length
            }

            spannableStringBuilder.setSpan(
                BulletSpan(bulletGapWidthPx),
                spannableStringBuilder.length - calculateSpanLength(),
                spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // The spacer newline is added only between items and only for a positive gap.
            // AbsoluteSizeSpan takes pixels, so that empty line is drawn at a text size of
            // spaceBetweenBulletsPx.
            if (isNotLastItem && spaceBetweenBulletsPx > 0) {
                spannableStringBuilder.append("\n")
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(spaceBetweenBulletsPx),
                    spannableStringBuilder.length - 1,
                    spannableStringBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return SpannableString.valueOf(spannableStringBuilder)
    }

    /**
     * Fixed ids for the non-goods rows, each distinct from the others.
     */
    private companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val DETAILS = "details"
        private const val GOODS_TOTAL = "total"
        private const val EMPTY = "empty"
    }
}
