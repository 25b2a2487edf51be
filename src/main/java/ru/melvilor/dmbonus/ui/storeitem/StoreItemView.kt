/*
 * A list row for one store, built as a FrameLayout that inflates its layout into itself and looks
 * up every child view once in init. bindState pushes a StoreItem.State onto those children and can
 * be called again on the same view. Every call sets the visibility of each optional part
 * explicitly, either shown or hidden, so a reused view does not keep the previous store's layout.
 * Formatting the distance and building the metro rows are passed to StoreViewUtils, and the two
 * accessibility rows are handled by setupStoreAccessibiility.
 */
package ru.melvilor.dmbonus.ui.storeitem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R

class StoreItemView(context: Context) : FrameLayout(context), StoreItem.View {

    private val shopIcon: ImageView
    private val favoriteShop: View
    private val storeTitle: TextView
    private val distance: TextView
    private val title: TextView
    private val metroContainer: LinearLayout
    private val workingHours: TextView
    private val storeQRAccessTitle: TextView
    private val storeQRAccessImage: ImageView
    private val storeContactlessIssueTitle: TextView
    private val storeContactlessIssueImage: ImageView
    private val description: TextView
    private val action: ImageView

    /**
     * The layout is attached to this view, so root is this view itself. The match-width,
     * wrap-height params let the row fill the list width even when it is added without params.
     */
    init {
        val root = LayoutInflater
            .from(context)
            .inflate(R.layout.shop_list_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        shopIcon = root.findViewById(R.id.shop_list_ic_map_dm)
        favoriteShop = root.findViewById(R.id.shop_list_favorite_shop)
        storeTitle = root.findViewById(R.id.shop_list_item_title)
        distance = root.findViewById(R.id.shop_list_distance)
        title = root.findViewById(R.id.shop_item_title)
        metroContainer = root.findViewById(R.id.shop_item_metro_container)
        workingHours = root.findViewById(R.id.shop_item_working_hours)
        storeQRAccessTitle = root.findViewById(R.id.shop_item_qr_access_title)
        storeQRAccessImage = root.findViewById(R.id.shop_item_qr_access_image)
        storeContactlessIssueTitle = root.findViewById(R.id.shop_item_contactless_issue_title)
        storeContactlessIssueImage = root.findViewById(R.id.shop_item_contactless_issue_image)
        description = root.findViewById(R.id.shop_item_description)
        action = root.findViewById(R.id.shop_item_action)
    }

    /**
     * The QR access row and the contactless issue row each show only when their text is non-null
     * and non-empty. The title and image of a row are hidden or shown together. Text is written
     * only when the row is shown, so a hidden title keeps whatever text it had before.
     */
    private fun setupStoreAccessibiility(state: StoreItem.State) {
        val isEmptyQRAccess = state.qrAccess.isNullOrEmpty()
        storeQRAccessTitle.isGone = isEmptyQRAccess
        storeQRAccessImage.isGone = isEmptyQRAccess
        if (!isEmptyQRAccess) storeQRAccessTitle.text = state.qrAccess

        val isEmptyContactlessIssue = state.contactlessIssue.isNullOrEmpty()
        storeContactlessIssueTitle.isGone = isEmptyContactlessIssue
        storeContactlessIssueImage.isGone = isEmptyContactlessIssue
        if (!isEmptyContactlessIssue) storeContactlessIssueTitle.text = state.contactlessIssue
    }

    override fun bindState(state: StoreItem.State) {
        // Short mode hides the icon, the favorite marker and the distance regardless of the
        // state's values. Full mode hides the icon only when storeIcon is null.
        if (state.short) {
            shopIcon.isGone = true
            favoriteShop.isGone = true
            distance.isGone = true
        } else {
            if (state.storeIcon != null) {
                shopIcon.setImageResource(state.storeIcon)
                shopIcon.isGone = false
            } else {
                shopIcon.isGone = true
            }
            favoriteShop.isGone = !state.favorite
            // The distance is made visible first, but fillDistance hides it again if the distance
            // is null or cannot be formatted.
            distance.isGone = false
            StoreViewUtils.fillDistance(distance, state.distance)
        }
        storeTitle.setTextOrHide(state.storeTitle)
        title.text = state.title
        workingHours.text = state.workingHours
        StoreViewUtils.fillMetroContainer(metroContainer, state.metro)
        // The listener is replaced on every bind, so a click always calls the most recently bound
        // state's action.
        setOnClickListener { state.clickAction() }
        setupStoreAccessibiility(state)

        if (state.description.isNullOrEmpty()) {
            description.isGone = true
        } else {
            description.text = state.description
            description.isGone = false
        }
        // A null actionBackground leaves the action's current background unchanged.
        state.actionBackground?.let { actionBackground ->
            action.setBackgroundResource(actionBackground)
        }
    }

}
