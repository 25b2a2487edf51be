/*
 * Shows the user rating screen by launching three collectors on the view lifecycle that push the
 * view state, the FAQ item state and the loading state from UserRatingViewModel into bound views.
 * Each collector runs while the view is at least STARTED, is cancelled below that state, and
 * restarts when the view returns. Null emissions are skipped, so views keep their last bound
 * values. The view model is started only after all three collectors are launched.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating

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

class UserRatingFragment :
    UserRatingDialogBase() {

    override val screenName = Analytics.ScreenName.CabinetUserRating

    private val binding by viewBindingLazy(UserRatingBindingFactory())

    override val contentLayoutId = R.layout.fragment_cabinet_user_rating

    /* region ViewModel */

    override val viewModel: UserRatingViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // STARTED stops collection while the view is in the background, so no binding happens for
        // a screen that is not visible.
        val lifecycleState = Lifecycle.State.STARTED

        val viewStateFlow = viewModel.viewStateFlow
        val viewStateOwner = viewLifecycleOwner
        // Scoping to viewLifecycleOwner rather than the fragment cancels collection when the view
        // is destroyed, so the binding is never touched after that.
        viewStateOwner.lifecycleScope.launch {
            viewStateOwner.repeatOnLifecycle(lifecycleState) {
                viewStateFlow.collect { viewState ->
                    if (viewState != null) {
                        with(binding) {
                            userRatingDescription.text = viewState.descriptionText
                            userRatingPurchaseRateCheck.setColorFilter(viewState.purchaseRateCheckColor)
                            userRatingTotalPurchaseCheck.setColorFilter(viewState.totalPurchaseCheckColor)
                            userRatingPurchaseRate.text = viewState.purchaseRateText
                            userRatingTotalPurchase.text = viewState.totalPurchaseText
                            userRatingBottomButton.bindState(viewState.submitButtonState)
                            // A new PopOnClickListener replaces the old one on every non-null view
                            // state.
                            userRatingClose.setOnClickListener(PopOnClickListener(this@UserRatingFragment))
                        }
                    }
                }
            }
        }

        val faqStateFlow = viewModel.faqStateFlow
        val faqOwner = viewLifecycleOwner
        faqOwner.lifecycleScope.launch {
            faqOwner.repeatOnLifecycle(lifecycleState) {
                faqStateFlow.collect { faqState ->
                    if (faqState != null) {
                        // The FAQ item has its own flow, so toggling it rebinds only this view and
                        // not the rest of the screen.
                        binding.userRatingHowItsCalculated.bindState(faqState)
                    }
                }
            }
        }

        val loadingStateFlow = viewModel.loadingStateFlow
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(lifecycleState) {
                // The let call drops null loading states; a non-null state goes to the progress
                // view through the method reference.
                loadingStateFlow.collect { it?.let(binding.userRatingProgressView::bindState) }
            }
        }
        // This runs on every view creation, so a view recreated from the back stack calls start
        // again.
        viewModel.start()
    }

    /* endregion */
}
