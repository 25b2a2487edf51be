/*
 * Holds the bonus quest screen's state. Each value from the interactor's userQuestStateProvider is
 * stored and turned into recycler items by the mapper. The mapper receives proceedTask as the
 * callback for the items. proceedTask may play stars, advances the attempt and then reloads the
 * quest state. Progress is tracked separately for the whole screen (requestState) and for a single
 * task (proceedTaskRequestState). A flag in the exchanger under a fixed key lets this screen be
 * asked to start the current quest, and the key is cleared when the ViewModel is destroyed.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.main

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.exchanger.Exchanger
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.mapper.bonusquest.BonusQuestMapper
import ru.melvilor.dmbonus.model.domain.bonusquest.attempt.QuestAttempt
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskPrize
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskState
import ru.melvilor.dmbonus.model.domain.bonusquest.user.UserQuestState
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.domain.bonusquest.BonusQuestInteractor
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.analytics.Analytics

class BonusQuestViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val bonusQuestInteractor: BonusQuestInteractor,
    private val bonusQuestMapper: BonusQuestMapper,
    private val exchanger: Exchanger,
    private val analytics: Analytics,
) : BaseViewModel() {

    /**
     * Makes sure the show-tasks analytics event is sent at most once per ViewModel, on the first
     * list build that has a quest state.
     */
    private var isShowTasksAnalyticsEventSent: Boolean = false
    /**
     * Progress of a single task step, passed to the mapper on each rebuild; kept apart from
     * _requestState, which covers full-screen loads.
     */
    private var proceedTaskRequestState: RequestState = RequestState.Idle

    private var proceedTaskDisposable: Disposable? = null
    private var updateUserQuestStateDisposable: Disposable? = null
    private var startQuestDisposable: Disposable? = null
    private val _userQuestState = MutableLiveData<UserQuestState>()
    private val _recyclerState = MutableLiveData<List<RecyclerItem>>()
    private val _requestState = MutableLiveData<RequestState>(RequestState.Idle)
    private val _isStatusBarTransparent = MutableLiveData(false)
    /**
     * Carries the View the stars start from; it is set and then reset to null right away.
     */
    private val _starsState = MutableLiveData<View?>()
    val recyclerState: LiveData<List<RecyclerItem>> get() = _recyclerState
    val requestState: LiveData<RequestState> get() = _requestState
    val starsState: LiveData<View?> get() = _starsState
    val userQuestState: LiveData<UserQuestState> get() = _userQuestState
    val isStatusBarTransparent: LiveData<Boolean> get() = _isStatusBarTransparent

    init {
        updateUserQuestState()
        observeUserQuestState()
        // The emitted value is ignored and the flag is read again from the exchanger. Nothing
        // starts unless the flag is true and a quest state has already arrived to supply the quest
        // id.
        exchanger.observe<Any?>("BONUS_QUEST_NEED_START_KEY") {
            val value = exchanger.get<Boolean>("BONUS_QUEST_NEED_START_KEY") ?: return@observe
            if (value) {
                val questId = _userQuestState.value?.quest?.id ?: return@observe
                safeSubscribe(::startQuestDisposable) {
                    bonusQuestInteractor
                        .startQuest(questId)
                        .applySchedulers()
                        .subscribe()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the shared key so a flag left by this screen is not read by a later instance.
        exchanger.clear("BONUS_QUEST_NEED_START_KEY")
    }

    private fun observeUserQuestState() {
        safeSubscribe {
            bonusQuestInteractor.userQuestStateProvider.get()
                .applySchedulers()
                .subscribeBy(onNext = {
                    _userQuestState.value = it
                    updateListState()
                })
        }
    }

    private fun proceedStarsIfNeed(questAttempt: QuestAttempt, starsAnchor: View) {
        val isPlayStars = questAttempt.currentTask.prize is QuestTaskPrize.Bonuses
        // Stars play only for a bonus prize whose task is already completed in this attempt,
        // checked before the proceed request is sent.
        val isCurrentTaskCompleted = questAttempt.getTaskState(questAttempt.currentTask) == QuestTaskState.COMPLETED
        if (isPlayStars && isCurrentTaskCompleted) {
            // emit the anchor once, then reset so the stars are not replayed
            _starsState.value = starsAnchor
            _starsState.value = null
        }
    }

    private fun proceedTask(questAttempt: QuestAttempt, starsAnchor: View) {
        proceedStarsIfNeed(questAttempt, starsAnchor)

        safeSubscribe(::proceedTaskDisposable) {
            bonusQuestInteractor
                .proceedTask(questAttempt.id, null)
                .applySchedulers()
                .doOnSubscribe { proceedTaskRequestState = RequestState.Progress(); updateListState() }
                .doFinally {
                    // Resets progress and redraws the list before the reload; the list is redrawn
                    // again once the reload completes.
                    proceedTaskRequestState = RequestState.Idle
                    updateListState()
                    // Repeats updateUserQuestState, but also rebuilds the list when the reload
                    // completes. It uses the same disposable slot, and its error retry goes
                    // through updateUserQuestState.
                    safeSubscribe(::updateUserQuestStateDisposable) {
                        bonusQuestInteractor.getUserQuestState()
                            .ignoreElement()
                            .applySchedulers()
                            .doOnSubscribe { _requestState.value = RequestState.Progress() }
                            .subscribeBy(
                                onError = { _requestState.value = RequestState.Error { updateUserQuestState() } },
                                onComplete = { _requestState.value = RequestState.Idle; updateListState() },
                            )
                    }
                }
                .subscribeBy(onError = {
                    val message = app.getString(R.string.general_toast_error)
                    nav.showMessage(message, true)
                })
        }
    }

    /**
     * The loaded value is dropped by ignoreElement, so this call only drives requestState. The
     * list changes only through the provider stream in observeUserQuestState. On error the Error
     * state holds a retry that calls this method again.
     */
    private fun updateUserQuestState() {
        safeSubscribe(::updateUserQuestStateDisposable) {
            bonusQuestInteractor.getUserQuestState()
                .ignoreElement()
                .applySchedulers()
                .doOnSubscribe { _requestState.value = RequestState.Progress() }
                .subscribeBy(
                    onError = { _requestState.value = RequestState.Error { updateUserQuestState() } },
                    onComplete = { _requestState.value = RequestState.Idle },
                )
        }
    }

    fun pop() {
        // Resets transparency before leaving so the status bar is not left transparent for the
        // previous screen.
        setStatusBarTransparent(false)
        nav.pop()
    }

    fun setStatusBarTransparent(isTranparent: Boolean) {
        _isStatusBarTransparent.value = isTranparent
    }

    fun share() {
        nav.shareText(text = "https://app.store.example/bonus-quest")
    }

    fun updateListState() {
        // Does nothing until the first quest state has arrived. proceedTaskRequestState is passed
        // along so the mapped items can reflect a task in progress.
        userQuestState.value?.also { userQuestState ->
            if (!isShowTasksAnalyticsEventSent) {
                analytics.bonusQuestShowTasks()
                isShowTasksAnalyticsEventSent = true
            }
            _recyclerState.value = bonusQuestMapper.mapUserQuestState(
                userQuestState,
                proceedTaskRequestState,
                ::proceedTask
            )
        }
    }
}
