/*
 * Renders an order address row inside a FrameLayout. Each constructor inflates the same layout
 * into this view, sizes it full width with content height, caches the three TextViews and paints a
 * white background. bindState then applies the state's padding and passes each nullable string to
 * setOptional on its own TextView. A row can therefore be rebound to new state without being
 * inflated again. The three constructors repeat identical steps, so keep them in step when
 * changing any one of them.
 */
package ru.melvilor.dmbonus.ui.orderaddress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.utils.ViewUtils

class OrderAddressView : FrameLayout, OrderAddress.View {

    /**
     * Every constructor assigns these non-null vals, as Kotlin requires, by looking them up in the
     * inflated layout.
     */
    private val title: TextView
    private val info: TextView
    private val additionalInfo: TextView

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.order_address_view, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.order_address_title)
        info = view.findViewById(R.id.order_address_info)
        additionalInfo = view.findViewById(R.id.order_address_additional_info)
        setBackgroundColor(
            ContextColors.getColor(
                context,
                R.color.colorWhite
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.order_address_view, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.order_address_title)
        info = view.findViewById(R.id.order_address_info)
        additionalInfo = view.findViewById(R.id.order_address_additional_info)
        setBackgroundColor(
            ContextColors.getColor(
                context,
                R.color.colorWhite
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.order_address_view, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.order_address_title)
        info = view.findViewById(R.id.order_address_info)
        additionalInfo = view.findViewById(R.id.order_address_additional_info)
        setBackgroundColor(
            ContextColors.getColor(
                context,
                R.color.colorWhite
            )
        )
    }

    /**
     * Padding is applied first, then the texts; bindState can run repeatedly on the same cached
     * views.
     */
    override fun bindState(state: OrderAddress.State) {
        ViewUtils.applyPadding(this, state.dmPadding)
        // The address is shown in the view cached as the title, not in a view named for the
        // address.
        title.setOptional(state.address)
        info.setOptional(state.info)
        additionalInfo.setOptional(state.additionalInfo)
    }
}
