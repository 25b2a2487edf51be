/*
 * Shows a product availability notification dialog and keeps its views in step with a view model.
 * When the view is created, six coroutines collect the view model's header, email, button,
 * push-phone, loading and event flows, each bound to the view lifecycle and run only while it is
 * at least STARTED. Each non-null state is passed to the matching bound view, and each event hides
 * the keyboard. The view model is started in onStart.
 */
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
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.productnotification.databinding.NotificationDialogBinding
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
internal class ProductAvailabilityNotificationDialog : ProductNotificationDialog() {

    private val analyticsScreen = Analytics.ScreenName.ProductAvailabilityNotificationDialog
    override val screenName: Analytics.ScreenName
        get() = analyticsScreen

    /**
     * Overrides the base class's layout id with this dialog's layout.
     */
    override val contentLayoutId: Int = R.layout.dialog_product_availability_notification

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes of
     * the dialog.
     */
    override val viewModel: ProductNotificationViewModel by viewModels()

    /**
     * The binding comes from the generated bind function, which needs an inflated view, so it
     * should be read only from onViewCreated onward.
     */
    internal val binding: NotificationDialogBinding by viewBindingLazy(NotificationDialogBinding::bind)

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so start is called again each time the dialog returns to the
        // started state, not only once.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = viewModel

        val header = viewModel.headerFlow
        val headerView = binding.productAvailabilityNotificationHeader

        // The collectors use the view lifecycle rather than the fragment's, so they are cancelled
        // when the view is destroyed and never bind views that are gone.
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and starts again from the
                // beginning on the next start.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A null header skips binding, so the view keeps whatever was bound last.
                    header.collect { state -> state?.let { headerView.bindState(it) } }
                }
            }
        }

        val email = viewModel.emailFlow
        val emailView = binding.productAvailabilityNotificationField

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    email.collect { state -> state?.let { emailView.bindState(it) } }
                }
            }
        }

        val availabilityClick = viewModel.buttonFlow
        val availabilityClickView = binding.productAvailabilityNotificationAction

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    availabilityClick.collect { state -> state?.let { availabilityClickView.bindState(it) } }
                }
            }
        }

        val requestNotificationPermission = viewModel.pushPhoneFlow

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requestNotificationPermission.collect { state ->
                        // A null state hides the row; a state is bound and shows it.
                        binding.productAvailabilityNotificationPushPhone.visibility = if (state != null) View.VISIBLE else View.GONE
                        state?.let { binding.productAvailabilityNotificationPushPhone.bindState(it) }
                    }
                }
            }
        }

        val loading = viewModel.loadingFlow

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    loading.collect { state ->
                        state?.let { binding.productAvailabilityNotificationLoading.bindState(it) }
                    }
                }
            }
        }

        val uiEvents = viewModel.events
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    uiEvents.collect {
                        // Each event hides the keyboard (the view model sends one before its
                        // request starts and on close, which pops the dialog itself).
                        this@ProductAvailabilityNotificationDialog.hideKeyboard()
                    }
                }
            }
        }
    }
}
