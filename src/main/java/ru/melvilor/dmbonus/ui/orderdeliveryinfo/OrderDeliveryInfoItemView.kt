/*
 * Shows an order's delivery choice as courier delivery, in-store pickup or pickup point. The view
 * inflates its layout into itself and caches its child views. bindState stores the state, hides
 * the delivery-type rows, fills the title, address and working-hours lines through one setup
 * method picked by delivery type, and then sets the QR-access and contactless-issue rows. The edit
 * icon's click calls the stored state's deliveryTypeEdit callback, so bindState must run before
 * the icon is tapped.
 */
package ru.melvilor.dmbonus.ui.orderdeliveryinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.utils.ContextColors

import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional

import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

class OrderDeliveryInfoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    OrderDeliveryInfoItem.View {
    /**
     * Property initializers and init blocks run in declaration order, so the layout must be
     * inflated here, before the findViewById fields below, or those lookups find no children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.order_delivery_info_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextColors.getColor(context, R.color.colorWhite))
    }

    /**
     * Assigned only in bindState; reading it earlier, for example from the edit click, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: OrderDeliveryInfoItem.State
    private val deliveryType1 = findViewById<TextView>(R.id.order_delivery_type1)
    private val deliveryType2 = findViewById<TextView>(R.id.order_delivery_type2)
    private val deliveryTypeIcon1 = findViewById<ImageView>(R.id.order_delivery_type1_icon)
    private val deliveryTypeIcon2 = findViewById<ImageView>(R.id.order_delivery_type2_icon)
    private val deliveryTypeYandexIcon2 = findViewById<ImageView>(R.id.order_delivery_type2_yandex_icon)
    private val shopTitle = findViewById<TextView>(R.id.order_shop_title)
    private val address = findViewById<TextView>(R.id.order_address)
    private val workingTime = findViewById<TextView>(R.id.order_working_time)
    private val deliveryTypeEdit = findViewById<ImageView>(R.id.order_delivery_type_edit)

    /**
     * This block reads deliveryTypeEdit, so it has to come after that field's initializer.
     */
    init {
        deliveryTypeEdit.setOnClick {
            state.deliveryTypeEdit.invoke()
        }
    }

    private val storeQRAccessTitle = findViewById<TextView>(R.id.order_shop_qr_access_title)
    private val storeQRAccessImage = findViewById<ImageView>(R.id.order_shop_qr_access_image)
    private val storeContactlessIssueTitle = findViewById<TextView>(R.id.order_shop_contactless_issue_title)
    private val storeContactlessIssueImage = findViewById<ImageView>(R.id.order_shop_contactless_issue_image)

    /**
     * Joins the non-empty apartment, entrance and floor parts, each as a label, the value and a
     * period, then puts the comment on a new line. For apartment "12", empty entrance, floor "3"
     * and comment "ring twice", the result is the apartment label, " 12. ", the floor label, " 3."
     * and then "\nring twice". If every field is null or empty, it returns an empty string.
     */
    private fun buildApartametString(courierAddressPayload: CourierAddressPayload): String {
        val aptBuilder = StringBuilder()
        if (!courierAddressPayload.apartment.isNullOrEmpty()) {
            aptBuilder.append(context.getString(R.string.courier_address_apartment_office))
                .append(" ").append(courierAddressPayload.apartment).append(". ")
        }

        if (!courierAddressPayload.entrance.isNullOrEmpty()) {
            aptBuilder.append(context.getString(R.string.courier_address_entrance))
                .append(" ").append(courierAddressPayload.entrance).append(". ")
        }

        if (!courierAddressPayload.floor.isNullOrEmpty()) {
            aptBuilder.append(context.getString(R.string.courier_address_floor))
                .append(" ").append(courierAddressPayload.floor).append(".")
        }

        if (!courierAddressPayload.comment.isNullOrEmpty()) {
            aptBuilder.append("\n").append(courierAddressPayload.comment)
        }

        return aptBuilder.toString()
    }

    /**
     * Resets both delivery-type rows and their icons. The setup methods make only deliveryType1
     * visible again, so in this class the second row and the icons stay hidden after a bind.
     */
    private fun hideDeliveryTypes() {
        deliveryType1.visibility = View.GONE
        deliveryType2.visibility = View.GONE
        deliveryTypeIcon1.visibility = View.GONE
        deliveryTypeIcon2.visibility = View.GONE
        deliveryTypeYandexIcon2.visibility = View.GONE
    }

    /**
     * The courier address goes in the title line, and the address line holds the apartment
     * details. A null courierAddress leaves the title text null.
     */
    private fun setupCourier(courierAddress: Address?, payload: CourierAddressPayload?) {
        deliveryType1.visibility = View.VISIBLE
        deliveryType1.text = context.getString(R.string.order_confirmation_courier_delivery)
        shopTitle.text = courierAddress?.humanReadable(true)

        if (payload == null) {
            address.visibility = View.GONE
        } else if (!payload.apartment.isNullOrEmpty() || !payload.entrance.isNullOrEmpty() || !payload.floor.isNullOrEmpty() || !payload.comment.isNullOrEmpty()) {
            address.text = buildApartametString(payload)
            address.visibility = View.VISIBLE
        } else {
            address.visibility = View.GONE
        }

        // Hours only apply to a store, so the line is hidden here. A later store bind shows it
        // again.
        workingTime.visibility = View.GONE
    }

    /**
     * The address falls back in this order: the store's raw address string, then the Address
     * formatted by humanReadable(true), then a hidden line. A null store ends with the line hidden
     * and the title and hours set to null.
     */
    private fun setupInStore(store: Store?) {
        deliveryType1.visibility = View.VISIBLE
        workingTime.visibility = View.VISIBLE
        deliveryType1.text = context.getString(R.string.order_confirmation_shop_delivery)
        shopTitle.text = store?.getFullTitle(context)
        val addressString = store?.address?.address
        if (addressString.isNullOrEmpty()) {
            if (store?.address == null) {
                address.visibility = View.GONE
            } else {
                address.text = store.address?.humanReadable(true)
                address.visibility = View.VISIBLE
            }
        } else {
            address.visibility = View.VISIBLE
            address.setOptional(addressString)
        }

        workingTime.text = store?.workingHours
    }

    /**
     * Works the same as setupInStore, except for the delivery-type label.
     */
    private fun setupPos(store: Store?) {
        deliveryType1.visibility = View.VISIBLE
        workingTime.visibility = View.VISIBLE
        deliveryType1.text = context.getString(R.string.order_confirmation_pos_delivery)
        shopTitle.text = store?.getFullTitle(context)

        val addressString = store?.address?.address
        if (addressString.isNullOrEmpty()) {
            if (store?.address == null) {
                address.visibility = View.GONE
            } else {
                address.text = store.address?.humanReadable(true)
                address.visibility = View.VISIBLE
            }
        } else {
            address.visibility = View.VISIBLE
            address.setOptional(addressString)
        }

        workingTime.text = store?.workingHours
    }

    /**
     * Each row's title and image are shown together only when the matching store field is
     * non-empty. A null store or a courier delivery hides both rows.
     */
    private fun setupStoreAccessibiility(state: OrderDeliveryInfoItem.State) {
        if (state.deliveryType != OrderDeliveryInfoItem.DeliveryType.COURIER) {
            val hasQR = !state.store?.qrAccess.isNullOrEmpty()
            storeQRAccessTitle.visibility = if (hasQR) View.VISIBLE else View.GONE
            storeQRAccessImage.visibility = if (hasQR) View.VISIBLE else View.GONE
            if (hasQR) {
                storeQRAccessTitle.text = state.store?.qrAccess ?: ""
            }

            val hasContactlessIssue = !state.store?.contactlessIssue.isNullOrEmpty()
            storeContactlessIssueTitle.visibility = if (hasContactlessIssue) View.VISIBLE else View.GONE
            storeContactlessIssueImage.visibility = if (hasContactlessIssue) View.VISIBLE else View.GONE
            if (hasContactlessIssue) {
                storeContactlessIssueTitle.text = state.store?.contactlessIssue ?: ""
            }
        } else {
            storeQRAccessTitle.visibility = View.GONE
            storeQRAccessImage.visibility = View.GONE
            storeContactlessIssueTitle.visibility = View.GONE
            storeContactlessIssueImage.visibility = View.GONE
        }
    }

    override fun bindState(state: OrderDeliveryInfoItem.State) {
        this.state = state

        setPaddingOrSkip(state.padding)
        this@OrderDeliveryInfoItemView.state = state
        // Clears any rows left from an earlier bind, so rebinding the view with a different type
        // starts from hidden rows. Delivery types not matched below leave the title, address and
        // hours lines as the last bind set them.
        hideDeliveryTypes()

        when (state.deliveryType) {
            OrderDeliveryInfoItem.DeliveryType.STORE -> {
                setupInStore(state.store)
            }
            OrderDeliveryInfoItem.DeliveryType.POS -> {
                setupPos(state.store)
            }
            OrderDeliveryInfoItem.DeliveryType.COURIER -> {
                setupCourier(state.courierAddress, state.payload)
            }
            else -> Unit
        }

        // Runs after the type-specific setup. It reads state.deliveryType and state.store
        // directly, so it does not depend on which branch ran.
        setupStoreAccessibiility(state)
    }
}
