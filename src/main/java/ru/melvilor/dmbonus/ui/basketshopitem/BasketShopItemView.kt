/*
 * Shows one store as a basket checkout row. The constructor inflates the layout and looks up each
 * child view once, and bindState fills them from a BasketShopItem.State. Optional parts such as
 * the favorite mark, minimum sum, metro, variant badges, online-payment note and QR and
 * contactless labels are set to visible or gone on every bind rather than only when present. This
 * lets a reused view drop content from its previous state, and the click listener is replaced each
 * time so it calls the current state's callback.
 */
package ru.melvilor.dmbonus.ui.basketshopitem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import drawableutils.DrawableTint

import ru.melvilor.dmbonus.utils.PriceFormatter

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils

import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.show

/**
 * Магазин для оформления из корзины
 */
class BasketShopItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), BasketShopItem.View {

    /**
     * Three fixed badge slots, filled by position from state.variants.
     */
    private val firstVariantView: TextView
    private val secondVariantView: TextView
    private val thirdVariantView: TextView

    private val shopIcon: ImageView
    private val shopTitle: TextView
    private val favoriteShop: View
    private val distance: TextView
    private val title: TextView
    private val minSum: TextView
    private val onlyOnlinePaymentView: View
    private val metroContainer: LinearLayout

    private val storeQRAccessTitle: TextView
    private val storeQRAccessImage: ImageView

    private val storeContactlessIssueTitle: TextView
    private val storeContactlessIssueImage: ImageView

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val root = View.inflate(context, R.layout.basket_shop_item_view, this)

        firstVariantView = root.findViewById(R.id.basket_shop_item_var1)
        secondVariantView = root.findViewById(R.id.basket_shop_item_var2)
        thirdVariantView = root.findViewById(R.id.basket_shop_item_var3)

        shopIcon = root.findViewById(R.id.basket_shop_item_ic_map_dm)
        shopTitle = root.findViewById(R.id.basket_shop_item_type_title)
        favoriteShop = root.findViewById(R.id.basket_shop_item_favorite_shop)
        distance = root.findViewById(R.id.basket_shop_item_distance)
        title = root.findViewById(R.id.basket_shop_item_title)
        minSum = root.findViewById(R.id.min_sum)
        onlyOnlinePaymentView = root.findViewById(R.id.basket_shop_item_only_online_payment)
        metroContainer = root.findViewById(R.id.basket_shop_item_metro_container)

        storeQRAccessTitle = root.findViewById(R.id.basket_shop_item_qr_access_title)
        storeQRAccessImage = root.findViewById(R.id.basket_shop_item_qr_access_image)

        storeContactlessIssueTitle = root.findViewById(R.id.basket_shop_item_contactless_issue_title)
        storeContactlessIssueImage = root.findViewById(R.id.basket_shop_item_contactless_issue_image)
    }

    /**
     * A null or empty string hides both the label and its icon, for QR access and for contactless
     * issue alike; text is written only when the label will be visible.
     */
    private fun setupStoreAccessibiility(state: BasketShopItem.State) {
        val hasQrAccess = !state.store.qrAccess.isNullOrEmpty()
        storeQRAccessTitle.visibility = if (hasQrAccess) View.VISIBLE else View.GONE
        storeQRAccessImage.visibility = if (hasQrAccess) View.VISIBLE else View.GONE
        if (hasQrAccess) {
            storeQRAccessTitle.text = state.store.qrAccess
        }

        val hasContactlessIssue = !state.store.contactlessIssue.isNullOrEmpty()
        storeContactlessIssueTitle.visibility = if (hasContactlessIssue) View.VISIBLE else View.GONE
        storeContactlessIssueImage.visibility = if (hasContactlessIssue) View.VISIBLE else View.GONE
        if (hasContactlessIssue) {
            storeContactlessIssueTitle.text = state.store.contactlessIssue
        }
    }

    /**
     * Shows one badge with its title and tints the view's existing background drawable with the
     * variant color; hiding unused badges is left to bindState.
     */
    private fun setupVariant(
        variantView: TextView,
        variantState: BasketShopItem.VariantState
    ) {
        variantView.visibility = View.VISIBLE
        variantView.text = variantState.title
        DrawableTint.setTint(variantView.background, variantState.backgroundColor)
    }

    override fun bindState(state: BasketShopItem.State) {
        val store = state.store

        // Stores without a subtype fall back to the generic store icon.
        shopIcon.setImageResource(store.subtype?.icon ?: R.drawable.ic_store_dm)
        shopTitle.setOptional(state.posType)
        title.text = store.getFullTitle(context, withExtraName = true)

        if (store.favorite) {
            favoriteShop.show()
        } else {
            favoriteShop.hide()
        }

        "deliveryMinThreshold - ${state.store.deliveryMinThreshold}"

        // The label is visible only when the store has a delivery threshold, whose price is
        // formatted by PriceFormatter into the string resource.
        minSum.visibility = if (state.store.deliveryMinThreshold != null) View.VISIBLE else View.GONE
        minSum.text = context.getString(R.string.min_order_threshold_simple,
            state.store.deliveryMinThreshold?.price?.let { PriceFormatter.format(it) })

        // With no metro data the container is hidden, so it drops any previous content.
        val metro = state.store.metro
        if (metro != null) {
            metroContainer.visibility = View.VISIBLE
            StoreViewUtils.fillMetroContainer(metroContainer, metro)
        } else {
            metroContainer.visibility = View.GONE
        }

        StoreViewUtils.fillDistance(distance, store.distance)

        // All three badges are hidden first, then only indices with a slot are shown: with two
        // variants, index 0 and 1 fill the first two views and the third stays gone; entries from
        // index 3 on have no view and are not displayed.
        firstVariantView.visibility = View.GONE
        secondVariantView.visibility = View.GONE
        thirdVariantView.visibility = View.GONE
        state.variants.forEachIndexed { index, variantState ->
            when (index) {
                0 -> {
                    setupVariant(firstVariantView, variantState)
                }
                1 -> {
                    setupVariant(secondVariantView, variantState)
                }
                2 -> {
                    setupVariant(thirdVariantView, variantState)
                }
            }
        }

        if (state.onlyOnlinePayment) {
            onlyOnlinePaymentView.show()
        } else {
            onlyOnlinePaymentView.hide()
        }

        // Set again on every bind so a recycled view invokes the callback of the state it now
        // shows.
        setClickListener{
            state.clicked()
        }

        setupStoreAccessibiility(state)
    }


}
