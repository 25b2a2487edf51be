/*
 * Shows a delivery variant's goods as a compact strip of product thumbnails in one or two rows,
 * with an optional expand button at the end. bindState works out from the screen width how many
 * 40dp thumbnails fit in a row, capped at the ten thumb views each row holds, and splits the
 * state's items across the rows. When the items overflow, the last slot becomes a plus thumbnail
 * that carries the remaining quantity. The last bound state is kept so the expand click and width
 * changes can reuse it.
 */
package ru.melvilor.dmbonus.ui.deliveryvariants

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kotlin.math.floor
import ru.melvilor.dmbonus.ext.setMarginEndCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40
import ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40View
import ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40
import ru.melvilor.dmbonus.ui.gooditemthumbplus.GoodItemThumbPlus40View
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.utils.dpToPx

class GoodsShortItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodsShortItem.View {

    private val expand: ButtonIconItemView
    private val previews: LinearLayout
    private val previews1: LinearLayout

    private val thumb01: GoodItemThumb40View
    private val thumb02: GoodItemThumb40View
    private val thumb03: GoodItemThumb40View
    private val thumb04: GoodItemThumb40View
    private val thumb05: GoodItemThumb40View
    private val thumb06: GoodItemThumb40View
    private val thumb07: GoodItemThumb40View
    private val thumb08: GoodItemThumb40View
    private val thumb09: GoodItemThumb40View
    private val thumb10: GoodItemThumb40View

    /**
     * Keys "1".."10" map to thumb01..thumb10. mutableMapOf keeps insertion order, and the
     * visibility loop in bindState relies on that order to match positions to keys.
     */
    private val firstRow: MutableMap<String, GoodItemThumb40View> = mutableMapOf()

    private val thumb11: GoodItemThumb40View
    private val thumb12: GoodItemThumb40View
    private val thumb13: GoodItemThumb40View
    private val thumb14: GoodItemThumb40View
    private val thumb15: GoodItemThumb40View
    private val thumb16: GoodItemThumb40View
    private val thumb17: GoodItemThumb40View
    private val thumb18: GoodItemThumb40View
    private val thumb19: GoodItemThumb40View
    private val thumb20: GoodItemThumb40View

    /**
     * Keys "11".."20", so the second-row binding adds 11 to a zero-based index to find a thumb.
     */
    private val secondRow: MutableMap<String, GoodItemThumb40View> = mutableMapOf()

    private val plus1: GoodItemThumbPlus40View
    private val plus2: GoodItemThumbPlus40View

    /**
     * Holds the last bound state and stays null until the first bindState. Both the expand click
     * and onSizeChanged read it.
     */
    private var state: GoodsShortItem.State? = null

    init {
        // Adds the layout's views as children of this FrameLayout, so every findViewById below
        // depends on these ids being present in that layout.
        View.inflate(context, ru.melvilor.dmbonus.ui.R.layout.courier_variants_goods_short_items, this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        expand = findViewById(ru.melvilor.dmbonus.ui.R.id.btn_courier_variants_goods_short_expand)
        previews = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_previews)
        previews1 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_previews1)

        thumb01 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_01)
        thumb02 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_02)
        thumb03 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_03)
        thumb04 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_04)
        thumb05 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_05)
        thumb06 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_06)
        thumb07 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_07)
        thumb08 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_08)
        thumb09 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_09)
        thumb10 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_10)

        firstRow.put("1", thumb01)
        firstRow.put("2", thumb02)
        firstRow.put("3", thumb03)
        firstRow.put("4", thumb04)
        firstRow.put("5", thumb05)
        firstRow.put("6", thumb06)
        firstRow.put("7", thumb07)
        firstRow.put("8", thumb08)
        firstRow.put("9", thumb09)
        firstRow.put("10", thumb10)

        thumb11 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_11)
        thumb12 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_12)
        thumb13 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_13)
        thumb14 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_14)
        thumb15 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_15)
        thumb16 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_16)
        thumb17 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_17)
        thumb18 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_18)
        thumb19 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_19)
        thumb20 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_20)

        secondRow.put("11", thumb11)
        secondRow.put("12", thumb12)
        secondRow.put("13", thumb13)
        secondRow.put("14", thumb14)
        secondRow.put("15", thumb15)
        secondRow.put("16", thumb16)
        secondRow.put("17", thumb17)
        secondRow.put("18", thumb18)
        secondRow.put("19", thumb19)
        secondRow.put("20", thumb20)

        plus1 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_plus1)
        plus2 = findViewById(ru.melvilor.dmbonus.ui.R.id.courier_variants_goods_short_plus2)
    }

    /**
     * The button's own state is ignored. The click is forwarded to onExpand of whatever state was
     * bound last.
     */
    private fun onExpandButtonClick(buttonState: ButtonIconItem.State) {
        state?.onExpand?.invoke()
    }

    override fun bindState(state: GoodsShortItem.State) {
        this.state = state

        setPaddingOrSkip(state.dmPadding)
        setBackgroundColor(ContextCompat.getColor(context, state.backgroundColor))

        // The expand button exists only when the state supplies an onExpand callback, and it is
        // bound only when it is shown.
        expand.visibility = if (state.onExpand != null) View.VISIBLE else View.GONE
        if (expand.visibility == View.VISIBLE) {
            expand.bindState(
                ButtonIconItem.State(
                    "",
                    ButtonIconItem.Shape.SQUARE,
                    state.expandButtonFill,
                    icon = ImageValue.Res(R.drawable.ic_24_arrow_short_bottom),
                    onClick = this@GoodsShortItemView::onExpandButtonClick
                )
            )
        }

        // The expand button's width is reserved as the end margin of both rows and is also
        // subtracted from the free space, so thumbnails never run under it.
        val expandButtonWidth = if (state.onExpand != null) 52.dp.dpToPx() else 0

        setMarginEndCompat(expandButtonWidth, previews)
        setMarginEndCompat(expandButtonWidth, previews1)

        // The space is measured from the screen width, not from this view's width. It takes off
        // the expand button, this view's own padding and the state's external padding, all
        // converted to pixels.
        val freeHorizontalSpace = (ScreenMetrics.screenWidth().toFloat() -
            expandButtonWidth -
            state.dmPadding.left.dpToPx() -
            state.dmPadding.right.dpToPx() -
            state.externalPadding.left.dpToPx() -
            state.externalPadding.right.dpToPx()).toInt()

        // Each thumbnail takes its size plus one margin. For example, with 400 px free and 40 + 8
        // = 48 px per slot, floor(400 / 48) = 8 thumbnails fit in a row. With less than one slot
        // free the result is 0, and no thumbnail or plus is shown at all.
        val previewSize = 40.dp.dpToPx()
        val previewMargin = 8.dp.dpToPx()

        // сколько превью помещается в одну строку
        val maxPreviewInLine = minOf(floor(freeHorizontalSpace.toDouble() / (previewSize + previewMargin)).toInt(), firstRow.size)

        // These stay null unless a row overflows. Only then are plus1 or plus2 bound and shown.
        var state2: GoodItemThumbPlus40.State? = null
        var state3: GoodItemThumbPlus40.State? = null

        // The total counts every item, including those that get no thumbnail. The plus badge shows
        // this total minus the quantities that were shown.
        val summQnt = state.items.sumOf { it.quantity }

        var grptQnt = 0

        val items1 = mutableListOf<GoodsPreview>()
        val items2 = mutableListOf<GoodsPreview>()
        // Set to 1 when more items exist than the rows can show, which gives up the last slot to
        // the plus thumbnail. For example, 12 items with 8 per line and maxLine 1 gives 12 > 8, so
        // the flag is 1.
        val plusFlag = if (state.items.size > state.maxLine * maxPreviewInLine) 1 else 0
        // Only maxLine values 1 and 2 are handled. Any other value leaves both lists empty and
        // hides every row and plus.
        if (state.maxLine == 1) { // если максимум 1 линия
            for (index in state.items.indices) {
                val item = state.items[index]

                when {

                    // Continuing the example, indices 0..6 become thumbnails and their quantities
                    // are added to grptQnt.
                    index < maxPreviewInLine - plusFlag -> { // сумируем до кнопки + если помещается один хвостик
                        grptQnt += item.quantity // сумируем хвосты
                        items1.add(item) // добавляем в список на отображение маленьких хвостиков
                    }

                    // This is reached only when plusFlag is 1, because otherwise the previous
                    // branch takes this index. At that point grptQnt holds exactly the shown
                    // items, so the badge gets the quantity of items 7..11. Later indices match no
                    // branch.
                    index == maxPreviewInLine - 1 -> { // добавляем хвостик плюс для первой строки
                        state2 = GoodItemThumbPlus40.State("short_plus1", summQnt - grptQnt, state.plusItemBackgroundTint) // суммируем остальное
                    }

                }
            }
        }
        if (state.maxLine == 2) { // если максимум 2 линии
            for (index in state.items.indices) {
                val item = state.items[index]

                when {

                    // The first row is filled completely here, because a plus can only appear at
                    // the end of the second row.
                    index < maxPreviewInLine -> { // сумируем до кнопки
                        grptQnt += item.quantity // сумируем хвосты
                        items1.add(item) // добавляем в список на отображение маленьких хвостиков
                    }

                    // With 8 per line and 20 items, 20 > 16 gives plusFlag 1, so the second row
                    // takes indices 8..14. With 16 items the flag is 0 and indices 8..15 all
                    // become thumbnails.
                    index in maxPreviewInLine until maxPreviewInLine * 2 - plusFlag -> { // сумируем вторую линиию + если помещается один хвостик
                        grptQnt += item.quantity // сумируем хвосты
                        items2.add(item) // добавляем в список на отображение маленьких хвостиков
                    }

                    // This fills plus2 only. plus1 stays hidden when two lines are allowed.
                    index == maxPreviewInLine * 2 - 1 -> { // добавляем хвостик плюс для второй строки
                        state3 = GoodItemThumbPlus40.State("short_plus2", summQnt - grptQnt, state.plusItemBackgroundTint) // суммируем остальное
                    }

                }
            }
        }

        items1.forEachIndexed { index, smallItem ->
            val thumbState = GoodItemThumb40.State(
                id = smallItem.id,
                img = smallItem.imageUrl,
                quantity = if (state.available) smallItem.quantity else smallItem.realQuantity,
                isChecked = state.isChecked,
                showQuantityOnBadge = state.showQuantityOnBadge,
            )
            // Keys start at "1". maxPreviewInLine is capped at the ten thumbs per row, so every
            // item shown finds its view.
            val key = (index + 1).toString()
            firstRow[key]?.bindState(thumbState)
            firstRow[key]?.visibility = View.VISIBLE
        }

        items2.forEachIndexed { index, smallItem ->
            val thumbState = GoodItemThumb40.State(
                id = smallItem.id,
                img = smallItem.imageUrl,
                quantity = if (state.available) smallItem.quantity else smallItem.realQuantity,
                isChecked = state.isChecked,
                showQuantityOnBadge = state.showQuantityOnBadge,
            )
            // Index 0 of the second list maps to key "11". items2 never holds more than
            // maxPreviewInLine entries, so the key stays within "11".."20".
            val key = (index + 11).toString()
            secondRow[key]?.bindState(thumbState)
            secondRow[key]?.visibility = View.VISIBLE
        }

        // This also hides thumbnails left visible by an earlier, larger bind. Only the first
        // items1.size positions, in key order, stay visible.
        firstRow.values.forEachIndexed { index, thumb ->
            if (index < items1.size) thumb.visibility = View.VISIBLE else thumb.visibility = View.GONE
        }
        secondRow.values.forEachIndexed { index, thumb ->
            if (index < items2.size) thumb.visibility = View.VISIBLE else thumb.visibility = View.GONE
        }

        // A row container with no thumbnails is removed, so an empty second row takes no space.
        previews.visibility = if (items1.size > 0) View.VISIBLE else View.GONE
        previews1.visibility = if (items2.size > 0) View.VISIBLE else View.GONE

        // Binding is skipped for a null plus state. The view keeps its old data but is hidden on
        // the next lines.
        if (state2 != null) plus1.bindState(state2)
        if (state3 != null) plus2.bindState(state3)

        plus1.visibility = if (state2 != null) View.VISIBLE else View.GONE
        plus2.visibility = if (state3 != null) View.VISIBLE else View.GONE
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebinding on a width change recomputes how many thumbnails fit. Height-only changes are
        // ignored, and before the first bind there is nothing to redo.
        if (w != oldw) state?.let(this::bindState)
    }

}
