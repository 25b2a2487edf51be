/*
 * Shows a RemainingGoodsCardItem.State as a card. The init block inflates the layout into this
 * ConstraintLayout once and looks up the title, goods preview and button. Each later bindState
 * call then copies the state into those three views. The goods and button sections are shown or
 * removed from layout depending on whether their state is null.
 */
package ru.melvilor.dmbonus.basket.ui.remaininggoodscard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class RemainingGoodsCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), RemainingGoodsCardItem.View {

    private var state: RemainingGoodsCardItem.State? = null
    private val title: TextView
    private val goodsPreview: BasketGoodsPreviewItemView
    private val button: ButtonItemView

    init {
        // Passing this as the root attaches the inflated views to this layout. The findViewById
        // calls below depend on that, so they must come after it.
        LayoutInflater.from(context).inflate(R.layout.basket_goods_left_card_item_view, this)
        // The card fills the parent's width and wraps its content height. A parent that adds the
        // view with its own params replaces these.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        title = findViewById(R.id.basket_goods_left_card_title)
        goodsPreview = findViewById(R.id.basket_goods_left_card_goods_preview)
        button = findViewById(R.id.basket_goods_left_card_button)
    }

    override fun bindState(state: RemainingGoodsCardItem.State) {
        this.state = state

        // Padding is applied on every bind, so a recycled view takes the new item's padding.
        setPaddingOrSkip(state.dpPadding)

        title.text = state.title
        if (state.goods != null) {
            goodsPreview.visibility = View.VISIBLE
            // Only the goods list is passed on. The other fields keep their defaults.
            goodsPreview.bindState(BasketGoodsPreviewItem.State(state.goods))
        } else {
            // GONE rather than INVISIBLE, so the hidden preview takes no space and the views below
            // it move up.
            goodsPreview.visibility = View.GONE
        }
        // If there is no button state, the button is hidden.
        if (state.buttonState != null) {
            button.visibility = View.VISIBLE
            button.bindState(state.buttonState)
        } else {
            button.visibility = View.GONE
        }
    }
}
