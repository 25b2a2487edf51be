/*
 * Renders a GoodsPreviewItem.State as a swipeable row with a thumbnail, a name, the current and
 * old totals, an optional basket button and a delete button revealed by swiping. bindState sets
 * every view property on each call, because the same view can be bound again to another state.
 * Each option either shows and wires its view or hides and unwires it. Click handlers read their
 * callbacks from the state captured at bind time.
 */
package ru.melvilor.dmbonus.ui.goodspreviewitem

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
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40
import ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb40View
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.rambler.libs.swipe_layout.SwipeLayout

class GoodsPreviewItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SwipeLayout(context, attrs, defStyleAttr), GoodsPreviewItem.View {

    /**
     * View.inflate with a parent attaches the layout to that parent and returns it, so root is
     * this view and its background covers the whole row.
     */
    private val root = inflate(getContext(), R.layout.goods_preview_item, this)
    private val thumb = findViewById<GoodItemThumb40View>(R.id.goods_preview_thumb)
    private val name = findViewById<TextView>(R.id.goods_preview_name)
    private val total = findViewById<TextView>(R.id.goods_preview_total)
    private val totalOld = findViewById<TextView>(R.id.goods_preview_total_old)
    private val basketButton = findViewById<ButtonIconItemView>(R.id.goods_preview_basket)
    private val deleteButton = findViewById<ImageView>(R.id.goods_preview_delete)
    private val container = findViewById<ViewGroup>(R.id.goods_preview_main_container)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only the right swipe can ever be used; bindState turns it on or off for each state.
        setLeftSwipeEnabled(false)
    }

    override fun bindState(state: GoodsPreviewItem.State) {
        container.setPaddingOrSkip(state.dmPadding)
        root.setBackgroundColor(ContextCompat.getColor(context, state.backgroundColor))

        val goodsPreview = state.goodsPreview

        thumb.bindState(GoodItemThumb40.State(
            goodsPreview.id,
            goodsPreview.imageUrl,
            if (state.showQuantity) goodsPreview.realQuantity else 0,
            state.isChecked
        ))

        name.maxLines = state.maxItemLines
        name.text = goodsPreview.name
        if (state.showTotal) {
            total.visibility = View.VISIBLE
            total.text = goodsPreview.total.toFormattedString()
            totalOld.visibility = if (goodsPreview.hasDiscount) View.VISIBLE else View.GONE
            totalOld.text = goodsPreview.totalOld.toFormattedString()
            // OR-ing the strike-through flag keeps the other paint flags, and repeating it on
            // every bind changes nothing.
            totalOld.paintFlags = totalOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if (goodsPreview.hasDiscount) {
                total.setTextColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.focus_normal))
            } else {
                total.setTextColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.base_dark))
            }
        } else {
            total.visibility = View.GONE
            totalOld.visibility = View.GONE
        }


        if (state.basketBtnState != null) {
            basketButton.makeVisible()
            basketButton.bindState(state.basketBtnState)
            // If clickBasket is null, a tap does nothing even though the button is shown.
            basketButton.setOnDebouncedClickListener {
                state.clickBasket?.invoke(state.goodsPreview.id, state.goodsPreview.code)
            }
        } else {
            basketButton.makeGone()
        }

        // Swiping to reveal delete works only when a delete callback exists. The listener is still
        // replaced on every bind, so it never calls a previous state's callback.
        setRightSwipeEnabled(state.clickDelete != null)
        deleteButton.setOnDebouncedClickListener {
            state.clickDelete?.invoke(goodsPreview.id)
        }

        if (state.clickAction != null) {
            container.foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
            // clickAction is a val, so the null check above lets the lambda call it directly.
            container.setOnClickListener { state.clickAction.invoke(goodsPreview.id, goodsPreview.parentId) }
        } else {
            container.foreground = null
            container.setOnClickListener(null)
            // setOnClickListener(null) leaves the view clickable, so clickability is reset
            // explicitly to stop the row reacting to taps.
            container.isClickable = false
        }
    }
}
