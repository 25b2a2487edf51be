/*
 * Starts the load action for a requested offset in the given scope and ignores new requests while
 * the previous load is still running.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history.utils

import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoryLoadRangeHandler(
    private val scope: CoroutineScope,
    private val action: suspend (Int) -> Unit
): RecyclerAdapter.OperationsCallBack{

    private var loadJob: Job? = null

    override fun loadRange(offset: Int) {
        val curJob = loadJob
        // A finished job is replaced, while an active one blocks the request.
        if (curJob != null && curJob.isActive) return
        loadJob?.cancel()
        loadJob = scope.launch {
            action.invoke(offset)
        }
    }

}
