/*
 * Drives a questions-and-answers tab screen through state flows that a view collects. Construction
 * sets a toolbar whose back icon pops navigation. start subscribes two Observers to Exchanger
 * keys, and each incoming count is stored and republished together with the other as a tab state.
 * start can also request the second tab once, and the view clears that request through
 * tabIndexStateProcessed. onCleared drops both subscriptions.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.container

import android.os.Bundle
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class MyQuestionsAndAnswersViewModel(
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager
) : BaseViewModel() {

    private val _toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState = _toolbarState.asStateFlow()

    private val _requestState = MutableStateFlow<RequestState?>(RequestState.Idle)
    val requestState = _requestState.asStateFlow()

    private val _tabsState = MutableStateFlow<MyQuestionsAndAnswersTabState?>(null)
    val tabsState = _tabsState.asStateFlow()

    /**
     * Pending tab selection to apply; null means there is nothing to apply.
     */
    private val _tabIndexState = MutableStateFlow<Int?>(null)
    val yabIndexState = _tabIndexState.asStateFlow()

    /**
     * Each observer stores its count in a field, so every tab state pairs the latest values of
     * both keys. For example, questions 3 arriving after answers 5 emits (3, 5).
     */
    private val questionsCountObserver = Observer<Int> { questionsCount ->
        this.questionsCount = questionsCount
        updateTabState()
    }
    private val answersCountObserver = Observer<Int> { answersCount ->
        this.answersCount = answersCount
        updateTabState()
    }

    private var questionsCount: Int = 0
    private var answersCount: Int = 0

    init {
        setupToolbar()
    }

    private fun setupToolbar() {
        val title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.questions_and_answers)
        val backIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left
        val type = DmToolbar.Type.CART_CENTER
        _toolbarState.value = DmToolbar.ToolbarState(
            title = title,
            backgroundColor = ru.melvilor.dmbonus.zoo.R.color.primary_light4,
            leftIcon = backIcon,
            leftIconClick = { nav.pop() },
            type = type
        )
    }

    private fun updateTabState() {
        _tabsState.value = MyQuestionsAndAnswersTabState(questionsCount, answersCount)
    }

    override fun onCleared() {
        exchanger.unsubscribe("MY_QUESTIONS_COUNT_KEY")
        exchanger.unsubscribe("QUESTIONS_WITH_MY_ANSWERS_COUNT_KEY")
        super.onCleared()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        exchanger.subscribe("MY_QUESTIONS_COUNT_KEY", questionsCountObserver)
        exchanger.subscribe("QUESTIONS_WITH_MY_ANSWERS_COUNT_KEY", answersCountObserver)
        // Publishes the current counts right away, which are 0 and 0 until an observer has run.
        updateTabState()
        // Only a fresh start applies the tab flag, so recreating the screen from saved state does
        // not request the tab again.
        if (savedInstanceState == null) {
            if (arguments.getBoolean("KEY_ARGS", false)) {
                _tabIndexState.value = 1
            }
        }
    }

    /**
     * Resetting to null marks the tab request as consumed, so collectors do not see it as pending.
     */
    fun tabIndexStateProcessed() {
        _tabIndexState.value = null
    }
}
