/*
 * Displays the promocoins advertisement sheet by binding three view-model state flows to a header,
 * a message text and an action button. onViewCreated subscribes to each flow on the view
 * lifecycle, then calls viewModel.start(), which fills the flows; until then each flow holds null
 * and nothing is bound.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.ads

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

internal class PromocoinsAdsFragment :
    AdsDialogHiltFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.PromocoinsAdvertisementInformation

    override val contentLayoutId: Int = R.layout.fragment_promocoins_ads_sheet

    override val viewModel: PromocoinsAdsViewModel by viewModels()

    /**
     * Lazy view binding built by AdsViewBinder; it is first read in onViewCreated, once the view
     * exists.
     */
    val bindingDelegate = viewBindingLazy(AdsViewBinder())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = bindingDelegate.value
        val viewModel = viewModel

        // Each state is rendered only while the view lifecycle is at least STARTED
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each flow starts as null before start() runs; null states are skipped, so
                    // bindState only receives a real state.
                    viewModel.headerFlow.collect block@{ headerState ->
                        binding.modalHeader.bindState(headerState ?: return@block)
                    }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.textFlow.collect block@{ textState ->
                        binding.messageText.bindState(textState ?: return@block)
                    }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.buttonFlow.collect block@{ buttonState ->
                        binding.actionButton.bindState(buttonState ?: return@block)
                    }
                }
            }
        }
        // Called after the collectors are launched, but because these are StateFlows, collectors
        // that start later still get the latest value. This runs again on every view recreation
        // and rebuilds all three states.
        viewModel.start()
    }
}
