/*
 * Shows the chosen delivery at checkout, either pickup from a store or courier delivery, with a
 * change button and an expandable details area. bindState picks a branch by the State subtype,
 * fills the titles, decides which details child is visible and stores the State's callbacks for
 * the two click listeners set up in init. The expanded courier branch starts the child map and
 * MapKit. onDetachedFromWindow stops them along with the store view, so starting and stopping
 * follow binding and detaching rather than an activity lifecycle.
 */
package ru.melvilor.dmbonus.checkout.ui.checkoutdeliveryinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.mapkit.MapKitFactory
import ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfoView
import ru.melvilor.dmbonus.ext.setVisible
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView
import ru.melvilor.dmbonus.zoo.R

class CheckoutDeliveryInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val deliveryTitleView: TextView
    private val changeButton: View
    private val titleView: TextView
    private val moreLayout: View
    private val moreButton: View
    private val storeInfoView: StoreInfoView
    private val addressInfoView: CourierAddressInfoView

    /**
     * Invoked by a tap on the change button, and a null value makes the tap do nothing.
     */
    var onPrimaryAction: (() -> Unit)? = null
    /**
     * bindState overwrites both callbacks, and the listeners registered in init read them at tap
     * time, so each tap calls the latest State's action.
     */
    var onSecondaryAction: (() -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_checkout_delivery_info, this, true)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        deliveryTitleView = root.findViewById(R.id.checkout_delivery_info_delivery_title)
        changeButton = root.findViewById(R.id.checkout_delivery_info_change)
        titleView = root.findViewById(R.id.checkout_delivery_info_title)
        moreLayout = root.findViewById(R.id.checkout_delivery_info_more_layout)
        moreButton = root.findViewById(R.id.checkout_delivery_info_more)
        storeInfoView = root.findViewById(R.id.checkout_delivery_info_store_info)
        addressInfoView = root.findViewById(R.id.checkout_delivery_info_address_info)

        changeButton.setOnClickListener { onPrimaryAction?.invoke() }
        moreLayout.setOnClickListener { onSecondaryAction?.invoke() }
    }

    fun bindState(state: CheckoutDeliveryInfo.State) {
        // The State decides whether the whole view is visible, but the fields below are filled
        // even while it is hidden.
        setVisible(state.isVisible())
        when (state) {
            is CheckoutDeliveryInfo.State.Pickup -> setupPickup(state)
            is CheckoutDeliveryInfo.State.Courier -> setupCourier(state)
        }
        onPrimaryAction = state.changeDelivery
        onSecondaryAction = state.more
        // The more button shows only while the details are collapsed.
        moreButton.visibility = if (state.expandAddressInfo) GONE else VISIBLE
        changeButton.visibility = if (state.isChangeHidden()) GONE else VISIBLE
    }

    private fun setupCourier(state: CheckoutDeliveryInfo.State.Courier) {
        deliveryTitleView.text = state.deliveryTitle
        titleView.text = state.title
        addressInfoView.bindState(state.courierAddressInfoState)
        storeInfoView.visibility = VISIBLE
        addressInfoView.visibility = GONE
        if (state.expandAddressInfo) {
            storeInfoView.visibility = GONE
            addressInfoView.visibility = VISIBLE
            // The map is started only in the expanded courier branch, and MapKit's shared instance
            // is started after the view's own map.
            addressInfoView.mapView.onStart()
            MapKitFactory.getInstance().onStart()
        } else {
            storeInfoView.visibility = GONE
            addressInfoView.visibility = GONE
        }
        setupBackground(state.isExpress)
    }

    private fun setupPickup(state: CheckoutDeliveryInfo.State.Pickup) {
        deliveryTitleView.text = state.deliveryTitle
        titleView.text = state.title
        storeInfoView.bindState(state.storeInfoState)
        if (state.expandAddressInfo) {
            storeInfoView.visibility = VISIBLE
            addressInfoView.visibility = GONE
            // Pickup expands the store view instead and starts it, and the address view stays
            // hidden in both pickup branches.
            storeInfoView.onStart()
        } else {
            storeInfoView.visibility = GONE
            addressInfoView.visibility = GONE
        }
        setupBackground(state.isExpress)
    }

    private fun setupBackground(isExpress: Boolean) {
        // Resource 0 removes any background, so a non-express State clears the yellow left by an
        // earlier express bind.
        if (isExpress) setBackgroundResource(R.color.express_header_yellow) else setBackgroundResource(0)
    }

    /**
     * Stops the store view, the map and MapKit whether or not each was started, then lets the
     * superclass finish detaching.
     */
    override fun onDetachedFromWindow() {
        storeInfoView.onStop()
        addressInfoView.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onDetachedFromWindow()
    }
}
