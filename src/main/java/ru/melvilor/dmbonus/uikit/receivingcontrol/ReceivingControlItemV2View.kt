/*
 * Draws a ReceivingControlItemV2.State as a full-width row. bindState stores the state, then
 * applies the enabled flag, margins, a rounded ripple background built from Fill, and finally text
 * and icon in one of two layouts chosen by isModule2Version. The click listener is set once in
 * init and reads the stored state, so each click runs the onClick of the latest bound state. Both
 * layouts shorten their text with smartEllipsize, which measures after layout.
 */
package ru.melvilor.dmbonus.uikit.receivingcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.databinding.UikitReceivingControlItemV2ViewBinding

class ReceivingControlItemV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): ConstraintLayout(context, attrs, defStyleAttr), ReceivingControlItemV2.View {

    /**
     * Null until the first bindState, so an early click does nothing.
     */
    private var state: ReceivingControlItemV2.State? = null

    /**
     * Inflating with this as parent attaches the layout's views directly inside this row.
     */
    private val binding: UikitReceivingControlItemV2ViewBinding =
        UikitReceivingControlItemV2ViewBinding.inflate(LayoutInflater.from(context), this)


    /**
     * The listener never changes; a new onClick takes effect by replacing state, not by rebinding
     * the listener.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setClickAction {
            state?.onClick?.invoke()
        }
    }

    private fun bindBackground(state: ReceivingControlItemV2.State) {
        val fill = state.fill
        // The ripple uses the fill's ripple color over its background color, with corners of
        // CORNER_RADIUS dp.
        background = context.makeRippleDrawable(
            getColor(fill.rippleColor),
            getColor(fill.backgroundColor),
            cornerRadius = ViewDimension.Dp(CORNER_RADIUS)
        )
    }

    private fun bindData(state: ReceivingControlItemV2.State) {
        if (state.isModule2Version) {
            bindV2(state)
            return
        }
        bindV1(state)
    }

    private fun bindMargin(state: ReceivingControlItemV2.State) {
        setMarginsOrSkip(state.margins)
    }

    /**
     * In this layout, deliveryInfo shows the kind's label and receivingMethodTitle shows the
     * value. A null or empty value shows the select-address-or-store placeholder.
     */
    private fun bindV1(state: ReceivingControlItemV2.State) {
        with(binding) {
            receivingMethodTitle.isVisible = true
            icDelivery.isVisible = false
            deliveryInfo.setText(state.kind.textToIconRes().first)
            val receivingMethodText = state.value.orEmpty().ifEmpty { context.getString(R.string.receiving_control_select_address_or_store) }
            receivingMethodTitle.text = receivingMethodText
            receivingMethodTitle.smartEllipsize()
        }
    }

    /**
     * In this layout, the title is hidden, the kind's icon is shown, and deliveryInfo holds the
     * value. A null or empty value shows a different placeholder, the select-variant text.
     */
    private fun bindV2(state: ReceivingControlItemV2.State) {
        with(binding) {
            receivingMethodTitle.isVisible = false
            icDelivery.isVisible = true
            icDelivery.setImageResource(state.kind.textToIconRes().second)
            val receivingMethodText = state.value.orEmpty().ifEmpty { context.getString(R.string.receiving_control_select_variant) }
            deliveryInfo.text = receivingMethodText
            deliveryInfo.smartEllipsize()
        }
    }

    // Shortens the part before the delimiter so that the text fits in one line
    fun TextView.smartEllipsize(delimiter: String = "д.") {
        val textView = this
        // Posting delays the work until after layout, when width is known; before that the width
        // would be zero.
        textView.post {
            val maxWidth = textView.width
            val text = textView.text.toString()
            // part0 runs up to the first delimiter, or is the whole text if there is none. part1
            // is the rest, starting with the delimiter, and is empty when the delimiter is absent.
            // For "Main street 10, д. 5": part0 = "Main street 10, ", part1 = "д. 5".
            val part0 = text.substringBefore(delimiter)
            val part1 = text.substringAfter(part0)

            // Nothing changes when there is no delimiter to keep or when the full text already
            // fits.
            if (part1.isEmpty() || textView.paint.measureText(text) <= maxWidth) {
                return@post
            }
            val smartEllipsisText = "..., $part1"
            var resultText = text
            // Tries prefixes of part0 from the longest down to empty, trims each and appends "...,
            // " plus part1, keeping the first that fits. An example is "Main street..., д. 5". If
            // even the empty prefix is too wide, the original text stays.
            for (i in part0.length downTo 0) {
                val testText = part0.substring(0, i).trim() + smartEllipsisText
                if (textView.paint.measureText(testText) <= maxWidth) {
                    resultText = testText
                    break
                }
            }
            textView.text = resultText
        }
    }

    /**
     * first is the kind's string resource, second its icon. MELVILOR and MELVILOR_MINI share an icon,
     * as do PVZ and POSTAMAT.
     */
    private fun ReceivingControlItemV2.Kind.textToIconRes(): Pair<Int, Int> = when (this) {
        ReceivingControlItemV2.Kind.MELVILOR -> R.string.receiving_control_store_text to R.drawable.ic_ship_instore
        ReceivingControlItemV2.Kind.ZOOZAVR -> R.string.receiving_control_zoo_text to R.drawable.ic_ship_zoozavr_store
        ReceivingControlItemV2.Kind.MELVILOR_MINI -> R.string.receiving_control_mini_text to R.drawable.ic_ship_instore
        ReceivingControlItemV2.Kind.PVZ -> R.string.receiving_control_pos_text to R.drawable.ic_ship_pickup
        ReceivingControlItemV2.Kind.POSTAMAT -> R.string.receiving_control_postamat_text to R.drawable.ic_ship_pickup
        ReceivingControlItemV2.Kind.DELIVERY -> R.string.receiving_control_courier_text to R.drawable.ic_ship_delivery
        ReceivingControlItemV2.Kind.ESHE -> R.string.receiving_control_eshe_text to R.drawable.ic_ship_eshe_store
        ReceivingControlItemV2.Kind.UNDEFINED -> R.string.receiving_control_user_text to R.drawable.ic_ship_undefined
    }

    /**
     * state is stored before the rest so the click listener sees it, and margins and background
     * are applied before the content.
     */
    override fun bindState(state: ReceivingControlItemV2.State) {
        this.state = state
        isEnabled = state.isEnabled
        bindMargin(state)
        bindBackground(state)
        bindData(state)
    }

    companion object {
        /**
         * Interpreted as dp via ViewDimension.Dp.
         */
        private const val CORNER_RADIUS = 12
    }
}
