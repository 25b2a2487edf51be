/*
 * Renders the delivery-info State into a vertical LinearLayout built from an inflated binding.
 * Collapsed rows hide both detail views, and a tap on the clickable content invokes moreAction.
 * Expanded rows show and start only the detail view that matches the delivery variant. bindState
 * keeps the callback and the expanded flag in fields that the click listener reads, so taps follow
 * the last bound state. Detaching stops both detail views.
 */
package ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.compose.ui.unit.DpRect
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.checkout.databinding.CheckoutDeliveryInfoBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.utils.DpRectPresets

class CheckoutIncreasedDeliveryInfoView : LinearLayout, CheckoutIncreasedDeliveryInfo.View {

    private val binding: CheckoutDeliveryInfoBinding
    /**
     * Copied from the last bound State. Before the first bindState, moreAction is null and a tap
     * does nothing.
     */
    private var moreAction: (() -> Unit)? = null
    private var isExpanded: Boolean = false

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Passing this as the parent attaches the inflated layout directly to this view.
        binding = CheckoutDeliveryInfoBinding.inflate(getLayoutInflater(), this)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        binding.checkoutDeliveryInfoClickableContent.setOnClickListener {
            // Only collapsed rows react. Once expanded, taps are ignored even though moreAction is
            // still set.
            if (isExpanded.not()) {
                moreAction?.invoke()
            }
        }
    }

    override fun bindState(state: CheckoutIncreasedDeliveryInfo.State) {
        with(binding) {
            moreAction = state.moreAction
            isExpanded = state.isExpanded
            setMarginRect(state.margins)
            setPaddingOrSkip(DpRectPresets.presetRect046)
            // Each branch decides which detail view is visible and sets the change button's
            // margins.
            when (val deliveryState = state.deliveryState) {
                is CheckoutIncreasedDeliveryInfo.State.DeliveryState.Courier -> setupCourier(deliveryState, state.isExpanded)
                is CheckoutIncreasedDeliveryInfo.State.DeliveryState.Pickup -> setupPickup(deliveryState, state.isExpanded)
            }
            setBackgroundResource(state.backgroundResource)
            checkoutDeliveryInfoChangeBtn.bindState(state.changeBtnState)
            checkoutDeliveryInfoTypeTitle.text = state.deliveryTitle
            checkoutDeliveryInfoAddressTitle.text = state.addressTitle
            // The "more" indicator shows only when collapsed, matching the click guard in the
            // constructor.
            checkoutDeliveryInfoMore.isVisible = !state.isExpanded
            // In buy-now mode the change button is hidden, but its state and margins are still
            // bound above.
            checkoutDeliveryInfoChangeBtn.isVisible = !state.isBuyNow
        }
    }

    override fun onDetachedFromWindow() {
        with(binding) {
            // Both views are stopped whichever variant was shown, because bindState may have
            // started either one.
            checkoutDeliveryInfoStoreInfo.onStop()
            checkoutDeliveryInfoAddressInfo.onStop()
        }
        super.onDetachedFromWindow()
    }

    private fun setupCourier(
        data: CheckoutIncreasedDeliveryInfo.State.DeliveryState.Courier,
        isExpanded: Boolean
    ) {
        with(binding) {
            if (isExpanded) {
                // The view is bound, then made visible, then started, so it starts with the
                // current address state.
                checkoutDeliveryInfoAddressInfo.bindState(data.courierAddressInfoState)
                checkoutDeliveryInfoStoreInfo.isVisible = false
                checkoutDeliveryInfoAddressInfo.isVisible = true
                // This runs on every expanded bind. The only stopping happens in
                // onDetachedFromWindow.
                checkoutDeliveryInfoAddressInfo.onStart()
            } else {
                checkoutDeliveryInfoStoreInfo.isVisible = false
                checkoutDeliveryInfoAddressInfo.isVisible = false
            }
            // Courier rows get the same margins whether expanded or not.
            checkoutDeliveryInfoChangeBtn.setMarginRect(getChangeBtnMarginsForCourier())
        }
    }

    private fun setupPickup(
        data: CheckoutIncreasedDeliveryInfo.State.DeliveryState.Pickup,
        isExpanded: Boolean
    ) {
        with(binding) {
            if (isExpanded) {
                checkoutDeliveryInfoStoreInfo.bindState(data.storeInfoState)
                checkoutDeliveryInfoStoreInfo.isVisible = true
                checkoutDeliveryInfoAddressInfo.isVisible = false
                checkoutDeliveryInfoStoreInfo.onStart()
            } else {
                checkoutDeliveryInfoStoreInfo.isVisible = false
                checkoutDeliveryInfoAddressInfo.isVisible = false
            }
            // For example, an expanded pickup row uses presetRect001 and a collapsed one uses
            // presetRect027.
            checkoutDeliveryInfoChangeBtn.setMarginRect(getChangeBtnMarginsForPickup(isExpanded))
        }
    }

    private fun getChangeBtnMarginsForCourier(): DpRect = DpRectPresets.presetRect027

    private fun getChangeBtnMarginsForPickup(isExpanded: Boolean): DpRect =
        if (isExpanded) DpRectPresets.presetRect001 else DpRectPresets.presetRect027
}
