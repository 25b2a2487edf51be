/*
 * Backs the questions and answers container: it builds a back-arrow toolbar and publishes counts
 * of my questions and of questions with my answers. start subscribes two listeners to exchanger
 * keys, then copies the current count fields into countState. On a first start without saved
 * state, a true KEY_ARGS flag sets the badge to 1. onCleared unsubscribes the same two keys before
 * calling super.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.container

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class MyQuestionsAndAnswersViewModel(
    private val exchanger: Exchanger,
    val nav: Navigator,
    resManager: ResourceManager
) : BaseViewModel() {

    val toolbarFlow: StateFlow<DmToolbar.ToolbarState?>

    /**
     * These fields are public and writable, but observers see a change only after publishCounts
     * copies the values into countState.
     */
    var myQuestionsCount = 0
    var answersCount = 0

    init {
        val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
        toolbarFlow = toolbarState.asStateFlow()
        MutableStateFlow<RequestState>(RequestState.Idle)
        // The toolbar is set once during construction, and its click handling is delegated to
        // ToolbarClickHandler.
        toolbarState.value = DmToolbar.ToolbarState(
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.questions_and_answers),
            navIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            navIconTintRes = ru.melvilor.dmbonus.zoo.R.color.primary_light4,
            clickHandler = ToolbarClickHandler(viewModel = this),
            type = DmToolbar.Type.CART_CENTER
        )
    }


    /**
     * Stays null until publishCounts first runs, which start does on every call.
     */
    private val _countState = MutableStateFlow<QuestionCounts?>(null)
    val countState = _countState.asStateFlow()

    fun publishCounts() {
        _countState.value = QuestionCounts(myQuestionsCount, answersCount)
    }


    /**
     * Stays null unless a first start arrives with KEY_ARGS true, in which case it becomes 1.
     */
    private val _badgeState = MutableStateFlow<Int?>(null)
    val badgeState = _badgeState.asStateFlow()


    /*
     * listeners
     */
    private val myQuestionsListener = MyQuestionsCountListener(viewModel = this)
    private val answersListener = AnswersCountListener(viewModel = this)

    override fun onCleared() {
        // These keys must match the ones subscribed in start, or the listeners stay registered
        // after clearing.
        exchanger.unsubscribe("MY_QUESTIONS_COUNT_KEY")
        exchanger.unsubscribe("QUESTIONS_WITH_MY_ANSWERS_COUNT_KEY")
        super.onCleared()
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        exchanger.subscribe("MY_QUESTIONS_COUNT_KEY", myQuestionsListener)
        exchanger.subscribe("QUESTIONS_WITH_MY_ANSWERS_COUNT_KEY", answersListener)

        // On a fresh instance both counts are 0, so this publishes QuestionCounts(0, 0).
        publishCounts()
        // Checking for saved state keeps a restored screen from setting the badge again; for
        // example, KEY_ARGS true with no saved state gives badgeState 1.
        if (savedState == null) {
            val isAnswered = arguments.getBoolean("KEY_ARGS", false)
            if (isAnswered) {
                _badgeState.value = 1
            }
        }
    }

}
