/*
 * Courier-delivery screen for choosing a basket delivery variant: it puts a recipient-address view
 * and an initially hidden no-delivery message into the scroll holder supplied by the base class.
 * LiveData from the view model then drives both views, each bound and shown on a non-null state
 * and hidden on null, plus the address view's progress indicator. The lateinit view fields require
 * fillScrollContent to run before onStart and onViewCreated use them. Back presses go to the view
 * model.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.courier

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.ui.infomessage.InfoMessageView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recipientaddress.RecipientAddressView
import ru.melvilor.dmbonus.analytics.Analytics

class BasketSelectVariantCourierFragment : Hilt_BasketSelectVariantCourierFragment() {

    override val viewModel: BasketSelectVariantCourierViewModel by viewModels()

    /**
     * Reading either lateinit field before fillScrollContent assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recipientAddressView: RecipientAddressView
    private lateinit var noDeliveryInfoMessageView: InfoMessageView

    override fun fillScrollContent(holder: ViewGroup) {
        val addressView = RecipientAddressView(requireContext())
        addressView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recipientAddressView = addressView
        addressView.setAllowMap(true)
        holder.addView(recipientAddressView)

        val infoMessageView = InfoMessageView(requireContext())
        infoMessageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        noDeliveryInfoMessageView = infoMessageView
        // Hidden until the view model emits a non-null message state.
        infoMessageView.visibility = View.GONE
        holder.addView(noDeliveryInfoMessageView)
    }

    override fun onStart() {
        super.onStart()
        // Forwards the fragment's start to the address view, paired with the stop forwarding in
        // onStop.
        recipientAddressView.onStart()
    }

    override fun onStop() {
        super.onStop()
        recipientAddressView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null state only hides the view, leaving its last bound content in place.
        viewModel.recipientAddressItemState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                recipientAddressView.bindState(state)
            }
            recipientAddressView.isVisible = state != null
        }

        viewModel.noDeliveryInfoMessageItemState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                noDeliveryInfoMessageView.bindState(state)
            }
            noDeliveryInfoMessageView.isVisible = state != null
            // The margin is set to zero only here; a later null state hides the message without
            // restoring the margin.
            if (state != null) {
                // The message takes the bottom space, so the scroll content needs no bottom margin
                scrollContent.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                    bottomMargin = 0
                }
            }
        }

        viewModel.requestState.observe(viewLifecycleOwner) { state ->
            if (state is RequestState.Progress) {
                recipientAddressView.startProgress()
            } else {
                recipientAddressView.stopProgress()
            }
        }
    }

    override val screenName = Analytics.ScreenName.BasketSelectVariantsCourier

    override fun backPress() {
        viewModel.backPress()
    }
}
