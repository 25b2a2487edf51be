/*
 * A horizontal LinearLayout shows a countdown in three text cells, driven by an
 * android.os.CountDownTimer that ticks every second. bindState stores the state and works out the
 * remaining milliseconds. If the end has passed, it hides the view and fires onFinish. Otherwise
 * it sizes and pads the cells, cancels any old timer and starts a new one. Each tick splits the
 * remaining time into days, hours, minutes and seconds, and writes them as styled
 * number-plus-label text. The stored state and timer reference let onFinish and window
 * reattachment pick the countdown up again.
 */
package ru.melvilor.dmbonus.ui.countdowntimer

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.millisUntil
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ui.databinding.CountDownTimerViewBinding
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class CountdownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), CountDownTimer.View {

    /**
     * Non-null from initializeTimer until safeCancel; onAttachedToWindow treats a non-null value
     * as a sign that a countdown was running.
     */
    private var countDownTimer: android.os.CountDownTimer? = null
    /**
     * Last bound state, read later by the timer's onFinish and by onAttachedToWindow.
     */
    private var state: CountDownTimer.State? = null
    private val binding = CountDownTimerViewBinding.inflate(getLayoutInflater(), this)

    private companion object {
        // Base padding that each side of the container padding is added to in bindState.
        val DEFAULT_PADDING = DpRectPresets.presetRect130
        const val TICK_INTERVAL = 1000L
        const val NEW_LINE = "\n"

        val DP_18 = 18.dp.toPx()
    }

    init {
        // Stays hidden until bindState finds time remaining.
        visibility = View.GONE

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        setBackgroundResource(R.color.colorTransparent)

        // Placeholder zero values shown before the first tick.
        with(binding) {
            hours.text = getSpannableText(0, ru.melvilor.dmbonus.ui.R.plurals.hours_plural)
            minutes.text = getSpannableText(0, R.plurals.minutes_plural)
            seconds.text = getSpannableText(0, ru.melvilor.dmbonus.ui.R.plurals.seconds_plural)
        }
    }

    @Suppress("NestedBlockDepth")
    override fun bindState(state: CountDownTimer.State) {
        this.state = state

        // endTimeInMillis is treated as epoch milliseconds and takes precedence; for example, an
        // end 5000 ms after now gives 5000. When it is null, endTime.millisUntil() is used
        // instead.
        val timeInMillis = getRemainingTimeFromMillis(state.endTimeInMillis) ?: state.endTime.millisUntil()
        if (timeInMillis < 0) {
            safeCancel()
            visibility = View.GONE
            state.onFinish?.invoke()
            return
        }

        visibility = View.VISIBLE

        // Only the third cell is hidden, whichever unit it currently holds.
        binding.seconds.visibility =
            if (state.timerType == CountDownTimer.CountDownTimerType.HOURS_AND_MINUTES) View.GONE else View.VISIBLE

        // A null background leaves the cells' existing drawables in place; otherwise all three
        // cells share one drawable instance.
        state.background?.let {
            with(binding) {
                val drawable = ContextCompat.getDrawable(context, it)
                hours.background = drawable
                minutes.background = drawable
                seconds.background = drawable
            }
        }

        with(binding) {
            arrayOf(hours, minutes, seconds).forEach {
                it.layoutParams = it.layoutParams.apply {
                    width = state.container.widthParams.width.value
                    height = state.container.height.value

                    (this as? LayoutParams)?.weight = state.container.widthParams.weight
                }
                it.maxHeight = state.container.maxHeight.value
                // Each side is the preset value plus the container's value for that side.
                it.setPaddingRect(
                    state.container.padding.let { p ->
                        DpRect(
                            DEFAULT_PADDING.left + p.left,
                            DEFAULT_PADDING.top + p.top,
                            DEFAULT_PADDING.right + p.right,
                            DEFAULT_PADDING.bottom + p.bottom,
                        )
                    }
                )
            }
        }

        // Cancelling first keeps repeated bindState calls from leaving two timers ticking on the
        // same views.
        safeCancel()
        initializeTimer(timeInMillis)

        try {
            countDownTimer?.start()
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Returns null when no millisecond end is given, which triggers the endTime fallback.
     */
    private fun getRemainingTimeFromMillis(timeInMillis: Long?) = timeInMillis?.let { it - System.currentTimeMillis() }

    /**
     * Only the number gets the bold, 18dp and base_dark spans, because both interval starts are
     * captured while the builder is still empty (0). The newline and plural label that follow stay
     * unstyled. The result is frozen into a SpannedString.
     */
    internal fun getSpannableText(number: Int, pluralsId: Int): CharSequence = SpannableStringBuilder().apply {
        val boldSpan = StyleSpan(
            (ResourcesCompat.getFont(context, R.font.bold) ?: Typeface.DEFAULT).style
        )

        val sizeInterval = length
        val sizeSpan = AbsoluteSizeSpan(DP_18)

        val grayInterval = length
        val graySpan = ForegroundColorSpan(getColorCompat(R.color.base_dark))

        append(number.toString())

        setSpan(graySpan, grayInterval, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(sizeSpan, sizeInterval, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(boldSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        append(NEW_LINE)

        append(resources.getQuantityText(pluralsId, number))
    }.let { SpannedString(it) }

    private fun initializeTimer(remainingTimeInMillis: Long) {
        countDownTimer = object : android.os.CountDownTimer(remainingTimeInMillis, TICK_INTERVAL) {

            // Each unit is the total minus the next larger unit's whole part. For dif = 90061000:
            // days = 1, hours = 25 - 24 = 1, minutes = 1501 - 1500 = 1, seconds = 90061 - 90060 =
            // 1. Since days > 0, the cells shift to day/hour/minute and the seconds value is
            // dropped.
            override fun onTick(dif: Long) {
                val timeUnit = TimeUnit.MILLISECONDS
                val days = timeUnit.toDays(dif).toInt()
                val hours = (
                    timeUnit.toHours(dif) -
                        TimeUnit.DAYS.toHours(timeUnit.toDays(dif))
                    ).toInt()
                val minutes = (
                    timeUnit.toMinutes(dif) -
                        TimeUnit.HOURS.toMinutes(timeUnit.toHours(dif))
                    ).toInt()
                val seconds = (
                    timeUnit.toSeconds(dif) -
                        TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(dif))
                    ).toInt()

                val showDays = days > 0

                val (hoursValue, hoursPlural) = if (showDays) {
                    days to ru.melvilor.dmbonus.ui.R.plurals.days_plural
                } else {
                    hours to ru.melvilor.dmbonus.ui.R.plurals.hours_plural
                }

                val (minutesValue, minutesPlural) = if (showDays) {
                    hours to ru.melvilor.dmbonus.ui.R.plurals.hours_plural
                } else {
                    minutes to R.plurals.minutes_plural
                }

                val (secondsValue, secondsPlural) = if (showDays) {
                    minutes to R.plurals.minutes_plural
                } else {
                    seconds to ru.melvilor.dmbonus.ui.R.plurals.seconds_plural
                }

                binding.hours.text = getSpannableText(hoursValue, hoursPlural)
                binding.minutes.text = getSpannableText(minutesValue, minutesPlural)
                binding.seconds.text = getSpannableText(secondsValue, secondsPlural)
            }

            // Uses whatever state is stored when the timer ends. safeCancel then clears the
            // reference, so a later reattach does not rebind.
            override fun onFinish() {
                state?.onFinish?.invoke()
                safeCancel()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val current = state
        // bindState recomputes the remaining time from the stored end, so time spent detached is
        // accounted for. If the end passed meanwhile, onFinish fires.
        if (countDownTimer != null && current != null && visibility == View.VISIBLE) bindState(current)
    }

    override fun onDetachedFromWindow() {
        // Cancels without clearing the reference, so the non-null check in onAttachedToWindow
        // still triggers a rebind.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Clearing the reference also stops onAttachedToWindow from restarting the countdown.
     */
    fun safeCancel() {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
        } catch (e: Exception) {
            e.stackTrace
        }
    }
}
