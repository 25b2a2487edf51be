/*
 * Shows one product attribute: an optional description text and an optional energy block made of a
 * title and a row of value/caption pairs. bindState drives all of it, delegating the energy block
 * to the title and list binders. The list binder keeps child views inside the energy container
 * between calls and reuses them by position. It shows only as many children as there are items and
 * adds an EnergyValueView when a position has no child yet.
 */
package ru.melvilor.dmbonus.product.ui.descriptionattribute

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.product.databinding.ProductDescriptionAttributeItemBinding
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

/**
 * Компонент, описывающий атрибут товара.
 */
public class ProductDescriptionAttributeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), ProductDescriptionAttributeItem.View {

    /**
     * Passing this as the parent attaches the inflated layout's views directly to this view.
     */
    private val binding = ProductDescriptionAttributeItemBinding.inflate(getLayoutInflater(), this)

    init {
        // The view fills its parent's width and wraps its content's height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    private fun bindEnergyList(list: List<ProductDescriptionAttributeItem.Energy.Value>) {
        with(binding.productDescriptionEnergyValue) {
            if (list.isEmpty()) {
                isGone = true
            } else {
                isVisible = true
                // Every child is hidden first, so a shorter list leaves no stale entries: with
                // four existing children and two items, the last two stay hidden.
                children.forEach { it.isGone = true }

                // Reuse existing child views by position, adding new ones when missing
                list.forEachIndexed { index, item ->
                    val view = children.toList().getOrNull(index)
                        ?: EnergyValueView(context).also { addView(it) }

                    // A child of another type at an index stops binding for that item and for
                    // every later one, because return leaves bindEnergyList.
                    if (view is EnergyValueView) {
                        view.isVisible = true
                        view.bind(item)
                    } else return
                }
            }
        }
    }

    private fun bindEnergyTitle(title: String) {
        binding.productDescriptionEnergyTitle.apply {
            // An empty title hides the view, but its text is still assigned.
            isVisible = title.isNotEmpty()
            text = title
        }
    }

    private fun bindEnergyValue(value: ProductDescriptionAttributeItem.Energy) {
        bindEnergyTitle(value.title)
        bindEnergyList(value.list)
    }

    override fun bindState(state: ProductDescriptionAttributeItem.State) {
        // The text view is shown only when the description is neither null nor empty.
        binding.productDescriptionAttributeText.isVisible = state.descriptionValue.isNullOrEmpty().not()
        binding.productDescriptionAttributeText.text = state.descriptionValue
        // A null energy hides both the title and the list container, and an empty list also hides
        // the container inside bindEnergyList.
        if (state.energy == null) {
            binding.productDescriptionEnergyTitle.isGone = true
            binding.productDescriptionEnergyValue.isGone = true
        } else {
            bindEnergyValue(state.energy)
        }
    }

    public class EnergyValueView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {

        private val valueTextView = getEnergyValueText(R.style.Bold_150B)
        private val captionTextView = getEnergyValueText(R.style.Regular_70)

        init {
            orientation = VERTICAL
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            // The order of these calls puts the value above its caption in the vertical layout.
            addView(valueTextView)
            addView(captionTextView)
        }

        private fun getEnergyValueText(@StyleRes style: Int) = DmTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setTextAppearance(style)
            // The primary text color token is resolved against the view's context.
            setTextColor(ColorToken.Text.primary.getColor(context))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        fun bind(value: ProductDescriptionAttributeItem.Energy.Value) {
            this.valueTextView.text = value.value
            this.captionTextView.text = value.caption
        }

    }

}
