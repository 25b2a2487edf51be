/*
 * Shows an order number with a copy icon drawn inside the same text, and forwards taps on the
 * whole view to the bound state's callback. bindState stores the state that the click listener
 * reads, applies optional sizing, then rebuilds the text.
 */
package ru.melvilor.dmbonus.orders.ui.offlineordernumber

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.applyDimension
import ru.melvilor.dmbonus.ext.getColor
import ru.melvilor.dmbonus.ext.getDrawable
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.orders.databinding.OfflineOrderNumberBinding
import ru.melvilor.dmbonus.orders.ui.offlineordernumber.OfflineOrderNumber.State
import ru.melvilor.dmbonus.utils.center
import ru.melvilor.dmbonus.zoo.R

class OfflineOrderNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = OfflineOrderNumberBinding.inflate(layoutInflater, this)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private var state: State? = null
    /**
     * The drawable is wrapped and mutated before tinting, so the tint applies to this copy rather
     * than to drawable state shared with other users of the resource.
     */
    private val copyIcon = getDrawable(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_copy, this)
        ?.let { DrawableCompat.wrap(it) }?.mutate()?.apply {
            DrawableCompat.setTint(this, getColor(R.color.baselight1))
        }

    init {
        setOnClickListener {
            state?.onClick?.invoke()
        }
    }

    fun bindState(state: State) {
        this.state = state

        // Sizing is applied only when it is non-null, so a null dimension keeps whatever was
        // applied before.
        state.dimension?.let { applyDimension(it) }

        // The two trailing spaces let the icon take the last index, leaving one space between the
        // number and the icon. For order 123 the string is "123  ", of length 5, and the icon sits
        // at index 4.
        val num = "${state.orderNumber}  "
        val spannableString = SpannableString(num)
        copyIcon?.let {
            spannableString.center(it, num.length - 1, 19.dp)
            binding.number.text = spannableString
        }
    }
}
