/*
 * Shows a rounded, padded card with a vertical list of return-condition rows and an optional more
 * button. The init block inflates the layout, checks that the list, the button and a title view
 * exist, connects the list to a RecyclerAdapter with a vertical LinearLayoutManager, and styles
 * the card. bindState stores the state, applies margins and button visibility, and hands the item
 * list to the adapter. The button's click handler reads the stored state only when tapped, so it
 * calls onMoreClick of the state from the most recent bind and does nothing before the first bind.
 */
package ru.melvilor.dmbonus.orders.ui.returnconditions

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.orders.databinding.OrderReturnConditionsViewBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.ui.R as UIKitR

class OrderReturnConditionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyle
) {
    private val binding: OrderReturnConditionsViewBinding

    /**
     * The adapter is created once with the view and reused across binds; each bindState passes it
     * the new item list.
     */
    private val adapter = RecyclerAdapter()

    var state: OrderReturnConditions.State? = null

    init {
        ViewExt.getLayoutInflater(this).inflate(R.layout.order_return_conditions_view, this)
        // Look up the inflated children; a missing one is reported by its resource name
        val items = ViewBindings.findChildViewById(this, R.id.orderReturnConditionsItems) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.orderReturnConditionsItems)
            )
        val moreButton = ViewBindings.findChildViewById(this, R.id.orderReturnConditionsMoreButton) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.orderReturnConditionsMoreButton)
            )
        ViewBindings.findChildViewById(this, R.id.orderReturnConditionsMoreTitle) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.orderReturnConditionsMoreTitle)
            )
        binding = OrderReturnConditionsViewBinding(this, items, moreButton)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.orderReturnConditionsItems.adapter = adapter
        binding.orderReturnConditionsItems.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list does not pass its scroll gestures to a
        // nested-scrolling parent.
        binding.orderReturnConditionsItems.isNestedScrollingEnabled = false
        binding.orderReturnConditionsMoreButton.setOnClickListener(
            OnClickListener {
                this.state?.let {
                    it.onMoreClick?.invoke()
                }
            }
        )

        // Dimens.dpToPx converts 16 dp to pixels, so the same inner padding on all four sides
        // scales with screen density.
        val padding = Dimens.dpToPx(16)
        setPadding(
            padding,
            padding,
            padding,
            padding
        )
        setBackgroundResource(UIKitR.drawable.background_baselight2_rounded_16)
        // The tint recolours the rounded background drawable with baselight3, so the shape comes
        // from the drawable and the colour from this resource.
        backgroundTintList = ColorStateList.valueOf(ViewExt.getColor(this, R.color.baselight3))
    }

    fun bindState(state: OrderReturnConditions.State) {
        this.state = state
        ViewExt.applyMargins(this, state.margins)
        // A hidden more button uses GONE, so it leaves no empty space inside the card.
        binding.orderReturnConditionsMoreButton.visibility = if (state.isMoreButtonVisible) VISIBLE else GONE
        adapter.bindState(state.items)
    }

    companion object {
        const val VIEW_TYPE_STABLE = 0
    }
}
