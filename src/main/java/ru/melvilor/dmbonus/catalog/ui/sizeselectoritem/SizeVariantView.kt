/*
 * Renders one size option in a size selector: it inflates a layout, binds a SizeVariant.State to
 * three size labels and two background markers, and forwards taps to the state's onItemClick
 * callback. The latest bound state is kept in a field so the click listener, set once during
 * construction, reports that state's product id, code and selection. Default label colours are
 * captured once after inflation, so an available size can restore them after an earlier binding
 * greyed the labels out.
 */
package ru.melvilor.dmbonus.catalog.ui.sizeselectoritem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class SizeVariantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), SizeVariant.View {

    /**
     * Stays null until the first bindState call.
     */
    private var state: SizeVariant.State? = null

    private val russianSize: DmTextView
    private val manufacturerSize: DmTextView
    private val linearSize: DmTextView
    private val selectedBackground: View
    private val itemInBasketBackground: View
    private val itemView: ConstraintLayout

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.uikit_size_selector_item_view, this)

        russianSize = findViewById(R.id.size_variant_russian_size)
        manufacturerSize = findViewById(R.id.size_variant_manufacturer_size)
        linearSize = findViewById(R.id.size_variant_linear_size)
        selectedBackground = findViewById(R.id.size_variant_item_selected)
        itemInBasketBackground = findViewById(R.id.size_variant_item_in_basket)
        itemView = findViewById(R.id.uikit_size_item)

        // Clicks before the first bindState are ignored. Unavailable sizes still report the click,
        // with the size's current isSelected passed as the handler expects.
        itemView.setOnClickListener { v ->
            val state = state ?: return@setOnClickListener
            state.onItemClick.invoke(state.productId, state.productCode, state.isSelected)
        }
    }

    /**
     * This must be declared after the init block, because Kotlin runs initializers in source order
     * and the label fields are only assigned there. It captures the layout's own colours before
     * any binding changes them.
     */
    private val defaultTextColors = listOf(russianSize, manufacturerSize, linearSize).map { it.textColors }

    override fun bindState(state: SizeVariant.State) {
        this.state = state

        // Both branches set the colours because bindState can run again on the same view with a
        // different state. Without the restore branch, a size that was once unavailable would stay
        // grey.
        if (!state.isAvailable) {
            listOf(russianSize, manufacturerSize, linearSize).forEach {
                it.setTextColor(getColorCompat(R.color.base_light1))
            }
        } else {
            listOf(russianSize, manufacturerSize, linearSize).zip(defaultTextColors).forEach { (view, colors) ->
                view.setTextColor(colors)
            }
        }

        // Fractional sizes lose trailing zeros and a dangling decimal separator
        val linearSize = state.linearSize
            ?.run {
                // The dot check protects whole numbers. "40" has no dot and keeps its zero,
                // "42.50" becomes "42.5", and "42.00" becomes "42." and then "42". A comma-only
                // value such as "42,00" is left unchanged.
                if (contains(".")) {
                    this.trimEnd('0').trimEnd('.', ',')
                } else {
                    this
                }
            }

        russianSize.text = state.russianSize
        // A null manufacturer size hides the label, and the next line also clears its text.
        manufacturerSize.isVisible = state.manufacturerSize != null
        manufacturerSize.text = state.manufacturerSize
        // Here this.linearSize is the label view, while the bare linearSize is the trimmed local
        // string that shadows it.
        this.linearSize.isVisible = linearSize != null
        this.linearSize.text = linearSize
        selectedBackground.isVisible = state.isSelected
        itemInBasketBackground.isVisible = state.isInBasket
    }
}
