/*
 * Renders a titled progress bar in one of two layouts, chosen by whether the state has an end
 * time. With an end time it uses the larger product-card sizing and shows a countdown timer.
 * Without one it uses the compact listing sizing and hides the timer. bindState first sets the
 * title and progress values, then calls one layout setter. Each setter sets height, text size and
 * timer visibility, so a reused view fully takes on the new mode.
 */
package ru.melvilor.dmbonus.ui.deepdiscountprogressbar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer
import ru.melvilor.dmbonus.ui.databinding.DeepDiscountProgressBarViewBinding
import ru.melvilor.dmbonus.utils.dpToPx

class DeepDiscountProgressBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DeepDiscountProgressBar.View {

    private val binding = DeepDiscountProgressBarViewBinding.inflate(getLayoutInflater(), this)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: DeepDiscountProgressBar.State) {
        binding.run {
            deepDiscountProgressBarTitle.text = state.title
            // Max is set before progress because the progress bar clamps progress to its current
            // max. The optional counts win over the generic fields: totalCount 20, maxProgress
            // 100, remainingCount 5 and progressValue 40 show 5 of 20. With both counts null the
            // bar shows 40 of 100.
            deepDiscountProgressBarView.max = state.totalCount ?: state.maxProgress
            deepDiscountProgressBarView.progress = state.remainingCount ?: state.progressValue
            if (state.endTime != null) setProductCardState(state)
            else setListingState()
        }
    }

    private fun setListingState() {
        binding.run {
            deepDiscountProgressBarView.setHeight(dpToPx(6.dp))
            deepDiscountProgressBarTitle.setTextSize(12f)
            deepDiscountProgressBarTimer.isVisible = false
        }
    }

    private fun setProductCardState(state: DeepDiscountProgressBar.State) = binding.run {
        deepDiscountProgressBarTitle.setTextSize(14f)
        // The height is set at once, as the listing mode does.
        deepDiscountProgressBarView.setHeight(dpToPx(8.dp))
        state.endTime?.run { setTimer(this) }
    }

    private fun setTimer(endTime: String) {
        binding.deepDiscountProgressBarTimer.run {
            // Visibility is switched back on here because the listing mode hides the timer and the
            // view may be rebound.
            isVisible = true
            bindState(CountDownTimer.State(
                id = "timer",
                endTime = endTime,
                background = R.drawable.background_white_rounded_8_grey_baselight3_stroke
            ))
        }
    }
}
