/*
 * Draws the title row from layout service_title_item_view, showing or hiding an orders button and
 * applying padding from the bound State. Click listeners are set once at construction and always
 * act through whatever State was bound last. bindState therefore only stores the new State,
 * converts its padding and sets the orders button's visibility, with no listener work on each
 * rebind.
 */
package ru.melvilor.dmbonus.ui.services.title

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ui.R

class ServiceTitleItemView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ServiceTitleItem.View {

    /**
     * Stays null until the first bindState, so taps before then do nothing.
     */
    private var state: ServiceTitleItem.State? = null

    private val ordersButton: AppCompatTextView
    private val supportButton: AppCompatTextView

    init {
        View.inflate(context, R.layout.service_title_item_view, this)

        ordersButton = findViewById(R.id.service_title_view_order_button)
        supportButton = findViewById(R.id.service_title_item_view_support_button)

        // Reading the callback at tap time lets a rebind swap callbacks without registering a new
        // listener.
        supportButton.onClick {
            state?.onSupportButtonClick?.invoke()
        }
        ordersButton.onClick {
            state?.onOrdersButtonClick?.invoke()
        }
    }

    override fun bindState(state: ServiceTitleItem.State) {
        this.state = state

        val padding = state.padding
        // Padding is held in dp and converted to pixels on every bind.
        setPadding(
            DimensionUtils.dpToPx(padding.left),
            DimensionUtils.dpToPx(padding.top),
            DimensionUtils.dpToPx(padding.right),
            DimensionUtils.dpToPx(padding.bottom)
        )

        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        ordersButton.visibility = if (state.isOrdersButtonVisible) View.VISIBLE else View.GONE
    }
}
