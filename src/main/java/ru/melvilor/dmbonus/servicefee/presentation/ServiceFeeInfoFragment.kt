/*
 * Shows a service-fee info bottom sheet whose header, main button and progress/error view are
 * driven by three flows from ServiceFeeViewModel. onViewCreated starts one coroutine per flow in
 * the view lifecycle scope. Each one collects only while the view is at least STARTED, stops when
 * it drops below that state and starts again on return. A null header or button state hides that
 * view, while every request state is passed straight to its view.
 */
package ru.melvilor.dmbonus.servicefee.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingFragmentViewBindingFactory
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.servicefee.databinding.ServiceFeeBinding
import ru.melvilor.dmbonus.zoo.R

class ServiceFeeInfoFragment : HiltServiceFeeDialog() {

    override val contentLayoutId: Int = R.layout.fragment_service_fee_info_bottom_sheet

    override val screenName = Analytics.ScreenName.ServiceFeeInfoBottomSheet

    /**
     * The binding is made from the fragment's root view by the factory built with 1, then cast to
     * ServiceFeeBinding, and is created only on first access.
     */
    private val binding by viewBindingLazy { view: View -> UserRatingFragmentViewBindingFactory(1)(view) as ServiceFeeBinding }

    private val viewModelDelegate: ServiceFeeViewModel by viewModels()
    /**
     * Gives the base dialog the same viewModels()-scoped instance under its DelegatingViewModel
     * type.
     */
    override val viewModel: DelegatingViewModel get() = viewModelDelegate

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelDelegate.headerState.collect {
                    with(binding.header) {
                        if (it != null) {
                            bindState(it)
                            isVisible = true
                        } else {
                            isVisible = false
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelDelegate.buttonState.collect {
                    with(binding.mainButtonContainer) {
                        if (it != null) {
                            bindState(it)
                            isVisible = true
                        } else {
                            isVisible = false
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This flow has no null branch, so each emission is bound to progressErrorView as
                // it is.
                viewModelDelegate.requestState.collect {
                    with(binding.progressErrorView) {
                        bindState(it)
                    }
                }
            }
        }
    }
}
