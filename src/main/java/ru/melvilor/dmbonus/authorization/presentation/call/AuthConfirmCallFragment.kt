/*
 * Screen fragment that waits for a phone-call confirmation during authorization and draws
 * view-model state into its views. On start it runs a confirmation-check flow through the view
 * model's call delegate and reports each result to onCallState. On stop it cancels that job, so
 * checks run only while the screen is started. onViewCreated connects five view-model flows to
 * views, then starts the view model, clears the content state and stops the SMS timer.
 */
package ru.melvilor.dmbonus.authorization.presentation.call

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.FragmentAuthConfirmCallViewBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.utils.domain.extensions.toFlow
import ru.melvilor.dmbonus.zoo.R
import java.io.IOException

class AuthConfirmCallFragment : BaseScreenFragment() {

    private val binding by viewBinding(BindingFactory)

    override val viewModel: AuthConfirmCallViewModel by viewModels()

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val layoutId: Int
        get() = R.layout.fragment_auth_confirm_call_view

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetConfirmCall

    override fun onStart() {
        super.onStart()
        val viewModel = viewModel
        val onState = viewModel::onCallState
        viewModel.callPhoneDelegate.run {
            // Restart the confirmation check, dropping a previous one
            job?.cancel()
            // The first onStart sits above retryWhen, so every retry after an IOException emits
            // false again before the new check. The second onStart runs once per launch. Errors
            // other than IOException reach catch and end the flow. onCompletion also runs on
            // cancellation. The job lives in delegateScope rather than a fragment scope, so
            // onStart and onStop must cancel it themselves.
            job = confirmCallInteractor.repository.checkCallConfirmed(Unit).toFlow()
                .map { it.isConfirmed }
                .onStart { emit(false) }
                .retryWhen { cause, _ -> cause is IOException }
                .onStart { onCheckStarted(onState) }
                .onEach { isConfirmed -> onState(isConfirmed) }
                .catch { error -> onCheckError(error, onState) }
                .onCompletion { onCheckCompleted() }
                .launchIn(delegateScope)
        }
    }

    override fun onStop() {
        // The job is cancelled before super.onStop(), so no result arrives while the fragment
        // stops.
        viewModel.callPhoneDelegate.job?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Each collector below is restarted when the view lifecycle returns to STARTED and
            // cancelled when it drops below it. Views are therefore only bound while visible, and
            // nothing is bound after the view is destroyed.
            val state = Lifecycle.State.STARTED

            val appBarItems = viewModel.appBarItems.filterNotNull()
            val appBarItemView = cabinetConfirmCallToolbarView
            val appBarOwner = viewLifecycleOwner
            appBarOwner.lifecycleScope.launch {
                appBarOwner.repeatOnLifecycle(state) {
                    appBarItems.collect { appBarItemView.bindState(it) }
                }
            }

            val descriptionItems = viewModel.descriptionItems.filterNotNull()
            val descriptionView = cabinetConfirmCallDescriptionView
            val descriptionOwner = viewLifecycleOwner
            descriptionOwner.lifecycleScope.launch {
                descriptionOwner.repeatOnLifecycle(state) {
                    descriptionItems.collect { descriptionView.bindState(it) }
                }
            }

            val contentItems = viewModel.contentItems
            val contentOwner = viewLifecycleOwner
            contentOwner.lifecycleScope.launch {
                contentOwner.repeatOnLifecycle(state) {
                    contentItems.collect { binding.cabinetConfirmCallProgressView.bindState(it) }
                }
            }

            val buttonItems = viewModel.buttonItems.filterNotNull()
            val buttonView = cabinetConfirmCallFreeCallView
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(state) {
                    buttonItems.collect { buttonView.bindState(it) }
                }
            }

            val authTypeFlow = viewModel.authTypeFlow.filterNotNull()
            val authTypeOwner = viewLifecycleOwner
            authTypeOwner.lifecycleScope.launch {
                authTypeOwner.repeatOnLifecycle(state) {
                    // Both views are shown only for the Call auth type and hidden for any other
                    // non-null type.
                    authTypeFlow.collect {
                        cabinetConfirmCallSmsView.isVisible = it is Call
                        cabinetConfirmCallFreeCallView.isVisible = it is Call
                    }
                }
            }
        }

        // The view model is started only after every collector above has been launched.
        viewModel.start()
        // Content state is reset to null after start.
        viewModel.contentItemState.value = null
        viewModel.confirmCallControlSmsDelegate.timer.stop()
    }

    /**
     * A single stateless factory object is reused to bind the layout's existing root view.
     */
    private object BindingFactory : (View) -> FragmentAuthConfirmCallViewBinding {
        override fun invoke(view: View): FragmentAuthConfirmCallViewBinding {
            return FragmentAuthConfirmCallViewBinding.bind(view)
        }
    }
}
