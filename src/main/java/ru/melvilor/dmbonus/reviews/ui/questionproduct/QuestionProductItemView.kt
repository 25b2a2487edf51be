/*
 * Draws a QuestionProductItem.State as a full-width row built from an inflated layout. bindState
 * stores the state, then fills the title, product name, image and button. When
 * idReviewsWithoutDislikesEnabled is true, it also adds 16dp side margins and rounds the bottom
 * corners.
 */
package ru.melvilor.dmbonus.reviews.ui.questionproduct

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setHorizontalMargins
import ru.melvilor.dmbonus.reviews.databinding.QuestionProductBinding
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.dpToPx

class QuestionProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
        QuestionProductItem.View {

    /**
     * The binding is inflated with this view as the parent.
     */
    private val binding = QuestionProductBinding.inflate(LayoutInflater.from(context), this)

	private var state: QuestionProductItem.State? = null


	init {
        // The row fills the parent's width, and its height comes from its content.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(ru.melvilor.dmbonus.zoo.R.color.base_light4)
	}

    override fun bindState(state: QuestionProductItem.State) {
        this.state = state
        with(binding){
            title.text = state.title
            subtitle.text = state.productName
            // Only a non-null empty URL sets the icon directly; load gets the same icon as its
            // placeholder.
            if (state.imageUrl?.isEmpty() == true){
	            image.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto)
            } else {
	            image.load(
		            state.imageUrl,
		            placeholderResId = ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto
	            )
            }
            button.bindState(state.buttonState)

            if (state.idReviewsWithoutDislikesEnabled){
                // Each of title, image and button gets 16dp, converted to pixels, as its left and
                // right margin.
                setHorizontalMargins(16.dp.dpToPx(), title)
                setHorizontalMargins(16.dp.dpToPx(), image)
                setHorizontalMargins(16.dp.dpToPx(), button)

                // Round only the bottom corners of the whole item
                val corner = ViewCorner.Simple(ViewDimension.Dp(16), RoundOutlineProvider.RoundMode.BOTTOM)
                // The corner is resolved on rootView with base_light4, the colour init sets as the
                // background.
                corner.resolve(rootView, context.getColor(ru.melvilor.dmbonus.zoo.R.color.base_light4))
            }
        }
    }
}
