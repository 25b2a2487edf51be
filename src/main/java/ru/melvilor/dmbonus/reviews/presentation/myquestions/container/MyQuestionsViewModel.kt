/*
 * Holds screen state for the questions-and-answers container: a toolbar built once in init, the
 * tab counts and a one-time tab request, each exposed as a read-only StateFlow. start registers
 * two listeners on the exchanger under the count keys and publishes the current counts, and
 * onCleared removes those same keys. The counts live in the public mutable fields and reach
 * tabCounts only through publishTabCounts, so any code that changes the fields must call it
 * afterwards for the tabs to update.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.container

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class MyQuestionsViewModel(
    savedStateHandle: SavedStateHandle,
    private val exchanger: DataMediator,
    @JvmField val navigator: AppNavigator,
    resManager: ResourceProvider,
) : DelegatingViewModel(savedStateHandle) {

    private val _toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState: StateFlow<DmToolbar.ToolbarState?> = _toolbarState.asStateFlow()

    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)

    private val _tabCounts = MutableStateFlow<MyQuestionsAndAnswersTabState?>(null)
    val tabCounts: StateFlow<MyQuestionsAndAnswersTabState?> = _tabCounts.asStateFlow()

    private val _requestedTab = MutableStateFlow<Int?>(null)
    val requestedTab: StateFlow<Int?> = _requestedTab.asStateFlow()


    @JvmField var questionsCount = 0
    @JvmField var answersCount = 0

    /**
     * Both listeners are built with this view model but are only registered with the exchanger in
     * start.
     */
    private val questionsCountListener = PageIndexObserver(this)
    private val answersCountListener = CountObserver(this)

    init {
        _toolbarState.value = DmToolbar.ToolbarState(
            title = resManager.getString(R.string.questions_and_answers),
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            type = DmToolbar.Type.CART_CENTER,
            iconsColor = ColorValue.Res(R.color.primary_light4),
            leftClicked = BackNavigationAction(this),
        )
    }

    /**
     * Builds a fresh snapshot from the two fields. StateFlow skips values equal to its current
     * one, and the state is a data class, so publishing 3 and 0 twice in a row emits only once.
     */
    fun publishTabCounts() {
        _tabCounts.value = MyQuestionsAndAnswersTabState(
            questionsCount = questionsCount,
            answersCount = answersCount
        )
    }

    override fun onCleared() {
        with(exchanger) {
            // Drops the two keys that start observes, before the base class clears itself.
            removeKey("MY_QUESTIONS_COUNT_KEY")
            removeKey("QUESTIONS_WITH_MY_ANSWERS_COUNT_KEY")
        }
        super.onCleared()
    }

    override fun start(arguments: Bundle, restoredState: Bundle?) {
        super.start(arguments, restoredState)
        // Listeners are attached only after the base start runs. publishTabCounts then pushes
        // whatever the fields hold, which is 0 and 0 if nothing has set them yet.
        exchanger.observeKey("MY_QUESTIONS_COUNT_KEY", questionsCountListener)
        exchanger.observeKey("QUESTIONS_WITH_MY_ANSWERS_COUNT_KEY", answersCountListener)
        publishTabCounts()
        // A non-null restored state means the screen was recreated, so the tab request from the
        // arguments is applied only on the first start. Tab index 1 is the one TabCountsCollector
        // labels with the answers text.
        if (restoredState == null && arguments.getBoolean("KEY_ARGS", false)) {
            _requestedTab.value = 1
        }
    }
}
