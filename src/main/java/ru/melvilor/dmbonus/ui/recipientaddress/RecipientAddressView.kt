/*
 * Shows a delivery recipient's address card: the address text, an optional announce block, a line
 * of apartment, entrance and floor details, an optional comment, and a map pinned at the address's
 * coordinates. bindState fills every part from one RecipientAddressItem.State, rebuilding the map
 * pin each time, and wires the overlay above the map to openMapAction. The map needs the host to
 * call onStart and onStop to follow its lifecycle. startProgress and stopProgress swap the map for
 * a shimmer placeholder, and allowMap turns both of them into no-ops once the map is hidden.
 */
package ru.melvilor.dmbonus.ui.recipientaddress

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.facebook.shimmer.ShimmerFrameLayout
import com.facebook.shimmer.a_2
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.ui_view.ViewProvider

import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.ui.announce.AnnounceItemView

import ru.melvilor.dmbonus.ext.onClick

class RecipientAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    RecipientAddressItem.View {

    /**
     * When false, the map, its click overlay and its shimmer are hidden, and startProgress and
     * stopProgress no longer change any of them.
     */
    var allowMap = true
        set(value) {
            field = value
            mapView.isVisible = value
            mapInterceptor.isVisible = allowMap
            mapShimmer.isVisible = allowMap
        }

    private val mapView: MapView
    private val announce: AnnounceItemView
    private val mapInterceptor: View
    private val addressText: TextView
    private val apartament: TextView
    private val descriptionText: TextView
    private val mapShimmer: ShimmerFrameLayout

    init {
        val view = LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.recipient_address_view, this, true)
        mapView = view.findViewById(ru.melvilor.dmbonus.ui.R.id.recipient_address_map)
        announce = view.findViewById(ru.melvilor.dmbonus.ui.R.id.recipient_address_announce)
        mapInterceptor = view.findViewById(ru.melvilor.dmbonus.ui.R.id.recipient_address_map_touch_interceptor)
        addressText = view.findViewById(ru.melvilor.dmbonus.ui.R.id.recipient_address)
        apartament = view.findViewById(ru.melvilor.dmbonus.ui.R.id.recipient_address_apartament)
        descriptionText = view.findViewById(ru.melvilor.dmbonus.ui.R.id.recipient_address_description)
        mapShimmer = view.findViewById(ru.melvilor.dmbonus.ui.R.id.recipient_address_map_shimmer)
        mapShimmer.setShimmer(a_2.a_3().d(1.0f).f(0.5f).g(0L).a())
    }

    /**
     * Joins only the non-empty parts, each as a localized label, a space, the value and a period.
     * For example, apartment "12", entrance null and floor "3" give "<apartment label> 12. <floor
     * label> 3."; all three empty give "", which bindState uses to hide the line.
     */
    private fun buildApartametString(courierAddressPayload: CourierAddressPayload): String {
        val text = StringBuilder()
        if (!courierAddressPayload.apartment.isNullOrEmpty()) {
            text.append(context.getString(ru.melvilor.dmbonus.ui.R.string.courier_address_apartment_office))
            text.append(" ")
            text.append(courierAddressPayload.apartment)
            text.append(". ")
        }
        if (!courierAddressPayload.entrance.isNullOrEmpty()) {
            text.append(context.getString(ru.melvilor.dmbonus.ui.R.string.courier_address_entrance))
            text.append(" ")
            text.append(courierAddressPayload.entrance)
            text.append(". ")
        }
        if (!courierAddressPayload.floor.isNullOrEmpty()) {
            text.append(context.getString(ru.melvilor.dmbonus.ui.R.string.courier_address_floor))
            text.append(" ")
            text.append(courierAddressPayload.floor)
            text.append(".")
        }
        return text.toString()
    }

    private fun setupMap(lat: Double, lon: Double, mapPin: Int) {
        // Clearing first removes the pin from an earlier bind, so rebinding never leaves more than
        // one placemark.
        mapView.map.mapObjects.clear()
        val mapObjectCollection = mapView.map.mapObjects.addCollection()
        val imageView = ImageView(context)
        imageView.setImageResource(mapPin)

        // The anchor is the icon's horizontal centre and 83% of its height, so that point of the
        // pin image sits on the coordinate.
        mapObjectCollection.addPlacemark(
            Point(lat, lon),
            ViewProvider(imageView, false),
            IconStyle().setAnchor(PointF(0.5f, 0.83f))
        )
        // Centres the camera at zoom 16 with no azimuth or tilt, using a smooth animation of zero
        // duration.
        mapView.map.move(CameraPosition(Point(lat, lon), 16f, 0f, 0f), Animation(Animation.Type.SMOOTH, 0f), null)
    }

    override fun bindState(state: RecipientAddressItem.State) {
        with(state) {

            addressText.text = address.humanReadable(true)

            //Anounce
            this@RecipientAddressView.announce.run {
                // The announce block is shown only when the state carries one, and is hidden again
                // when a later state has none.
                if (state.announce != null) {
                    isVisible = true
                    bindState(state.announce)
                } else {
                    isVisible = false
                }
            }

            buildApartametString(state.courierAddressPayload).also {
                if (it.isNotEmpty()) {
                    apartament.text = it
                    apartament.isVisible = true
                } else {
                    apartament.isVisible = false
                }
            }

            // The comment is shown after the additional-info label with no separator added, so any
            // spacing must already be in that string.
            if (state.courierAddressPayload.comment.isNullOrEmpty()) {
                descriptionText.isVisible = false
            } else {
                descriptionText.isVisible = true
                val text = "${context.getString(ru.melvilor.dmbonus.ui.R.string.courier_address_additional)}${state.courierAddressPayload.comment}"
                descriptionText.text = text
            }

            // A missing latitude or longitude falls back to 0.0, so the pin and the camera go to
            // that coordinate rather than failing.
            setupMap(
                address.lat ?: 0.0,
                address.lon ?: 0.0,
                state.mapIcon
            )

            // The overlay above the map takes the tap and passes the same fallback coordinates to
            // openMapAction.
            mapInterceptor.onClick {
                openMapAction(address.lat ?: 0.0, address.lon ?: 0.0)
            }
        }
    }

    /**
     * Both the map view and the shared MapKit instance must be started, or the map will not
     * render.
     */
    fun onStart() {
        mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    fun onStop() {
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * Hides the map while the shimmer runs, and stopProgress reverses this.
     */
    fun startProgress() {
        if (allowMap) {
            mapShimmer.run {
                showShimmer(true)
                isVisible = true
            }
            mapView.isVisible = false
        }
    }

    fun stopProgress() {
        if (allowMap) {
            mapShimmer.run {
                stopShimmer()
                hideShimmer()
                isVisible = false
            }
            mapView.isVisible = true
        }
    }
}
