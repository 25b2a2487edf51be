/*
 * A fixed-size category tile that inflates its layout, loads the item's picture, shows its name
 * and marks selection. Each bindState call replaces the picture, the text, the click handler and
 * the selected flag with values from the given state.
 */
package ru.melvilor.dmbonus.ui.checkoutcategory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.utils.images.PicassoHolder
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.ext.setOnClick

class CheckoutCategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CheckoutCategoryItem.View {

    private val image: ImageView
    private val name: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.checkout_category_view, this, true)
        // Both sizes are converted from dp to pixels, giving a 100 by 108 dp tile.
        layoutParams = LayoutParams(
            dpToPx(WIDTH_DP),
            dpToPx(HEIGHT_DP)
        )
        image = findViewById(R.id.checkout_category_image)
        name = findViewById(R.id.checkout_category_name)
        setBackgroundResource(R.drawable.ic_checkout_category_background_selector)
    }

    override fun bindState(state: CheckoutCategoryItem.State) {
        // With a web address the picture loads through Picasso and shows the fallback image on
        // error. Without one, any pending request on this image view is cancelled first, so an
        // earlier load cannot replace the fallback later.
        state.picture?.web?.let {
            PicassoHolder.picasso
                .load(it)
                .error(FALLBACK_IMAGE_RES)
                .into(image, null)
        } ?: run {
            PicassoHolder.picasso.cancelRequest(image)
            image.setImageResource(FALLBACK_IMAGE_RES)
        }
        name.text = state.name
        // The handler is set again on every bind, so a click always calls the latest state's
        // callback.
        setOnClick {
            state.onClick()
        }
        // Sets the view's selected flag, which the selector background set in init can react to.
        isSelected = state.isSelected
    }

    companion object {
        private const val WIDTH_DP = 100f
        private const val HEIGHT_DP = 108f
        private val FALLBACK_IMAGE_RES = R.drawable.ic_checkout_category_fallback
    }

}
