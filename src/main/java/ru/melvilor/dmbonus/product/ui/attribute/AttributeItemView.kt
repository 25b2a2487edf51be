/*
 * Renders one product attribute as a single text line, with the title and value joined by a colon
 * and only the title part tinted. The view spans the full width of a flexbox list row and wraps
 * its content height.
 */
package ru.melvilor.dmbonus.product.ui.attribute

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.TextSelectionEnabler
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.withNonNull

internal class AttributeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AttributeItem.View {

    init {
        LayoutInflater.from(context).inflate(R.layout.product_attribute_item_view, this)
        layoutParams = FlexboxLayoutManager.LayoutParams(
            FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
            FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
        )
    }

    private val text: TextView = findViewById(R.id.product_attribute_item_view)
    private var state: AttributeItem.State? = null

    override fun bindState(state: AttributeItem.State) {
        this.state = state
        // The text is replaced only when both title and value are non-null and non-blank;
        // otherwise the view keeps whatever text it had.
        withNonNull(state.title, state.value) { titleText, valueText ->
            if (titleText.isNotBlank() && valueText.isNotBlank()) {
                val spannableText = SpannableString("$titleText: $valueText")
                // The span ends at title length + 1 so the colon is tinted too: for "Size: 42" it
                // covers "Size:" (0 to 5).
                spannableText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, state.titleColorRes)),
                    0,
                    titleText.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text.text = spannableText
            }
        }
        // Selection is switched off now, and TextSelectionEnabler is posted to the view's queue,
        // so it runs after this bind returns.
        text.setTextIsSelectable(false)
        text.post(TextSelectionEnabler(text))
    }
}
