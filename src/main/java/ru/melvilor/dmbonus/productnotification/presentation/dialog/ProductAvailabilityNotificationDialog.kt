package ru.melvilor.dmbonus.productnotification.presentation.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.productnotification.databinding.DialogProductAvailabilityNotificationBinding
import ru.melvilor.dmbonus.zoo.R

/**
 * Required so that viewModels() can get a Hilt-injected ProductNotificationViewModel.
 */
@AndroidEntryPoint
internal class ProductAvailabilityNotificationDialog : ProductNotificationDialog() {

    private val analyticsScreen = Analytics.ScreenName.ProductAvailabilityNotificationDialog
    override val screenName: Analytics.ScreenName
        get() = analyticsScreen

    override val contentLayoutId: Int = R.layout.dialog_product_availability_notification

    override val viewModel: ProductNotificationViewModel by viewModels()

    /**
     * Binds to the view created from contentLayoutId, so it is only usable between onViewCreated
     * and view destruction.
     */
    internal val binding: DialogProductAvailabilityNotificationBinding by viewBindingLazy(DialogProductAvailabilityNotificationBinding::bind)

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including each return from the background, not once per dialog.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = viewModel

        val header = viewModel.headerFlow
        val headerView = binding.productAvailabilityNotificationHeader

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Collection runs only between onStart and onStop of the view lifecycle and
                // restarts on each return to STARTED, so flows without replay may drop values
                // emitted while stopped.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    header.collect { headerView.bindState(it) }
                }
            }
        }

        val email = viewModel.emailFlow
        val emailView = binding.productAvailabilityNotificationField

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    email.collect { emailView.bindState(it) }
                }
            }
        }

        val availabilityClick = viewModel.buttonFlow
        val availabilityClickView = binding.productAvailabilityNotificationAction

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    availabilityClick.collect { availabilityClickView.bindState(it) }
                }
            }
        }

        val requestNotificationPermission = viewModel.pushPhoneFlow

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requestNotificationPermission.collect {
                        binding.productAvailabilityNotificationPushPhone.bindState(it)
                    }
                }
            }
        }

        val loading = viewModel.loadingFlow

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    loading.collect {
                        binding.productAvailabilityNotificationLoading.bindState(it)
                    }
                }
            }
        }

        val uiEvents = viewModel.events
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    uiEvents.collect {
                        // Any value from events closes the dialog; the payload is never read, so
                        // every event type means dismiss.
                        this@ProductAvailabilityNotificationDialog.dismiss()
                    }
                }
            }
        }
    }
}
