/*
 * Shows a compact order card by inflating one layout into this FrameLayout, caching its child
 * views in fields, and filling them from an OrderMiniItem.State in bindState. Each constructor
 * runs the same inflate-and-lookup steps, so every field is set before any binding happens.
 * bindState can run again on the same view: each optional section is shown or hidden by whether
 * its state value is null or empty, and the order number's constraints are rewired on every call.
 * setupStoreAccessibiility handles the two store labels for bindState.
 */
package ru.melvilor.dmbonus.ui.orderminiitem

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView
import ru.melvilor.dmbonus.ui.orderhint.OrderHintView
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderMiniItemView : FrameLayout, OrderMiniItem.View {

    private val status: TextView
    private val orderTitleDate: TextView
    private val orderNumber: TextView
    private val orderNumberStroked: TextView
    private val pickupAreaView: OrderHintView
    private val previews: GoodsShortItemView
    private val ripple: View
    private val border: View
    private val storeQRAccessTitle: TextView
    private val storeQRAccessImage: ImageView
    private val storeContactlessIssueTitle: TextView
    private val storeContactlessIssueImage: ImageView
    private val instorePlusPrompt: FrameLayout
    private val notification: NotificationItemView
    private val delayedOrderInfo: NotificationItemView

    /**
     * The three constructors differ only in their super call, so a changed or added view id has to
     * be applied to all three. With attachToRoot true, inflate returns this container, so
     * findViewById searches the card's own children.
     */
    constructor(context: Context): super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.order_mini_item, this, true)
        status = view.findViewById(R.id.order_mini_status)
        orderTitleDate = view.findViewById(R.id.order_mini_number_date)
        orderNumber = view.findViewById(R.id.order_mini_number)
        orderNumberStroked = view.findViewById(R.id.order_mini_number_stroked)
        pickupAreaView = view.findViewById(R.id.order_mini_sector)
        previews = view.findViewById(R.id.order_mini_previews)
        ripple = view.findViewById(R.id.order_mini_ripple)
        border = view.findViewById(R.id.order_mini_border)
        storeQRAccessTitle = view.findViewById(R.id.order_mini_store_qr_access_title)
        storeQRAccessImage = view.findViewById(R.id.order_mini_store_qr_access_image)
        storeContactlessIssueTitle = view.findViewById(R.id.order_mini_store_contactless_issue_title)
        storeContactlessIssueImage = view.findViewById(R.id.order_mini_store_contactless_issue_image)
        instorePlusPrompt = view.findViewById(R.id.order_mini_instore_plus_prompt)
        notification = view.findViewById(R.id.order_mini_notification)
        delayedOrderInfo = view.findViewById(R.id.order_mini_delayed_order_info)
        // Set here so a card created in code, without params, spans its parent's width and takes
        // its content's height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Same inflate-and-lookup body as the one-argument constructor; used when the view is built
     * with XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.order_mini_item, this, true)
        status = view.findViewById(R.id.order_mini_status)
        orderTitleDate = view.findViewById(R.id.order_mini_number_date)
        orderNumber = view.findViewById(R.id.order_mini_number)
        orderNumberStroked = view.findViewById(R.id.order_mini_number_stroked)
        pickupAreaView = view.findViewById(R.id.order_mini_sector)
        previews = view.findViewById(R.id.order_mini_previews)
        ripple = view.findViewById(R.id.order_mini_ripple)
        border = view.findViewById(R.id.order_mini_border)
        storeQRAccessTitle = view.findViewById(R.id.order_mini_store_qr_access_title)
        storeQRAccessImage = view.findViewById(R.id.order_mini_store_qr_access_image)
        storeContactlessIssueTitle = view.findViewById(R.id.order_mini_store_contactless_issue_title)
        storeContactlessIssueImage = view.findViewById(R.id.order_mini_store_contactless_issue_image)
        instorePlusPrompt = view.findViewById(R.id.order_mini_instore_plus_prompt)
        notification = view.findViewById(R.id.order_mini_notification)
        delayedOrderInfo = view.findViewById(R.id.order_mini_delayed_order_info)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Same body again, also passing defStyleAttr to the FrameLayout constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.order_mini_item, this, true)
        status = view.findViewById(R.id.order_mini_status)
        orderTitleDate = view.findViewById(R.id.order_mini_number_date)
        orderNumber = view.findViewById(R.id.order_mini_number)
        orderNumberStroked = view.findViewById(R.id.order_mini_number_stroked)
        pickupAreaView = view.findViewById(R.id.order_mini_sector)
        previews = view.findViewById(R.id.order_mini_previews)
        ripple = view.findViewById(R.id.order_mini_ripple)
        border = view.findViewById(R.id.order_mini_border)
        storeQRAccessTitle = view.findViewById(R.id.order_mini_store_qr_access_title)
        storeQRAccessImage = view.findViewById(R.id.order_mini_store_qr_access_image)
        storeContactlessIssueTitle = view.findViewById(R.id.order_mini_store_contactless_issue_title)
        storeContactlessIssueImage = view.findViewById(R.id.order_mini_store_contactless_issue_image)
        instorePlusPrompt = view.findViewById(R.id.order_mini_instore_plus_prompt)
        notification = view.findViewById(R.id.order_mini_notification)
        delayedOrderInfo = view.findViewById(R.id.order_mini_delayed_order_info)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        /**
         * Converted once from 2 dp to pixels when the companion is first used, then shared by
         * every card's border stroke.
         */
        private val borderStrokeWidth = DimensionUtils.dpToPx(2.dp)
    }

    /**
     * Each title and its icon share one flag, so they are always shown or hidden together. A null
     * or empty value hides both. Text is assigned only when shown, so a hidden title keeps
     * whatever text an earlier bind gave it.
     */
    private fun setupStoreAccessibiility(state: OrderMiniItem.State) {
        val needHideStoreQRAccess = state.storeQRAccess.isNullOrEmpty()
        storeQRAccessTitle.isVisible = !needHideStoreQRAccess
        storeQRAccessImage.isVisible = !needHideStoreQRAccess
        if (!needHideStoreQRAccess) storeQRAccessTitle.text = state.storeQRAccess

        val needHideContactlessIssue = state.storeContactlessIssue.isNullOrEmpty()
        storeContactlessIssueTitle.isVisible = !needHideContactlessIssue
        storeContactlessIssueImage.isVisible = !needHideContactlessIssue
        if (!needHideContactlessIssue) storeContactlessIssueTitle.text = state.storeContactlessIssue
    }

    /**
     * Can be called repeatedly on the same view. Most sections get an explicit visible or gone on
     * every call, so an earlier state's visibility does not carry over.
     */
    override fun bindState(state: OrderMiniItem.State) {
        setPaddingOrSkip(state.dmPadding)
        status.text = state.status
        // The lambda captures this state's id and guid. A later bind replaces the listener, so
        // clicks always report the latest bound order.
        ripple.setOnClickListener { state.click(state.id, state.guid) }
        (border.background as? GradientDrawable)?.apply {
            // mutate() gives this view its own drawable state, so changing the stroke does not
            // recolour other views that share the same background drawable. If the background is
            // not a GradientDrawable, the safe cast yields null and the stroke step is skipped.
            mutate()
            setStroke(borderStrokeWidth, getColor(state.backgroundColor))
        }
        if (state.orderHint != null) {
            pickupAreaView.makeVisible()
            pickupAreaView.bindState(state.orderHint)
        } else {
            pickupAreaView.makeGone()
        }
        if (state.goodsPreviews != null) {
            previews.bindState(state.goodsPreviews)
            previews.makeVisible()
        } else {
            previews.makeGone()
        }
        // Resets all three header texts to visible before their text is set below, undoing any
        // hiding done by an earlier bind.
        listOf<TextView>(orderTitleDate, orderNumber, orderNumberStroked).forEach { it.visibility = View.VISIBLE }

        orderTitleDate.text = state.title
        // Family orders place the number below the date, others next to it
        orderNumber.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Each branch clears the anchors that the other branch sets. Without that, switching a
            // reused view between family and non-family would leave conflicting constraints. The
            // value 0 is ConstraintLayout's parent id, so a family order's number starts at the
            // parent's start edge.
            if (state.isFamilyOrder) {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                topToBottom = R.id.order_mini_number_date
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                startToStart = 0
            } else {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = R.id.order_mini_number_date
                topToTop = R.id.order_mini_number_date
                bottomToBottom = R.id.order_mini_number_date
            }
        }
        // The margin preset is chosen by the same flag as the constraints, so spacing follows the
        // layout direction.
        orderNumber.setMarginRect(if (state.isFamilyOrder) DpRectPresets.presetRect070 else DpRectPresets.presetRect083)
        // A null number passes null to setTextOrHide. Otherwise at most the first 6 characters are
        // put into the format string. For example, "1234567890" yields "123456", while a shorter
        // "12345" is used whole.
        orderNumber.setTextOrHide(state.orderNumber?.let {
            orderNumber.context.getString(ru.melvilor.dmbonus.zoo.R.string.order_number).format(it.take(6))
        })
        // Shows the last 4 characters separately. For example, "1234567890" gives "7890" and
        // "12345" gives "2345". A number shorter than 4 characters is shown whole.
        orderNumberStroked.setTextOrHide(state.orderNumber?.takeLast(4))

        instorePlusPrompt.isVisible = state.needShowInstorePlusPrompt
        setupStoreAccessibiility(state)
        // The view is bound only when a state exists, so a hidden notification keeps its previous
        // content until it is bound again.
        notification.isVisible = state.notificationState != null
        state.notificationState?.let {
            notification.bindState(it)
        }

        // Follows the same pattern as the notification: visibility comes from null-ness, and
        // binding happens only for a non-null value.
        delayedOrderInfo.isVisible = state.delayedOrderInfo != null
        state.delayedOrderInfo?.let {
            delayedOrderInfo.bindState(it)
        }
    }
}
