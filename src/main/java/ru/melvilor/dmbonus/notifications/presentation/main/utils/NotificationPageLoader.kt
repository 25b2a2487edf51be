package ru.melvilor.dmbonus.notifications.presentation.main.utils

import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NotificationPageLoader(
    private val scope: CoroutineScope,
    private val action: suspend (Int) -> Unit,
) : RecyclerAdapter.OperationsCallBack {

    private var loadJob: Job? = null

    override fun loadRange(index: Int) {
        // While a load is running, later requests are dropped, not queued, whatever index they ask
        // for.
        if (loadJob?.isActive == true) return
        loadJob?.cancel()

        loadJob = scope.launch {
            action.invoke(index)
        }
    }

    /** Drops a running load, so the first page of a new filter is not skipped. */
    fun resetPages() {
        loadJob?.cancel()
        loadJob = null
    }
}
