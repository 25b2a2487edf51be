/*
 * Fraud review screen fragment that inflates its layout into a FragmentContainerView binding.
 * While the view is at least STARTED, it feeds the view model's state into a
 * FraudReviewStateCollector.
 */
package spay.payment

import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import spay.sdk.R

internal class FraudReviewFragment : BaseViewModelFragment<FraudReviewViewModel, FraudReviewBinding>() {

    override val viewModelClass: Class<FraudReviewViewModel>
        get() = FraudReviewViewModel::class.java

    /**
     * The inflated root must be a FragmentContainerView, or the cast throws.
     */
    override fun createBinding(): FraudReviewBinding {
        val rootView = layoutInflater.inflate(R.layout.spay_fragment_fraud_review, null, false)
            ?: throw NullPointerException("rootView")
        return FraudReviewBinding(rootView as FragmentContainerView)
    }

    override fun initDependencies() {
        // userIdManager is assigned only when a shared session exists, and otherwise stays
        // uninitialized.
        AppGlobals.sharedSession?.let { userIdManager = it.component.provideUserIdManager() }
    }

    override fun onViewInflated() {
        val processor = viewModel.state
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts when it
            // returns there.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                processor.collect(FraudReviewStateCollector(this@FraudReviewFragment))
            }
        }
    }
}
