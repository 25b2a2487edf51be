/*
 * Renders a receiving-method row. It inflates a layout as a child, finds its four required
 * children by hand and wraps them in a binding object. Each bind stores the state and copies its
 * texts and icon into those children. The change button's click reads the last bound state, so it
 * does nothing before the first bind and follows later rebinds without re-registering.
 */
package ru.melvilor.dmbonus.product.ui.requiredaddress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.product.databinding.ProductInfoBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class ProductReceivingMethodItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductReceivingMethodItem.View {

    private val binding: ProductInfoBinding

    private var state: ProductReceivingMethodItem.State? = null

    init {
        // Inflated with attachToRoot false and then added, so the layout root becomes a child of
        // this view; the later cast needs that root to be a ConstraintLayout or it throws
        // ClassCastException.
        val view = LayoutInflater.from(context).inflate(
            R.layout.product_receiving_method_view,
            this,
            false
        )

        addView(view)

        // Every child view is required; a missing one fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val change = ViewBindings.findChildViewById<DmTextView>(view, R.id.receiving_method_change)
            ?: throw missingView(R.id.receiving_method_change)
        val subtitle = ViewBindings.findChildViewById<DmTextView>(view, R.id.receiving_method_delivery_info)
            ?: throw missingView(R.id.receiving_method_delivery_info)
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.receiving_method_icon)
            ?: throw missingView(R.id.receiving_method_icon)
        val caption = ViewBindings.findChildViewById<DmTextView>(view, R.id.receiving_method_title)
            ?: throw missingView(R.id.receiving_method_title)

        binding = ProductInfoBinding(view as ConstraintLayout, change, subtitle, icon, caption)

        // Full width, with height wrapping the content, for this container itself.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        binding.change.setClickAction {
            state?.onMethodChangeClicked?.invoke()
        }
    }

    /**
     * Storing the state lets the click listener from init invoke this state's callback.
     */
    override fun bindState(state: ProductReceivingMethodItem.State) {
        with(state) {
            this@ProductReceivingMethodItemView.state = this
            with(binding) {
                subtitle.text = deliveryInfoText
                caption.text = title
                icon.setImageResource(iconRes)
                change.text = methodChangeTitle
            }
        }
    }
}
