/*
 * Shows the cancel-order alert screen, whose content comes from a lazily built
 * CancelOrderAlertViewModel. Once the view exists, the fragment collects the view model's state
 * while the view lifecycle is at least STARTED, and maps each part of that state onto a section of
 * the layout. It then passes the fragment arguments to the view model's start.
 */
package ru.melvilor.dmbonus.orders.presentation.cancelorderalert

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.orders.databinding.CancelOrderAlertBinding
import ru.melvilor.dmbonus.zoo.R

class CancelOrderAlert : CancelOrderAlertBase() {

    // The store owner is resolved lazily, as the fragment's view model stores are not ready at construction
    val viewModelLazy = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }.let { owner ->
        ViewModelLazy(CancelOrderAlertViewModel::class, { owner.value.viewModelStore }, {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
        }, {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        })
    }
    /**
     * The base class sees the view model through the same lazy, so it shares one instance with
     * this class.
     */
    override val viewModel: BaseViewModel by viewModelLazy
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CancelOrderAlert
    override val contentLayoutId: Int = R.layout.cancel_order_alert
    private val binding by viewBinding { CancelOrderAlertBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read through viewModelLazy to keep the CancelOrderAlertViewModel type, which state and
        // start need.
        val state = viewModelLazy.value.state
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so views
            // are never bound while stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect {
                    // Null emissions are ignored, and the views keep their last content.
                    it?.let {
                        with (binding) {
                            // Each section is bound only when its state is present and is hidden
                            // otherwise; a null headerState skips bindState and sets the header to
                            // GONE.
                            header.apply { it.headerState?.let { bindState(it) }; visibility = if (it.headerState != null) View.VISIBLE else View.GONE }
                            buttons.apply { it.buttonsState?.let { bindState(it) }; visibility = if (it.buttonsState != null) View.VISIBLE else View.GONE }
                            paidNotification.apply { it.paidNotificationState?.let { bindState(it) }; visibility = if (it.paidNotificationState != null) View.VISIBLE else View.GONE }
                            bonusNotification.apply { it.bonusNotificationState?.let { bindState(it) }; visibility = if (it.bonusNotificationState != null) View.VISIBLE else View.GONE }
                            // Progress is always bound, with no visibility toggle.
                            progress.bindState(it.progressState)
                        }
                    }
                }
            }
        }

        // Runs after the collector is launched; with no arguments, start is never called.
        arguments?.also { viewModelLazy.value.start(it) }
    }
}
