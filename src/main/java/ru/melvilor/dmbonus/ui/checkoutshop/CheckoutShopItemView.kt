/*
 * Renders a CheckoutShopItem.State as a full-width row. The constructor inflates the layout and
 * caches two text views, and bindState applies padding, both texts and the click action.
 */
package ru.melvilor.dmbonus.ui.checkoutshop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R

class CheckoutShopItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), CheckoutShopItem.View {

    private val blackTitle: TextView
    private val shopName: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.checkout_shop_item_view, this, true)

        blackTitle = findViewById(R.id.checkout_shop_title)
        shopName = findViewById(R.id.checkout_shop_name)

        // The row takes the full width and wraps its content height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: CheckoutShopItem.State) {
        setPaddingOrSkip(state.paddings)

        blackTitle.setTextOrHide(state.blackTitle)
        shopName.setTextOrHide(state.name)

        // The action is set on each bind, so a reused view calls the newly bound state's onClick.
        setClickAction { state.onClick() }
    }
}
