/*
 * Renders the e-gift card success page. It shows either a recycler of items from the view model's
 * state or an error group with an optional retry button when the status is ERROR. The base
 * fragment delivers each state to applyState, which draws it through renderContent. Events come
 * from the view model's event flow, and only ChangeBottomBarVisibleEvent is acted on, by toggling
 * the activity's progress indicator. Back presses close the page through the view model's
 * navigation action, and sale data is cleared only when the order is paid.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen

import android.os.Bundle
import kotlin.reflect.KProperty
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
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

class EGiftCardSuccessPageFragment : BaseSuccessFragment<UiState>() {
    private val viewModel by viewModels<EgiftCardSuccessViewModel>()

    // Binds the required views of the layout, failing with the missing view's resource name
    private val binding by viewBindingLazy {
        // id always holds the view currently being looked up, so the exception at the end names
        // the first missing one. For example, if only the recycler is absent, id ends at the
        // recycler's resource.
        var id = R.id.e_gift_card_success_page_error_button
        val button = ViewBindings.findChildViewById(it, R.id.e_gift_card_success_page_error_button) as ButtonItemView?
        if (button != null) {
            id = R.id.e_gift_card_success_page_error_group
            val group = ViewBindings.findChildViewById(it, R.id.e_gift_card_success_page_error_group) as Group?
            if (group != null) {
                id = R.id.e_gift_card_success_page_error_image
                // The image and title are only checked for presence. The binding receives just the
                // root, button, group and recycler.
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
        // Reached whenever any lookup above returns null.
        val resourceName = it.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * The factory is cast to a plain function type, and the cast cannot be checked at runtime,
     * hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter by fragmentLazy(SuccessAdapterFactory() as () -> RecyclerAdapter)
    /**
     * Both accessors hand the same view model to the base class.
     */
    override fun getViewModel(): DelegatingViewModel = viewModel
    override fun getBaseViewModel(): BaseViewModel = viewModel
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.EGiftCarsSuccessPageFragment
    override val statusBarColor: Int = R.color.surface_secondary
    override fun getLayoutRes(): Int = R.layout.e_gift_card_success_page_fragment

    /**
     * Enabled from creation. It takes effect only once onViewCreated registers it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navigationAction = viewModel.navigationAction
            val orderStatus = viewModel.pageModel

            // If pageModel, orderInfo or the status is null, the comparison fails and the else
            // branch keeps sale data.
            if (orderStatus?.orderInfo?.paymentStatus == PaymentStatus2.PAID) {
                navigationAction.closeSuccessPage(clearSaleData = true)
            } else {
                navigationAction.closeSuccessPage(clearSaleData = false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BackPressUtils.addBackCallback(this, backCallback)

        // Change animations are turned off, so rebinding an updated item does not crossfade it.
        with(binding.recyclerView) {
            layoutManager =
                LinearLayoutManager(context)
            // The label is needed because inside with(recyclerView) a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@EGiftCardSuccessPageFragment.adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // Events reach the screen through the view model's event flow while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // Events that are not TopInsetsScreen are dropped. onEvent handles only one subtype
            // and ignores the others.
            viewModel.eventFlow.collect { if (it is TopInsetsScreen) onEvent(it) }
        }
    }

    private fun renderContent(uiState: UiState) {
        // The adapter is rebound on every state, so an ERROR state with an empty list clears the
        // items.
        adapter.bindState(uiState.recyclerItems)
        // The recycler and the error group are mutually exclusive. Any status other than ERROR
        // shows the recycler and hides the group, and ERROR does the reverse.
        val contentVisible = uiState.uiStatus != LoadState2.ERROR
        binding.recyclerView.visibility = if (contentVisible) View.VISIBLE else View.GONE
        binding.group.isGone = contentVisible
    }

    private fun onEvent(event: TopInsetsScreen) {
        when (event) {
            is ChangeBottomBarVisibleEvent -> {
                (activity as? ProgressControls)?.setProgressVisible(event.isVisible)
            }
        }
    }

    override fun applyState(state: UiStatusHolder) {
        // The cast throws ClassCastException if a holder of another type arrives.
        state as UiState
        renderContent(state)
        // The button is touched only for ERROR states, so for other states it keeps the visibility
        // it last had.
        if (state.uiStatus != LoadState2.ERROR) return
        // A null errorButton hides the button, which leaves the error group without a retry
        // action.
        state.errorButton?.let {
            binding.button.bindState(it)
            binding.button.isVisible = true
        } ?: run {
            binding.button.isGone = true
        }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(EGiftCardSuccessPageFragment::adapter)
    }
}
