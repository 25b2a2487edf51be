/*
 * Renders a product card's size selector row. bindState stores the state, fills either the
 * selected-size text or the list of available sizes, and picks an enabled or disabled look from
 * the size table and the SIZE variants. A click calls the stored state's onClickView, so before
 * the first bindState a click finds a null state and does nothing.
 */
package ru.melvilor.dmbonus.product.ui.sizesitem

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ui.databinding.ProductSizesProductPage21ItemViewBinding
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ProductSizesProductPage21ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductSizesItem.View {

    private val binding = ProductSizesProductPage21ItemViewBinding.inflate(getLayoutInflater(), this, true)

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.setForegroundResource(ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp)
        binding.root.setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_input_base)
        setPaddingRect(DpRectPresets.presetRect118)
        // setOnClickListener also makes the view clickable. bindState then sets isClickable from
        // its enabled check, so a disabled row ignores clicks only because bindState runs after
        // this.
        setOnClickListener {
            state?.onClickView?.invoke()
        }
    }

    /**
     * With a selection, shows size, or sizeManufacturer when size is null, then the linear size in
     * cm when present. For example, sizeLinear 42.0 prints as 42 and 42.5 prints as 42.5. With no
     * selection, returns the plain size title.
     */
    private fun getSizesText(selectedSize: VariantSizes?): String {
        return buildString {
            if (selectedSize != null) {
                val sizeText = selectedSize.size ?: selectedSize.sizeManufacturer
                append(context.getString(R.string.product_card_new_selected_size_title, sizeText))
                val sizeLinear = if (selectedSize.sizeLinear?.hasFractionalPart() == true) {
                    selectedSize.sizeLinear
                } else {
                    selectedSize.sizeLinear?.toInt()
                }
                if (sizeLinear != null) {
                    append(" ")
                    append(
                        context.getString(
                            R.string.product_card_new_selected_size_amount_сm,
                            sizeLinear.toString()
                        )
                    )
                }
            } else {
                append(context.getString(R.string.product_card_2_1_size_title))
            }
        }
    }


    /**
     * A nonzero remainder after division by 1 marks a fraction. For example, 42.5 % 1 is 0.5, and
     * -1.5 % 1 is -0.5, which also counts.
     */
    private fun Float.hasFractionalPart(): Boolean = this % 1 != 0f

    var state: ProductSizesItem.State? = null

    override fun bindState(state: ProductSizesItem.State) {
        this.state = state
        binding.selectedSize.text = getSizesText(state.selectedSize)


        // Shown only while nothing is selected. A size with neither size nor sizeManufacturer
        // joins as an empty item, as in "S, , M".
        binding.availableSizes.isVisible = state.selectedSize == null
        if (state.selectedSize == null) {
            val availableSizes = state.availableSizes?.joinToString(
                separator = ", ",
                transform = { variantSizes -> variantSizes.size ?: variantSizes.sizeManufacturer ?: "" }
            )
            binding.availableSizes.text =
                context.getString(R.string.product_card_new_available_sizes, availableSizes)
        }


        // Enabled unless the size table has exactly one entry, or the table is null or empty and
        // there is exactly one SIZE variant. A table of 3 entries enables the row. A null table
        // with a single SIZE variant disables it and turns off clicks.
        if (state.sizeGoods.sizetable?.size != 1 && (!state.sizeGoods.sizetable.isNullOrEmpty() ||
                    state.sizeGoods.realVariants.get(RealVariants.Type.SIZE).variants.size != 1)
        ) {
            setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_input_base)
            binding.arrowBottomImage.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_bottom)
            binding.selectedSize.setTextColor(getColorCompat(R.color.base_dark))
            isClickable = true
        } else {
            setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_input_disabled)
            binding.arrowBottomImage.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_arrow_bottom_disabled_24)
            binding.selectedSize.setTextColor(getColorCompat(R.color.base_normal))
            isClickable = false
        }

    }
}
