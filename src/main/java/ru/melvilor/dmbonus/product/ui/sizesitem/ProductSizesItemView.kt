/*
 * Shows the product size selector row: the available sizes as a comma-separated list, a title for
 * the selected size, and an arrow that opens the choice. Init inflates the layout and captures the
 * layout's own background and arrow drawables, so bindState can restore them after a bind has
 * applied the disabled resources. Each bindState stores the State, rebuilds both texts and then
 * either disables the row or restores the enabled look and click listener. The click listener
 * reads the lateinit state, so a click before the first bind throws.
 */
package ru.melvilor.dmbonus.product.ui.sizesitem

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat


import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes
import ru.melvilor.dmbonus.zoo.R

class ProductSizesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductSizesItem.View {

    private val availableSizesText: TextView
    private val sizesText: TextView
    private val sizesBackground: View
    private val rightImage: ImageView
    /**
     * Snapshot taken before any bind. A recycled view that was switched to the disabled drawables
     * gets these back in the enabled branch.
     */
    private val enabledBackground: Drawable?
    private val enabledArrow: Drawable?

    lateinit var state: ProductSizesItem.State

    init {
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.product_sizes_item_view, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        availableSizesText = findViewById(ru.melvilor.dmbonus.ui.R.id.sizes_item_view_available_sizes)
        sizesText = findViewById(ru.melvilor.dmbonus.ui.R.id.sizes_item_view_title)
        sizesBackground = findViewById(ru.melvilor.dmbonus.ui.R.id.sizes_item_view_background)
        rightImage = findViewById(ru.melvilor.dmbonus.ui.R.id.sizes_item_view_arrow_bottom_image)
        enabledBackground = sizesBackground.background
        enabledArrow = rightImage.drawable

        // Initial listener. bindState either replaces or removes it.
        setOnClickListener(View.OnClickListener { state.onClickView.invoke() })
    }

    override fun bindState(state: ProductSizesItem.State) {
        this.state = state

        val availableSizes = state.availableSizes
        // Built by concatenation. For entries "S", then size null with sizeManufacturer "42", then
        // both null, the result is "S, 42, ". A null or empty list leaves it empty.
        var sizes = ""
        availableSizes?.let { sizeList ->
            sizeList.forEachIndexed { index, size ->
                sizes += size.size ?: size.sizeManufacturer ?: ""

                if (index < sizeList.size - 1) {
                    sizes += ", "
                }
            }
        }

        availableSizesText.text =
            context.getString(R.string.product_card_new_available_sizes, sizes)

        // getSizesText also applies a text appearance to sizesText, so it runs before the disabled
        // branch sets an explicit color that any style color would otherwise replace.
        sizesText.text = getSizesText(state.selectedSize)

        // The size selector is disabled when there is nothing to choose from
        if (state.sizeGoods.sizetable?.size == 1
            || (state.sizeGoods.sizetable.isNullOrEmpty()
                    && state.sizeGoods.realVariants.get(RealVariants.Type.SIZE).variants.size == 1)) {
            // A sizetable with entries decides on its own: two or more rows keep the row enabled
            // even if there is a single SIZE variant. The variant count matters only when
            // sizetable is null or empty.
            sizesBackground.setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_input_disabled)
            rightImage.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_arrow_bottom_disabled_24)
            sizesText.setTextColor(ContextCompat.getColor(context, R.color.base))
            setOnClickListener(null)
        } else {
            sizesBackground.background = enabledBackground
            rightImage.setImageDrawable(enabledArrow)
            // Reinstalls the listener that an earlier disabled bind may have removed.
            setOnClickListener(View.OnClickListener { state.onClickView.invoke() })
        }
    }

    /**
     * With a selection, applies the regular appearance, bolds the whole title and appends the
     * linear size. Without a selection, it applies the bold appearance and returns the plain
     * title.
     */
    private fun getSizesText(selectedSize: VariantSizes?): CharSequence {
        return if (selectedSize != null) {
            val size = selectedSize.size ?: selectedSize.sizeManufacturer
            TextViewCompat.setTextAppearance(sizesText, R.style.Regular_100_Black)
            val title = context.getString(R.string.product_card_new_selected_size_title, size)
            SpannableStringBuilder(title).apply {
                // The bold span covers only the title. Because it is exclusive at both ends, text
                // appended later is not bold.
                setSpan(
                    StyleSpan(Typeface.BOLD), 0, title.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 42.5f stays a Float and shows as "42.5". 42.0f becomes the Int 42 and shows as
                // "42" rather than "42.0". Null appends nothing.
                val sizeLinear =
                    if (hasFractionalPart(selectedSize.sizeLinear)) {
                        selectedSize.sizeLinear
                    } else {
                        selectedSize.sizeLinear?.toInt()
                    }
                sizeLinear?.let {
                    append(" ")
                    append(
                        context.getString(
                            R.string.product_card_new_selected_size_amount_сm,
                            sizeLinear.toString()
                        )
                    )
                }
            }

        } else {
            TextViewCompat.setTextAppearance(sizesText, R.style.Bold_100B_Black)
            context.getString(R.string.product_card_new_size_title)
        }
    }

    private fun hasFractionalPart(number: Float?): Boolean {
        // x % 1 keeps the sign, so 42.5 gives 0.5 and -1.5 gives -0.5, and both count as
        // fractional. A null input makes let yield null, which is not equal to true, so the result
        // is false.
        return number?.let { (it % 1) != 0.0f } == true
    }
}
