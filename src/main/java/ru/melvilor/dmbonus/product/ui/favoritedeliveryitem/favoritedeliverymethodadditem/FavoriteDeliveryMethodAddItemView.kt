/*
 * Builds the add-favorite-delivery-method row view. bindState keeps the latest State and picks the
 * label, and the debounced click listener reads that stored State, so clicks before the first
 * bindState do nothing.
 */
package ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.zoo.R

class FavoriteDeliveryMethodAddItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), FavoriteDeliveryMethodAddItem.View {

    /**
     * This block is declared above the property initializers, so it runs first: the layout is
     * already inflated when findViewById runs for addButton and buttonText.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.product_favorite_delivery_method_add_view, this, true)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    private var state: FavoriteDeliveryMethodAddItem.State? = null
    private val addButton = findViewById<View>(R.id.product_favorite_delivery_method_add_button).also {
        it.setOnDebouncedClickListener {
            state?.addFavoriteDeliveryMethodClicked?.invoke()
        }
    }
    private val buttonText = findViewById<TextView>(R.id.product_favorite_delivery_method_add_text)

    override fun bindState(state: FavoriteDeliveryMethodAddItem.State) {
        this.state = state
        // If onlyInStore is true, the label offers only a shop; otherwise it offers a shop or an
        // address.
        buttonText.text = if(state.onlyInStore) context.getString(R.string.favorite_delivery_method_add_shop) else context.getString(R.string.favorite_delivery_method_add_shop_or_address)
    }
}
