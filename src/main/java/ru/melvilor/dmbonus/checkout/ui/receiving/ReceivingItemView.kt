/*
 * Inflates the receiving block's layout into this frame and fills it from each ReceivingItem.State
 * passed to bindState. bindState copies the ids, flags and callbacks it needs into fields, and the
 * click listeners set up in init read those fields later, so each click uses the most recently
 * bound state. Optional parts (interval selector, payment choice, both banners, express hint) are
 * shown only when their state is non-null and hidden otherwise. The goods preview is rebound only
 * when its state differs from the one bound last.
 */
package ru.melvilor.dmbonus.checkout.ui.receiving

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.select.SelectItemView
import ru.melvilor.dmbonus.utils.fromHtml2
import ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePaymentView
import ru.melvilor.dmbonus.zoo.R

class ReceivingItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ReceivingItem.View {

    private val view // own layout
            = LayoutInflater.from(context).inflate(R.layout.item_receiving, this, true)

    init {
        // Full width and content height; a parent that adds this view with its own params replaces
        // them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val title = view.findViewById<TextView>(R.id.receiving_title)
    private val text = view.findViewById<TextView>(R.id.receiving_text)
    private val switcher = view.findViewById<TextView>(R.id.receiving_switcher)
    private val goodsPreview = view.findViewById<BasketGoodsPreviewItemView>(R.id.receiving_goods)
    private val intervalSelectItem = view.findViewById<SelectItemView>(R.id.receiving_interval)
    private val omniBanner = view.findViewById<NotificationItemView>(R.id.receiving_omni_banner)
    private val banner = view.findViewById<NotificationItemView>(R.id.receiving_banner)
    private val clickBox = view.findViewById<View>(R.id.receiving_preview_click_box)
    private val expressNotification = view.findViewById<View>(R.id.receiving_express_notification)
    private val expressTitleText = view.findViewById<TextView>(R.id.receiving_express_title)
    private val expressHintText = view.findViewById<TextView>(R.id.receiving_express_hint)
    private val checkoutChoosePaymentView = view.findViewById<CheckoutChoosePaymentView>(
        R.id.receiving_choose_payment
    )

    private var localState: ReceivingItem.State? = null
    private var goodsPreviewsState: BasketGoodsPreviewItem.State? = null
    private var internalId: InternalId? = null
    private var receivingEnabled: Boolean = false
    private var partitionNumber: Int? = null

    private var switcherClick: ((internalId: InternalId, on: Boolean, partitionNumber: Int?) -> Unit)? = null

    /**
     * This block reads the view fields above, and Kotlin runs initializers and init blocks in
     * declaration order, so it must stay below them.
     */
    init {
        // Requests the opposite of the bound flag, e.g. receivingEnabled true sends false, without
        // changing anything locally; the new value arrives with the next bindState, and clicks
        // before any state with an id are ignored.
        switcher.setOnClickListener {
            val id = internalId
            if (id != null) {
                switcherClick?.invoke(id, !receivingEnabled, partitionNumber)
            }
        }
        // Does nothing until a state with onPreviewClick has been bound.
        clickBox.setOnClickListener {
            localState?.onPreviewClick?.invoke()
        }
        expressNotification.setOnClickListener {
            localState?.onExpressNotificationClick?.invoke()
        }
    }

    /**
     * A non-null hint shows the block with its title and hint, and null hides it.
     */
    private fun bindSuperExpressHint(superExpressLine: ReceivingItem.State.ExpressHintText?) {
        if (superExpressLine != null) {
            expressNotification.isVisible = true
            expressTitleText.setText(superExpressLine.title)
            expressHintText.setText(superExpressLine.hint)
        } else {
            expressNotification.isVisible = false
        }
    }

    override fun bindState(state: ReceivingItem.State) {
        // localState must be assigned here because the preview and express listeners read their
        // callbacks from it at click time.
        setPaddingOrSkip(state.paddings)
        localState = state
        internalId = state.internalId
        partitionNumber = state.partitionNumber

        title.setTextOrHide(state.title)
        title.setTextColor(ContextCompat.getColor(context, state.titleColor))
        // A null text is turned into an empty string before HTML parsing.
        text.setTextOrHide(state.text.orEmpty().fromHtml2())

        // With a null textColor, the color from an earlier bind or the layout stays in place.
        if (state.textColor != null) text.setTextColor(ContextCompat.getColor(context, state.textColor))

        switcher.setTextOrHide(state.switcherText)
        switcherClick = state.switcherClick
        // Kept so the switcher listener can send its inverse.
        receivingEnabled = state.receivingEnabled

        bindSuperExpressHint(state.expressHint)

        // Compared with equals against the last bound preview state, so binding an unchanged
        // preview does no work.
        if (goodsPreviewsState != state.goodsPreviewsState) {
            goodsPreviewsState = state.goodsPreviewsState
            goodsPreview.bindState(state.goodsPreviewsState)
        }

        // let binds and returns true, and the elvis gives false for null, so the view is visible
        // exactly when its state is present; the three blocks below work the same way.
        intervalSelectItem.isVisible = state.intervalSelectItemState?.let {
            intervalSelectItem.bindState(it)
            true
        } ?: false

        checkoutChoosePaymentView.isVisible = state.checkoutChoosePaymentState?.let{
            checkoutChoosePaymentView.bindState(it)
            true
        } ?: false

        banner.isVisible = state.bannerState?.let {
            banner.bindState(it)
            true
        } ?: false

        omniBanner.isVisible = state.omniBannerState?.let {
            omniBanner.bindState(it)
            true
        } ?: false
    }
}
