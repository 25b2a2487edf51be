/*
 * Shows a bottom sheet that explains the cumulative discount for one brand, built on
 * AboutBottomSheetFragment with its own extra layout. The view model is started with the fragment
 * arguments, and its non-null UI state is collected for as long as the view is at least STARTED.
 * Each state sets the title, the HTML description and the state and visibility of both buttons,
 * and the base sheet's bottom container and dragger stay hidden.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation.about

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.utils.HtmlUtils
import ru.melvilor.dmbonus.zoo.R

class AboutCumulativeDiscountFragment : AboutBottomSheetFragment() {

    private val viewModel: CumulativeDiscountAboutViewModel by viewModels()

    private val binding by viewBindingLazy(AboutViewBinder())

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.AboutCumulativeDiscount

    override val extraLayoutRes = R.layout.bottom_sheet_fragment_about_cumulative_discount

    override val isDeepDiscountScreen: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so callers must
        // always supply a bundle.
        viewModel.start(requireArguments())

        // Null states are dropped, so nothing is rendered until the view model publishes its first
        // real state.
        val uiStateFlow = viewModel.uiState.filterNotNull()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Scoped to the view lifecycle, so collection stops when the view stops and restarts
            // on start instead of outliving a destroyed view.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiStateFlow.collect { uiState ->
                    titleView?.text = getString(R.string.cumulative_discount_about_title, uiState.brandName)
                    // The brand name and required amount are formatted into the description string
                    // first, then the result is parsed as HTML.
                    binding.message.text = HtmlUtils.fromHtml(getString(R.string.cumulative_discount_about_description, uiState.brandName, uiState.requiredAmount))

                    binding.negativeButton.bindState(uiState.buttonStateAllGoodsOfBrand)
                    binding.negativeButton.isVisible = uiState.isButtonStateAllGoodsOfBrandVisible

                    binding.positiveButton.bindState(uiState.buttonStateAllBrandsParticipating)
                    binding.positiveButton.isVisible = uiState.isButtonStateAllBrandsParticipatingVisible
                }
            }
        }

        // These run right after the coroutine is launched, before any state is collected.
        bottomContainer?.isVisible = false
        dragger?.isVisible = false
    }
}
