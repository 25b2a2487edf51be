/*
 * Runs the call-confirmation screen: while the fragment is started it checks call status through
 * the view model's phone delegate, reporting results through onCallState. The status job runs in
 * the delegate's scope and is stored on the delegate, so onStart replaces it and onStop cancels
 * it. The view hands view-model flows to collectors for the app bar, description, tick state,
 * button and progress indicator, then starts the view model.
 */
package ru.melvilor.dmbonus.authorization.presentation.call

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CallErrorLogLambda
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CartMergeResultLambda
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.ErrorRecoveryLambda
import ru.melvilor.dmbonus.authorization.presentation.call.interactor.CallStatusRetryHandler
import ru.melvilor.dmbonus.authorization.presentation.call.interactor.CallStatusValidator
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class ConfirmCallFragment : CallBaseFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetConfirmCall

    override val defaultBackgroundColor = R.color.base_light4

    override val layoutRes = R.layout.fragment_auth_confirm_call_view

    override val viewModel: ConfirmCallViewModel by viewModels()

    internal val viewBinding by viewBindingLazy(ConfirmCallBinder())

    override fun onStart() {
        super.onStart()
        val phoneDelegate = viewModel.phoneDelegate
        val onState = viewModel::onCallState
        // Cancel any job left from an earlier start so a restart does not leave two status checks
        // running from this screen.
        phoneDelegate.job?.cancel()
        val callStatusUseCase = phoneDelegate.authCallStatusRetryInteractor.callStatusUseCase
        // Each collection calls the use case once. A throw from it or from the validator reaches
        // retryWhen, and when shouldRetry is true the upstream is collected again. onStart sits
        // below retryWhen, so Idle is reported once per launch, not per retry. The second catch
        // sees only what the first handler throws.
        phoneDelegate.job = flow { emit(callStatusUseCase.invoke()) }
            .onEach { status -> CallStatusValidator().validate(status) }
            .retryWhen { cause, _ -> CallStatusRetryHandler().shouldRetry(cause) }
            .onEach(CartMergeResultLambda(phoneDelegate, onState))
            .onStart { onState(RequestState.Idle) }
            .catch(ErrorRecoveryLambda(phoneDelegate, onState))
            .catch(CallErrorLogLambda(phoneDelegate))
            .launchIn(phoneDelegate.delegateScope)
    }

    /**
     * Cancel before super.onStop so the status job does not outlive the started state; onStart
     * builds a fresh one.
     */
    override fun onStop() {
        viewModel.phoneDelegate.job?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                AppBarStateCollector(
                    viewLifecycleOwner,
                    Lifecycle.State.STARTED,
                    viewModel.appBarState.filterNotNull(),
                    appBarItem,
                )
            }

            viewLifecycleOwner.lifecycleScope.launch {
                DmTextItemStateCollector(
                    viewLifecycleOwner,
                    Lifecycle.State.STARTED,
                    viewModel.descriptionState.filterNotNull(),
                    firstItem,
                )
            }

            viewLifecycleOwner.lifecycleScope.launch {
                RequestStateCollector(
                    viewLifecycleOwner,
                    Lifecycle.State.STARTED,
                    viewModel.tickState,
                    this@ConfirmCallFragment
                )
            }

            // collect() suspends for the view's lifetime, so each collector gets its own launch;
            // with STARTED it pauses while the view is stopped.
            viewLifecycleOwner.lifecycleScope.launch {
                ButtonStateCollector(
                    viewLifecycleOwner,
                    Lifecycle.State.STARTED,
                    viewModel.freeCallButtonState,
                    button
                ).collect()
            }

            // this@apply is the view binding itself, handed over as the progress binding; the
            // indicator hides only for Idle.
            viewLifecycleOwner.lifecycleScope.launch {
                ProgressVisibilityCollector(
                    viewLifecycleOwner,
                    Lifecycle.State.STARTED,
                    viewModel.pendingState,
                    this@apply
                ).collect()
            }

            // Called after the launches; the button and progress flows are StateFlows that keep
            // their latest value, so anything start() sets before the view reaches STARTED is
            // shown once collection begins.
            viewModel.start()
        }
    }
}
