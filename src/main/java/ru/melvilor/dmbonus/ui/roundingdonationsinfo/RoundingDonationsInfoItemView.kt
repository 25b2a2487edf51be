/*
 * Inflates a fixed layout into a full-width, content-height constraint layout and keeps the most
 * recently bound state on a public property.
 */
package ru.melvilor.dmbonus.ui.roundingdonationsinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ui.R

class RoundingDonationsInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RoundingDonationsInfoItem.View  {

    /**
     * Reading this before the first bindState call throws UninitializedPropertyAccessException.
     */
    lateinit var state: RoundingDonationsInfoItem.State

    init {
        LayoutInflater.from(context).inflate(R.layout.rounding_donations_info_item_view, this)
        // Width matches the parent and height wraps the inflated content.
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun bindState(state: RoundingDonationsInfoItem.State) {
        // Replaces any earlier state; no listeners are attached here.
        this.state = state
    }

}
