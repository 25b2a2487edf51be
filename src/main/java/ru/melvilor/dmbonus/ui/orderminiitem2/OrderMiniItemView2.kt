/*
 * Renders one compact order card from an OrderMiniItem2.State: bindState stores the state, then
 * pushes height, padding, colors, status, order number and optional blocks into the inflated
 * binding. Each optional block is shown only when its state field is non-null or non-empty and is
 * hidden otherwise, so a reused view never keeps a section from an earlier state. The click
 * listener set up in init reads the stored state again, and the state's trackableState is exposed
 * through Trackable.
 */
package ru.melvilor.dmbonus.ui.orderminiitem2

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ext.applyHeight
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setTextOrGone
import ru.melvilor.dmbonus.ui.databinding.OrderMiniItem2Binding
import ru.melvilor.dmbonus.utils.visibilityListener.Trackable
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState
import ru.melvilor.dmbonus.zoo.R

class OrderMiniItemView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    OrderMiniItem2.View,
    Trackable {

    private val binding = OrderMiniItem2Binding.inflate(layoutInflater, this)
    private var state: OrderMiniItem2.State? = null
    override var trackableState: TrackableState? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The lambda reads the state field at click time, not at init, so each bindState changes
        // the action without a new listener; before the first bind, state is null and a click does
        // nothing.
        binding.orderMiniBorder.setOnClickListener { state?.click?.invoke() }
    }

    private fun setupStoreAccessibility(state: OrderMiniItem2.State) {
        with(binding) {
            (!state.storeQRAccess.isNullOrEmpty()).apply {
                orderMiniStoreQrAccessTitle.visibility = if (this) View.VISIBLE else View.GONE
                orderMiniStoreQrAccessImage.visibility = if (this) View.VISIBLE else View.GONE
                if (this) {
                    orderMiniStoreQrAccessTitle.setText(state.storeQRAccess)
                }
            }
            (!state.storeContactlessIssue.isNullOrEmpty()).apply {
                orderMiniStoreContactlessIssueTitle.visibility = if (this) View.VISIBLE else View.GONE
                orderMiniStoreContactlessIssueImage.visibility = if (this) View.VISIBLE else View.GONE
                if (this) {
                    orderMiniStoreContactlessIssueTitle.setText(state.storeContactlessIssue)
                }
            }
        }
    }

    override fun bindState(state: OrderMiniItem2.State) {
        this.state = state
        this.trackableState = state.trackableState

        // The height goes to orderMiniBackground, not to this root, whose height stays
        // WRAP_CONTENT from init.
        state.height.value.applyHeight(binding.orderMiniBackground)

        applyPadding(state.dmPadding)

        backgroundTintList = ColorStateList.valueOf(state.contentBackground)

        binding.orderMiniStatus.bindState(state.status)
        binding.orderMiniBorder.setBackgroundColor(state.statusBackground)

        if (state.orderHint != null) {
            binding.orderMiniSector.visibility = View.VISIBLE
            binding.orderMiniSector.bindState(state.orderHint)
        } else {
            binding.orderMiniSector.visibility = View.GONE
        }

        if (state.goodsPreviews != null) {
            binding.orderMiniPreviews.bindState(state.goodsPreviews)
            binding.orderMiniPreviews.visibility = View.VISIBLE
        } else {
            binding.orderMiniPreviews.visibility = View.GONE
        }

        // All three are set back to VISIBLE on every bind, so visibility left by an earlier state
        // never carries over into the text calls below.
        listOf(
            binding.orderMiniNumberDate,
            binding.orderMiniNumber,
            binding.orderMiniNumberStroked
        )
            .forEach { it.visibility = View.VISIBLE }

        binding.orderMiniNumberDate.setText(state.title)
        // For orderNumber 1234567890 the formatted string gets 123456 and the stroked view below
        // gets 7890; a null number passes null to both calls.
        binding.orderMiniNumber.setTextOrGone(state.orderNumber?.let {
            String.format(
                binding.orderMiniNumber.context.getString(R.string.order_number),
                it.take(6)
            )
        })
        binding.orderMiniNumberStroked.setTextOrGone(state.orderNumber?.takeLast(4))

        setupStoreAccessibility(state)

        // These three blocks follow one rule: each is visible and bound only when its state is
        // non-null, otherwise it is GONE and not bound.
        binding.orderMiniNotification.visibility = if (state.notificationState != null) View.VISIBLE else View.GONE
        state.notificationState?.let {
            binding.orderMiniNotification.bindState(it)
        }
        binding.orderMiniInstorePlusNotification.visibility =
            if (state.instorePlusNotification != null) View.VISIBLE else View.GONE
        state.instorePlusNotification?.let {
            binding.orderMiniInstorePlusNotification.bindState(it)
        }

        binding.orderMiniDelayedOrderInfo.visibility = if (state.delayedOrderInfo != null) View.VISIBLE else View.GONE
        state.delayedOrderInfo?.let {
            binding.orderMiniDelayedOrderInfo.bindState(it)
        }
    }
}
