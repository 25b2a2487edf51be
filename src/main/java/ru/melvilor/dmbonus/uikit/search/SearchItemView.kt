/*
 * Renders a SearchItem.State as a row with a main text line, an optional image, a caption and a
 * discount line. bindState stores the state, applies its padding, hides every optional view,
 * restores the caption colour, and then shows only what the state's Type needs. Because it resets
 * first, the same view can be rebound to a different type. Clicks are forwarded to the onClick of
 * the last bound state.
 */
package ru.melvilor.dmbonus.uikit.search

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitSearchItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable

class SearchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SearchItem.View {

    private val binding = UikitSearchItemViewBinding.inflate(layoutInflater, this)
    /**
     * Captured once at construction so the caption colour can be restored after a Product row
     * switches it to the focus colour.
     */
    private val defaultCaptionTextColors = binding.uikitSearchCaptionView.textColors
    /**
     * Null until the first bindState call, so clicks before that do nothing.
     */
    private var state: SearchItem.State? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        setOnClickListener {
            // Reads the state at click time, so the callback receives whichever State was bound
            // most recently.
            state?.let { current -> current.onClick?.invoke(current) }
        }

        foreground = context.makeRippleDrawable(
            getColor(ColorToken.transparentBlack5),
            cornerRadius = ViewDimension.Dp(0)
        )

    }

    override fun bindState(state: SearchItem.State) {
        this.state = state
        setPaddingOrSkip(state.padding)

        // Must run before the when branch: a view last bound as a Product would otherwise keep its
        // image, discount line and price colour.
        resetViewsForConfiguration()
        binding.uikitSearchValueView.text = state.value

        when (val type = state.type) {
            is SearchItem.Type.Suggest -> {
                populateAndShowImage(type.image)
            }
            is SearchItem.Type.Category -> {
                populateAndShowImage(type.image)
                populateAndShowCaption(type.caption)
            }
            is SearchItem.Type.Product -> {
                configurationProduct(type)
            }
            is SearchItem.Type.Address -> {
                populateAndShowCaption(type.caption)
            }
        }

    }

    private fun resetViewsForConfiguration() {
        binding.uikitSearchImageView.isVisible = false
        binding.uikitSearchCaptionView.isVisible = false
        binding.uikitSearchCaptionView.setTextColor(defaultCaptionTextColors)
        binding.uikitSearchDiscountView.isVisible = false
    }

    private fun populateAndShowCaption(caption: String) {
        binding.uikitSearchCaptionView.apply {
            // An empty caption leaves the view hidden; for example, an Address with caption ""
            // shows only the value line.
            isVisible = caption.isNotEmpty()
            text = caption
        }
    }

    private fun configurationProduct(type: SearchItem.Type.Product) {
        // Product images come from a URL, with nophoto passed as the placeholder resource.
        populateAndShowImage(type.image, R.drawable.nophoto)

        binding.uikitSearchCaptionView.apply {
            // For products the caption always shows the normal price, even when it is empty,
            // unlike populateAndShowCaption.
            isVisible = true
            setTextColor(getColor(ColorToken.Focus.normal))
            text = type.normalPrice
        }

        binding.uikitSearchDiscountView.apply {
            // The discount line appears only when discountPrice is non-empty.
            isVisible = type.discountPrice.isNotEmpty()
            text = type.discountPrice
        }
    }

    private fun populateAndShowImage(image: ImageValue, @DrawableRes errorResId: Int? = null) {
        binding.uikitSearchImageView.apply {
            isVisible = true
            // errorResId is null for Suggest and Category, so those resource images load without a
            // placeholder.
            load(image, placeholderResId = errorResId) }
    }

}
