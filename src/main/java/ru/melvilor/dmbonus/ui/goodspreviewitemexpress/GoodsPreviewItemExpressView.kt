/*
 * Draws one goods preview row inside a swipe layout. The layout is inflated once and its child
 * views are cached; bindState then applies a State on every bind. Views get reused for other rows,
 * so each branch of bindState sets visibility, margins and listeners both ways, and nothing is
 * carried over from an earlier row. Left swipe is always off. Right swipe, which reveals the
 * delete button, is on only when a delete callback is present.
 */
package ru.melvilor.dmbonus.ui.goodspreviewitemexpress

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.setMarginEndCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44
import ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44View
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.zoo.R
import ru.rambler.libs.swipe_layout.SwipeLayout

class GoodsPreviewItemExpressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SwipeLayout(context, attrs, defStyleAttr),
    GoodsPreviewItemExpress.View {

    private val thumb: GoodItemThumbExpress44View
    private val name: TextView
    private val total: TextView
    private val totalOld: TextView
    private val basketButton: ButtonIconItemView
    private val deleteButton: ImageView
    private val container: ViewGroup
    private val lastItem: View
    /**
     * The name's end margin as inflated. It is restored when totals are shown again after an
     * earlier bind hid them and set the margin to 0.
     */
    private val nameMarginEnd: Int

    init {
        View.inflate(context, ru.melvilor.dmbonus.ui.R.layout.goods_preview_item_express, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        thumb = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_item_express_thumb)
        name = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_item_express_name)
        // Read before any bind changes the margin. Falls back to 0 if the layout params carry no
        // margins.
        nameMarginEnd = (name.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        total = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_item_express_total)
        totalOld = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_item_express_total_old)
        basketButton = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_item_express_basket)
        deleteButton = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_item_express_delete)
        container = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_item_express_main_container)
        lastItem = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_item_express_last_item)

        setLeftSwipeEnabled(false)
    }

    override fun bindState(state: GoodsPreviewItemExpress.State) {
        container.setPaddingOrSkip(state.dmPadding)
        container.setBackgroundColor(ContextCompat.getColor(getContext(), state.backgroundColor))
        val g = state.goodsPreview
        thumb.bindState(
            GoodItemThumbExpress44.State(
                g.id,
                g.imageUrl,
                if (state.showQuantity) { g.realQuantity } else { 0 },
                state.isChecked
            )
        )

        // The default Int.MAX_VALUE leaves the name's line count unlimited.
        name.maxLines = state.maxItemLines
        name.text = g.name

        if (g.isLastItem) {
            lastItem.visibility = View.VISIBLE
        } else {
            lastItem.visibility = View.GONE
        }
        // With totals shown, the name keeps its inflated end margin. Without them, the margin
        // drops to 0.
        if (state.showTotal) {
            setMarginEndCompat(nameMarginEnd, name)
            total.visibility = View.VISIBLE
            total.text = g.total.toFormattedString()
            totalOld.visibility = if (g.hasDiscount) View.VISIBLE else View.GONE
            // The old total text is set even when the discount is absent and the view is hidden.
            totalOld.text = g.totalOld.toFormattedString()
            // The strike-through flag is OR'ed into the existing flags, so binding again leaves
            // the paint flags unchanged.
            totalOld.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            if (g.hasDiscount) {
                total.setTextColor(ContextCompat.getColor(getContext(), R.color.focus_normal))
            } else {
                total.setTextColor(ContextCompat.getColor(getContext(), R.color.base_dark))
            }
        } else {
            setMarginEndCompat(0, name)
            total.visibility = View.GONE
            totalOld.visibility = View.GONE
        }

        if (state.basketBtnState != null) {
            basketButton.makeVisible()
            basketButton.bindState(state.basketBtnState)
            // clickBasket is read when the click happens; if it is null, the click does nothing.
            basketButton.setOnDebouncedClickListener { state.clickBasket?.invoke(state.goodsPreview.id) }
        } else {
            basketButton.makeGone()
        }

        setRightSwipeEnabled(state.clickDelete != null)
        // The listener is set on every bind, but with clickDelete null it does nothing and the
        // swipe that reveals it is off.
        deleteButton.setOnDebouncedClickListener { state.clickDelete?.invoke(g.id) }

        // Inside run, the callback is this, so this(g.id, g.parentId) calls clickAction with the
        // goods and parent ids.
        state.clickAction?.run {
            container.foreground = ContextCompat.getDrawable(getContext(), ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp)
            container.setOnClickListener { this(g.id, g.parentId) }
        }
        // Clears the ripple and listener left by an earlier bind. isClickable is reset by hand
        // because setting a click listener had made the container clickable.
        if (state.clickAction == null) {
            container.foreground = null
            container.setOnClickListener(null)
            container.isClickable = false
        }
    }
}
