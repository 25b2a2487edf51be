package ru.melvilor.dmbonus.basepresentation

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import ru.melvilor.dmbonus.ErrorReporter

/**
 * Base of the screens' view models: a [DelegatingViewModel] that may also hold the screen state
 * ([getInitialState], then [updateState]) and reports errors through [exceptionHandler].
 */
abstract class BaseViewModel(
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    private val generalExceptionHandlerDelegate: ErrorReporter? = null,
) : DelegatingViewModel(savedStateHandle) {

    /** Set by the view model's MembersInjector. */
    @Inject
    lateinit var dependencyProvider: PresentationDependencies

    val exceptionHandler: GeneralExceptionHandlerDelegate by lazy {
        when (val reporter = generalExceptionHandlerDelegate) {
            null -> dependencyProvider.generalExceptionHandlerDelegate
            is GeneralExceptionHandlerDelegate -> reporter
            else -> object : GeneralExceptionHandlerDelegate, ErrorReporter by reporter {}
        }
    }

    private val mutableState by lazy { MutableStateFlow(getInitialState()) }

    /** A screen may narrow it to its own state type. */
    open val uiState: StateFlow<UiStatusHolder> get() = mutableState

    private val events = MutableSharedFlow<Any>(extraBufferCapacity = EVENT_BUFFER)

    /** One-off events for the screen (toasts, dialogs), delivered to whoever collects them. */
    val eventFlow: SharedFlow<Any> get() = events

    fun sendEvent(event: Any) {
        events.tryEmit(event)
    }

    /** The screen became visible (onStart) or stopped being visible (onStop). */
    open fun onActive() {}

    open fun onInactive() {}

    open fun reload() {}

    open fun updateView() {}

    /** Runs the block in the view model's scope. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** The state a screen starts with; screens that keep a state override it. */
    open fun getInitialState(): UiStatusHolder = object : UiStatusHolder() {}

    /** The reducer gets the current state as the screen's own state type. */
    @Suppress("UNCHECKED_CAST")
    fun <S : UiStatusHolder> updateState(reducer: (S) -> S) = mutableState.update { reducer(it as S) }

    fun <S : UiStatusHolder> reduceState(reducer: (S) -> S) = updateState(reducer)

    fun <S : UiStatusHolder> updateUiState(reducer: (S) -> S) = updateState(reducer)

    companion object {
        private const val EVENT_BUFFER = 16

        /** For screens that have no view model of their own. */
        @JvmField
        val DUMMY: BaseViewModel = object : BaseViewModel() {}
    }
}

/**
 * The screen state under the other names that screens read. Extensions rather than members, so
 * that the view models which declare a `state` or `stateFlow` of their own keep it.
 */
val BaseViewModel.state: StateFlow<UiStatusHolder> get() = uiState

val BaseViewModel.stateFlow: StateFlow<UiStatusHolder> get() = uiState
