/*
 * Loads battle pass history one page at a time through the page use case and accumulates the
 * operations in historyItems, along with the latest meta and page number. A failed or empty load
 * sets an ERROR state on stateFlow and throws one of the history exceptions instead of returning,
 * while coroutine cancellation is rethrown as is. onCleared drops the cached meta and items.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history.delegate

import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassHistory
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassHistoryMeta
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassOperation
import ru.melvilor.dmbonus.battlepass.domain.usecase.LoadPageUseCase
import ru.melvilor.dmbonus.battlepass.presentation.history.mapper.BattlePassHistoryOperationItemMapper

class BattlePassHistoryViewModel(
    private val getBattlePassHistoryUseCase: LoadPageUseCase,
    val battlePassHistoryOperationItemMapper: BattlePassHistoryOperationItemMapper
) : BaseDelegate() {

    internal val stateFlow: MutableStateFlow<InfinityState?> = MutableStateFlow(null)
    val state = stateFlow.asStateFlow()

    var currentInfo: BattlePassHistoryMeta? = null
    var historyItems: MutableList<BattlePassOperation>? = null
    var currentPage: Int = 0

    /**
     * A null pageSize is sent as an empty string, and any failure except cancellation becomes a
     * null history here.
     */
    private suspend fun loadHistoryPage(page: Int, pageSize: String?): BattlePassHistory {
        val result = runCatching {
            val request = LoadPageUseCase.PageRequest(pageSize.orEmpty(), page)
            getBattlePassHistoryUseCase.invoke(request)
        }.onFailure { if (it is CancellationException) throw it }
        val history = result.getOrNull()
        if (history == null) {
            stateFlow.value = InfinityState(status = InfinityState.Status.ERROR)
            throw HistoryErrorException()
        } else {
            // An empty successful page also counts as an error, but it throws
            // HistoryEmptyException so callers can tell the two cases apart.
            if (history.data.isEmpty()) {
                stateFlow.value = InfinityState(status = InfinityState.Status.ERROR)
                throw HistoryEmptyException()
            }

            return history
        }
    }

    suspend fun loadAndApplyHistoryPage(page: Int, pageSize: String?) {
        val history = loadHistoryPage(page, pageSize)
        val newItems = history.data.toMutableList()

        // Reached only after a successful load, so a thrown exception leaves meta, items and
        // currentPage unchanged.
        currentInfo = history.meta

        if (page == 0) { // the first page replaces the accumulated items
            historyItems?.clear()
            historyItems = newItems
        } else {
            historyItems?.addAll(newItems)
        }

        currentPage = page
    }

    override fun onCleared() {
        currentInfo = null
        historyItems = null
        super.onCleared()
    }
}
