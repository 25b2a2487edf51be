/*
 * Builds the delivery row of the filter area. It shows either a receiving control or a tappable
 * title with icons, depending on the bound State. The click listener reads the state when a tap
 * happens, so a tap before binding does nothing.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.ui.databinding.FilterSecondDeliveryItemViewBinding
import ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem.State
import ru.melvilor.dmbonus.utils.DimensionUtils

class FilterSecondDeliveryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FilterSecondDeliveryItem.View, IdProvider {

    private var state: State? = null

    private val binding = FilterSecondDeliveryItemViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Fills the parent's width and wraps its content height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvDelivery.setOnClickListener {
            state?.gotoDeliveryFilter?.invoke()
        }
    }

    override fun bindState(state: State) {
        this.state = state
        with(binding) {
            // Reapplied on every bind, so the title keeps at least 40 dp of height.
            tvDelivery.minHeight = DimensionUtils.dpToPx(40.dp)
            // A receiving control state takes priority: the title is hidden and its text and icons
            // are left as they were.
            if (state.receivingControlState != null) {
                tvDelivery.isVisible = false
                receivingControlView.isVisible = true
                receivingControlView.bindState(state.receivingControlState)
            } else {
                tvDelivery.isVisible = true
                receivingControlView.isVisible = false
                tvDelivery.text = state.deliveryTitle
                // A null end icon becomes 0, which Android treats as no drawable, so only the
                // start icon is shown.
                tvDelivery.setCompoundDrawablesWithIntrinsicBounds(state.deliveryIconRes, 0, state.deliveryEndIconRes.orZeroInt(), 0)
            }
            // Applied in both branches, so the title's margins follow the latest state even while
            // it is hidden.
            tvDelivery.setMarginsOrSkip(state.dmPadding)
        }
    }

    override fun provideId(): String {
        // Used before any state is bound.
        return state?.provideId() ?: "filtersSecond"
    }
}
