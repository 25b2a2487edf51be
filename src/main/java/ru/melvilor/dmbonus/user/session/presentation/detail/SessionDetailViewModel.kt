/*
 * Loads and shows the details of one user session and offers a button to exit it. Calling start
 * launches loadSessionDetail, which marks the request as in progress, fetches the session by the
 * id read from saved state, and then publishes either an app bar, a content list and an idle
 * state, or an error state whose retry calls start again. Separately, from construction onward,
 * every Cancelled action from the exit executor either opens the cabinet birthday screen, for the
 * current session, or pops back.
 */
package ru.melvilor.dmbonus.user.session.presentation.detail

import android.text.SpannableStringBuilder
import android.text.SpannedString

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionExitArgument
import ru.melvilor.dmbonus.user.session.domain.usecase.coroutine
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.user.session.api.navigation.UserSessionNavigator
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionDetailArgument
import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor
import ru.melvilor.dmbonus.user.session.domain.usecase.ExitSessionsUseCase
import ru.melvilor.dmbonus.user.session.presentation.base.mapper.AppBarStateMapper
import ru.melvilor.dmbonus.user.session.presentation.base.mapper.ButtonNarrowStateMapper
import ru.melvilor.dmbonus.user.session.presentation.detail.mapper.SessionDetailFormatter
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * savedState is the handle the session argument is read from, while savedStateHandle is only
 * handed to the base class; sessionExitExecutor is not stored and is used once, in init.
 */
class SessionDetailViewModel(
    sessionExitExecutor: dagger.Lazy<SessionExitExecutor>,

    private val getSessionDetailUseCase: ExitSessionsUseCase,
    private val exceptionHandler: ErrorReporter,

    private val sessionAppBarItemMapper: AppBarStateMapper,
    private val sessionDetailContentItemMapper: SessionDetailFormatter,

    private val sessionButtonItemMapper: ButtonNarrowStateMapper,

    private val savedState: SavedStateHandle,
    private val resManager: ResourceProvider,

    private val navigation: AppNavigator,
    private val navCabinet: CabinetNavigator,

    private val navUserSession: UserSessionNavigator,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * The argument is read from saved state on first access under its key; if it is absent the
     * value is null, so the request goes out with a null sessionId, the exit button does nothing,
     * and a cancelled exit pops.
     */
    val sessionArgument: Lazy<UserSessionDetailArgument?> =
        LazyDelegates.create { savedState.get<UserSessionDetailArgument>("USER_SESSION_DETAIL_KEY") }

    companion object {
        const val ZERO = 0
    }

    /**
     * All three flows start as null, which means nothing has been loaded or requested yet.
     */
    private val _appBarState = MutableStateFlow<AppBarItem.State.Icons?>(null)
    val appBarStateFlow = _appBarState.asStateFlow()

    private val _contentFlow = MutableStateFlow<List<RecyclerItem>?>(null)
    val contentStateFlow = _contentFlow.asStateFlow()

    private val _requestStateFlow = MutableStateFlow<RequestState?>(null)
    val requestStateFlow = _requestStateFlow.asStateFlow()

    init {
        // get() resolves the lazy executor during construction, and the subscription lasts as long
        // as viewModelScope.
        sessionExitExecutor.get()
            .state.filterIsInstance<SessionExitExecutor.ExitAction.Cancelled>()
            .onEach {
                // Comparing with true treats a missing argument the same as a session that is not
                // current, so both cases pop.
                when (sessionArgument.value?.isCurrent == true) {
                    true -> navCabinet.openBirthday()
                    else -> navigation.pop()
                }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun loadSessionDetail() {
        // Progress is set before the request so the loading state shows on every call, retries
        // included.
        _requestStateFlow.value = RequestState.Progress()

        // Failures are reported to the exception handler before being turned into a failed result
        val result = try {
            // sessionId is null when there is no argument, and it is passed on unchanged.
            val params = ExitSessionsUseCase.Params(
                sessionId = sessionArgument.value?.sessionId
            )
            Result.success(
                getSessionDetailUseCase.coroutine(params)
            )
        } catch (error: Throwable) {
            exceptionHandler.reportError(error, CallerFinder.findCaller(), false, true)
            Result.failure(error)
        }

        result
            .onSuccess { sessionOut ->
                _requestStateFlow.value = RequestState.Idle

                // The title comes from the loaded session, and back goes through the same pop as a
                // cancelled exit of a non-current session.
                _appBarState.value = sessionAppBarItemMapper.createBackAppBarState(
                    title = sessionOut.title,
                    onBackClick = navigation::pop
                )

                _contentFlow.value =
                    mutableListOf<RecyclerItem>().apply {
                        // All labeled entries go into one builder, so the details render as a
                        // single text item instead of one item per line.
                        val builder = SpannableStringBuilder()
                        sessionDetailContentItemMapper.appendLabeled(
                            builder,
                            sessionDetailContentItemMapper.entryTitle,
                            sessionOut.loginMethod
                        )
                        // An 8-sized line separates entries; with no date, both the time entry and
                        // its separator are skipped, so place follows login after one separator.
                        builder.appendSizedLine(size = 8)

                        sessionOut.date?.let { date ->
                            sessionDetailContentItemMapper.appendLabeled(
                                builder,
                                sessionDetailContentItemMapper.timeTitle,
                                DateUtils2.formatDotDateTime(date)
                            )
                            builder.appendSizedLine(size = 8)
                        }

                        sessionDetailContentItemMapper.appendLabeled(
                            builder,
                            sessionDetailContentItemMapper.placeTitle,
                            sessionOut.location
                        )

                        // A plain newline closes the block after the last entry, which has no
                        // sized separator.
                        builder.append('\n')

                        add(
                            DmTextItem.State(
                                id = "user_session_list_caption_view",
                                appearance = R.style.Regular_100,
                                padding = DpRectPresets.presetRect068,
                                spannedText = SpannedString(builder)
                            )
                        )
                        // The exit target uses sessionOut.id from the loaded result, not the
                        // argument's sessionId, and isCurrent from the argument picks between the
                        // two exit kinds.
                        add(
                            sessionButtonItemMapper.createSessionButtonState(
                                resManager.getString(R.string.user_session_detail_exit_action),
                                {
                                    // The current session exits as such; another one by its id.
                                    sessionArgument.value?.let { argument ->
                                        navUserSession.openSessionExit(
                                            if (argument.isCurrent) UserSessionExitArgument.CurrentSessionArgument
                                            else UserSessionExitArgument.SingleSessionArgument(sessionOut.id)
                                        )
                                    }
                                }
                            )
                        )
                    }.toList()
            }
            .onFailure {
                // The retry action is start itself, so a retry repeats the whole load, progress
                // state included.
                _requestStateFlow.value = RequestState.Error(reloadClicked = ::start)
            }
    }

    /**
     * Each call launches its own load in viewModelScope, so it is cancelled together with the view
     * model.
     */
    override fun start() {
        viewModelScope.launch {
            loadSessionDetail()
        }
    }
}
