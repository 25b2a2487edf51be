/*
 * Drives the app-unavailable screen by publishing a one-item stub list and a fixed action button
 * as state flows for the screen to collect. The stub is rebuilt by updateWorksState, which runs
 * from either start overload and from every Exchanger event under the works-update key. When the
 * given end date is still ahead, the stub carries a countdown timer and the second subtitle.
 * Otherwise it shows the first subtitle with no timer. The onTimerFinished action, which asks
 * ServerStatusDelegate to check status, is handed to the mapper whenever a timer is built.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.presentation

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.unavailabilityscreen.delegate.ServerStatusDelegate
import ru.melvilor.dmbonus.unavailabilityscreen.presentation.mappers.UnavailableStateMapper
import ru.melvilor.dmbonus.unavailabilityscreen.ui.TechWorksStub
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R

class AppUnavailableViewModel(
    private val stateMapper: UnavailableStateMapper,
    private val serverStatusDelegate: ServerStatusDelegate,
    private val exchanger: Exchanger
) : BaseViewModel(), BlocksHost.BannerView {

    /**
     * Empty until the first update; after that, every update replaces it with exactly one stub
     * state.
     */
    private val listState: MutableStateFlow<List<TechWorksStub.State>> = MutableStateFlow(emptyList())
    val listFlow = listState.asStateFlow()

    /**
     * Built once at construction, so its text is read from resources at that point; a tap calls
     * the mapper's showSnackBar.
     */
    val buttonFlow = MutableStateFlow(
        ButtonItem.State(
            id = "action_button_id",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = stateMapper.resources.getString(R.string.app_unavailable_btn_text),
            textStyle = R.style.Bold_130B,
            action = stateMapper::showSnackBar,
            width = Dimens2.n,
            buttonWidth = ViewDimension.MatchConstraint,
        )
    ).asStateFlow()


    init {
        // Each event carries a nullable end date and rebuilds the stub; the subscription is
        // dropped in onCleared.
        exchanger.subscribe(UPDATE_APP_WORK_DATA_EVENT) { date: Date? ->
            updateWorksState(date)
        }
    }

    private fun onTimerFinished() {
        viewModelScope.launch {
            serverStatusDelegate.checkStatus()
        }
    }

    private fun updateWorksState(date: Date?) {
        val list = mutableListOf<TechWorksStub.State>()
        // Only an end date still in the future starts the timer
        val endDate = date?.takeIf { System.currentTimeMillis() - it.time < 0 }?.time

        // For example, an end date ten minutes ahead gives a non-null action and timer state,
        // while a null or past date leaves both null.
        val timerFinishedAction = endDate?.let { ::onTimerFinished }
        val countDownTimerState = endDate?.let {
            timerFinishedAction?.let { action ->
                stateMapper.onTimerFinished = action
            }
            CountDownTimer.State(
                id = "tech_work_timer_id",
                title = "",
                endDate = it,
                onTimerFinished = stateMapper::onTimerFinishedLocal,
                type = CountDownTimer.CountDownTimerType.HOURS_AND_MINUTES
            )
        }

        // The subtitle follows the timer: the second text with a countdown, the first text without
        // one.
        val subtitleId = if (countDownTimerState != null) {
            R.string.app_unavailable_subtitle_2
        } else {
            R.string.app_unavailable_subtitle_1
        }
        val worksStubState = TechWorksStub.State(
            subtitleId = subtitleId,
            timerState = countDownTimerState
        )
        list.add(worksStubState)

        listState.value = list
    }

    override fun start(arguments: Bundle, restoredArguments: Bundle?) {
        super.start()
        // A missing or non-Date extra casts to null, which gives the stub without a timer.
        val extraDate = arguments.getSerializable(EXTRA_WORKS_END_DATE) as? Date
        updateWorksState(extraDate)
    }

    override fun start() {
        super.start()
        updateWorksState(null)
    }

    override fun reload() {
    }

    override fun updateView() {
    }

    override fun onCleared() {
        super.onCleared()
        exchanger.unSubscribe(UPDATE_APP_WORK_DATA_EVENT)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val UPDATE_APP_WORK_DATA_EVENT = "WORKS_DATA_UPDATE"
        private const val EXTRA_WORKS_END_DATE = "WORKS_END_DATE"
    }
}
