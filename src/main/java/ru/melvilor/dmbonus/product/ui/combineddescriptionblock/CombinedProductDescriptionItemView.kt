/*
 * Draws a combined product description block from one State: the about-product section with its
 * title and divider, a label list, an optional description attribute with its own divider, and the
 * characteristics block. The constructor inflates the layout into this view and connects the
 * labels list to a local adapter with spacing between items, so bindState can be called any number
 * of times afterwards. bindState hands each part of the state to a private helper. The label and
 * attribute helpers set visibility as well as content, so a later bind with a null attribute or no
 * labels hides views that an earlier bind showed.
 */
package ru.melvilor.dmbonus.product.ui.combineddescriptionblock

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.product.databinding.CombinedProductDescriptionItemBinding
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItem
import ru.melvilor.dmbonus.product.ui.descriptionattribute.ProductDescriptionAttributeItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.px

class CombinedProductDescriptionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CombinedProductDescriptionItem.View {

    private val binding: CombinedProductDescriptionItemBinding =
        CombinedProductDescriptionItemBinding.inflate(getLayoutInflater(), this)
    private val labelsAdapter = RecyclerAdapter()
    /**
     * Built once on first use and then reused: the about-product divider takes it as is, and the
     * attribute divider takes a copy with other paddings.
     */
    private val dividerState by lazy {
        DividerHorizontalItem.State(
            "combined_product_description_divider",
            ColorToken.Border.primary,
            DpRectPresets.presetRect027,
            ColorValue.Color(0),
            ViewDimension.Dp(1)
        )
    }

    private companion object {
        /**
         * Space between label items, converted from 8 dp to pixels once and shared by every
         * instance.
         */
        val OFFSET_BETWEEN_LABEL_ITEMS = Dp(8f).px
    }

    init {
        // Fills the parent's width and takes the height of its content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.combinedProductDescriptionLabels.adapter = labelsAdapter
        binding.combinedProductDescriptionLabels.addItemDecoration(AdaptiveSpacingItemDecoration(OFFSET_BETWEEN_LABEL_ITEMS))
    }

    private fun bindAboutProductState(aboutProductState: CombinedProductDescriptionItem.AboutProductState) = with(binding) {
        combinedProductDescriptionAboutProductTitle.setText(aboutProductState.title)
        combinedProductDescriptionAboutProduct.bindState(aboutProductState.state)
        combinedProductDescriptionAboutProductDivider.bindState(dividerState)
    }

    private fun bindAllCharacteristicState(state: CharacteristicsNewItem.State) = with(binding) {
        combinedProductDescriptionAllCharacteristics.bindState(state)
    }

    private fun bindDescriptionAttributeState(
        state: ProductDescriptionAttributeItem.State?
    ) = with(binding) {
        // For null, binding is skipped and the earlier content stays in place; only visibility
        // changes below.
        state?.let {
            combinedProductDescriptionAttribute.bindState(it)
            combinedProductDescriptionAttributeDivider.bindState(dividerState.copy(paddings = DpRectPresets.presetRect001))
        }
        setProductCharacteristicVisible(state != null)
    }

    private fun bindLabelsState(labelsList: List<RecyclerItem>) = with(binding) {
        // An empty list hides the label list, and the adapter still receives the empty list.
        combinedProductDescriptionLabels.isVisible = labelsList.isNotEmpty()
        labelsAdapter.bindState(labelsList)
    }

    private fun setProductCharacteristicVisible(isVisible: Boolean) = with(binding) {
        combinedProductDescriptionAttribute.isVisible = isVisible
        combinedProductDescriptionAttributeDivider.isVisible = isVisible
    }

    override fun bindState(state: CombinedProductDescriptionItem.State) {
        bindAboutProductState(state.aboutProductState)
        bindLabelsState(state.labelsList)
        bindDescriptionAttributeState(state.productDescriptionAttributeState)
        bindAllCharacteristicState(state.allCharacteristicsState)
    }

}
