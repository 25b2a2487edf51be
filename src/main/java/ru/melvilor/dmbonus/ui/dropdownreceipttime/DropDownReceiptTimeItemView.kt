/*
 * Renders the receipt-time row: init inflates the layout and sets full-width, wrap-content params,
 * a ripple foreground and a click listener; bindState then stores the State and applies its
 * padding and text. bindState must run before any tap, since the listener reads the lateinit
 * state.
 */
package ru.melvilor.dmbonus.ui.dropdownreceipttime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.setClickListener
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.lowercaseFirst

class DropDownReceiptTimeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DropDownReceiptTimeItem.View {

    private val receiptTime: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.drop_down_receipt_time_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setForeground(ContextColors.DrawableLoader.getDrawable(context, R.drawable.ripple_square))
        receiptTime = findViewById(R.id.drop_down_receipt_time_text)
        // The listener reads state at click time, so the callback of the most recently bound State
        // runs.
        setClickListener { state.onClick() }
    }

    private lateinit var state: DropDownReceiptTimeItem.State

    override fun bindState(state: DropDownReceiptTimeItem.State) {
        this.state = state
        applyPadding(state.dpPadding)
        // The display text passes through lowercaseFirst, while the State keeps the original
        // string.
        receiptTime.text = state.deliveryTimeText.lowercaseFirst()
    }
}
