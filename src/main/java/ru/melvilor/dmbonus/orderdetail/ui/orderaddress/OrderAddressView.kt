/*
 * Shows an order's address block as a full-width frame holding three text views. Each constructor
 * inflates the same layout and looks up the same views. bindState then fills them from an
 * OrderAddress.State.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderaddress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.zoo.R

class OrderAddressView : FrameLayout, OrderAddress.View {

    private val title: TextView
    private val info: TextView
    private val additionalInfo: TextView

    constructor(context: Context) : super(context) {
        // Passing this with attachToRoot true adds the layout's views as children of this frame.
        // The returned view is the frame itself, so the lookups below search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.order_address_view, this, true)

        // Set here as a default width and height. A parent that adds this view with its own params
        // replaces them.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        // These lookups must run in every constructor, because the fields are non-null vals
        // assigned only in constructor bodies.
        title = view.findViewById(R.id.order_address_title)
        info = view.findViewById(R.id.order_address_info)
        additionalInfo = view.findViewById(R.id.order_address_additional_info)

        setBackgroundColor(ContextCompat.getColor(context, R.color.base_light4))
    }

    /**
     * Same setup as the one-argument constructor. All three bodies repeat it, so a change to one
     * must be copied to the others.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.order_address_view, this, true)

        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        title = view.findViewById(R.id.order_address_title)
        info = view.findViewById(R.id.order_address_info)
        additionalInfo = view.findViewById(R.id.order_address_additional_info)

        setBackgroundColor(ContextCompat.getColor(context, R.color.base_light4))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.order_address_view, this, true)

        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        title = view.findViewById(R.id.order_address_title)
        info = view.findViewById(R.id.order_address_info)
        additionalInfo = view.findViewById(R.id.order_address_additional_info)

        setBackgroundColor(ContextCompat.getColor(context, R.color.base_light4))
    }

    /**
     * Padding is applied before the texts. The address field goes into the title view, not into a
     * view named after it.
     */
    override fun bindState(state: OrderAddress.State) {
        setPaddingOrSkip(state.dmPadding)

        // Each view gets its own nullable field through setTextOrHide.
        title.setTextOrHide(state.address)
        info.setTextOrHide(state.info)
        additionalInfo.setTextOrHide(state.additionalInfo)
    }
}
