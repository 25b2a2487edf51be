/*
 * Drives a sheet that shows battle pass operation history one page at a time. The first page is
 * loaded in start() and later pages through historyLoader. Both paths go through loadHistory,
 * which asks the operation delegate to fetch and apply a page for the alias in the sheet argument.
 * After a successful or empty load, showContent sets the header subtitle and builds an
 * InfinityState from the delegate's current data. listState carries progress and error separately
 * from the list itself.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.battlepass.api.navigation.model.HistorySheetArgument
import ru.melvilor.dmbonus.battlepass.presentation.history.delegate.BattlePassHistoryViewModel as BattlePassHistoryOperationDelegate
import ru.melvilor.dmbonus.battlepass.presentation.history.delegate.HistoryEmptyException
import ru.melvilor.dmbonus.battlepass.presentation.history.delegate.HistoryErrorException
import ru.melvilor.dmbonus.battlepass.presentation.history.mapper.HistoryMapperHolder
import ru.melvilor.dmbonus.battlepass.presentation.history.utils.HistoryLoadRangeHandler
import ru.melvilor.dmbonus.battlepass.ui.BattlePassOperationItem
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.findCaller

class BattlePassHistoryViewModel(
    stateHandle: SavedStateHandle,
    private val exceptionHandlerDelegate: ErrorReporter,
    private val battlePassHistoryOperationDelegate: BattlePassHistoryOperationDelegate,
    private val battlePassHistoryHeaderItemMapper: HistoryMapperHolder,
    private val navigation: AppNavigator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(
    savedStateHandle = savedStateHandle
) {
    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerStateFlow = headerState.asStateFlow()

    val operationsFlow = battlePassHistoryOperationDelegate.state

    private val listState = MutableStateFlow<RequestState?>(null)
    val listStateFlow = listState.asStateFlow()

    /**
     * The UI calls this handler for later offsets; those calls pass no onStart, so the progress
     * state is not shown for them.
     */
    val historyLoader = HistoryLoadRangeHandler(
        scope = viewModelScope,
        action = { offset -> loadHistory(offset) }
    )

    /**
     * When args is null, loadHistory makes no request but still calls showContent with a null
     * title and subtitle.
     */
    private val args = stateHandle.get<HistorySheetArgument?>("KEY_ARGS")

    init {
        initDelegates(battlePassHistoryOperationDelegate)
        // Until a page loads, the header has only the title; showContent adds the subtitle later.
        showHeader(args?.title, null)
    }

    override fun start() {
        super.start()
        viewModelScope.launch {
            loadHistory(
                offset = 0,
                onStart = ::setLoadingState
            )
        }
    }

    // Called before the page request, e.g. to show the progress state
    private suspend fun loadHistory(offset: Int, onStart: (() -> Unit)? = null) {
        onStart?.invoke()
        try {
            args?.let {
                battlePassHistoryOperationDelegate.loadAndApplyHistoryPage(offset, it.alias)
            }
        } catch (e: Throwable) {
            // Every failure is reported before it is handled. Exceptions other than the two
            // matched types leave listState as it was, and return skips showContent.
            exceptionHandlerDelegate.reportError(e, findCaller(), false, true)
            when (e) {
                is HistoryEmptyException -> showContent(args?.title, args?.emptyDescription)
                is HistoryErrorException -> listState.value = RequestState.Error(
                    reloadClicked = { start() }
                )
            }
            return
        }
        showContent(args?.title, args?.description)
    }

    private fun setLoadingState() {
        listState.value = RequestState.Progress()
    }

    private fun showHeader(title: String?, subtitle: String?) {
        headerState.value = battlePassHistoryHeaderItemMapper.mapToHeaderState(
            title = title,
            subtitle = subtitle,
            onCloseClick = navigation::pop
        )
    }

    private fun showContent(title: String?, subtitle: String?) {
        listState.value = RequestState.Idle
        showHeader(title, subtitle)
        battlePassHistoryOperationDelegate.let {
            val meta = it.currentInfo
            val history = it.historyItems
            // When the delegate has no page metadata or items yet, only the header and the Idle
            // state change.
            if (meta != null && history != null) {
                val itemsTotal = meta.total
                // For example, offset 20, limit 20 and total 35 give itemsCount 40, which is at
                // least 35, so isLastPage is true. With total 50 it is false.
                val itemsCount = meta.offset + meta.limit
                val items = mutableListOf<BattlePassOperationItem.State>()
                if (history.isNotEmpty()) {
                    val operationItems = it.battlePassHistoryOperationItemMapper.mapToState(
                        model = history
                    )
                    items += operationItems
                }

                val state = InfinityState(
                    items = items,
                    page = it.currentPage,
                    isLastPage = itemsCount >= itemsTotal
                )

                // The list is published through the delegate's flow, not through a flow of this
                // view model.
                it.stateFlow.value = state
            }
        }
    }
}
