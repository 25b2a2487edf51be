/*
 * Renders one order card in the basket from a BasketOrderInfoCardItem.State. bindState copies the
 * state's text into the inflated layout's views. It shows or hides each optional block depending
 * on whether that block's sub-state or text is present. The last bound state is kept so the card's
 * click handler can report that order's id and guid. Child views such as the notification,
 * payment-issue and management-button views receive their own sub-states through their own
 * bindState.
 */
package ru.melvilor.dmbonus.basket.ui.basketorderinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView
import ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItemView
import ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.utils.HtmlUtils
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

class BasketOrderInfoCardItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), BasketOrderInfoCardItem.View {

    /**
     * Runs before the property initializers below, since Kotlin initializes in declaration order.
     * The findViewById lookups need the layout inflated first or they would find nothing.
     */
    init {
        LayoutInflater.from(context).inflate(UiR.layout.basket_order_info_card_item_view, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val orderTitle = findViewById<TextView>(UiR.id.basket_order_info_card_id)
    private val orderNumber = findViewById<TextView>(UiR.id.basket_order_info_card_number)
    private val orderNumberStroked = findViewById<TextView>(UiR.id.basket_order_info_card_number_stroked)
    private val deliveryTitle = findViewById<TextView>(UiR.id.basket_order_info_card_time_and_delivery_type)
    private val pickUpNotify = findViewById<NotificationItemView>(UiR.id.basket_order_info_card_pick_up_notify)
    private val storageNotify = findViewById<TextView>(UiR.id.basket_order_info_card_storage_notify)
    private val payment = findViewById<TextView>(UiR.id.basket_order_info_card_payment)
    private val goodsPreview = findViewById<BasketGoodsPreviewItemView>(UiR.id.basket_order_info_card_goods_preview)
    private val storeQRAccessTitle = findViewById<TextView>(UiR.id.basket_order_info_card_store_qr_access_title)
    private val storeQRAccessLayout = findViewById<LinearLayout>(UiR.id.basket_order_info_card_store_qr_access_layout)
    private val storeContactlessIssueTitle = findViewById<TextView>(UiR.id.basket_order_info_card_store_contactless_issue_title)
    private val storeContactlessIssueLayout = findViewById<LinearLayout>(UiR.id.basket_order_info_card_store_contactless_issue_layout)
    private val orderManagementButtons = findViewById<OrderManagementButtonsItemView>(UiR.id.basket_order_info_card_order_management_buttons)
    private val paymentIssue = findViewById<OrderExtraPaymentItemView>(UiR.id.basket_order_info_card_payment_issue)
    private val notificationItemView = findViewById<NotificationItemView>(UiR.id.basket_notification_item)

    /**
     * Resolved once at construction and reused by bindState to color the payment line.
     */
    private val colorBlack = ContextCompat.getColor(context, R.color.base_dark)
    private val colorOrange = ContextCompat.getColor(context, R.color.note_normal)
    private val colorGreen = ContextCompat.getColor(context, R.color.nice_normal)

    /**
     * Null until the first bindState and replaced on every bind.
     */
    private var state: BasketOrderInfoCardItem.State? = null

    init {
        // Reads the state at click time, so a recycled card reports the order bound last. Before
        // any bind, or when onCardInfoClicked is null, the click does nothing.
        setOnDebouncedClickListener {
            state?.let {
                it.onCardInfoClicked?.invoke(it.orderId, it.orderGuid)
            }
        }

        setForegroundResource(R.drawable.ripple_square, this)
    }

    override fun bindState(state: BasketOrderInfoCardItem.State) {
        this.state = state

        setPaddingOrSkip(state.dpPadding)

        orderTitle.text = state.orderTitle
        // For example, orderId "1234567890" puts "123456" into the order_number format and "7890"
        // into the stroked view. Ids shorter than six or four characters are used whole.
        orderNumber.text = context.getString(R.string.order_number).format(state.orderId.take(6))
        orderNumberStroked.text = state.orderId.takeLast(4)

        deliveryTitle.text = state.delivery

        payment.text = state.payment?.payment

        // Visibility and text are set separately, so the storage text is updated even while the
        // view is hidden.
        storageNotify.visibility = if (state.showNotifiesAboutStorage) View.VISIBLE else View.GONE
        storageNotify.text = HtmlUtils.fromHtml2(state.storageDateInfo)

        // Each optional child follows the same rule: it is bound and shown when its sub-state is
        // non-null, otherwise hidden, so a reused card drops blocks the new state lacks.
        state.orderManagementButtonsState?.let {
            orderManagementButtons.bindState(it)
            orderManagementButtons.visibility = View.VISIBLE
        } ?: run { orderManagementButtons.visibility = View.GONE }

        state.paymentIssueState?.let {
            paymentIssue.bindState(it)
            paymentIssue.visibility = View.VISIBLE
        } ?: run { paymentIssue.visibility = View.GONE }

        // An unpaid order whose online payment failed turns orange, and a paid order is green
        // whatever the failure flag says. Anything else is black. When payment is null the text
        // color is left as it was.
        state.payment?.let {
            when {
                !it.isPayed && it.isOnlinePayFailed -> payment.setTextColor(colorOrange)
                it.isPayed -> payment.setTextColor(colorGreen)
                else -> payment.setTextColor(colorBlack)
            }
        }

        bindNotificationItem(state)
        bindStorageNotifyItem(state.pickUpNotificationState)

        state.goods?.let {
            goodsPreview.visibility = View.VISIBLE
            // The preview gets empty handlers, so taps on its items or its more button do nothing
            // here. The card's own click listener is separate.
            goodsPreview.bindState(
                BasketGoodsPreviewItem.State(
                    goods = it,
                    onMoreClick = {},
                    onItemsClick = {}
                )
            )
        } ?: run { goodsPreview.visibility = View.GONE }

        setupStoreAccessibiility(state)
    }

    private fun bindNotificationItem(state: BasketOrderInfoCardItem.State) {
        state.notificationItemState?.let {
            notificationItemView.bindState(it)
            notificationItemView.visibility = View.VISIBLE
        } ?: run { notificationItemView.visibility = View.GONE }
    }

    private fun bindStorageNotifyItem(pickUpNotificationState: NotificationItem.State?) {
        pickUpNotificationState?.let {
            pickUpNotify.bindState(it)
            pickUpNotify.visibility = View.VISIBLE
        } ?: run { pickUpNotify.visibility = View.GONE }
    }

    /**
     * Each store block is shown only for non-null, non-empty text. The title is written only when
     * the block is shown, so a hidden block keeps its earlier text.
     */
    private fun setupStoreAccessibiility(state: BasketOrderInfoCardItem.State) {
        val isEmptyQrAccessText = state.qrAccessText.isNullOrEmpty()
        storeQRAccessLayout.visibility = if (!isEmptyQrAccessText) View.VISIBLE else View.GONE
        if (!isEmptyQrAccessText) storeQRAccessTitle.text = state.qrAccessText

        val isEmptyContactlessIssueText = state.contactlessIssueText.isNullOrEmpty()
        storeContactlessIssueLayout.visibility = if (!isEmptyContactlessIssueText) View.VISIBLE else View.GONE
        if (!isEmptyContactlessIssueText) storeContactlessIssueTitle.text = state.contactlessIssueText
    }
}
