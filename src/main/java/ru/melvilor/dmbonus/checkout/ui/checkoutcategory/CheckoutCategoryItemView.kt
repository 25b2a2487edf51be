/*
 * Renders a category tile from its item state. The view inflates its layout once and fixes a 100
 * dp width and a minimum height. Each bind loads the picture or shows a fallback drawable, sets
 * the name and its line breaking, installs a click listener for the state's callback, and copies
 * the selection flag. The selection flag drives the selector background.
 */
package ru.melvilor.dmbonus.checkout.ui.checkoutcategory

import android.content.Context
import android.graphics.text.LineBreaker
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class CheckoutCategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CheckoutCategoryItem.View {

    companion object {
        private const val WIDTH_DP = 100f
        private val MIN_HEIGHT_CONTAINER = 108.dp.toPx()
        private val FALLBACK_IMAGE_RES = R.drawable.ic_checkout_category_fallback
    }

    private val image: ImageView
    private val name: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.checkout_category_view, this, true)

        // The width is 100 dp turned into pixels, and the height wraps its content.
        layoutParams = LayoutParams(WIDTH_DP.dp.toPx(), LayoutParams.WRAP_CONTENT)

        image = findViewById(R.id.checkout_category_image)
        name = findViewById(R.id.checkout_category_name)

        // During init the view has no parent yet, so rootView is this view itself, which keeps the
        // tile at least 108 dp tall.
        rootView.minimumHeight = MIN_HEIGHT_CONTAINER
        setBackgroundResource(R.drawable.ic_checkout_category_background_selector)
    }

    override fun bindState(state: CheckoutCategoryItem.State) {
        // A null picture and a picture without a web URL both take the fallback branch. A failed
        // load also shows the same fallback drawable through errorResId.
        state.picture?.web?.let {
            image.load(imageUrl = it, errorResId = FALLBACK_IMAGE_RES)
        } ?: run {
            // Any load started by an earlier bind of this reused view is cancelled first, so that
            // it cannot replace the fallback afterwards.
            image.cancelLoad()
            image.setImageResource(FALLBACK_IMAGE_RES)
        }

        name.text = state.name
        // These TextView setters using LineBreaker constants are only called on API 29 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            name.hyphenationFrequency = LineBreaker.HYPHENATION_FREQUENCY_NORMAL
            name.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        }

        // Each bind sets a listener that calls the onClick of the latest state.
        setOnDebouncedClickListener {
            state.onClick()
        }
        isSelected = state.isSelected
    }
}
