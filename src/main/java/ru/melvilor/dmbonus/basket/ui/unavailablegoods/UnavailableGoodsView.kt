/*
 * Inflates a rounded card with a title, delivery text and goods preview, and binds it from an
 * `UnavailableGoodsItem.State`. The last bound state is kept so that the single click listener on
 * `clickView` always runs the current `onClick`. Clicks on the title and the text are forwarded to
 * `clickView`, so the whole card shares one action. `bindState` can also hide the whole view and
 * restyle the title per state.
 */
package ru.melvilor.dmbonus.basket.ui.unavailablegoods

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.ext.bindText
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as uR

class UnavailableGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val titleView: TextView
    val deliveryTextView: TextView
    val goodsPreviewView: BasketGoodsPreviewItemView
    val clickView: View

    /**
     * Null until the first `bindState`; clicks before then do nothing.
     */
    var currentState: UnavailableGoodsItem.State? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_unavailable_goods, this, true)

        // `ConstraintLayout.LayoutParams` extends `MarginLayoutParams`, so the cast always
        // succeeds; it sets an 8dp margin on every side.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            (this as MarginLayoutParams).setMargins(
                Dimens.dpToPx(8f),
                Dimens.dpToPx(8f),
                Dimens.dpToPx(8f),
                Dimens.dpToPx(8f)
            )
        }

        titleView = root.findViewById(R.id.unavailable_delivery_title)
        deliveryTextView = root.findViewById(R.id.unavailable_delivery_text)
        goodsPreviewView = root.findViewById(R.id.unavailable_delivery_goods_preview)
        clickView = root.findViewById(R.id.unavailable_delivery_click)

        clickView.setOnClickListener {
            currentState?.onClick?.invoke()
        }
        // The title and text consume their own clicks, so they are forwarded to `clickView` to
        // reach the same action.
        titleView.setOnClickListener { clickView.performClick() }
        deliveryTextView.setOnClickListener { clickView.performClick() }

        setBackgroundResource(uR.drawable.background_white_rounded_16)
    }

    fun bindState(state: UnavailableGoodsItem.State) {
        gone(state.isGone)
        // The state is stored before anything else, so a click arriving right after binding uses
        // the new callback.
        currentState = state
        val style = state.titleStyle
        val titleColor = ContextCompat.getColor(context, style.textColor)
        titleView.setTextColor(titleColor)
        titleView.textSize = style.sizeInDp.toFloat()

        titleView.bindText(state.title)
        deliveryTextView.bindText(state.text)
        goodsPreviewView.bindState(state.goodsPreviewState)
        // The text is recoloured only when the state carries a click action.
        if (state.onClick != null) {
            deliveryTextView.setTextColor(ContextCompat.getColor(context, R.color.primary))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
