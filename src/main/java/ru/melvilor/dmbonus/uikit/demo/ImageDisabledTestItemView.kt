/*
 * Renders ImageDisabledTestItem.State as a constraint layout holding an image and a caption.
 * Construction inflates the binding against this view and fixes size, background and padding.
 * bindState then copies every state field onto the bound widgets, and it can be called again with
 * each new state.
 */
package ru.melvilor.dmbonus.uikit.demo

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setColorFilter
import ru.melvilor.dmbonus.uikit.databinding.UikitDemoImageDisabledItemBinding
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ImageDisabledTestItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), ImageDisabledTestItem.View {

    private val binding = UikitDemoImageDisabledItemBinding.inflate(getLayoutInflater(), this)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(getColorCompat(R.color.base_light3))
        setPaddingOrSkip(DpRectPresets.presetRect102)
    }

    override fun bindState(state: ImageDisabledTestItem.State) {
        binding.apply {
            // The image is loaded first, and the color filter is then applied on top of it; a null
            // imageColorFilterState is passed straight through.
            uikitDemoDisabledImage.load(state.image)
            uikitDemoDisabledImage.setColorFilter(state.imageColorFilterState)
            uikitDemoDisabledText.text = state.text
            // Alpha is set only on the image, so the caption stays fully opaque whatever
            // state.alpha holds.
            uikitDemoDisabledImage.alpha = state.alpha
        }
    }

}
