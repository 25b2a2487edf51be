/*
 * Screen with pay and leave buttons and no flow collectors: onViewBound wires both buttons to
 * listeners holding this fragment, and initDependencies takes the user id manager from the shared
 * session when one exists.
 */
package spay.payment

import spay.sdk.databinding.SpayLayoutRetryWithoutBnplBinding

internal class RetryWithoutBnplFragment : BaseViewModelFragment<RetryViewModel, SpayLayoutRetryWithoutBnplBinding>() {

    override val viewModelClass: Class<RetryViewModel>
        get() = RetryViewModel::class.java

    override fun initDependencies() {
        sharedSession?.let {
            userIdManager = it.component.getUserIdManager()
        }
    }

    override fun onViewBound() {
        binding.spayLrwbMbPay.setOnClickListener(TouchButtonClickListener(this))
        binding.spayLrwbMbLeave.setOnClickListener(BottomButtonClickListener(this))
    }

    override fun createBinding(): SpayLayoutRetryWithoutBnplBinding {
        return SpayLayoutRetryWithoutBnplBinding.inflate(layoutInflater, null, false)
    }
}
