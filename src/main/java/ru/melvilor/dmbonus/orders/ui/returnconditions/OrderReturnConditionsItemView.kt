/*
 * Renders one return-condition row: a text line with an optional image, sized to the parent's full
 * width and its own content height. The init block inflates the row layout into this view,
 * resolves its two children into a binding and stops with an exception if either is absent.
 * bindState then applies margins, text, text style and image from an
 * OrderReturnConditionsItem.State, and can be called again to rebind the same row.
 */
package ru.melvilor.dmbonus.orders.ui.returnconditions

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.TextViewExt
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.orders.databinding.OrderReturnConditionsItemViewBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class OrderReturnConditionsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyle
) {

    private val binding: OrderReturnConditionsItemViewBinding


    init {
        ViewExt.getLayoutInflater(this).inflate(R.layout.order_return_conditions_item_view, this)
        // Look up the inflated children; a missing one is reported by its resource name
        val image = ViewBindings.findChildViewById(this, R.id.orderReturnConditionsItemImage) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.orderReturnConditionsItemImage)
            )
        val text = ViewBindings.findChildViewById(this, R.id.orderReturnConditionsItemText) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.orderReturnConditionsItemText)
            )
        binding = OrderReturnConditionsItemViewBinding(this, image, text)
        // The view sets full width and content height on itself, so a caller that adds it without
        // layout params still gets a full-width row.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bindState(state: OrderReturnConditionsItem.State) {
        ViewExt.applyMargins(this, state.margins)
        binding.orderReturnConditionsItemText.text = state.text
        TextViewExt.applyTextStyle(binding.orderReturnConditionsItemText, state.textStyle)
        val image = binding.orderReturnConditionsItemImage
        // A null imageRes hides the image with GONE rather than INVISIBLE, so it takes no space. A
        // non-null id is set and the image is made visible again, since an earlier state may have
        // hidden it on this row.
        if (state.imageRes != null) {
            image.setImageResource(state.imageRes)
            image.visibility = VISIBLE
        } else {
            image.visibility = GONE
        }
    }
}
