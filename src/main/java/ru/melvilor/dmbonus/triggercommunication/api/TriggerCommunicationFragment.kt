/*
 * Base for screens that can carry a trigger communication sheet supplied by the subclass through
 * communicationHost. When the view is created, it reports the screen name and, if the screen has a
 * real view model, the feature check passes and the activity implements TriggerStateListener, it
 * registers the feedback handler and collects three host flows while the view is started: sheet
 * state goes to the activity, host events drive the activity's progress indicator, and dismiss
 * events pop the back stack. The host is told of every resume, and the feedback handler is
 * unregistered when the view is destroyed.
 */
package ru.melvilor.dmbonus.triggercommunication.api

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.ProgressControls
import ru.melvilor.dmbonus.feedback.presentation.FeedbackChoiceHandler
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.ObserverRegistry

abstract class TriggerCommunicationFragment : BaseScreenFragment() {

    @Inject
    lateinit var triggerScreenViewAnalytics: TriggerScreenReporter

    @Inject
    lateinit var featureFlags: FeatureFlagManager

    private val triggerScreenEnabled: Boolean = true

    abstract val communicationHost: TriggerCommunicationHost?

    private val shouldShowSheet by lazy(TriggerCommunicationFeatureCheck(this))

    private val feedbackPresenter = FeedbackChoiceHandler(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (isTriggerScreenEnabled()) {
            // Runs on every view creation, so returning from the back stack reports the screen
            // again.
            triggerScreenViewAnalytics.trackScreenName(screenName.value)
        }
        if (viewModel != DelegatingViewModel.DUMMY && shouldShowSheet) {
            // Without a listening activity the method returns before registering the feedback
            // handler or starting any collection.
            val stateListener = activity as? TriggerStateListener ?: return super.onCreateView(inflater, container, savedInstanceState)
            val host = communicationHost
            ObserverRegistry.register(feedbackPresenter)
            host?.let {
                val stateFlow = it.observeState()
                val owner = viewLifecycleOwner
                // Each collection runs in the view lifecycle scope, so it is cancelled with the
                // view and restarted by repeatOnLifecycle on every return to STARTED.
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        stateFlow.collect { state ->
                            stateListener.onStateChanged(state)
                        }
                    }
                }
            }
            val progressListener = activity as? ProgressControls
            // Progress events need both an activity with ProgressControls and a non-null host;
            // otherwise they are not collected.
            if (progressListener != null && host != null) {
                val hostEvents = host.observeHostEvents()
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        hostEvents.collect(
                            BooleanEmitter(this@TriggerCommunicationFragment, progressListener),
                        )
                    }
                }
            }
            host?.let {
                val dismissEvents = it.observeDismissEvents()
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        dismissEvents.collect {
                            // The flow is a StateFlow, so its current value is delivered again on
                            // each restart; the pop happens only if the fragment is resumed at
                            // that moment.
                            if (isResumed) parentFragmentManager.popBackStack()
                        }
                    }
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Pairs with the registration in onCreateView and runs before the base class tears the
        // view down.
        ObserverRegistry.unregister(feedbackPresenter)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        communicationHost?.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses that override shouldNotifyHost to return true start the activity's swipe
        // refresh as soon as the view exists; the default leaves it off.
        val needToStartRefreshing = shouldNotifyHost()
        (activity as? ProgressControls)?.setSwipeRefreshing(needToStartRefreshing)
    }

    open fun shouldNotifyHost(): Boolean {
        return false
    }

    open fun isTriggerScreenEnabled(): Boolean {
        return triggerScreenEnabled
    }

    // Forwards host events to the bottom navigation; a null event restores the screen's own setting.
    private class BooleanEmitter<T>(
        private val fragment: TriggerCommunicationFragment,
        private val host: ProgressControls
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The only collector use is on a StateFlow<Boolean?>, so the cast holds there; a true
            // or false value sets progress visibility directly.
            val isSwipeRefreshing = value as Boolean?
            if (isSwipeRefreshing != null) {
                host.setProgressVisible(isSwipeRefreshing)
            } else {
                host.setProgressVisible(
                    fragment.bottomNavigationDelegate.isBottomNavigationVisibleUseCase.navBottomNavigation.isEnabled()
                )
            }
        }
    }
}
