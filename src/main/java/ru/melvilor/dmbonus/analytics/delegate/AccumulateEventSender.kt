/*
 * Collects items per string key and passes only that key's not-yet-sent items to the send callback
 * once no new item has arrived for 500 ms. sendSchedule records the item and starts one debounced
 * collector per key on the IO scope. The collector diffs all recorded items against those already
 * sent, and the instance monitor guards the shared maps.
 */
package ru.melvilor.dmbonus.analytics.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.utils.AppLogger

class AccumulateEventSender<T>(private val send: suspend (String, Set<T>) -> Unit) {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val channels = HashMap<String, MutableSharedFlow<Unit>>()
    val jobs = HashMap<String, Job?>()
    val pending = HashMap<String, MutableSet<T>>()
    val sent = HashMap<String, MutableSet<T>>()

    @Synchronized
    fun sendSchedule(key: String, scoped: T) {
        val pending = this.pending.getOrPut(key) { LinkedHashSet() }
        // A duplicate item for a key does nothing: it is not emitted again and does not restart
        // the debounce.
        if (pending.add(scoped)) {
            val channel = channels.getOrPut(key) { MutableSharedFlow(replay = 1) }

            val sendWrapper: suspend () -> Unit = {
                val diff = synchronized(this@AccumulateEventSender) {
                    val actual = pending.toSet() // to copy ref
                    val already = sent.getOrPut(key) { LinkedHashSet() }
                    // Example: pending {a,b,c} and sent {a,b} give diff {c}, and sent becomes
                    // {a,b,c}.
                    val diff = actual subtract already
                    already.clear()
                    already.addAll(actual)
                    diff
                }
                if (diff.isNotEmpty()) send(key, diff)
            }

            if (jobs[key] == null) {
                jobs[key] = channel
                    .debounce(500)
                    .onEach { sendWrapper() }
                    .catch {
                        AppLogger.logException(it)
                        // Removing the job lets the next new item for this key start a fresh
                        // collector.
                        synchronized(this@AccumulateEventSender) { jobs.remove(key) }
                    }.launchIn(scope)
            }

            channel.tryEmit(Unit)
        }
    }
}
