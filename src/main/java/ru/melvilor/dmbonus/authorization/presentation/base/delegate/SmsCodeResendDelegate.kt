/*
 * Drives an SMS-code resend countdown as a flow of list items. startTimer runs two one-second Rx
 * intervals: one refreshes the shared SmsTimerStore from saved expiry records, and the other reads
 * this key's remaining seconds through RemainingTimeCheck and feeds TimerFlow. TimerFlow renders
 * mm:ss tick items, or the request item once time runs out, and these go into itemFlow.
 * restoreTimer and resetTimer read currentModel, so it must be set before either is called, or
 * they do nothing; resetTimer always saves a fresh duration.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow

private const val TIMER_DELAY = 1000L

/**
 * Five minutes, applied by withDefaultDuration.
 */
private const val DEFAULT_TIMEOUT_SECONDS = 300

class SmsCodeResendDelegate(private val smsTimer: SmsTimerStore) {

    data class DataModel(
        val key: String,
        val duration: Int,
        val tickStateBuilder: (String) -> RecyclerItem,
        val requestStateBuilder: () -> RecyclerItem,
    ) {
        companion object {
            fun withDefaultDuration(model: DataModel) =
                model.copy(duration = DEFAULT_TIMEOUT_SECONDS)
        }
    }

    /**
     * Stays null until the first tick arrives, and restoreTimer and resetTimer clear it back to
     * null before restarting.
     */
    private val itemState: MutableStateFlow<RecyclerItem?> = MutableStateFlow(null)

    val itemFlow: StateFlow<RecyclerItem?> = itemState.asStateFlow()

    private val scope = CoroutineScope(Dispatchers.Default + Job())

    private var timerJob: Job? = null

    var currentModel: DataModel? = null

    fun cancelTimer() {
        timerJob?.cancel()
        scope.coroutineContext.cancel()
    }

    fun startTimer(model: DataModel) {
        // Cancels the previous collector so that only one timer writes itemState.
        timerJob?.cancel()
        smsTimer.tickSubscription = Observable.interval(TIMER_DELAY, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .subscribe(TimerTickConsumer(smsTimer), StackTraceConsumer)
        val key = model.key
        val timerFlow = Observable.interval(TIMER_DELAY, TimeUnit.MILLISECONDS)
            .flatMap(RemainingTimeCheck(smsTimer, key))
            .asFlow()
            .catch { emit(0) }
            .let { TimerFlow(it, model) }
        timerJob = timerFlow
            .onEach { itemState.value = it }
            .launchIn(scope)
    }

    // Saves a new countdown only when no time is left for this key
    fun restoreTimer() {
        itemState.value = null
        currentModel?.let {
            startTimer(it)
            val key = it.key
            val timeRemaining = smsTimer.remainingSeconds[key]
            if (timeRemaining == null || timeRemaining < 1) {
                smsTimer.save(it.duration, key)
            }
        }
    }

    fun resetTimer() {
        itemState.value = null
        currentModel?.let {
            startTimer(it)
            // Unlike restoreTimer, this overwrites any remaining time with the full duration.
            smsTimer.save(it.duration, it.key)
        }
    }

    private class TimerFlow(
        private val flow: Flow<Int>,
        private val model: DataModel,
    ) : Flow<RecyclerItem> {

        override suspend fun collect(collector: FlowCollector<RecyclerItem>) =
            flow.collect { time ->
                val item = if (time == 0) {
                    model.requestStateBuilder()
                } else {
                    val minutes = "${time / 60}".padStart(2, '0')
                    val seconds = "${time % 60}".padStart(2, '0')
                    model.tickStateBuilder("$minutes:$seconds")
                }
                collector.emit(item)
            }
    }
}
