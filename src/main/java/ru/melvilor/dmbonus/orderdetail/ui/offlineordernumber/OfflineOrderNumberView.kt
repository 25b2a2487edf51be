package ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailOfflineNumberBinding
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * Custom ConstraintLayout that inflates its own layout, shows the order number text followed by a
 * tinted copy icon, and sends taps on the whole view to the bound state's click callback with the
 * number. Taps do nothing until bindState has stored a state, and each later bind replaces it.
 */
class OfflineOrderNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OfflineOrderNumber.View {

    private var state: OfflineOrderNumber.State? = null
    private val binding = OrderDetailOfflineNumberBinding(
        this.also { getLayoutInflater().inflate(R.layout.offline_order_number_view, it) },
        findViewById(R.id.orderNumber)
    )
    /**
     * mutate gives this view its own drawable state, so the tint is not shared with other users of
     * the same icon resource.
     */
    private var copyIcon: Drawable? = getDrawableCompat(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_copy)
        ?.mutate()
        ?.apply { setTint(getColorCompat(R.color.base_light1)) }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Before the first bindState, state is null and the tap is ignored.
        setOnClickListener {
            state?.number?.let {
                state?.click?.invoke(it)
            }
        }
    }

    override fun bindState(state: OfflineOrderNumber.State) {
        this.state = state

        // Null paddings leave the current padding unchanged.
        state.paddings?.let {
            setPaddingOrSkip(it)
        }

        // The last of the two trailing spaces is replaced by the icon span, and the first spaces
        // the icon from the text. For "123", the text is 5 characters and the icon sits at index
        // 4.
        val spannableText = SpannableString("${state.numberString}  ")

        copyIcon?.let {
            SpannableUtils.setDrawableSpan(
                text = spannableText,
                drawable = it,
                start = spannableText.length - 1,
                size = DimensionUtils.dpToPx(19.dp)
            )

            binding.numberView.text = spannableText
        }
    }

}
