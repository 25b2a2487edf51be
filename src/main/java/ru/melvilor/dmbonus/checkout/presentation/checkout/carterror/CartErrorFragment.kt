/*
 * Renders a cart error screen from the view model's page state. onViewCreated first hands the
 * fragment arguments to the view model, then collects its state while the view is at least
 * STARTED. Each non-null state binds the button, the title and an optional description, so the
 * initial null value draws nothing.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.carterror

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy

class CartErrorFragment : CartErrorBaseFragment() {

    override val viewModel: CartErrorViewModel by viewModels()
    private val binding by viewBindingLazy(CartErrorLambda.view)

    override val layoutRes: Int get() = ru.melvilor.dmbonus.zoo.R.layout.fragment_cart_order_changed

    override val defaultBackgroundColor: Int get() = ru.melvilor.dmbonus.zoo.R.color.base_light4

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.CartErrorFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before collecting, so that the first non-null value already carries the
        // texts from the arguments.
        viewModel.start(requireArguments(), savedInstanceState)
        val state = viewModel.state
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops on STOP and restarts on START; the StateFlow replays its latest
            // value, so the views are rebound after each restart.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect { pageState ->
                    pageState?.let {
                        binding.actionButton.bindState(pageState.button)
                        binding.secondaryText.setText(pageState.title)
                        if (pageState.description != null) {
                            binding.primaryText.visibility = View.VISIBLE
                            binding.primaryText.setText(pageState.description)
                        } else {
                            // INVISIBLE, unlike GONE, keeps the text's space in the layout, so the
                            // other views do not shift when no description is given.
                            binding.primaryText.visibility = View.INVISIBLE
                        }

                    }
                }
            }
        }
    }
}
