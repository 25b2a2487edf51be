/*
 * Drives a promo-code countdown label. getTimerTextValue turns remaining millis into text, a color
 * and an under-two-days flag. launchTimerJob ticks down on a background coroutine and emits those
 * states into a shared flow. onAttachedToWindow collects them on the main thread and passes only
 * under-two-days states to the UI, and the last flag it collects sets the tick interval.
 * onDetachedFromWindow resets the scope so a later attach works.
 */
package ru.melvilor.dmbonus.uikit.promocode.promocodetimer.countdowntimer

import android.content.Context
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.PriceFormatter

class CountDownTimer(
    private val context: Context
) {

    /**
     * Null before any launch or after a detach, which makes attach ask for an initial state.
     */
    private var timerJob: Job? = null
    /**
     * A buffer of one lets the ticker's tryEmit succeed without suspending; with no collector the
     * value is dropped.
     */
    private val _timerEvents = MutableSharedFlow<CountDownTimerState>(extraBufferCapacity = 1)
    private val timerEvents = _timerEvents.asSharedFlow()
    private var viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Null until the collector sees a state; written on the main thread and read by the ticker to
     * pick its interval.
     */
    private var isLessThan2DaysLeft: Boolean? = null

    /**
     * Hours do not wrap at 24: 90,123,000 ms gives "25:02:03", or "25:02" without seconds.
     */
    private fun formatMillisToTimer(millis: Long, isShowSeconds: Boolean): String {
        val hours = millis / 1000 / 3600
        val minutes = (millis / 1000 / 60) % 60
        val seconds = (millis / 1000) % 60

        return if (isShowSeconds) {
            TIMER_FORMAT_WITH_SECONDS.format(hours, minutes, seconds)
        } else {
            TIMER_FORMAT_WITHOUT_SECONDS.format(hours, minutes)
        }
    }

    fun getTimerTextValue(
        millisLeft: Long,
        endDateTime: Long,
        isShowSeconds: Boolean
    ): CountDownTimerState {
        // toDays truncates, so 47 h 59 min counts as 1 day and is under two days, while exactly 48
        // h is not.
        val isLessThan2DaysLeft =
            (TimeUnit.MILLISECONDS.toDays(millisLeft)) < TWO_DAYS_LEFT

        val text = if (isLessThan2DaysLeft) {
            context.getString(
                R.string.catalog_promocodes_hot_hours_left,
                formatMillisToTimer(millisLeft.coerceAtLeast(0), isShowSeconds)
            )
        } else {
            context.getString(
                R.string.catalog_promocodes_upto,
                PriceFormatter.formatDate(endDateTime)
            )
        }
        // Uses the focus color under two days; otherwise the null falls through to the base color.
        val textColorResId = if (isLessThan2DaysLeft) {
            ru.melvilor.dmbonus.zoo.R.color.focus_normal
        } else {
            null
        } ?: ru.melvilor.dmbonus.zoo.R.color.base_normal

        return CountDownTimerState(
            timerText = text,
            timerItemColor = textColorResId,
            isLessThan2DaysLeft = isLessThan2DaysLeft
        )
    }

    fun launchTimerJob(
        millisLeft: Long,
        endDateTime: Long,
        tickIntervalMillis: Long,
        isShowSeconds: Boolean
    ) {
        var millisLeftLocal = millisLeft
        timerJob?.cancel()
        timerJob = viewScope.launch(
            context = Dispatchers.Default,
        ) {
            while (millisLeftLocal > 0) {

                // Until a collector has set the flag, the one-second interval is used.
                var delayMillis = if (isLessThan2DaysLeft == true) {
                    tickIntervalMillis
                } else {
                    MORE_THAN_2_DAYS_LEFT_UPDATE_DELAY
                }

                delay(delayMillis)

                millisLeftLocal -= delayMillis

                _timerEvents.tryEmit(
                    getTimerTextValue(millisLeftLocal, endDateTime, isShowSeconds)
                )
            }
        }
    }

    fun onAttachedToWindow(
        onUpdateUi: (CountDownTimerState) -> Unit,
        onSetTimerInitialState: () -> CountDownTimerState?
    ) {
        // Each attach starts a new collector; states of two days or more only update the flag.
        viewScope.launch {
            timerEvents.collect {
                isLessThan2DaysLeft = it.isLessThan2DaysLeft
                if (it.isLessThan2DaysLeft) {
                    onUpdateUi(it)
                }
            }
        }
        if (timerJob == null) {
            onSetTimerInitialState()?.let(onUpdateUi)
        }
    }

    fun onDetachedFromWindow() {
        // Cancelling the scope also stops the ticker launched in it.
        viewScope.cancel()
        viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        timerJob = null
    }

    private companion object {
        @Deprecated("to utils")
        const val TIMER_FORMAT_WITH_SECONDS = "%02d:%02d:%02d"

        @Deprecated("to utils")
        const val TIMER_FORMAT_WITHOUT_SECONDS = "%02d:%02d"
        const val TWO_DAYS_LEFT = 2L

        const val MORE_THAN_2_DAYS_LEFT_UPDATE_DELAY = 1000L
    }
}
