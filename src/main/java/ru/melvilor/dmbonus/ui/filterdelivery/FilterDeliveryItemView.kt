/*
 * Renders a FilterDeliveryItem.State as a full-width row with a title, a radio button and a more
 * icon. The row and icon listeners are set once in init and call into the last bound state, while
 * the radio listener is attached again on every bind. A row tap, or the user changing the radio's
 * checked state, invokes clicked.
 */
package ru.melvilor.dmbonus.ui.filterdelivery

import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R

class FilterDeliveryItemView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.widget.FrameLayout(context, attrs, defStyleAttr), FilterDeliveryItem.View {

    private val more: android.widget.ImageView
    private val title: android.widget.TextView
    private val radio: com.google.android.material.radiobutton.MaterialRadioButton

    /**
     * Null until the first bind, so earlier taps do nothing, and more taps do nothing while
     * moreClicked is null.
     */
    private var state: FilterDeliveryItem.State? = null

    init {
        android.view.LayoutInflater.from(context).inflate(R.layout.filter_delivery_item_view, this)
        layoutParams = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        more = findViewById(R.id.filter_delivery_item_more)
        title = findViewById(R.id.filter_delivery_item_title)
        radio = findViewById(R.id.filter_delivery_item_check)
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_square)
        this.setClickListener {
            state?.clicked?.invoke()
        }
        more.setClickListener {
            state?.moreClicked?.invoke()
        }
    }

    override fun bindState(state: FilterDeliveryItem.State) {
        setPaddingOrSkip(state.dmPadding)
        this.state = state

        title.text = state.title

        // Detach the listener so syncing the checked state does not fire a click
        radio.setOnCheckedChangeListener(null)
        // Example: a reused view still checked from an earlier row, bound to a state with
        // checked=false, is unchecked here with no callback, since the listener is detached.
        if (radio.isChecked != state.checked) {
            radio.isChecked = state.checked
        }
        radio.setOnCheckedChangeListener { _, _ ->
            this.state?.clicked?.invoke()
        }
    }
}
