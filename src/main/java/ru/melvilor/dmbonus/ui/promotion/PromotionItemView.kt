/*
 * Renders PromotionItem.State as a full-width row. Construction inflates the layout, caches the
 * icon and title views and sets the gray background once. Each bindState call then only applies
 * the padding, icon and text from the given state.
 */
package ru.melvilor.dmbonus.ui.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

class PromotionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    PromotionItem.View {

    private val icon: ImageView
    private val title: TextView

    init {
        // Inflating with attachToRoot true places the layout's children directly under this
        // ConstraintLayout, so the findViewById lookups below must come after this call.
        LayoutInflater.from(context).inflate(R.layout.promotion_item_view, this, true)
        icon = findViewById(R.id.promotion_item_icon)
        title = findViewById(R.id.promotion_item_title)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        setBackgroundResource(R.color.colorGrayBasket)
    }

    override fun bindState(state: PromotionItem.State) {
        setPaddingOrSkip(state.dmPadding)
        icon.setImageResource(state.iconRes)
        title.text = state.title
    }
}
