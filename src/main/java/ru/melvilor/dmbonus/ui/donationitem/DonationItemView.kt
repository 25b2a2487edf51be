/*
 * Draws a DonationItem.State as a centred horizontal row that shows the formatted amount and has a
 * selector background. The layout is inflated once in init. Each bindState call then sets the
 * text, sets the selected flag that the background reacts to, and installs a click listener that
 * captures this state.
 */
package ru.melvilor.dmbonus.ui.donationitem

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.toPx

class DonationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DonationItem.View {

    private val amount: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.donation_item_view, this, true).also {
            amount = it.findViewById(R.id.donation_item_amount)
        }
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        // 32 dp on the left and right, converted to pixels, with no vertical padding.
        setPadding(toPx(32.dp), 0, toPx(32.dp), 0)
        setBackgroundResource(R.drawable.background_selector_donation_item)
    }

    @SuppressLint("SetTextI18n")
    override fun bindState(state: DonationItem.State) {
        amount.text = PriceFormatter.formatIntegerWithCurrency(state.amount)
        isSelected = state.selected
        setOnDebouncedClickListener {
            // Sends the inverse of the current selection, so a click on a selected item asks for
            // it to be deselected; the view leaves isSelected unchanged until the next bind.
            state.clickAction.invoke(!isSelected, state.amount, this)
        }
    }

}
