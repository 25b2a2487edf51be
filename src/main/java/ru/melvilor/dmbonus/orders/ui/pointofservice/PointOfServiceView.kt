/*
 * Renders a store card from a PointOfServiceItem.State: name, share button, metro stations,
 * working hours, a map link and two optional accessibility notes. Views are looked up once in
 * init. bindState then sets the text and visibility of each one, hiding any part whose data is
 * empty. The share button's click reads the stored state field at tap time, while the map link
 * captures the state passed to the bindState call that set it.
 */
package ru.melvilor.dmbonus.orders.ui.pointofservice

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setVisibleOrGone
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.zoo.R

class PointOfServiceView(context: Context) : ConstraintLayout(context) {

    val storeName: TextView
    val shareButton: ButtonIconItemView
    val metroContainer: LinearLayout
    val workingHours: TextView
    val workingHoursHeader: TextView
    val showOnMap: TextView
    val qrAccessTitle: TextView
    val qrAccessImage: ImageView
    val contactlessIssueTitle: TextView
    val contactlessIssueImage: ImageView

    /**
     * Set by bindState and read by the share callback, so a share tap before the first bind does
     * nothing.
     */
    var state: PointOfServiceItem.State? = null

    init {
        inflate(getContext(), R.layout.point_of_service_view, this)

        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        storeName = findViewById(R.id.orderItemStoreName)
        shareButton = findViewById(R.id.point_of_service_view_share)
        metroContainer = findViewById(R.id.orderItemMetroContainer)
        workingHours = findViewById(R.id.orderItemWorkingHours)
        workingHoursHeader = findViewById(R.id.orderItemWorkingHoursHeader)
        showOnMap = findViewById(R.id.orderItemShowOnMap)
        qrAccessTitle = findViewById(R.id.order_item_store_qr_access_title)
        qrAccessImage = findViewById(R.id.order_item_store_qr_access_image)
        contactlessIssueTitle = findViewById(R.id.order_item_store_contactless_issue_title)
        contactlessIssueImage = findViewById(R.id.order_item_store_contactless_issue_image)

        // The share button is configured once here with a fixed empty id; each bind changes only
        // its visibility.
        shareButton.bindState(
            ButtonIconItem.State(
                id = "",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
                icon = ImageValue.Res(
                    ru.melvilor.dmbonus.uikit.R.drawable.ic_24_share_android
                ),
                onClick = {
                    state?.let {
                        it.onShareClick(it.shareText)
                    }
                }
            )
        )
    }

    /**
     * Each note's title and image are shown together, and only for non-empty text. A hidden title
     * keeps its previous text, because the title is overwritten only when the new value is
     * non-empty.
     */
    private fun setupStoreAccessibility(state: PointOfServiceItem.State) {
        val qrAccess = state.qrAccess
        qrAccessTitle.isVisible = !qrAccess.isNullOrEmpty()
        qrAccessImage.isVisible = !qrAccess.isNullOrEmpty()
        if (!qrAccess.isNullOrEmpty()) {
            qrAccessTitle.text = state.qrAccess
        }
        val contactlessIssue = state.contactlessIssue
        contactlessIssueTitle.isVisible = !contactlessIssue.isNullOrEmpty()
        contactlessIssueImage.isVisible = !contactlessIssue.isNullOrEmpty()
        if (!contactlessIssue.isNullOrEmpty()) {
            contactlessIssueTitle.text = state.contactlessIssue
        }
    }

    fun bindState(state: PointOfServiceItem.State) {
        this.state = state

        this.setVisibleOrGone(state.isVisible)

        storeName.text = state.name
        storeName.visibility = if (state.name.isNotEmpty()) View.VISIBLE else View.GONE

        shareButton.visibility = if (state.shareText.isNotEmpty()) View.VISIBLE else View.GONE

        //bind metro stations
        metroContainer.removeAllViews()
        // Old station views are removed first so that rebinding does not append duplicates. Each
        // station then gets a new MetroStationItemView, which is added before it is bound.
        for (station in state.metroStations) {
            val metroStationItemView = MetroStationItemView(getContext())
            metroContainer.addView(metroStationItemView)
            metroStationItemView.bindState(station)
        }
        metroContainer.visibility = if (state.metroStations.isEmpty()) View.GONE else View.VISIBLE

        workingHours.text = state.workingHours
        // The header and the hours text share one condition, so the header never appears without
        // hours.
        workingHours.visibility = if (state.workingHours.isNotEmpty()) View.VISIBLE else View.GONE
        workingHoursHeader.visibility = if (state.workingHours.isNotEmpty()) View.VISIBLE else View.GONE

        // The listener captures this call's state, so each rebind replaces it with the newest
        // coordinates. The link is hidden when either coordinate is exactly 0.0; for example,
        // latitude 55.75 with longitude 0.0 stays hidden.
        showOnMap.setOnClickListener { state.showOnMap(state.latitude, state.longitude) }
        showOnMap.visibility = if (state.latitude == 0.0 || state.longitude == 0.0) View.GONE else View.VISIBLE

        setupStoreAccessibility(state)
    }
}
