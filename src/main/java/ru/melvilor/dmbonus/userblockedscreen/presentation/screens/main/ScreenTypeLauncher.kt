/*
 * Switches the blocked-user screen between its main content and its overlay, following a StateFlow
 * of Type that is collected while the owner's lifecycle is at least the given state. Each emitted
 * Type cancels the jobs started for the previous Type. It then toggles view visibility and
 * launches the per-Type collectors in the collecting coroutine's context. Main installs a new
 * RecyclerAdapter and starts four collectors: progress, sending permission and two buttons.
 * Success shows the overlay and binds its close button through ButtonStateLauncher.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.userblockedscreen.api.model.Type

class ScreenTypeLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: StateFlow<Type>,
    private val fragment: UserBlockedFragment
) {
    /**
     * Suspends until the owner's lifecycle is destroyed, starting a new collect loop each time the
     * lifecycle reaches state again.
     */
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            ScreenTypeCollectLoop(flow, fragment).run()
        }
    }
    class ScreenTypeCollectLoop(
        private val flow: StateFlow<Type>,
        private val fragment: UserBlockedFragment
    ) {
        suspend fun run() {
            flow.collect(ScreenTypeEmitter(fragment))
        }
        // Switches between the main and the overlay content and starts collecting the matching states.
        class ScreenTypeEmitter(private val fragment: UserBlockedFragment) : FlowCollector<Type> {
            /**
             * Holds the jobs launched for the current Type, so the next emission can cancel them.
             * Only emit changes it, and collect calls emit one value at a time.
             */
            private val collectorJobs = mutableListOf<Job>()
            override suspend fun emit(type: Type) {
                // Cancelling first stops the previous Type's collectors from writing to views that
                // are about to be hidden. clear keeps the list from growing across emissions.
                collectorJobs.forEach { it.cancel() }
                collectorJobs.clear()
                // Because the scope is built from the collecting coroutine's context, launch
                // returns at once and emit does not wait for the collectors to finish.
                val scope = CoroutineScope(currentCoroutineContext())
                with(fragment) {
                    when(type) {
                        Type.Main -> {
                            // A new adapter is created and attached on every switch to Main, so
                            // nothing from an earlier adapter carries over.
                            adapter = RecyclerAdapter()
                            binding.mainRecycler.adapter = adapter
                            binding.overlay.overlayContent.visibility = View.GONE
                            binding.mainContent.visibility = View.VISIBLE
                            viewModel.also {
                                val progressFlow = it.progressState.asStateFlow()
                                val progressOwner = viewLifecycleOwner
                                val state = Lifecycle.State.STARTED
                                // Each collector runs as a child of this collector, so it stops
                                // when the Type changes or the view is stopped, and the next
                                // emission launches it again.
                                collectorJobs += scope.launch { ItemsCollector(progressOwner, state, progressFlow, fragment).collectItems() }
                                val sendingAllowedFlow = it.isSendingAllowedFlow
                                val sendingAllowedOwner = viewLifecycleOwner
                                collectorJobs += scope.launch { DisabledButtonVisibilityCollector(sendingAllowedOwner, state, sendingAllowedFlow, fragment).collectVisibility() }
                                val sendMessageFlow = it.sendMessageButtonState.asStateFlow()
                                val sendMessageOwner = viewLifecycleOwner
                                collectorJobs += scope.launch { FirstButtonStateCollector(sendMessageOwner, state, sendMessageFlow, fragment).collectState() }
                                val refreshFlow = it.refreshButtonState.asStateFlow()
                                val refreshOwner = viewLifecycleOwner
                                collectorJobs += scope.launch { SecondButtonStateCollector(refreshOwner, state, refreshFlow, fragment).collectState() }
                            }
                        }
                        // Success only swaps the visibility of the two containers and leaves the
                        // recycler's adapter as it is.
                        Type.Success -> {
                            binding.overlay.overlayContent.visibility = View.VISIBLE
                            binding.mainContent.visibility = View.GONE
                            viewModel.also {
                                val closeOverlayFlow = it.closeOverlayButtonState.asStateFlow()
                                val closeOverlayOwner = viewLifecycleOwner
                                val state = Lifecycle.State.STARTED
                                // ButtonStateLauncher binds each close-overlay state to the
                                // overlay button while the view is at least started.
                                collectorJobs += scope.launch { ButtonStateLauncher(closeOverlayOwner, state, closeOverlayFlow, fragment).run() }
                            }
                        }
                    }
                }
            }
        }
    }
}
