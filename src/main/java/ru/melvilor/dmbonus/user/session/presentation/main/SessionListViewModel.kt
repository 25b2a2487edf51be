/*
 * Drives the screen that lists a user's sessions. It publishes an app bar state, a list of
 * recycler items and a request state through read-only StateFlows, each backed by a mutable one.
 * The app bar is built once at construction. start() loads the sessions and also reloads them
 * whenever the session exit executor reports a cancelled exit. buildSessionItems turns a caption
 * and session models into a caption row followed by one clickable row per session, and each row
 * opens that session's detail screen.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.user.session.api.navigation.UserSessionNavigator
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionDetailArgument
import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor
import ru.melvilor.dmbonus.user.session.domain.model.UserSessionActiveInfoModel
import ru.melvilor.dmbonus.user.session.domain.usecase.GetSessionsUseCase
import ru.melvilor.dmbonus.user.session.presentation.base.mapper.AppBarStateMapper
import ru.melvilor.dmbonus.user.session.presentation.base.mapper.ButtonNarrowStateMapper
import ru.melvilor.dmbonus.user.session.presentation.main.mapper.SessionResourceMapper
import ru.melvilor.dmbonus.user.session.presentation.main.mapper.UserSessionCaptionMapper
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class SessionListViewModel(
    val sessionExitExecutor: Lazy<SessionExitExecutor>,
    val getSessionListUseCase: GetSessionsUseCase,
    val exceptionHandler: ErrorReporter,
    sessionAppBarItemMapper: AppBarStateMapper,
    val sessionListCaptionItemMapper: UserSessionCaptionMapper,
    val sessionListDataItemMapper: SessionResourceMapper,
    val sessionButtonItemMapper: ButtonNarrowStateMapper,
    val resManager: ResourceProvider,
    val navigation: AppNavigator,
    val navUserSession: UserSessionNavigator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * This holds the app bar state and is exposed as appBarState; init sets it during
     * construction.
     */
    val listFlow = MutableStateFlow<AppBarItem.State?>(null)
    val appBarState: StateFlow<AppBarItem.State?> = listFlow.asStateFlow()
    /**
     * Null means no list has been produced yet, and loadSessions checks this to decide whether to
     * show progress.
     */
    val loadState = MutableStateFlow<List<RecyclerItem>?>(null)
    val loadStateFlow: StateFlow<List<RecyclerItem>?> = loadState.asStateFlow()
    val progressState = MutableStateFlow<RequestState?>(null)
    val progressStateFlow: StateFlow<RequestState?> = progressState.asStateFlow()

    init {
        val appBarItem = sessionAppBarItemMapper.createBackAppBarState(
            resManager.getString(R.string.user_session_list_title),
            navigation::pop
        )
        listFlow.value = appBarItem
    }

    /**
     * The caption item always comes first, so the result has sessions.size + 1 elements; an empty
     * sessions list yields only the caption.
     */
    fun buildSessionItems(caption: String, sessions: List<UserSessionActiveInfoModel>): ArrayList<RecyclerItem> {
        val captionItem = sessionListCaptionItemMapper.createCaption(caption)

        val onSessionClick: (UserSessionActiveInfoModel) -> Unit = ::navigateToDetailScreen

        val sessionItems = sessions
            .mapIndexed { index, session ->
                val isLast = index == sessions.lastIndex
                val title = TextValueState(session.title)
                val itemResManager = sessionListDataItemMapper.resManager
                // Relative time of the last activity: hours within a day, then minutes, else the full date.
                val dateString: String? = if (session.current) {
                    itemResManager.getString(R.string.user_session_active_now_message)
                } else {
                    val lastActivityDate = session.date
                    if (lastActivityDate == null) {
                        null
                    } else {
                        // Elapsed time is truncated to whole minutes, and the branch order
                        // matters. For example, 150 minutes gives hours 2 and the hour plural. 60
                        // minutes gives hours 1, so the hour branch wins. 45 minutes gives hours 0
                        // and the minute plural. Under one minute, or a future date, gives the
                        // just-now text. 1560 minutes (26 hours) falls through to the
                        // day-and-month date.
                        val minutes = ((System.currentTimeMillis() - lastActivityDate.time) / 1000 / 60).toInt()
                        val hours = minutes / 60
                        when {
                            hours in 1..24 ->
                                itemResManager.getQuantityString(R.plurals.user_session_hour_plurals, hours, hours)
                            minutes in 1..60 ->
                                itemResManager.getQuantityString(R.plurals.user_session_minute_plurals, minutes, minutes)
                            minutes < 1 ->
                                itemResManager.getString(R.string.user_session_just_now_message)
                            else -> DateUtils2.formatDayMonthName(lastActivityDate)
                        }
                    }
                }
                // A session that is not current and has no date gets no caption.
                val dataItem = dateString?.let { TextValueState(it) }
                val itemAction = SessionResourceMapper.arrowIcon
                // Each row captures its own session, so a click opens the detail for that
                // session's id and current flag.
                CategoryItem.State(
                    id = "user_session_list_item_view",
                    title = title,
                    caption = dataItem,
                    trailingIcon = itemAction,
                    hasDivider = !isLast,
                    onClick = { onSessionClick(session) },
                    paddings = DpRectPresets.presetRect068
                )
            }
        return arrayListOf<RecyclerItem>(captionItem).apply { addAll(sessionItems) }
    }

    private fun navigateToDetailScreen(model: UserSessionActiveInfoModel) {
        navUserSession.openSessionDetail(UserSessionDetailArgument(model.id, model.current))
    }

    private fun loadSessions() {
        // Progress is set only before the first list exists; later reloads don't set it here.
        if (loadState.value == null) progressState.value = RequestState.Progress()
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { SessionListLoader(this@SessionListViewModel).load() }
    }

    var loadJob: Job? = null
    override fun start() {
        // Cancelling the previous subscription keeps repeated start() calls from stacking
        // collectors that would each trigger a reload.
        loadJob?.cancel()
        // The Lazy executor is first resolved here. Only Cancelled exit actions pass the filter
        // and trigger a reload.
        loadJob = sessionExitExecutor
            .get()
            .state
            .filterIsInstance<SessionExitExecutor.ExitAction.Cancelled>()
            .onEach { loadSessions() }
            .launchIn(viewModelScope)
        // The initial load runs without waiting for any exit action.
        loadSessions()
    }
}
