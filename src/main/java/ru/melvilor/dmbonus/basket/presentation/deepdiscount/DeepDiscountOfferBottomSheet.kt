/*
 * Ties the offer sheet's price text and two buttons to three state flows of
 * DeepDiscountBuyViewModel. onViewCreated looks up the views, starts the view model, then launches
 * one coroutine per flow in the view lifecycle scope. onDestroyView clears the view fields, so the
 * sheet keeps no reference to views that no longer exist.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Offers a deep-discount product: log in and buy it at the deep-discount price, or add it to the
 * cart at the regular price. The model comes from BasketNavigator.openDeepDiscount through the
 * exchanger.
 */
class DeepDiscountOfferBottomSheet : DeepDiscountBaseBottomSheet() {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.DeepDiscountOfferBottomSheet

    override val extraLayoutRes: Int get() = R.layout.deep_discount_offer_bottom_sheet

    /**
     * viewModels() scopes this to the fragment, not to its view, so the same instance serves each
     * view the fragment creates again.
     */
    internal val viewModel: DeepDiscountBuyViewModel by viewModels()

    /**
     * These are set in onViewCreated and cleared in onDestroyView, so any read outside that span
     * sees null and must use a safe call.
     */
    var priceTextView: TextView? = null
    var authButton: ButtonItemView? = null
    var cartButton: ButtonItemView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        priceTextView = view.findViewById(R.id.deep_discount_offer_title)
        authButton = view.findViewById(R.id.deep_discount_offer_auth_button)
        cartButton = view.findViewById(R.id.deep_discount_offer_cart_button)

        // This runs on every view creation, so a view created again calls start again on the same
        // view model.
        viewModel.start()

        val owner = viewLifecycleOwner
        // Each coroutine is cancelled when the view lifecycle ends, because it runs in the view's
        // own lifecycle scope.
        owner.lifecycleScope.launch {
            DeepDiscountLifecycleLambda(owner, Lifecycle.State.STARTED, viewModel.titleStateFlow, this@DeepDiscountOfferBottomSheet).invoke()
        }
        owner.lifecycleScope.launch {
            DeepDiscountStateLifecycleLambda(owner, Lifecycle.State.STARTED, viewModel.authButtonStateFlow, this@DeepDiscountOfferBottomSheet).invoke()
        }
        owner.lifecycleScope.launch {
            // A null state is skipped and leaves the button as it was. This collector has no
            // STARTED bound, so it also runs while the view is stopped.
            viewModel.addToCartButtonStateFlow.collect { state -> state?.let { cartButton?.bindState(it) } }
        }
    }

    override fun onDestroyView() {
        // The fields are cleared before super, so none of them still holds a view once the view is
        // destroyed.
        priceTextView = null
        authButton = null
        cartButton = null
        super.onDestroyView()
    }
}
