/*
 * Shows the payments placeholder as a full-width, wrap-content frame that holds a shimmer view.
 * bindState turns the row State into a ShimmerItem.State and passes it to that view. Only the
 * margins come from the row; every other argument is a constant in this file.
 */
package ru.melvilor.dmbonus.product.ui.paymentsshimmeritem

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.product.databinding.PaymentsShimmerItemViewBinding
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

internal class PaymentsShimmerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PaymentsShimmerItem.View {

    private val binding = PaymentsShimmerItemViewBinding.inflate(layoutInflater, this)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: PaymentsShimmerItem.State) {
        binding.shimmer.bindState(getShimmerItemState(state))
    }

    /**
     * The id "shimmer_item", -1 and null are passed as written. The height is already in pixels,
     * while PAYMENTS_SHIMMER_ROUND stays a Dp value.
     */
    private fun getShimmerItemState(state: PaymentsShimmerItem.State) = ShimmerItem.State(
        "shimmer_item",
        -1,
        PAYMENTS_SHIMMER_HEIGHT,
        R.color.base_light3,
        state.shimmerMargins,
        PAYMENTS_SHIMMER_ROUND,
        null
    )

    private companion object {
        private val PAYMENTS_SHIMMER_ROUND = 16.dp
        private val PAYMENTS_SHIMMER_HEIGHT = DimensionUtils.dpToPx(60.dp)
    }
}
