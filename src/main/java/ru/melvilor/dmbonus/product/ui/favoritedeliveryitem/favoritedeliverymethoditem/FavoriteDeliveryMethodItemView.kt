/*
 * Builds the row view for one favorite delivery method. The constructor inflates the layout, binds
 * it as ProductShimmerBinding and sends debounced clicks on its root to the bound State's
 * callback. bindState branches on item.isAvailable: a non-null value fills the subtitle, sets the
 * enabled state and stops the shimmer, while null blanks the subtitle and shows the shimmer.
 */
package ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.product.databinding.ProductShimmerBinding
import ru.melvilor.dmbonus.utils.HtmlUtils
import ru.melvilor.dmbonus.zoo.R

class FavoriteDeliveryMethodItemView : FrameLayout, FavoriteDeliveryMethodItem.View {
    private var state: FavoriteDeliveryMethodItem.State? = null
    private val binding: ProductShimmerBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The layout is inflated with attachToRoot false and then added by hand, so inflate is the
        // layout's own root; the cast below requires that root to be a LinearLayout.
        val inflate = getLayoutInflater().inflate(R.layout.product_favorite_delivery_method_view, this, false)
        addView(inflate)
        binding = ProductShimmerBinding.bind(inflate)
        val linearLayout = inflate as LinearLayout
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.setOnDebouncedClickListener {
            state?.favoriteDeliveryMethodClicked?.invoke()
        }
    }

    override fun bindState(state: FavoriteDeliveryMethodItem.State) {
        this.state = state
        val f = binding
        val item = state.favoriteDeliveryMethod
        val isAvailable = item.isAvailable
        // A false value still takes this branch, so the texts appear disabled instead of
        // shimmering.
        if (isAvailable != null) {
            val subTitle = f.caption
            val makeOrderShimmer = f.shimmer

            subTitle.isEnabled = isAvailable
            val title = f.title
            title.isEnabled = isAvailable

            val tvProductFavoriteDeliveryMethodOpeningHours = f.subtitle
            val tvProductFavoriteDeliveryMethodIcon = tvProductFavoriteDeliveryMethodOpeningHours
            val layoutParams = tvProductFavoriteDeliveryMethodIcon.layoutParams
            // Resetting to WRAP_CONTENT undoes the MATCH_PARENT width that the null branch sets
            // when the view was bound that way before.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            tvProductFavoriteDeliveryMethodIcon.layoutParams = layoutParams
            tvProductFavoriteDeliveryMethodIcon.isEnabled = isAvailable
            tvProductFavoriteDeliveryMethodIcon.text = HtmlUtils.fromHtml(item.time)
            // typeIcon is used as a drawable resource id on the right side of the subtitle; the
            // else branch passes 0 there to remove the icon.
            tvProductFavoriteDeliveryMethodIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.typeIcon, 0)
            makeOrderShimmer.stopShimmer()
            makeOrderShimmer.hideShimmer()
        } else {
            val tvProductFavoriteDeliveryMethodIcon = f.subtitle
            val layoutParams = tvProductFavoriteDeliveryMethodIcon.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            tvProductFavoriteDeliveryMethodIcon.layoutParams = layoutParams
            tvProductFavoriteDeliveryMethodIcon.text = ""
            tvProductFavoriteDeliveryMethodIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            f.shimmer.showShimmer(true)
        }
        // Caption and title are set in both branches, so type and place show even while the
        // shimmer is on.
        f.caption.text = item.type
        f.title.text = item.place
    }
}
