/*
 * Tracks server unavailability state: fetchServerStatus calls the fetch use case and publishes its
 * result through state, while errors are reported and leave the previous value in place. As a
 * lifecycle observer it polls that fetch once a minute on its own IO scope after a resume, cancels
 * the poll on pause and unregisters itself on destroy. Internal fields are shared with this
 * package's extension functions, which set isReady and retryDelayMs.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.unavailabilityscreen.domain.model.UnavailabilityState
import ru.melvilor.dmbonus.unavailabilityscreen.domain.usecase.FetchUnavailabilityParams
import ru.melvilor.dmbonus.unavailabilityscreen.domain.usecase.ObserveTechDataParams
import ru.melvilor.dmbonus.unavailabilityscreen.domain.usecase.ResetNetworkErrorsParams
import ru.melvilor.dmbonus.utils.CallerFinder

class ServerStatusMonitor(
    private val getServerStatusUseCase: FetchUnavailabilityParams,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    internal val getNetworkErrorsCountUseCase: ObserveTechDataParams,
    internal val resetNetworkErrorsCountUseCase: ResetNetworkErrorsParams,
) : LifecycleEventObserver {

    /**
     * Changed only by a successful fetch.
     */
    private val _state = MutableStateFlow(UnavailabilityState())
    val state: StateFlow<UnavailabilityState> = _state.asStateFlow()

    internal var isReady = true
    internal var pendingJob: Job? = null
    /** The app start's observing of the network error count, started once. */
    internal var statusJob: Job? = null
    private var lifecycle: Lifecycle? = null


    // Polling
    private var pollingJob: Job? = null
    private var lastCheckTimeMs: Long = 0L
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
     * children, such as pollingJob.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set to zero by resetNetworkErrorsCount; delayedResetAction sets it to 10 000 ms when called
     * with a zero delay.
     */
    internal var retryDelayMs: Long = 0L

    internal suspend fun resetNetworkErrorsCount() {
        resetNetworkErrorsCountUseCase()
        retryDelayMs = 0L
    }

    suspend fun fetchServerStatus() {
        val result = try {
            Result.success(getServerStatusUseCase())
        } catch (throwable: Throwable) {
            // Cancellation is rethrown rather than reported, so cancelling pollingJob on pause
            // ends the loop.
            if (throwable is CancellationException) throw throwable
            generalExceptionHandlerDelegate.reportError(
                throwable,
                CallerFinder.findCaller(),
                false,
                true,
            )
            Result.failure(throwable)
        }
        result.onSuccess { newState ->
            _state.value = newState
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                pollingJob?.cancel()
                pollingJob = null
            }
            Lifecycle.Event.ON_RESUME -> {
                // Starts polling only after a check has been recorded and while no loop is
                // running, so repeated resumes don't launch duplicate loops.
                if (lastCheckTimeMs != 0L && pollingJob == null) {
                    // Wait out the rest of the minute since the last check before polling again
                    val elapsedMs = System.currentTimeMillis() - lastCheckTimeMs
                    // E.g. 45 000 ms since the last check gives a 15 000 ms wait; 60 000 ms or
                    // more polls at once.
                    val delayMs = if (elapsedMs < 60_000L) 60_000L - elapsedMs else 0L
                    pollingJob = scope.launch {
                        if (delayMs > 0L) {
                            delay(delayMs)
                        }
                        while (isActive) {
                            // Recorded before fetching, so the next resume measures from when this
                            // check began.
                            lastCheckTimeMs = System.currentTimeMillis()
                            fetchServerStatus()
                            delay(60_000L)
                        }
                    }
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Detaches from the observed lifecycle so this observer gets no further events.
                source.lifecycle.removeObserver(this)
                lifecycle = null
            }
            else -> Unit
        }
    }
}
