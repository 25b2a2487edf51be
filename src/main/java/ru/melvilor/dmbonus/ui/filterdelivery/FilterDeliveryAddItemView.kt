/*
 * Renders a FilterDeliveryAddItem.State as a full-width row with a ripple foreground and a title.
 * The click listener is attached once at construction and reads whichever state was bound last, so
 * taps do nothing until bindState has run.
 */
package ru.melvilor.dmbonus.ui.filterdelivery

import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R

class FilterDeliveryAddItemView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.widget.FrameLayout(context, attrs, defStyleAttr), FilterDeliveryAddItem.View {

    private val title: android.widget.TextView

    /**
     * Null until the first bindState, so a tap before then invokes nothing.
     */
    private var state: FilterDeliveryAddItem.State? = null

    init {
        android.view.LayoutInflater.from(context).inflate(R.layout.filter_delivery_add_item_view, this)
        layoutParams = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.filter_delivery_add_item_title)
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_square)
        this.setClickListener {
            state?.clicked?.invoke()
        }
    }

    override fun bindState(state: FilterDeliveryAddItem.State) {
        setPaddingOrSkip(state.dmPadding)
        // Replacing the stored state lets a reused view fire the new row's callback without
        // registering the listener again.
        this.state = state

        title.text = state.title
    }
}
