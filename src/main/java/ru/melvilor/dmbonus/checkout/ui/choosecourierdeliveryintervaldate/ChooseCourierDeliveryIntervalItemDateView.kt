/*
 * Renders one delivery date row. bindState stores the State, fills the date and description texts,
 * and sets the background to the active or inactive drawable according to the selected flag. A
 * click on the inflated root passes the last bound State's id and interval list to that State's
 * callback, so clicks do nothing until bindState has run.
 */
package ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.zoo.R

class ChooseCourierDeliveryIntervalItemDateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), ChooseCourierDeliveryIntervalDateItem.View {
    private val root = LayoutInflater.from(context).inflate(R.layout.item_choose_courier_date, this, true)
    private val date: TextView
    private val description: TextView

    /**
     * This stays null until the first bindState call, and clicks before then are ignored.
     */
    private var state: ChooseCourierDeliveryIntervalDateItem.State? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        date = findViewById(R.id.choose_courier_date_date)
        description = findViewById(R.id.choose_courier_date_description)
        root.setOnClickListener {
            state?.let { state ->
                state.onClickAction?.invoke(
                        state.id,
                        state.times
                )
            }
        }
    }

    override fun bindState(state: ChooseCourierDeliveryIntervalDateItem.State) {
        this.state = state
        date.text = state.date
        // Clearing the text when the description is null or empty stops a rebound view from
        // keeping an earlier State's description.
        if (state.description.isNullOrEmpty()) {
            description.text = ""
        }
        else {
            // Capitalize the first character of the description
            description.text = state.description?.first()?.toString()?.uppercase() + state.description.takeLast(state.description.length - 1)
        }
        if (state.selected) {
            root.setBackgroundResource(R.drawable.background_courier_delivery_date_active)
        } else {
            root.setBackgroundResource(R.drawable.background_courier_delivery_date_inactive)
        }
    }

}
