/*
 * Keeps a page's activity listeners in step with a selected flag while the owner's lifecycle is at
 * least minState. Each true value registers the fragment's observer and starts view-scoped jobs
 * that pass sheet-state and refresh values to the activity. Each false value hands off to the
 * fragment's cancelJobs. Jobs are stored on the fragment, so no duplicate is launched while a
 * field is non-null.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.ProgressControls
import ru.melvilor.dmbonus.triggercommunication.api.TriggerStateListener
import ru.melvilor.dmbonus.utils.ObserverRegistry

internal class LifecycleFlowCollector(private val owner: LifecycleOwner, private val minState: Lifecycle.State, private val flow: Flow<Boolean>, private val fragment: OrdersListPage) {
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) {
            flow.collect { selected ->
                if (selected) {
                    // If any link down to scrollKeeperProvider is null, the whole emission is
                    // skipped, so no observer is registered either.
                    val presenter = fragment.presenter?.triggerCommunicationsDelegate?.scrollKeeperProvider ?: return@collect
                    // observer registration
                    ObserverRegistry.addObserver(fragment.observer)

                    // sheet state controlling
                    if (fragment.loadJob == null) {
                        // An activity without TriggerStateListener gets no sheet job, and loadJob
                        // stays null, so a later true value tries again.
                        val observer = fragment.activity as? TriggerStateListener
                        if (observer != null) {
                            val sheetStateObservable = presenter.sheetStateObservable
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            // Launched in the view's scope rather than this block, so the job
                            // survives minState restarts, while repeatOnLifecycle(STARTED) pauses
                            // collection when the view stops.
                            fragment.loadJob = viewLifecycleOwner.lifecycleScope.launch {
                                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                    sheetStateObservable.collect {
                                        observer.onStateChanged(it)
                                    }
                                }
                            }
                        }
                    }

                    // progress controlling
                    if (fragment.refreshJob == null) {
                        val observer = fragment.activity as? ProgressControls
                        if (observer != null) {
                            val refreshObservable = presenter.refreshObservable
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            fragment.refreshJob = viewLifecycleOwner.lifecycleScope.launch {
                                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                    refreshObservable.collect {
                                        // A null refresh value falls back to the page state's
                                        // progress visibility, so null with a visible progress
                                        // state still shows progress.
                                        it?.let { load ->
                                            observer.setProgressVisible(load)
                                        } ?: observer.setProgressVisible(fragment.pageState().progress.state.isVisible())
                                    }
                                }
                            }
                        }
                    }
                } else {
                    fragment.cancelJobs()
                }
            }
        }
    }
}
