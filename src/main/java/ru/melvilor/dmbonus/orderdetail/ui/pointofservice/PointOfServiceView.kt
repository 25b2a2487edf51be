/*
 * Shows one point of service: its name, address share button, metro stations, notification cards,
 * working hours, map link and two optional access rows. Each constructor inflates the same layout,
 * looks up every child view and binds the share button once. After that, bindState does all
 * per-item work. It keeps the state it was given, rebuilds the metro and notification lists, and
 * shows or hides each block depending on whether its data is empty. The share button was bound
 * before any state existed, so its click reads the most recently stored state. Clicks do nothing
 * until bindState has been called.
 */
package ru.melvilor.dmbonus.orderdetail.ui.pointofservice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.zoo.R

class PointOfServiceView : ConstraintLayout, PointOfServiceItem.View {

    private val storeName: TextView
    private val storeAddressShare: ButtonIconItemView
    private val metroContainer: LinearLayout
    private val notificationContainer: LinearLayout
    private val workingHours: TextView
    private val workingHoursTitle: TextView
    private val showOnMap: TextView

    /**
     * Notification cards created so far, reused by position on later binds. It grows to the
     * largest block count ever bound and never shrinks, so extra cards stay in the pool while
     * detached.
     */
    private val viewPool: MutableList<NotificationItemView> = mutableListOf()
    private val storeQRAccessTitle: TextView
    private val storeQRAccessImage: ImageView
    private val storeContactlessIssueTitle: TextView
    private val storeContactlessIssueImage: ImageView

    /**
     * Last state passed to bindState. The share callback is fixed at construction, so it reads
     * this field instead of capturing a state.
     */
    private var state: PointOfServiceItem.State? = null

    /**
     * All three constructors repeat identical setup, so any change to inflation, lookups or the
     * share button must be made in each one. The width matches the parent and the height wraps the
     * content.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.point_of_service_view, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        storeName = findViewById(R.id.orderItemStoreName)
        storeAddressShare = findViewById(R.id.point_of_service_view_share)
        metroContainer = findViewById(R.id.orderItemMetroContainer)
        notificationContainer = findViewById(R.id.notificationItemContainer)
        workingHours = findViewById(R.id.orderItemWorkingHours)
        workingHoursTitle = findViewById(R.id.orderItemWorkingHoursHeader)
        showOnMap = findViewById(R.id.orderItemShowOnMap)
        storeQRAccessTitle = findViewById(R.id.order_item_store_qr_access_title)
        storeQRAccessImage = findViewById(R.id.order_item_store_qr_access_image)
        storeContactlessIssueTitle = findViewById(R.id.order_item_store_contactless_issue_title)
        storeContactlessIssueImage = findViewById(R.id.order_item_store_contactless_issue_image)
        // The share button gets a fixed square icon state with an empty id. Its click goes through
        // onShareClick, so rebinding the view never requires rebinding the button.
        storeAddressShare.bindState(
            ButtonIconItem.State(
                id = "",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
                icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_share_android),
                onClick = ::onShareClick
            )
        )
    }

    /**
     * Same setup as the context-only constructor, passing attrs to the superclass.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.point_of_service_view, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        storeName = findViewById(R.id.orderItemStoreName)
        storeAddressShare = findViewById(R.id.point_of_service_view_share)
        metroContainer = findViewById(R.id.orderItemMetroContainer)
        notificationContainer = findViewById(R.id.notificationItemContainer)
        workingHours = findViewById(R.id.orderItemWorkingHours)
        workingHoursTitle = findViewById(R.id.orderItemWorkingHoursHeader)
        showOnMap = findViewById(R.id.orderItemShowOnMap)
        storeQRAccessTitle = findViewById(R.id.order_item_store_qr_access_title)
        storeQRAccessImage = findViewById(R.id.order_item_store_qr_access_image)
        storeContactlessIssueTitle = findViewById(R.id.order_item_store_contactless_issue_title)
        storeContactlessIssueImage = findViewById(R.id.order_item_store_contactless_issue_image)
        storeAddressShare.bindState(
            ButtonIconItem.State(
                id = "",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
                icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_share_android),
                onClick = ::onShareClick
            )
        )
    }

    /**
     * Same setup again, also passing defStyleAttr to the superclass.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.point_of_service_view, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        storeName = findViewById(R.id.orderItemStoreName)
        storeAddressShare = findViewById(R.id.point_of_service_view_share)
        metroContainer = findViewById(R.id.orderItemMetroContainer)
        notificationContainer = findViewById(R.id.notificationItemContainer)
        workingHours = findViewById(R.id.orderItemWorkingHours)
        workingHoursTitle = findViewById(R.id.orderItemWorkingHoursHeader)
        showOnMap = findViewById(R.id.orderItemShowOnMap)
        storeQRAccessTitle = findViewById(R.id.order_item_store_qr_access_title)
        storeQRAccessImage = findViewById(R.id.order_item_store_qr_access_image)
        storeContactlessIssueTitle = findViewById(R.id.order_item_store_contactless_issue_title)
        storeContactlessIssueImage = findViewById(R.id.order_item_store_contactless_issue_image)
        storeAddressShare.bindState(
            ButtonIconItem.State(
                id = "",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
                icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_share_android),
                onClick = ::onShareClick
            )
        )
    }

    /**
     * Each block is hidden when its source data is empty. Lists are rebuilt from scratch on every
     * call, so this method is safe to call repeatedly on a recycled view.
     */
    override fun bindState(state: PointOfServiceItem.State) {
        this.state = state

        setPaddingOrSkip(state.padding)

        storeName.text = state.name
        storeName.isVisible = state.name.isNotEmpty()
        // The share button depends on the address, not the name. An empty address hides it even if
        // the name is shown.
        storeAddressShare.isVisible = state.address.isNotEmpty()

        // Metro views are created fresh on every bind rather than pooled, unlike the notification
        // cards below.
        metroContainer.removeAllViews()
        state.metroStations.forEach { metroState ->
            val metroView = MetroStationItemView(context)
            metroContainer.addView(metroView)
            metroView.bindState(metroState)
        }
        metroContainer.isVisible = state.metroStations.isNotEmpty()

        // Pooled cards must be detached before they are added again, because Android throws when
        // adding a child that already has a parent. For example, a bind with 3 blocks creates pool
        // entries 0 to 2. A later bind with 2 blocks reuses entries 0 and 1, and entry 2 stays
        // detached.
        notificationContainer.removeAllViews()
        state.notificationBlocks.forEachIndexed { i, notificationState ->
            val card = viewPool.getOrNull(i) ?: createNotificationItemView()
            notificationContainer.addView(card)
            card.bindState(notificationState)
        }

        notificationContainer.isVisible = state.notificationBlocks.isNotEmpty()

        workingHours.text = state.workingHours
        workingHours.isVisible = state.workingHours.isNotEmpty()
        workingHoursTitle.isVisible = state.workingHours.isNotEmpty()

        // The lambda captures this bind's state, and the next bind replaces the listener.
        showOnMap.setOnClickListener { state.showOnMap.invoke(state.latitude, state.longitude) }
        // The link needs both coordinates to be non-zero. (55.75, 37.62) shows it, while (0.0,
        // 37.62) hides it.
        showOnMap.isVisible = state.latitude != 0.0 && state.longitude != 0.0

        setupStoreAccessibility(state)
    }

    private fun createNotificationItemView(): NotificationItemView {
        val view = NotificationItemView(context)
        // Gives each pooled card its own generated id, so cards in the same container never share
        // one.
        view.id = generateViewId()
        viewPool.add(view)
        return view
    }

    /**
     * Passes the stored address to the stored callback. Before the first bindState the state is
     * null and the click is ignored.
     */
    private fun onShareClick(state: ButtonIconItem.State) {
        this.state?.let { it.shareAddress(it.address) }
    }

    /**
     * Null and empty texts are treated alike, hiding both the title and its image. Text is written
     * only when the row is shown, so a hidden title keeps whatever text it had before.
     */
    private fun setupStoreAccessibility(state: PointOfServiceItem.State) {
        val isNoQrAccess = state.qrAccess.isNullOrEmpty()
        storeQRAccessTitle.isVisible = !isNoQrAccess
        storeQRAccessImage.isVisible = !isNoQrAccess
        if (!isNoQrAccess) {
            storeQRAccessTitle.text = state.qrAccess
        }

        // Follows the same rule as the QR row, applied to the contactless text.
        val isNoContactlessIssue = state.contactlessIssue.isNullOrEmpty()
        storeContactlessIssueTitle.isVisible = !isNoContactlessIssue
        storeContactlessIssueImage.isVisible = !isNoContactlessIssue
        if (!isNoContactlessIssue) {
            storeContactlessIssueTitle.text = state.contactlessIssue
        }
    }
}
