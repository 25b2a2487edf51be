/*
 * Draws a LocalProductItem row as a FrameLayout that wraps one ProductItemView. Construction
 * inflates the layout, builds the binding, and sets full width, wrapped height and rounded
 * corners. If the inner view is missing, construction throws a NullPointerException. bindState
 * paints this outer view's background, passes the product fields to the inner view, then applies
 * the margins.
 */
package ru.melvilor.dmbonus.product.ui.productitem

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.product.databinding.LocalProductItemBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.product.ProductItem
import ru.melvilor.dmbonus.uikit.product.ProductItemView
import ru.melvilor.dmbonus.zoo.R

class LocalProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LocalProductItem.View {

    companion object {
        private val DEFAULT_CORNERS = 12.dp
    }

    private val binding: LocalProductItemBinding

    init {
        getLayoutInflater().inflate(R.layout.local_product_item_view, this)
        // The inner view is looked up by id after inflation, so the binding never holds a null
        // view.
        val product = ViewBindings.findChildViewById<ProductItemView>(this, R.id.local_product_item)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.local_product_item)
            )
        binding = LocalProductItemBinding(this, product)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setRoundedCornersDp(DEFAULT_CORNERS)
    }

    private fun bindBackground(state: LocalProductItem.State) {
        setBackgroundColor(getColor(state.containerColor))
    }

    private fun bindMargin(state: LocalProductItem.State) {
        setMarginsOrSkip(state.margins)
    }

    /**
     * Only id, name, image and paddings go to the inner view; the container colour and margins
     * stay on this outer view.
     */
    private fun bindProduct(state: LocalProductItem.State) = with(binding.product) {
        bindState(
            ProductItem.State(
                id = state.id,
                name = state.name,
                imageUrl = state.imageUrl,
                paddings = state.paddings,
            )
        )
        // After binding, this clears the foreground of the inner view's first child, and does
        // nothing if it has no children.
        getChildAt(0)?.foreground = null
    }

    override fun bindState(state: LocalProductItem.State) {
        bindBackground(state)
        bindProduct(state)
        bindMargin(state)
    }
}
