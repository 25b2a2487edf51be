/*
 * Shows one address suggestion as a clickable row. Every occurrence of the highlighted text in the
 * first line is bolded, and the optional second line is passed to setTextOrHide. A click calls the
 * onClick from the last bound state, and a ripple drawable is set as the foreground.
 */
package ru.melvilor.dmbonus.ui.courieraddress

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.DeliveryAddressItemViewBinding

class CourierAddressItemView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr), CourierAddressItem.View {

    private val binding = DeliveryAddressItemViewBinding.inflate(layoutInflater, this)

    private var state: CourierAddressItem.State? = null
    private val rippleDrawable = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)

    override fun bindState(state: CourierAddressItem.State) = with(binding) {
        this@CourierAddressItemView.state = state
        setPaddingOrSkip(state.padding)
        deliveryAddressFirst.text = getText(state)
        deliveryAddressSecond.setTextOrHide(state.secondText)
    }

    /**
     * The search is case-sensitive and restarts just after each match, so matches never overlap.
     * For example, with text "Lenina 10, Lenina" and highlight "Lenina", spans cover 0..6 and
     * 11..17. If nothing matches, the loop does not run and the plain text is returned.
     */
    private fun getText(state: CourierAddressItem.State): CharSequence {
        var index = state.text.indexOf(state.highlightedText, 0)
        val spannable = SpannableString(state.text)
        // A blank highlight adds no spans. With an empty highlight the index would never advance
        // and the loop would not end.
        if (state.highlightedText.isNotBlank()) {
            val flag = Spannable.SPAN_INCLUSIVE_INCLUSIVE
            while (index != -1) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), index, index + state.highlightedText.length, flag)
                index = state.text.indexOf(state.highlightedText, index + state.highlightedText.length)
            }
        }
        return spannable
    }

    init {
        FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { layoutParams = this }
        foreground = this.rippleDrawable
        orientation = VERTICAL

        setOnClickListener {
            // Before the first bind no state is stored, so a click does nothing.
            state?.onClick?.invoke()
        }
    }
}
