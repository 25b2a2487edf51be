/*
 * Loading screen fragment that takes its PaymentCardViewModel from the factory of the global
 * user-id manager and, once its view is inflated, collects the view model's session and result
 * flows while the fragment is at least started.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class LoadingFragment :
    BaseViewModelFragment<PaymentCardViewModel, LoadingBinding>() {

    override fun getViewModelClass(): Class<PaymentCardViewModel> =
        PaymentCardViewModel::class.java

    override fun initDependencies() {
        // When the manager is null, viewModelFactory is not set here.
        AppGlobals.userIdManager?.let {
            viewModelFactory = it.component.viewModelFactory()
        }
    }

    override fun onViewInflated() {
        // requireContext throws if the fragment is detached, so it is read now rather than inside
        // the coroutine.
        val context = requireContext()
        val sessionFlow = viewModel.uiFlow
        val state = Lifecycle.State.STARTED

        // Each flow gets its own coroutine so the two collections do not wait on each other.
        lifecycleScope.launch {
            sessionFlow.collectSession(
                owner = this@LoadingFragment,
                launchState = state,
                fragment = this@LoadingFragment,
                context = context
            )
        }

        val resultFlow = viewModel.resultFlow
        lifecycleScope.launch {
            resultFlow.collectBalance(
                owner = this@LoadingFragment,
                launchState = state,
                fragment = this@LoadingFragment
            )
        }
    }

    override fun createBinding() = LoadingBinding.inflate(layoutInflater)
}
