/*
 * Renders a product characteristics block: up to four label-and-value rows (article, product code,
 * material, vendor), optional key attribute labels and a flexbox list of attributes, with extra
 * content collapsed behind a more button. bindState stores the state, orders the rows by
 * fastCopyingField, hides them all and then fills only rows with non-blank values. While
 * collapsed, rows past collapsedAttributeVisibleCount go to characteristicsListNotShow, and
 * attributes only fill the remaining slots. Click listeners are set once in init and read the
 * stored state at click time, so they do nothing before the first bindState. The more button shows
 * the held-back rows and binds every attribute to the same adapter.
 */
package ru.melvilor.dmbonus.product.ui.characteristicsitem

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.widget.TextView
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.domain.legacy.model.commons.Attribute
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.product.databinding.CharacteristicsNewViewBinding
import ru.melvilor.dmbonus.product.domain.model.ProductIdentifierType
import ru.melvilor.dmbonus.product.ui.attribute.AttributeItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.builder.layerDrawable
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import ru.melvilor.dmbonus.utils.toPx

class CharacteristicsNewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CharacteristicsNewItem.View {

    /**
     * The binding is inflated with this view as parent, so the laid-out rows become children of
     * this ConstraintLayout.
     */
    private val binding = CharacteristicsNewViewBinding.inflate(getLayoutInflater(), this)
    /**
     * Shared by bindState and the more button; each initAttributeRecycler call replaces the items
     * it shows.
     */
    private val attributesAdapter = RecyclerAdapter()
    /**
     * Latest bound state, read by the click listeners when a click happens rather than when they
     * are set.
     */
    private var state: CharacteristicsNewItem.State? = null

    // Rows that stay hidden until the more button is pressed
    private var characteristicsListNotShow: List<Pair<TextView, Pair<Int, CharSequence?>>>? =
        null

    /**
     * Built on first use and reused on every later bind: a 16dp copy icon tinted base_light1, with
     * 2dp left and bottom margins.
     */
    private val clipBoardDrawable by lazyDelegate {
        layerDrawable {
            layer(getDrawableCompat(R.drawable.ic_24_copy, this@CharacteristicsNewItemView)) {
                size = Size(DP_16.toPx(), DP_16.toPx())
                drawableTint = getColorCompat(ru.melvilor.dmbonus.zoo.R.color.base_light1)
                margins = DpRect(DP_2, DP_0, DP_0, DP_2)
            }
        }
    }

    init {
        // Fills the parent's width and wraps its height, so the view lays out correctly even when
        // it is added without its own params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        initClickListeners()
        initRecyclerViewCharacteristics()
    }

    /**
     * Each value is shown by its title, or by its id when the title is null, joined with ", ".
     * Values titled "Oak" plus an untitled "x" give "Oak, x". A null values list gives a null
     * value.
     */
    private fun initAttributeRecycler(attributes: List<Attribute>) {
        attributesAdapter.apply {
            val attributesItem = attributes.map { attribute ->
                AttributeItem.State(
                    attribute.id,
                    attribute.title,
                    attribute.values?.joinToString(ATTRIBUTE_SEPARATOR) { it.title ?: it.id },
                    ru.melvilor.dmbonus.zoo.R.color.base_normal
                )
            }
            bindState(attributesItem)
        }
        binding.characteristicsRecycler.isVisible = true
    }

    private fun initClickListeners() {
        binding.apply {
            // Copies only when this row is the fast-copy field, and passes an empty string when
            // the code is null.
            productCode.setOnClickListener {
                state?.apply {
                    if (fastCopyingField == ProductIdentifierType.PRODUCT_CODE) {
                        onFastCopyClicked.invoke(productCode.orEmpty())
                    }
                }
            }
            articleTop.setOnClickListener {
                state?.apply {
                    if (fastCopyingField == ProductIdentifierType.ARTICLE) {
                        onFastCopyClicked.invoke(article.orEmpty())
                    }
                }
            }
            // Vendor clicks are forwarded only when a vendorClicked callback is set.
            vendor.setOnClickListener { state?.vendorClicked?.invoke() }
            // Binds the full attributes list rather than the collapsed slice, hides the gradient
            // and the button, and reports the click last.
            moreButton.setOnClickListener {
                characteristicsListNotShow?.forEach {
                    it.first.isVisible = true
                }
                state?.let { state ->
                    state.attributes?.let {
                        initAttributeRecycler(it)
                    }
                }
                gardient.isVisible = false
                moreButton.isVisible = false
                state?.onMoreClick?.invoke()
            }
        }
    }

    private fun initRecyclerViewCharacteristics() {
        binding.characteristicsRecycler.apply {
            // Lays attribute items out in rows that wrap when the width runs out.
            layoutManager = FlexboxLayoutManager(this@CharacteristicsNewItemView.context, FlexDirection.ROW)
            adapter = attributesAdapter
        }
    }

    override fun bindState(state: CharacteristicsNewItem.State) {
        this.state = state
        // Labels are shown only when key attributes exist, with a 4dp horizontal gap and
        // MAX_ELEMENTS_WRAP passed to their flow.
        val keyAttributesState = state.keyAttributesState
        if (keyAttributesState != null) {
            binding.keyAttributesLabels.apply {
                bindState(keyAttributesState)
                flow.setHorizontalGap(DP_4.toPx())
                flow.setMaxElementsWrap(MAX_ELEMENTS_WRAP)
                isVisible = true
            }
        } else {
            binding.keyAttributesLabels.isVisible = false
        }
        // The fast-copy identifier is always first in the list, so it gets index 0 and the copy
        // icon. For ARTICLE the top article view is used and the regular one is hidden.
        val textViewsAttributes = when (state.fastCopyingField) {
            ProductIdentifierType.ARTICLE -> {
                binding.run {
                    article.isVisible = false
                    articleTop.isVisible = true
                    listOf(
                        articleTop to (ru.melvilor.dmbonus.zoo.R.string.product_card_new_article to state.article),
                        productCode to (ru.melvilor.dmbonus.zoo.R.string.product_card_new_product_code to state.productCode),
                        material to (ru.melvilor.dmbonus.zoo.R.string.product_card_new_material to state.material),
                        vendor to (ru.melvilor.dmbonus.zoo.R.string.product_card_new_vendor_name to state.vendorName)
                    )
                }
            }
            ProductIdentifierType.PRODUCT_CODE -> {
                binding.run {
                    article.isVisible = true
                    articleTop.isVisible = false
                    listOf(
                        productCode to (ru.melvilor.dmbonus.zoo.R.string.product_card_new_product_code to state.productCode),
                        article to (ru.melvilor.dmbonus.zoo.R.string.product_card_new_article to state.article),
                        material to (ru.melvilor.dmbonus.zoo.R.string.product_card_new_material to state.material),
                        vendor to (ru.melvilor.dmbonus.zoo.R.string.product_card_new_vendor_name to state.vendorName)
                    )
                }
            }
        }
        // Every row is hidden first, so a row whose value became blank since the last bind stays
        // hidden.
        textViewsAttributes.onEach { it.first.isVisible = false }
        // Keeps rows whose value is non-null and non-blank, in list order.
        val textViewsAttributesNonEmpty = textViewsAttributes.filter {
            !it.second.second.isNullOrBlank()
        }
        // Rows beyond collapsedAttributeVisibleCount are kept for the more button. With 4
        // non-empty rows and a count of 2, the last 2 rows go here. The field is cleared when the
        // count is not exceeded.
        characteristicsListNotShow = if (textViewsAttributesNonEmpty.size > state.collapsedAttributeVisibleCount) {
            textViewsAttributesNonEmpty
                .takeLast(textViewsAttributesNonEmpty.size - state.collapsedAttributeVisibleCount)
        } else {
            null
        }
        // index counts only non-empty rows, so index 0 is the first row actually shown.
        textViewsAttributesNonEmpty.forEachIndexed { index, (textView, attribute) ->
            textView.text = buildSpannedString {
                color(ColorToken.Base.normal.getColor(context)) {
                    append(context.getString(attribute.first))
                    appendLine(SPACE)
                }
                val valueText = (attribute.second ?: "").trim()
                // Vendor is last in both orders and is non-empty whenever vendorName is non-blank,
                // so in that case the vendor value is the one drawn in the primary colour.
                if (index == textViewsAttributesNonEmpty.lastIndex && !state.vendorName.isNullOrBlank()) {
                    color(getColorCompat(ru.melvilor.dmbonus.zoo.R.color.primary)) {
                        append(valueText)
                    }
                } else {
                    append(valueText)
                }
            }
            textView.isVisible = true
            // The first visible row carries the copy icon
            if (index == 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, clipBoardDrawable, null)
            }
        }
        // Rows past the collapsed count were made visible in the loop above. While collapsed, they
        // are hidden again here, and the more button reveals them.
        if (!state.getIsExpanded()) characteristicsListNotShow?.onEach { it.first.isVisible = false }

        // Counts rows plus attributes. With a count of 3, 2 rows and 2 attributes give 4 > 3, so
        // the button shows. An expanded state never shows it.
        val showMore =
            !state.getIsExpanded() && textViewsAttributesNonEmpty.size + (state.attributes?.size.orZero()) > state.collapsedAttributeVisibleCount
        binding.moreButton.text = state.more
        binding.moreButton.isVisible = showMore

        // The gradient needs both the state's flag and a visible more button.
        val gradient = state.isGradientVisible && showMore
        binding.gardient.isVisible = gradient

        val attributes = state.attributes
        if (attributes != null) {
            // Attributes only fill the slots the rows leave free. With a count of 4 and 2 rows, 2
            // attributes are shown while collapsed, or all of them when expanded. If the rows
            // already fill the count while collapsed, the recycler stays unbound until more is pressed.
            if (state.getIsExpanded() || textViewsAttributesNonEmpty.size < state.collapsedAttributeVisibleCount) {
                // While collapsed, takes only the free slots: a count of 4 with 2 rows gives
                // take(2).
                val list = if (!state.getIsExpanded()) attributes.take(
                    state.collapsedAttributeVisibleCount - textViewsAttributesNonEmpty.size
                ) else attributes
                initAttributeRecycler(list)
            }
        }
    }

    /**
     * Drops the held-back row views on detach. The next bindState rebuilds the list.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        characteristicsListNotShow = null
    }

    private companion object {
        const val ATTRIBUTE_SEPARATOR = ", "
        const val SPACE = " "
        const val MAX_ELEMENTS_WRAP = 0
        val DP_16 = 16.dp
        val DP_2 = 2.dp
        val DP_0 = 0.dp
        val DP_4 = 4.dp
    }
}
