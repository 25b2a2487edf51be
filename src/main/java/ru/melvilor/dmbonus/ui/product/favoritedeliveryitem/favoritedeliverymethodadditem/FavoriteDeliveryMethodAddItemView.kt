/*
 * Renders the add-favorite-delivery-method button. The init block inflates the layout, looks up
 * the button and its label, and wires the click. bindState stores the State and picks the label.
 * bindState must run before the first click, because the click handler reads the lateinit state.
 */
package ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.R

class FavoriteDeliveryMethodAddItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), FavoriteDeliveryMethodAddItem.View {

    private val addButton: View
    private val buttonText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.product_favorite_delivery_method_add_view, this, true)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addButton = findViewById(R.id.product_favorite_delivery_method_add_button)
        buttonText = findViewById(R.id.product_favorite_delivery_method_add_text)

        // State is read when the tap happens, so the callback from the latest bindState is the one
        // invoked.
        addButton.setClickListener {
            state.addFavoriteDeliveryMethodClicked()
        }
    }

    lateinit var state: FavoriteDeliveryMethodAddItem.State

    override fun bindState(state: FavoriteDeliveryMethodAddItem.State) {
        this.state = state
        // If onlyInStore is true, the label offers shops only; if it is false, the label offers a
        // shop or an address.
        buttonText.text = if (state.onlyInStore) {
            context.getString(ru.melvilor.dmbonus.zoo.R.string.favorite_delivery_method_add_shop)
        } else {
            context.getString(ru.melvilor.dmbonus.zoo.R.string.favorite_delivery_method_add_shop_or_address)
        }
    }

}
