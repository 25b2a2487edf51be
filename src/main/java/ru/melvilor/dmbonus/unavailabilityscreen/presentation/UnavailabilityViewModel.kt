/*
 * Drives the unavailability screen by publishing a single stub state, which may include a
 * countdown, along with a fixed action button. The stub is rebuilt by updateStubs from an end
 * date. That date comes from the start arguments, or from later values posted under the mediator
 * key, which is observed in init and removed in onCleared. The button shows a random quote in a
 * snackbar and, if the status monitor is ready, starts its status check loop. When the countdown
 * finishes, it runs a single status fetch instead. The mapper holds the quote history and the
 * timer callback for the view model.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.unavailabilityscreen.delegate.ServerStatusMonitor
import ru.melvilor.dmbonus.unavailabilityscreen.delegate.statusCheckLoop
import ru.melvilor.dmbonus.unavailabilityscreen.delegate.statusFetchOnce
import ru.melvilor.dmbonus.unavailabilityscreen.presentation.mappers.TechWorksStateMapper
import ru.melvilor.dmbonus.unavailabilityscreen.ui.TechWorksStub
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import kotlin.random.Random

/**
 * Also registered as a screen listener, but onSuccess and reload do nothing.
 */
internal class UnavailabilityViewModel(
    private val stateMapper: TechWorksStateMapper,
    internal val serverStatusDelegate: ServerStatusMonitor,
    private val exchanger: DataMediator,
    private val apm: MonitoringApi,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), ScreenController.ScreenListener {

    companion object {
        private const val ZERO_INDEX = 0
    }

    /**
     * Holds at most one stub and stays empty until updateStubs first runs.
     */
    private val _stubsState: MutableStateFlow<List<TechWorksStub.State>> = MutableStateFlow(listOf())
    val stubs: StateFlow<List<TechWorksStub.State>> = _stubsState.asStateFlow()

    /**
     * Built once and never reassigned, so the button text is read from resources only at
     * construction.
     */
    val buttonState: StateFlow<ButtonItem.State> = MutableStateFlow(
        ButtonItem.State(
            id = "action_button_id",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(
                baseTextAppearance = TextStyleToken.Bold.f130
            ),
            text = stateMapper.resManager.getString(R.string.app_unavailable_btn_text),
            onClick = {
                stateMapper.apply {
                    val quote = quotes
                    // Starting from the last index makes the loop draw at least once; when
                    // lastQuoteIndex is -1, the first draw is accepted at once.
                    var tmp = lastQuoteIndex
                    // Выбираем цитату, отличную от показанной в прошлый раз
                    while (tmp == lastQuoteIndex) {
                        // nextInt excludes the upper bound, so tmp is always a valid index into
                        // quote.
                        tmp = Random.nextInt(ZERO_INDEX, quote.size)
                    }
                    lastQuoteIndex = tmp
                    navSnackBar.showSnackbarItem(
                        SnackbarItemArgs(
                            id = "tech_work_snack_id",
                            title = quote[tmp],
                            theme = SnackbarItemArgs.SnackbarType.SUCCESS
                        )
                    )
                }
                with(stateMapper.serverStatusDelegate) {
                    // Clearing isReady before the launch means later taps start no second loop
                    // while the flag stays false.
                    if (isReady) {
                        isReady = false
                        // The loop runs in the monitor's own scope, not in viewModelScope.
                        scope.launch {
                            statusCheckLoop()
                        }
                    }
                }
            },
            width = ViewDimension.MatchConstraint,
            dmPadding = DpRectPresets.presetRect014
        )
    ).asStateFlow()

    init {
        // Any value that is not a Date becomes null, which rebuilds the stub without a timer.
        exchanger.observeKey<Any?>("WORKS_DATA_UPDATE") { value ->
            updateStubs(value as? Date)
        }
        // Sent each time a view model is created.
        apm.sendMessage(
            LogMessage.NormalMessage(
                name = "open_unavailable_app_screen",
                importance = LogMessage.MessageImportance.CRITICAL,
            )
        )
    }

    internal fun updateStubs(endDate: Date?) {
        // Таймер показывается только для даты окончания работ в будущем
        val endTime: Long? = endDate
            ?.takeIf { Calendar.getInstance().timeInMillis - it.time < 0L }
            ?.time
        val timerCallback: (() -> Unit)? = endTime?.let {
            {
                // Runs in viewModelScope, so a fetch still pending is cancelled when the view
                // model is cleared.
                viewModelScope.launch {
                    serverStatusDelegate.statusFetchOnce()
                }
            }
        }
        val countDownTimerState: CountDownTimer.State? = endTime?.let {
            // Stored on the mapper, and onFinish reads it only when the timer ends, so the
            // callback stored last is the one that runs; with no end time, the earlier callback is
            // left in place.
            timerCallback?.let { stateMapper.timerCallback = it }
            CountDownTimer.State(
                id = "tech_work_timer_id",
                endTime = "",
                endTimeInMillis = it,
                onFinish = { stateMapper.timerCallback?.invoke() },
                timerType = CountDownTimer.CountDownTimerType.HOURS_AND_MINUTES
            )
        }
        val list = mutableListOf<TechWorksStub.State>().apply {
            // The subtitle variant depends only on whether a timer is shown.
            add(
                TechWorksStub.State(
                    id = "tech_works_stub_id",
                    stubBackgroundColor = R.color.base_light4,
                    titleStringRes = R.string.app_unavailable_title,
                    subtitleStringRes = if (countDownTimerState != null) R.string.app_unavailable_subtitle_2 else R.string.app_unavailable_subtitle_1,
                    timerState = countDownTimerState
                )
            )
        }
        _stubsState.value = list
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start()
        // A missing or non-Date argument gives a stub without a timer.
        updateStubs(arguments.getSerializable("WORKS_END_DATE") as? Date)
    }

    override fun start() {
        super.start()
        // Without arguments, the stub never has a timer.
        updateStubs(null)
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the observer registered in init.
        exchanger.removeKey("WORKS_DATA_UPDATE")
    }
    override fun onSuccess() {}

    override fun reload() {}
}
