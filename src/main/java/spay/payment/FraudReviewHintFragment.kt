/*
 * Shows a fraud review hint screen with confirm, cancel and hyperlink controls. Two view model
 * flows, messages and actions, each go through an onEach helper and are collected while the
 * lifecycle is at least STARTED. Clicks go to listener objects that hold the fragment, and onStart
 * and onStop send ScreenStart and ScreenStop to the view model.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import spay.sdk.databinding.SpayLayoutFraudReviewHintBinding

internal class FraudReviewHintFragment : BaseViewModelFragment<FraudReviewHintViewModel, SpayLayoutFraudReviewHintBinding>() {

    override val viewModelClass: Class<FraudReviewHintViewModel>
        get() = FraudReviewHintViewModel::class.java

    override fun initDependencies() {
        sharedSession?.let {
            userIdManager = it.component.getUserIdManager()
        }
    }

    override fun onViewInflated() {
        with(binding) {
            val messageFlow = viewModel.messageFlow
            val state = Lifecycle.State.STARTED
            // These collectors run in the fragment's own lifecycleScope and lifecycle rather than
            // viewLifecycleOwner, so they last until the fragment itself is destroyed.
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    messageFlow
                        .onEachMessage()
                        .collect()
                }
            }
            val actionFlow = viewModel.actionFlow
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    actionFlow
                        .onEachAction()
                        .collect()
                }
            }
        }
    }

    override fun onAfterViewCreated() {
        with(binding) {
            // Confirm and cancel use separate listener classes, and each is given this fragment.
            spayFrhMbConfirm.setOnClickListener(ActionClickListener(this@FraudReviewHintFragment))
            spayFrhMbCancel.setOnClickListener(ActionClickListener2(this@FraudReviewHintFragment))
            spayFrhActvHyperlink.setOnClickListener(ScreenClickListener(this@FraudReviewHintFragment))
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onEvent(ScreenStart)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onEvent(ScreenStop)
    }

    override fun createBinding(): SpayLayoutFraudReviewHintBinding {
        return SpayLayoutFraudReviewHintBinding.inflate(layoutInflater, null, false)
    }
}
