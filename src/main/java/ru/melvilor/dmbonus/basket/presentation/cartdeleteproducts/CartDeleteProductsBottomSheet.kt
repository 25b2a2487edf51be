/*
 * Shows a bottom sheet with a header and a button container, each redrawn from its own view-model
 * flow. The binding looks up both child views when first used. In onViewCreated, a coroutine is
 * launched for each flow on the view lifecycle, then the fragment arguments are handed to the view
 * model.
 */
package ru.melvilor.dmbonus.basket.presentation.cartdeleteproducts

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basket.databinding.FragmentCartDeleteProductsBottomsheetBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class CartDeleteProductsBottomSheet : BaseBottomSheetFragment() {

    override val viewModel by viewModels<CartDeleteProductsBottomSheetViewModel>()

    override val screenName = Analytics.ScreenName.CartDeleteProductsBottomSheet

    override val contentLayoutId = R.layout.fragment_cart_delete_products_bottomsheet

    // Binds the required child views, failing with the missing view's resource name.
    private val binding by viewBinding {
        // missingId holds the id of the view being looked up, so the exception names the first one
        // that is absent: buttons first, then header.
        var missingId = R.id.buttons
        val buttons = ViewBindings.findChildViewById<MainButtonContainerView>(it, R.id.buttons)
        if (buttons != null) {
            missingId = R.id.header
            val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(it, R.id.header)
            if (header != null) {
                // The root view must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                return@viewBinding FragmentCartDeleteProductsBottomsheetBinding(it as ConstraintLayout, buttons, header)
            }
        }
        val resourceName = it.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerStateFlow = viewModel.headerStateFlow
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled when it stops,
            // and starts again on the next start.
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerStateFlow.collect { state ->
                    if (state != null) {
                        binding.header.bindState(state)
                    }
                }
            }
        }

        val buttonsState = viewModel.buttonsState
        val buttonsOwner = viewLifecycleOwner
        buttonsOwner.lifecycleScope.launch {
            buttonsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonsState.collect { state ->
                    binding.buttons.bindState(state)
                }
            }
        }

        // The view model is started only when arguments are present; with null arguments start is
        // never called here.
        arguments?.let {
            viewModel.start(it)
        }
    }
}
