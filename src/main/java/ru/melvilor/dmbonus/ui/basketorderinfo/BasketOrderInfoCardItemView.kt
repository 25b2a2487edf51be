/*
 * Renders one order card for a basket order list. Construction inflates the layout into the view
 * and looks up its children, and each bindState call fills them from a
 * BasketOrderInfoCardItem.State. The click listeners are set up once, and they read whichever
 * state was bound last. Payment text color, the payment-info block, the goods preview and the
 * store access rows are each shown or hidden from that state.
 */
package ru.melvilor.dmbonus.ui.basketorderinfo

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import ru.melvilor.dmbonus.utils.ContextColors

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView
import ru.melvilor.dmbonus.zoo.R as ZooR

import ru.melvilor.dmbonus.ext.setClickListener

class BasketOrderInfoCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle),
    BasketOrderInfoCardItem.View {

    /**
     * This block must come before the findViewById initializers below, because Kotlin runs init
     * blocks and property initializers in declaration order. Moved after them, those lookups would
     * find no children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.basket_order_info_card_item_view, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val orderTitle: TextView = findViewById(R.id.basket_order_info_card_id)
    private val deliveryTitle: TextView = findViewById(R.id.basket_order_info_card_time_and_delivery_type)
    private val pickUpNotify: TextView = findViewById(R.id.basket_order_info_card_pick_up_notify)
    private val storageNotify: TextView = findViewById(R.id.basket_order_info_card_storage_notify)
    private val payment: TextView = findViewById(R.id.basket_order_info_card_payment)
    private val goodsPreview: BasketGoodsPreviewItemView = findViewById(R.id.basket_order_info_card_goods_preview)
    private val paymentInfo: LinearLayout = findViewById(R.id.basket_order_info_card_waiting_payment_info)
    /**
     * Only bindState assigns this. Every listener reads it, so a click that comes before the first
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var state: BasketOrderInfoCardItem.State
    private val payNowLink: TextView = findViewById(R.id.basket_order_info_card_pay_now_link)
    private val payUponReceiptLink: TextView = findViewById(R.id.basket_order_info_card_pay_upon_receipt_link)
    private val changeOrderLink: TextView = findViewById(R.id.basket_order_info_card_change_order_link)
    private val storeQRAccessTitle: TextView = findViewById(R.id.basket_order_info_card_store_qr_access_title)
    private val storeQRAccessLayout: LinearLayout = findViewById(R.id.basket_order_info_card_store_qr_access_layout)
    private val storeContactlessIssueTitle: TextView = findViewById(R.id.basket_order_info_card_store_contactless_issue_title)
    private val storeContactlessIssueLayout: LinearLayout = findViewById(R.id.basket_order_info_card_store_contactless_issue_layout)

    /**
     * These colors are resolved once, and bindState switches the payment text between them.
     */
    private var colorBlack = ContextColors.getColor(context, ZooR.color.colorBlack)
    private var colorOrange = ContextColors.getColor(context, ZooR.color.dmWarning)

    init {
        // Each link does nothing if the bound state has no order or if its matching callback is
        // null.
        payNowLink.setClickListener {
            state.order?.let {
                state.onPayNowClicked?.invoke(it)
            }
        }
        payUponReceiptLink.setClickListener {
            state.order?.let {
                state.onPayUponReceiptClicked?.invoke(it)
            }
        }
        changeOrderLink.setClickListener {
            state.order?.let {
                state.onChangeOrderClicked?.invoke(it)
            }
        }

        // A whole-card click still fires when there is no order, and it passes null for both code
        // and guid.
        setClickListener {
            state.onCardInfoClicked?.invoke(state.order?.code, state.order?.guid)
        }
        // View.foreground is only settable from API 23, so older devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextColors.Drawables.contextDrawable(context, R.drawable.ripple_square)
        }
    }

    private fun setupStoreAccessibiility(state: BasketOrderInfoCardItem.State) {
        val pointOfService= state.order?.delivery?.pointOfService

        // A null pointOfService, a null qrAccess and an empty qrAccess all give false here and
        // hide the row.
        val hasQrAccess = !pointOfService?.qrAccess.isNullOrEmpty()
        storeQRAccessLayout.isVisible = hasQrAccess
        if (hasQrAccess) {
            storeQRAccessTitle.text = pointOfService?.qrAccess
        }

        val hasContactlessIssue = !pointOfService?.contactlessIssue.isNullOrEmpty()
        storeContactlessIssueLayout.isVisible = hasContactlessIssue
        if (hasContactlessIssue) {
            storeContactlessIssueTitle.text = pointOfService?.contactlessIssue
        }
    }

    override fun bindState(state: BasketOrderInfoCardItem.State) {
        this.state = state

        this.orderTitle.text = state.orderId

        deliveryTitle.text = state.delivery
        payment.text = state.payment?.payment
        // Both notices share the showNotifiesAboutStorage flag, so they always appear or disappear
        // together.
        storageNotify.isVisible = state.showNotifiesAboutStorage
        storageNotify.text = state.storageDateInfo

        pickUpNotify.isVisible = state.showNotifiesAboutStorage
        pickUpNotify.text = state.description
        // A null payment counts as false and hides the link.
        payUponReceiptLink.isVisible = state.payment?.isOnlinePayFailed ?: false
        // All three conditions must hold. For example, isPayed=false and isOnlinePayFailed=true
        // with a null order guid still hides the block.
        paymentInfo.isVisible = state.payment?.let { !it.isPayed && state.order?.guid != null && it.isOnlinePayFailed } ?: false
        // When payment is null, the text color is not touched and keeps whatever an earlier bind
        // set.
        state.payment?.let {
            if (!it.isPayed && it.isOnlinePayFailed) {
                payment.setTextColor(colorOrange)
            } else {
                payment.setTextColor(colorBlack)
            }
        }

        val orderGoods = state.goods
        // The preview gets a no-op click and isOrder=true. With null goods it is hidden rather
        // than bound empty.
        if (orderGoods != null) {
            goodsPreview.isVisible = true
            goodsPreview.bindState(
                BasketGoodsPreviewItem.State(
                    orderGoods,
                    onClick = {},
                    isOrder = true
                )
            )
        } else {
            goodsPreview.isVisible = false
        }

        // The store rows are refreshed on every bind, so a recycled card never keeps the previous
        // order's rows.
        setupStoreAccessibiility(state)
    }
}
