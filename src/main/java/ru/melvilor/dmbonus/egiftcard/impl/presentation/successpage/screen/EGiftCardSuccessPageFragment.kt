package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.ProgressControls
import ru.melvilor.dmbonus.basepresentation.TopInsetsScreen
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.egiftcard.impl.databinding.EGiftCardConstraintBinding
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.PaymentStatus2
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.event.ChangeBottomBarVisibleEvent
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EgiftCardSuccessViewModel.UiState
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.BackPressUtils
import ru.melvilor.dmbonus.zoo.R

class EGiftCardSuccessPageFragment : BaseSuccessFragment() {
    private val viewModel by viewModels<EgiftCardSuccessViewModel>()

    // Binds the required views of the layout, failing with the missing view's resource name
    private val binding by viewBindingLazy {
        // Holds the ID being looked up, so the exception names the first view that is missing.
        var id = R.id.e_gift_card_success_page_error_button
        val button = ViewBindings.findChildViewById(it, R.id.e_gift_card_success_page_error_button) as ButtonItemView?
        if (button != null) {
            id = R.id.e_gift_card_success_page_error_group
            val group = ViewBindings.findChildViewById(it, R.id.e_gift_card_success_page_error_group) as Group?
            if (group != null) {
                id = R.id.e_gift_card_success_page_error_image
                // The image and title are never passed to the binding, but the layout must still
                // contain them.
                if (ViewBindings.findChildViewById(it, R.id.e_gift_card_success_page_error_image) as AppCompatImageView? != null) {
                    id = R.id.e_gift_card_success_page_error_title
                    if (ViewBindings.findChildViewById(it, R.id.e_gift_card_success_page_error_title) as DmTextView? != null) {
                        id = R.id.e_gift_card_success_page_recycler
                        val recycler = ViewBindings.findChildViewById(it, R.id.e_gift_card_success_page_recycler) as RecyclerView?
                        if (recycler != null) {
                            return@viewBindingLazy EGiftCardConstraintBinding(
                                it as ConstraintLayout,
                                button,
                                group,
                                recycler
                            )
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returns null. The exception text carries the full resource
        // name, not the numeric ID.
        val resourceName = it.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    private val adapter by fragmentLazy(SuccessAdapterFactory())
    override fun getViewModel(): DelegatingViewModel = viewModel
    override fun getBaseViewModel(): BaseViewModel = viewModel
    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.EGiftCarsSuccessPageFragment
    override fun getStatusBarColor(): Int = R.color.surface_secondary
    override fun getLayoutRes(): Int = R.layout.e_gift_card_success_page_fragment

    /**
     * Enabled from creation, so every back press goes to closeSuccessPage instead of the default
     * back handling.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navigationAction = viewModel.navigationAction
            val orderStatus = viewModel.orderStatus

            // A null orderStatus, for example before the first load, is treated the same as an
            // unpaid order.
            if (orderStatus?.orderInfo?.paymentStatus == PaymentStatus2.PAID) {
                navigationAction.closeSuccessPage(isPaySuccessFinish = true)
            } else {
                navigationAction.closeSuccessPage(isPaySuccessFinish = false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BackPressUtils.addBackCallback(this, backCallback)

        // Turning off change animations makes rebound items update in place instead of
        // cross-fading on each new state.
        with(binding.eGiftCardSuccessPageRecycler) {
            layoutManager =
                LinearLayoutManager(context)
            adapter = this@EGiftCardSuccessPageFragment.adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // Runs after the adapter is attached, so the first emitted state has a list to bind into.
        viewModel.start()
    }

    private fun renderContent(uiState: UiState) {
        adapter.bindState(uiState.recyclerItems)
        // Only ERROR hides the list. The error group is visible exactly when the list is gone.
        val contentVisible = uiState.uiStatus != LoadState2.ERROR
        binding.eGiftCardSuccessPageRecycler.visibility = if (contentVisible) View.VISIBLE else View.GONE
        binding.eGiftCardSuccessPageErrorGroup.isGone = contentVisible
    }

    override fun onEvent(event: TopInsetsScreen) {
        super.onEvent(event)
        when (event) {
            is ChangeBottomBarVisibleEvent -> {
                (activity as? ProgressControls)?.setProgressVisible(event.isVisible)
            }
        }
    }

    override fun onLoading(state: UiStatusHolder) {
        // Throws ClassCastException if the holder is not this screen's UiState.
        state as UiState
        super.onLoading(state)
        renderContent(state)
    }

    override fun onSuccess(state: UiStatusHolder) {
        state as UiState
        super.onSuccess(state)
        renderContent(state)
    }

    override fun onError(state: UiStatusHolder) {
        state as UiState
        super.onLoading(state)
        renderContent(state)
        // The error button is shown only when the state carries a button state. Otherwise it is
        // hidden.
        state.errorButton?.let {
            binding.eGiftCardSuccessPageErrorButton.bindState(it)
            binding.eGiftCardSuccessPageErrorButton.isVisible = true
        } ?: run {
            binding.eGiftCardSuccessPageErrorButton.isGone = true
        }
    }
}
