/*
 * Shows a map that ignores gestures, centred on one coordinate with a single pin, and passes taps
 * through an overlay view. Setup inflates the layout, finds the map and the overlay, disables
 * every gesture and sets a minimum height. bindState clears the map objects, builds a fresh pin
 * view, places it at the state's point, moves the camera there and attaches the tap handler. The
 * host must pass its start and stop events through onStart and onStop so the map and MapKit run.
 */
package ru.melvilor.dmbonus.ui.addressmap

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.ui_view.ViewProvider
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ui.R

class AddressMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr), AddressMap.View {

    /**
     * This single container is reused for every pin; createPinView empties it first, so only one
     * pin layout ever exists.
     */
    private val pinParentView: FrameLayout = FrameLayout(context)
    private val mapView: MapView
    private val mapInterceptor: View

    init {
        LayoutInflater.from(context).inflate(R.layout.address_map_view, this, true)
        // These are default params; a parent that adds this view with its own params replaces
        // them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        mapView = findViewById<MapView>(R.id.address_map_view)
        mapInterceptor = findViewById<View>(R.id.address_map_touch_interceptor)

        // The map is static; clicks are handled by the interceptor view
        val map = mapView.getMap()
        map.isZoomGesturesEnabled = false
        map.isRotateGesturesEnabled = false
        map.isScrollGesturesEnabled = false
        map.isTiltGesturesEnabled = false

        // The dp extension converts 160 dp into pixels.
        minimumHeight = MIN_HEIGHT_DP.dp.toInt()
    }

    /**
     * Both the MapView and the shared MapKit instance need these calls.
     */
    fun onStart() {
        mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    fun onStop() {
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    private fun createPinView(): View {
        pinParentView.removeAllViews()
        // Inflating into a non-null root attaches the layout and returns that root, so pinView is
        // pinParentView itself.
        val pinView = LayoutInflater.from(context)
            .inflate(R.layout.store_pin_view, pinParentView)
        val pinImageView = pinView.findViewById<AppCompatImageView>(R.id.pin_view_pin)
        val favoriteImageView = pinView.findViewById<AppCompatImageView>(R.id.pin_view_favorite)
        favoriteImageView.hide()
        val iconImageView = pinView.findViewById<AppCompatImageView>(R.id.pin_view_icon)
        ImageViewCompat.setImageTintList(
            pinImageView,
            ColorStateList.valueOf(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.primary))
        )
        iconImageView.setImageResource(R.drawable.ic_user_pin_dot)
        return pinView
    }

    override fun bindState(state: AddressMap.State) {
        // Clearing first stops a rebind from leaving the previous placemark on the map.
        mapView.getMap().getMapObjects().clear()
        val viewProvider = ViewProvider(createPinView())
        val point = Point(state.latitude, state.longitude)
        mapView.getMap().getMapObjects()
            .addPlacemark(
                point,
                viewProvider,
                IconStyle()
                    .setAnchor(PointF(0.5f, 0.83f))
            )
        // The arguments are target, zoom 16, azimuth 0 and tilt 0, giving a north-up view with no
        // tilt.
        mapView.getMap()
            .move(
                CameraPosition(
                    point,
                    ZOOM_LEVEL,
                    0f,
                    0f
                )
            )
        // Each bind replaces the previous listener, and a null onMapClick makes a tap do nothing.
        mapInterceptor.setOnClickListener { state.onMapClick?.invoke() }
    }

    companion object {
        private const val MIN_HEIGHT_DP = 160F
        private const val ZOOM_LEVEL = 16F
    }
}
