/*
 * Binds SaleMainViewModel's state to the sale screen's views by overriding the base fragment's
 * applyState and applyContentState. onViewCreated resolves the two app bar colours and sets up the
 * list, its scroll listener and pull-to-refresh, and only then calls super. applyState picks
 * between the list and the error view and between the two bottom buttons. applyContentState binds
 * the items and posts any one-shot action. The colour fields and pendingFocus are public
 * @JvmField, so the listener and runnable objects that receive this fragment can reach them as
 * plain fields.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlin.reflect.KProperty
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.egiftcard.impl.databinding.EGiftCardCoordinatorBinding
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.viewstate.EGiftCardSubmitButtonBlock
import ru.melvilor.dmbonus.ext.LazyFragmentValue
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

/**
 * The e-gift card sale screen: the blocks of SaleMainViewModel in one list under the toolbar, and
 * the pay button (or the retry button once something failed) at the bottom.
 */
class EGiftCardSaleFragment : BaseScreenFragment<SaleMainViewModel.UIState>() {

    private val saleViewModel: SaleMainViewModel by viewModels()

    private val binding by viewBindingLazy { EGiftCardCoordinatorBinding.bind(it) }

    /**
     * The factory is cast to a plain function type so that fragmentLazy can take it. The adapter
     * property below delegates to this value.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val adapterDelegate: LazyFragmentValue<RecyclerAdapter> = fragmentLazy(MainAdapterFactory() as () -> RecyclerAdapter)

    /**
     * Listed in delegatedProperties in the companion.
     */
    private val adapter by adapterDelegate

    /** Set through ScreenFlagSetter. */
    @JvmField
    var pendingFocus = false

    /** App bar colours once the list is scrolled past its first item, and at its top. */
    @JvmField
    var light4Color = 0

    /**
     * Stays 0 until onViewCreated resolves it from the theme.
     */
    @JvmField
    var surfaceSecondaryColor = 0

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.EGiftCardSaleFragment

    override fun getBaseViewModel(): BaseViewModel = saleViewModel

    override fun getLayoutRes(): Int = R.layout.e_gift_card_sale_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolved before the scroll listener is attached, so the listener never sees the 0
        // defaults.
        light4Color = ContextCompat.getColor(view.context, R.color.base_light4)
        surfaceSecondaryColor = ContextCompat.getColor(view.context, R.color.surface_secondary)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside with(recyclerView) a bare adapter would
            // mean the RecyclerView's own adapter.
            adapter = this@EGiftCardSaleFragment.adapter
            setOnScrollChangeListener(ScrollAppBarListener(binding, this@EGiftCardSaleFragment))
        }
        binding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
        // Called last, so whatever the base class does in onViewCreated finds the list and
        // listeners already set up.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun applyState(state: UiStatusHolder) {
        state as SaleMainViewModel.UIState
        binding.toolbarView.bindState(state.toolbarState)
        // Every state ends a pull-to-refresh spinner, whatever its status.
        binding.swipeRefreshLayout.isRefreshing = false
        val isError = state.uiStatus == LoadState2.ERROR
        binding.recyclerView.isVisible = !isError
        // ERROR with a null errorState hides both the list and the error view, leaving only the
        // toolbar and the buttons.
        binding.errorView.isVisible = isError && state.errorState != null
        state.errorState?.takeIf { isError }?.let { binding.errorView.bindState(it) }
        // Exactly one bottom button is shown: Submit shows checkoutButton, and Error shows button
        // with its retry state.
        when (val button = state.submitButtonState) {
            is EGiftCardSubmitButtonBlock.ViewState.Submit -> {
                binding.checkoutButton.bindState(button.state)
                binding.checkoutButton.isVisible = true
                binding.button.isVisible = false
            }
            is EGiftCardSubmitButtonBlock.ViewState.Error -> {
                binding.button.bindState(button.state)
                binding.button.isVisible = true
                binding.checkoutButton.isVisible = false
            }
        }
    }

    override fun applyContentState(state: UiStatusHolder) {
        state as SaleMainViewModel.UIState
        adapter.bindState(state.recyclerItems)
        // The one-shot list action (scroll to top, focus on an invalid block) once the items are bound.
        if (state.actionState != null) {
            // Posted so the action runs after the adapter has applied the items just bound.
            binding.recyclerView.post(BindActionRunnable(this, state))
        }
    }

    companion object {
        /**
         * Holds the adapter property, the one delegated to adapterDelegate.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(EGiftCardSaleFragment::adapter)
    }
}
