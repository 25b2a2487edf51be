/*
 * Drives a confirmation dialog for ending one, several or all user sessions. The navigation
 * argument in saved state fills the header and decides which sessions the exit button targets. The
 * exit click runs the shared executor. The init block watches that executor's state stream to
 * switch the exit button's loading flag, show snackbars and close the dialog. Header and button
 * states are exposed as read-only state flows that start as null until init fills them. The cancel
 * button and the header's close action both just pop the screen.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.user.session.api.domain.model.SessionSelection
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionExitArgument
import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor
import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor.ExitAction.Cancelled
import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor.ExitAction.Confirmed
import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor.ExitAction.Idle
import ru.melvilor.dmbonus.user.session.presentation.exit.mapper.ExitButtonMapper
import ru.melvilor.dmbonus.user.session.presentation.exit.mapper.ExitMapperStub
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * savedState is used only to read the argument, while savedStateHandle goes to the base class.
 * executorProvider is a dagger.Lazy, so every get() returns the same executor instance for both
 * the subscription and the clicks.
 */
class ExitViewModel(
    private val executorProvider: dagger.Lazy<SessionExitExecutor>,
    sessionHeaderItemMapper: ExitMapperStub,
    private val buttonsItemMapper: ExitButtonMapper,
    private val savedState: SavedStateHandle,
    private val navigator: AppNavigator,
    private val resourceManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {


    /**
     * Read once, on first use, from the saved-state key the navigator writes. A null value leaves
     * the header empty and makes the exit click do nothing.
     */
    private val argumentLazy: Lazy<UserSessionExitArgument?> = lazyDelegate {
        savedState.get<UserSessionExitArgument>("USER_SESSION_EXIT_KEY")
    }
    /**
     * Both titles are resolved once at construction and reused every time the buttons are rebuilt.
     */
    private val exitTitle = resourceManager.getString(R.string.user_session_exit_action)
    private val cancelTitle = resourceManager.getString(R.string.user_session_exit_cancel)

    private val mutableHeaderState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerState = mutableHeaderState.asStateFlow()


    private val mutableButtons = MutableStateFlow<MainButtonContainer.State.Double?>(null)
    val buttons = mutableButtons.asStateFlow()

    init {
        executorProvider.get().state
            .onEach {
                // Each emission rebuilds both buttons. Confirmed turns loading on for the exit
                // button, while Idle and Cancelled turn it off. Idle also shows the generic error
                // snackbar, and Cancelled shows the argument's own message before popping the
                // dialog.
                when (it) {
                    is Idle -> {
                        updateButtons(false)
                        navigator.showSnackbarText(
                            resourceManager.getString(R.string.general_toast_error),
                            animated = true
                        )
                    }

                    is Confirmed -> {
                        updateButtons(true)
                    }

                    is Cancelled -> {
                        updateButtons(false)
                        argumentLazy.value?.let { argument ->
                            navigator.showSnackbarText(resourceManager.getString(argument.messageRes), true)
                        }
                        // The pop runs even when the argument is null, so the dialog then closes
                        // without any message.
                        navigator.pop()
                    }
                }
            }
            .launchIn(viewModelScope)

        // The header stays null unless the argument is present. Its close action pops the screen
        // just like the cancel button.
        argumentLazy.value?.let {
            mutableHeaderState.value = HeaderForDialogItem.State(
                id = "user_session_header_view",
                title = resourceManager.getString(it.titleRes),
                caption = resourceManager.getString(it.descriptionRes),
                onClickClose = { navigator.pop() }
            )
        }

        // Sets non-loading buttons after the subscription starts, so the buttons flow holds a
        // value even before the executor emits anything.
        updateButtons(false)
    }

    /**
     * The flag feeds only extLoading of the exit button, so the cancel button never shows loading.
     * Each call builds fresh click lambdas, which read the argument at click time.
     */
    private fun updateButtons(enabled: Boolean) {
        mutableButtons.value = MainButtonContainer.State.Double(
            orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
            firstButton = buttonsItemMapper.createExitButtonState(
                viewId = "user_session_exit_view",
                fill = ButtonItem.Fill.FOCUS,
                title = exitTitle,
                extLoading = enabled,
                clickAction = {
                    argumentLazy.value?.let {
                        // Maps the argument to a selection. A current-session argument ends all
                        // sessions, a single one wraps its id, and several pass their id list
                        // unchanged, e.g. ids [a, b] become SessionIdList([a, b]).
                        val sessionSelection: SessionSelection = when (it) {
                            is UserSessionExitArgument.CurrentSessionArgument -> SessionSelection.AllSessions
                            is UserSessionExitArgument.SingleSessionArgument -> SessionSelection.SingleSessionId(sessionId = it.sessionId)
                            is UserSessionExitArgument.SeveralSessionArgument -> SessionSelection.SessionIdList(
                                sessionIds = it.sessionIds
                            )
                        }
                        // execute runs in viewModelScope, so it is cancelled together with the
                        // view model. Its outcome reaches the screen only through the state flow
                        // observed in init.
                        viewModelScope.launch {
                            executorProvider.get().execute(sessionSelection)
                        }
                    }
                }
            ),
            secondButton = buttonsItemMapper.createExitButtonState(
                viewId = "user_session_cancel_view",
                fill = ButtonItem.Fill.FOCUS_ADDITIONAL,
                title = cancelTitle,
                extLoading = false,
                clickAction = {
                    navigator.pop()
                }
            )
        )

    }

}
