/*
 * Renders a VendorBlock.State as a vertical, full-width block with rounded corners, padding, a
 * fixed light background and one title line joining key and value. bindState stores the state
 * before anything else, and the click action registered in init reads that stored field when a
 * click happens. Because of this, a click reports the id of the latest bound state, and a click
 * before the first bind does nothing. Each bind reapplies corners, padding, background and text,
 * so a reused view keeps nothing from an earlier state.
 */
package ru.melvilor.dmbonus.product.ui.vendor

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.product.databinding.VendorBlockBinding
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.zoo.R

class VendorBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    VendorBlock.View {

    private var state: VendorBlock.State? = null
    private val binding: VendorBlockBinding

    init {
        getLayoutInflater().inflate(R.layout.vendor_block_view, this, true)
        binding = VendorBlockBinding.bind(this)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        // Registered once; it looks up state at click time instead of capturing one, so rebinding
        // needs no new listener.
        setClickAction {
            state?.let { currentState -> currentState.onBlockClicked(currentState.id) }
        }
    }

    private fun bindBackground() {
        setBackgroundColor(ColorToken.Base.light4.getColor(context))
    }

    private fun bindRoot(state: VendorBlock.State) {
        // cornerRadius is read as dp, so the default of 16 gives 16dp corners.
        setRoundedCornersDp(state.cornerRadius.dp, this)
        setPaddingRect(state.dmPadding)
    }

    private fun bindTitle(state: VendorBlock.State) {
        val titleColor = getColorCompat(R.color.base_normal)

        val key = state.key
        // A null value becomes empty and surrounding spaces are trimmed; key "Seller" with value "
        // X " yields "Seller X", and a null value yields "Seller " with the trailing space still
        // tinted.
        val value = state.value.orEmpty().trim()
        // The key and the following space are tinted, the value keeps the default text color
        val builder = SpannableStringBuilder()
        val span = ForegroundColorSpan(titleColor)
        val start = builder.length
        builder.append(key)
        builder.append(" ")
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended at its end, which is
        // what leaves the appended value outside it.
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(value)
        // The text and spans are copied into an immutable string before being set on the title.
        val string = SpannedString(builder)

        binding.title.text = string
    }

    override fun bindState(state: VendorBlock.State) {
        this.state = state
        bindRoot(state)
        bindBackground()
        bindTitle(state)
    }

}
