/*
 * Starts history page loads from the recycler adapter's range callback by running the load
 * reference with the requested offset in a coroutine on the given scope.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.utils

import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.bonus.presentation.information.LoadHistoryReference

class PagingLoadController(
    private val scope: CoroutineScope,
    private val action: LoadHistoryReference
) : RecyclerAdapter.OperationsCallBack {

    private var loadJob: Job? = null

    override fun loadRange(offset: Int) {
        // Requests that arrive while a load is still running are dropped, not queued, so their
        // offsets load only if the adapter asks again.
        if (loadJob?.isActive == true) {
            return
        }
        loadJob?.cancel()
        loadJob = scope.launch {
            action(offset)
        }
    }
}
