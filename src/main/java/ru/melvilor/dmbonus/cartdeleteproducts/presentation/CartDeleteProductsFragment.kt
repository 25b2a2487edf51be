/*
 * Shows a bottom sheet whose header and main button container are driven by the view model's state
 * flows. On view creation it launches two collectors on the view lifecycle scope, each restarted
 * by repeatOnLifecycle whenever the view reaches STARTED and cancelled when it falls below. Each
 * collector binds its emitted state to the matching view through the lazily created binding. The
 * view model is then started with the fragment arguments.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cartdeleteproducts.databinding.CartDeleteProductsBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class CartDeleteProductsFragment : InjectableDialogFragment() {

    private val deleteProductsViewModel: CartDeleteProductsViewModel by viewModels()

    override val contentLayoutId: Int = R.layout.fragment_cart_delete_products_bottomsheet
    override val viewModel: DelegatingViewModel get() = deleteProductsViewModel
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CartDeleteProductsBottomSheet

    /**
     * The binding is built on first access from the root view by the mode 0 factory, which throws
     * if the buttons or header child is missing.
     */
    private val binding by viewBindingLazy { view: View -> DeleteProductsViewFactory(0)(view) as CartDeleteProductsBinding }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headerState = deleteProductsViewModel.headerState
        val headerOwner = viewLifecycleOwner
        // One STARTED state is shared by both collectors, so header and buttons stop and resume
        // together.
        val state = Lifecycle.State.STARTED
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(state) {
                // Null header states are skipped, so the header keeps whatever state it last
                // showed.
                headerState.collect { headerItemState ->
                    headerItemState?.let { (binding as CartDeleteProductsBinding).headerView.bindState(it) }
                }
            }
        }
        val buttonsState = deleteProductsViewModel.mainButtonState
        val buttonsOwner = viewLifecycleOwner
        buttonsOwner.lifecycleScope.launch {
            buttonsOwner.repeatOnLifecycle(state) {
                buttonsState.collect {
                    (binding as CartDeleteProductsBinding).mainButtonContainer.bindState(it)
                }
            }
        }
        // Start runs only when arguments exist; without them the view model is never started from
        // here.
        arguments?.let { deleteProductsViewModel.start(it) }
    }

}
