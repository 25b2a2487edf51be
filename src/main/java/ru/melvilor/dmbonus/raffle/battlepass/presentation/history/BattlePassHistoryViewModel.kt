/*
 * ViewModel for a battle pass history sheet: it reads a sheet argument from saved state, shows a
 * dialog header and loads pages of operations through the operation delegate. start() loads page
 * 0, and the paginator calls loadHistory for later pages. loadHistory sets progress to Progress,
 * asks the delegate for the page, then either renders the result with showHistory or handles the
 * failure. showHistory resets progress to Idle, rebuilds the header with a subtitle and writes an
 * InfinityState of item states into the delegate's listFlow.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.history

import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.raffle.RaffleArgument
import ru.melvilor.dmbonus.raffle.battlepass.presentation.history.delegate.BattlePassHistoryOperationDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.history.delegate.HistoryEmptyException
import ru.melvilor.dmbonus.raffle.battlepass.presentation.history.delegate.HistoryErrorException
import ru.melvilor.dmbonus.raffle.battlepass.presentation.history.mapper.BattlePassHistoryHeaderItemMapper
import ru.melvilor.dmbonus.raffle.battlepass.presentation.history.utils.HistoryPaginator
import ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassOperationItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.zoo.R

class BattlePassHistoryViewModel(
    stateHandle: SavedStateHandle,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    val battlePassHistoryOperationDelegate: BattlePassHistoryOperationDelegate,
    private val battlePassHistoryHeaderItemMapper: BattlePassHistoryHeaderItemMapper,
    private val navigation: Navigator,
) : BaseViewModel() {

    /**
     * Null only until init runs showHeader; afterwards it holds a state whose subtitle changes
     * once a load finishes.
     */
    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerFlow = headerState.asStateFlow()

    val operationsFlow = battlePassHistoryOperationDelegate.operationsFlow

    /**
     * Null before the first load; loadHistory sets Progress, and it becomes Idle or Error once
     * loading ends.
     */
    private val progressState = MutableStateFlow<RequestState?>(null)
    val progressFlow = progressState.asStateFlow()

    // Пагинатор запросов
    private val paginator = HistoryPaginator(viewModelScope, ::loadHistory)

    /**
     * May be null if the key is absent; then no operations are requested and only a header with a
     * null title is shown.
     */
    private val args: RaffleArgument.HistorySheetArgument? = stateHandle.get("KEY_ARGS")

    init {
        initDelegates(battlePassHistoryOperationDelegate)
        showHeader(args?.title)
    }

    /**
     * The close button pops navigation, so closing the sheet goes back one step.
     */
    private fun showHeader(title: String? = null, subtitle: String? = null) {
        headerState.value = HeaderForDialogItem.State(
            "battle_pass_email_header_item_view",
            title = title,
            subtitle = subtitle,
            isCloseVisible = true,
            onCloseClick = navigation::pop
        )
    }

    private suspend fun loadHistory(page: Int) {
        progressState.value = RequestState.Progress()

        // When args is null the let yields null without throwing, so the success branch still
        // runs.
        runCatching { args?.let { battlePassHistoryOperationDelegate.loadOperations(it.alias, page) } }
            .onFailure { e ->
                exceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                // Exceptions of any other type are only passed to the handler, and progress stays
                // at Progress.
                when (e) {
                    // История пустая
                    is HistoryEmptyException -> showHistory(title = args?.title, subtitle = args?.emptyDescription)
                    // Произошла ошибка при загрузке
                    is HistoryErrorException -> progressState.value = RequestState.Error(isRetryVisible = true, onClick = ::start)
                }
            }
            .onSuccess { showHistory(title = args?.title, subtitle = args?.description) }
    }

    private fun showHistory(title: String? = null, subtitle: String? = null) {
        progressState.value = RequestState.Idle
        showHeader(title, subtitle)

        // If meta or operations are null, the header and Idle state are already set but listFlow
        // is left unchanged.
        val meta = battlePassHistoryOperationDelegate.meta ?: return
        val list = battlePassHistoryOperationDelegate.operations ?: return

        // For example, offset 20, limit 20 and total 35 give 40 >= 35, so this is the last page;
        // offset 0 with the same limit and total gives 20 < 35, so more pages follow.
        val currentPage = meta.offset + meta.limit
        val lastPage = (currentPage >= meta.total)
        val resultList = buildList {
            // An empty operation list still publishes an InfinityState, with an empty list.
            if (list.isNotEmpty()) {
                val itemMapper = battlePassHistoryOperationDelegate.itemMapper
                addAll(
                    list.mapIndexed { index, model ->
                        val isFirst = index == 0
                        // An empty note becomes null, so the item gets no note text.
                        val note = model.note.ifEmpty { null }
                        // Received amount takes precedence; pending is shown under it, otherwise on its own
                        val operationText = buildSpannedString {
                            // Removed text is used only when both received and pending are empty;
                            // if all three are empty, the text stays empty.
                            when {
                                model.received.isNotEmpty() -> {
                                    bold { itemMapper.appendColoredText(this, model.received, R.color.nice, 16) }
                                    model.pending.takeIf { it.isNotEmpty() }?.let { pending ->
                                        appendLine()
                                        itemMapper.appendColoredText(this, pending, R.color.base, 14)
                                    }
                                }
                                model.pending.isNotEmpty() ->
                                    bold { itemMapper.appendColoredText(this, model.pending, R.color.base, 16) }
                                model.removed.isNotEmpty() ->
                                    bold { itemMapper.appendColoredText(this, model.removed, R.color.focus, 16) }
                            }
                        }
                        // The last argument is false only for the item at index 0.
                        BattlePassOperationItem.State(model.title, model.orderInfo, note, operationText, !isFirst)
                    }
                )
            }
        }
        // The list status is taken from the delegate unchanged; only the items and the last-page
        // flag are computed here.
        battlePassHistoryOperationDelegate.listFlow.value =
            InfinityState(resultList, battlePassHistoryOperationDelegate.listStatus, lastPage)
    }

    /**
     * Also used as the retry action on the error state, so a retry starts again from page 0.
     */
    override fun start() {
        super.start()
        viewModelScope.launch { loadHistory(START_PAGE) }
    }

    companion object {
        private const val START_PAGE = 0
    }

}
