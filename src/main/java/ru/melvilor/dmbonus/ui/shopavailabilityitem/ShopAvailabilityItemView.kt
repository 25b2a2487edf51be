/*
 * Shows one store's pickup option for an item as a row: bindState saves the given State and fills
 * the title, favourite mark, address, metro, distance, pickup date, price, stock level and the
 * QR-access and contactless rows from it. The two click listeners are set once and read the saved
 * state only when tapped, so they always act on the most recently bound store. Formatting is
 * handed to StoreViewUtils, FormatUtils and PriceFormatter.
 */
package ru.melvilor.dmbonus.ui.shopavailabilityitem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.model.delivery.StockVolume
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R as ZooR

class ShopAvailabilityItemView(context: Context) : FrameLayout(context), ShopAvailabilityItem.View {

    private val resManager = ResourceProvider(context)

    init {
        // Inflated into this view, so the children are looked up on it below
        LayoutInflater.from(context).inflate(
            R.layout.shop_availability_item_view,
            this,
            true
        )

        // Full width and content height, so the row spans its parent when added without its own
        // layout params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * These initializers run after the init block above, because Kotlin runs initializers and init
     * blocks in declaration order, so the children already exist; moving them above it would look
     * up views before inflation.
     */
    private val shopTitle: TextView = findViewById(R.id.shop_availability_item_title)
    private val favoriteShop: View = findViewById(R.id.shop_availability_favorite_shop)
    private val distance: TextView = findViewById(R.id.shop_availability_distance)
    private val title: TextView = findViewById(R.id.shop_availability_title)
    private val metroContainer: LinearLayout = findViewById(R.id.shop_availability_metro_container)
    private val pickUpTime: TextView = findViewById(R.id.shop_availability_pick_up_time)
    private val pickUpPrice: TextView = findViewById(R.id.shop_availability_price)
    private val availabilityLevel: ImageView = findViewById(R.id.shop_availability_level)
    private val availabilityLevelQuestion: ImageView = findViewById(R.id.shop_availability_level_question)

    private val storeQRAccessTitle: TextView = findViewById(R.id.shop_availability_qr_access_title)
    private val storeQRAccessImage: ImageView = findViewById(R.id.shop_availability_qr_access_image)
    private val storeContactlessIssueTitle: TextView = findViewById(R.id.shop_availability_contactless_issue_title)
    private val storeContactlessIssueImage: ImageView = findViewById(R.id.shop_availability_contactless_issue_image)

    /**
     * Stays null until the first bindState, so taps before binding do nothing.
     */
    private var state: ShopAvailabilityItem.State? = null

    init {
        // The question icon is only made visible for the LAST stock level, so this callback fires
        // only for such stores.
        availabilityLevelQuestion.onClick {
            state?.store?.let {
                state?.questionAction?.invoke(it)
            }
        }
        onClick {
            state?.store?.let {
                state?.clickAction?.invoke(it)
            }
        }
    }

    /**
     * Each extra row is shown only when its text is non-null and non-empty; hidden titles keep
     * whatever text they had before, which is harmless because they are GONE.
     */
    private fun setupStoreAccessibiility(state: ShopAvailabilityItem.State) {
        val qrAccessVisible = state.store.qrAccess.isNullOrEmpty().not()
        storeQRAccessTitle.visibility = if (qrAccessVisible) View.VISIBLE else View.GONE
        storeQRAccessImage.visibility = if (qrAccessVisible) View.VISIBLE else View.GONE
        if (qrAccessVisible) {
            storeQRAccessTitle.text = state.store.qrAccess
        }

        val contactlessIssueVisible = state.store.contactlessIssue.isNullOrEmpty().not()
        storeContactlessIssueTitle.visibility = if (contactlessIssueVisible) View.VISIBLE else View.GONE
        storeContactlessIssueImage.visibility = if (contactlessIssueVisible) View.VISIBLE else View.GONE
        if (contactlessIssueVisible) {
            storeContactlessIssueTitle.text = state.store.contactlessIssue
        }
    }

    override fun bindState(state: ShopAvailabilityItem.State) {
        this.state = state
        val store = state.store

        // The store title row disappears when there is no title rather than showing blank space.
        shopTitle.setTextOrHide(state.storeTitle)

        if (state.store.favorite) {
            favoriteShop.show()
        } else {
            favoriteShop.hide()
        }

        title.text = store.getFullTitle(resManager, true)
        // A null metro list is drawn as an empty one.
        StoreViewUtils.fillMetroContainer(metroContainer, store.metro.orEmpty())
        StoreViewUtils.fillDistance(distance, store.distance)

        val deliveryTypeVariant = state.deliveryTypeVariant
        // Today's pickup gets a fixed string; any other day is the variant's date formatted with
        // the pickup postfix.
        if (state.isToday) {
            pickUpTime.text = context.getResources().getString(ZooR.string.pickup_today)
        } else {
            pickUpTime.text = FormatUtils.formatDate(resManager, deliveryTypeVariant.date, context.getString(ZooR.string.pickup_postfix))
        }
        // A null price is passed on as null; otherwise toInt drops any fractional part before
        // formatting.
        val price = deliveryTypeVariant.price.price?.toInt()

        pickUpPrice.text = PriceFormatter.format(price)

        // Null or empty stock volume hides both icons. Otherwise the HIGH value gets the high
        // icon, the LAST value gets the last icon plus the question mark, and every other value,
        // including unknown ones, falls back to the low icon.
        if (!deliveryTypeVariant.stockVolume.isNullOrEmpty()) {
            if (deliveryTypeVariant.stockVolume == StockVolume.HIGH.value) {
                availabilityLevel.setImageResource(R.drawable.ic_availability_high)
                availabilityLevel.visibility = View.VISIBLE
                availabilityLevelQuestion.visibility = View.GONE
            } else if (deliveryTypeVariant.stockVolume == StockVolume.LAST.value) {
                availabilityLevel.setImageResource(R.drawable.ic_availability_last)
                availabilityLevel.visibility = View.VISIBLE
                availabilityLevelQuestion.visibility = View.VISIBLE
            } else {
                availabilityLevel.setImageResource(R.drawable.ic_availability_low)
                availabilityLevel.visibility = View.VISIBLE
                availabilityLevelQuestion.visibility = View.GONE
            }
        } else {
            availabilityLevel.visibility = View.GONE
            availabilityLevelQuestion.visibility = View.GONE
        }

        // Called on every bind so a reused view never keeps the access rows of the store it showed
        // before.
        setupStoreAccessibiility(state)
    }
}
