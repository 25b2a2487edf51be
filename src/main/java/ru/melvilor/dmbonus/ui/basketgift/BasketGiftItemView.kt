/*
 * Renders a basket gift card: the constructor inflates the layout once and keeps its child views,
 * and bindState copies the State's title and description into text views and hands the button
 * state to the nested button view.
 */
package ru.melvilor.dmbonus.ui.basketgift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView

class BasketGiftItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BasketGiftItem.View {

    private val title: TextView
    private val description: TextView
    private val button: BigButtItemView

    init {
        // Attaches the layout's children to this ConstraintLayout, so the findViewById lookups
        // below must run after it.
        View.inflate(context, R.layout.basket_gift_item_view, this)
        title = findViewById(R.id.basket_gift_title)
        description = findViewById(R.id.basket_gift_description)
        button = findViewById(R.id.basket_gift_button)
        setBackgroundResource(R.drawable.background_white_rounded_16)
    }

    override fun bindState(state: BasketGiftItem.State) {
        title.text = state.title
        description.text = state.description
        button.bindState(state.buttonState)
    }
}
