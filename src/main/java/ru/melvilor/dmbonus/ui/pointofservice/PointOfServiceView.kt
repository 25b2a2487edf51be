/*
 * Shows one store card: each constructor inflates the card layout into this view and caches its
 * child views, and bindState fills them from a PointOfServiceItem.State. Every section is hidden
 * with GONE when its data is empty, so the card shrinks to what the state provides. The share and
 * map clicks call lambdas carried by the state. bindState can be called again on the same view,
 * because metro rows are cleared and listeners replaced each time.
 */
package ru.melvilor.dmbonus.ui.pointofservice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView
import ru.melvilor.dmbonus.utils.ViewUtils

class PointOfServiceView : ConstraintLayout, PointOfServiceItem.View
{

    private val storeName : TextView
    private val storeAddressShare : View
    private val metroContainer : LinearLayout
    private val workingHours : TextView
    private val workingHoursTitle : TextView
    private val showOnMap : TextView
    private val storeQRAccessTitle : TextView
    private val storeQRAccessImage : ImageView
    private val storeContactlessIssueTitle : TextView
    private val storeContactlessIssueImage : ImageView

    constructor(context: Context) : super(context)
    {
        // Inflating with this as root attaches the layout's children to this view, so v is this
        // view and the lookups below search its new children.
        val v = inflate(context, R.layout.point_of_service_view, this)

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // These params use full width and content height. A parent that adds the view without its
        // own params keeps them, so the card spans the list width.
        setLayoutParams(layoutParams)

        storeName = v.findViewById(R.id.orderItemStoreName)
        storeAddressShare = v.findViewById(R.id.orderItemStoreShare)
        metroContainer = v.findViewById(R.id.orderItemMetroContainer)
        workingHours = v.findViewById(R.id.orderItemWorkingHours)
        workingHoursTitle = v.findViewById(R.id.orderItemWorkingHoursHeader)
        showOnMap = v.findViewById(R.id.orderItemShowOnMap)
        storeQRAccessTitle = v.findViewById(R.id.order_item_store_qr_access_title)
        storeQRAccessImage = v.findViewById(R.id.order_item_store_qr_access_image)
        storeContactlessIssueTitle = v.findViewById(R.id.order_item_store_contactless_issue_title)
        storeContactlessIssueImage = v.findViewById(R.id.order_item_store_contactless_issue_image)
    }

    // Same setup as the one-argument constructor. A new child view or layout change must be
    // mirrored in all three constructors, since each assigns every val field itself.
    constructor(context: Context, attrs : AttributeSet?) : super(context,attrs)
    {
        val v = inflate(context, R.layout.point_of_service_view, this)

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setLayoutParams(layoutParams)

        storeName = v.findViewById(R.id.orderItemStoreName)
        storeAddressShare = v.findViewById(R.id.orderItemStoreShare)
        metroContainer = v.findViewById(R.id.orderItemMetroContainer)
        workingHours = v.findViewById(R.id.orderItemWorkingHours)
        workingHoursTitle = v.findViewById(R.id.orderItemWorkingHoursHeader)
        showOnMap = v.findViewById(R.id.orderItemShowOnMap)
        storeQRAccessTitle = v.findViewById(R.id.order_item_store_qr_access_title)
        storeQRAccessImage = v.findViewById(R.id.order_item_store_qr_access_image)
        storeContactlessIssueTitle = v.findViewById(R.id.order_item_store_contactless_issue_title)
        storeContactlessIssueImage = v.findViewById(R.id.order_item_store_contactless_issue_image)
    }

    // Third copy of the same setup, used when a default style attribute is passed.
    constructor(context: Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context,attrs,defStyleAttr)
    {
        val v = inflate(context, R.layout.point_of_service_view, this)

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setLayoutParams(layoutParams)

        storeName = v.findViewById(R.id.orderItemStoreName)
        storeAddressShare = v.findViewById(R.id.orderItemStoreShare)
        metroContainer = v.findViewById(R.id.orderItemMetroContainer)
        workingHours = v.findViewById(R.id.orderItemWorkingHours)
        workingHoursTitle = v.findViewById(R.id.orderItemWorkingHoursHeader)
        showOnMap = v.findViewById(R.id.orderItemShowOnMap)
        storeQRAccessTitle = v.findViewById(R.id.order_item_store_qr_access_title)
        storeQRAccessImage = v.findViewById(R.id.order_item_store_qr_access_image)
        storeContactlessIssueTitle = v.findViewById(R.id.order_item_store_contactless_issue_title)
        storeContactlessIssueImage = v.findViewById(R.id.order_item_store_contactless_issue_image)
    }

    // Handles two optional badges the same way: a title and its icon are shown only when the
    // string is neither null nor empty. Text is written only when shown, so a hidden title may
    // still hold text from an earlier bind.
    private fun setupStoreAccessibiility(state : PointOfServiceItem.State)
    {
        val hasQR = !state.qrAccess.isNullOrEmpty()
        storeQRAccessTitle.visibility = if (hasQR) VISIBLE else GONE
        storeQRAccessImage.visibility = if (hasQR) VISIBLE else GONE
        if (hasQR) {
            storeQRAccessTitle.text = state.qrAccess
        }

        val hasContactless = !state.contactlessIssue.isNullOrEmpty()
        storeContactlessIssueTitle.visibility = if (hasContactless) VISIBLE else GONE
        storeContactlessIssueImage.visibility = if (hasContactless) VISIBLE else GONE
        if (hasContactless) {
            storeContactlessIssueTitle.text = state.contactlessIssue
        }
    }

    // Applies padding first, then each section in layout order, and the accessibility badges last.
    override fun bindState(state : PointOfServiceItem.State)
    {
        ViewUtils.setPadding(this, state.padding)

        storeName.text = state.name
        storeName.visibility = if (state.name.isNotEmpty()) VISIBLE else GONE

        // The listener captures this state object, so each rebind replaces it with one that shares
        // the new address.
        storeAddressShare.setOnClickListener { state.shareAddress(state.address) }
        storeAddressShare.visibility = if (state.address.isNotEmpty()) VISIBLE else GONE

        // Clearing first keeps rows from piling up: binding two stations and then three leaves
        // three rows, not five.
        metroContainer.removeAllViews()

        for (metroStation in state.metroStations) {
            // A fresh row view is built for every station on every bind; old rows are not reused.
            val metroStationItemView = MetroStationItemView(context)
            metroContainer.addView(metroStationItemView)
            metroStationItemView.bindState(metroStation)
        }

        metroContainer.visibility = if (state.metroStations.isNotEmpty()) VISIBLE else GONE

        workingHours.text = state.workingHours
        workingHours.visibility = if (state.workingHours.isNotEmpty()) VISIBLE else GONE
        // The hours and their header share one condition, so the header never shows without hours.
        workingHoursTitle.visibility = if (state.workingHours.isNotEmpty()) VISIBLE else GONE

        showOnMap.setOnClickListener { state.showOnMap(state.latitude, state.longitude) }
        // Either coordinate exactly 0.0 hides the map link: latitude 55.7 with longitude 0.0 gives
        // GONE, and only two non-zero values show it.
        showOnMap.visibility = if (state.latitude == 0.0 || state.longitude == 0.0) GONE else VISIBLE

        setupStoreAccessibiility(state)
    }
}
