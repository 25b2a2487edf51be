/*
 * Renders one favorite delivery method row inside a FrameLayout. The view binding is inflated into
 * this view, and the container's click runs the callback of the most recently bound state.
 * bindState always copies the type and place texts. When isAvailable is null, the time text
 * stretches to full width, is cleared and a shimmer runs. Otherwise that flag enables or disables
 * all three texts, and the time text shows the fromHtml-converted time with the type icon.
 */
package ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.databinding.ProductFavoriteDeliveryMethodViewBinding
import ru.melvilor.dmbonus.utils.fromHtml

class FavoriteDeliveryMethodItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FavoriteDeliveryMethodItem.View {

    /**
     * This is set only in bindState, so a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: FavoriteDeliveryMethodItem.State
    private val binding: ProductFavoriteDeliveryMethodViewBinding = ProductFavoriteDeliveryMethodViewBinding.inflate(layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.productFavoriteDeliveryMethodContainer.setClickListener {
            state.favoriteDeliveryMethodClicked.invoke()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindState(state: FavoriteDeliveryMethodItem.State) {
        this.state = state
        binding.run {
            val favoriteDeliveryMethod = state.favoriteDeliveryMethod
            val isAvailable = favoriteDeliveryMethod.isAvailable
            if (isAvailable != null) {

                val availability = isAvailable

                productFavoriteDeliveryMethodTypeText.isEnabled = availability
                productFavoriteDeliveryMethodPlaceText.isEnabled = availability

                productFavoriteDeliveryMethodTimeText.apply {
                    // Reassigning layoutParams makes the view request a new layout, and
                    // WRAP_CONTENT undoes the MATCH_PARENT width set in the shimmer branch.
                    layoutParams = layoutParams.apply { width = LayoutParams.WRAP_CONTENT }
                    isEnabled = availability
                    text = favoriteDeliveryMethod.time.fromHtml()
                    // Resource ids go in the left, top, right and bottom slots, with 0 meaning
                    // none, so the icon sits only on the right.
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, favoriteDeliveryMethod.typeIcon, 0)
                }

                productFavoriteDeliveryMethodTimeShimmer.hideShimmer()
            } else {
                // Availability is not known yet: show the shimmer placeholder instead of the time
                productFavoriteDeliveryMethodTimeText.apply {
                    layoutParams = layoutParams.apply { width = LayoutParams.MATCH_PARENT }
                    text = ""
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                productFavoriteDeliveryMethodTimeShimmer.showShimmer(true)
            }

            // In the null branch, the enabled state of these texts stays as an earlier bind left
            // it.
            productFavoriteDeliveryMethodTypeText.text = favoriteDeliveryMethod.type

            productFavoriteDeliveryMethodPlaceText.text = favoriteDeliveryMethod.place
        }
    }

}
