package ru.melvilor.dmbonus.basepresentation

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import ru.melvilor.dmbonus.ErrorReporter

/**
 * Base of the screens' view models: a [DelegatingViewModel] that may also hold the screen state
 * ([getInitialState], then [updateState]) and reports errors through [exceptionHandler].
 */
abstract class BaseViewModel(
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    private val errorReporter: ErrorReporter? = null,
) : DelegatingViewModel(savedStateHandle) {

    /** Set by the view model's MembersInjector. */
    @Inject
    lateinit var dependencyProvider: PresentationDependencies

    val exceptionHandler: GeneralExceptionHandlerDelegate by lazy {
        when (val reporter = errorReporter) {
            null -> dependencyProvider.generalExceptionHandlerDelegate
            is GeneralExceptionHandlerDelegate -> reporter
            else -> object : GeneralExceptionHandlerDelegate, ErrorReporter by reporter {}
        }
    }

    private val mutableState by lazy { MutableStateFlow(getInitialState()) }

    val state: StateFlow<UiStatusHolder> get() = mutableState
    val uiState: StateFlow<UiStatusHolder> get() = mutableState

    /** The state a screen starts with; screens that keep a state override it. */
    open fun getInitialState(): UiStatusHolder = object : UiStatusHolder() {}

    fun updateState(reducer: (UiStatusHolder) -> UiStatusHolder) = mutableState.update(reducer)

    fun reduceState(reducer: (UiStatusHolder) -> UiStatusHolder) = updateState(reducer)

    companion object {
        /** For screens that have no view model of their own. */
        @JvmField
        val DUMMY: BaseViewModel = object : BaseViewModel() {}
    }
}
