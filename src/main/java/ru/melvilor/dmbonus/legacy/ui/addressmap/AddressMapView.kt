/*
 * Shows an AddressMap.State as a map preview that does not respond to gestures, with one tinted
 * pin on it. The constructor inflates the layout, finds the map and a touch overlay, and turns off
 * every map gesture. showState clears the old placemarks and pin views, builds a new pin, places
 * it at the state's coordinates and centres the camera there. It also sends taps on the overlay to
 * the state's callback, so each call replaces what the previous call set up.
 */
package ru.melvilor.dmbonus.legacy.ui.addressmap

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
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.ui_view.ViewProvider
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DimensionUtils

class AddressMapView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    flags: Int = DEFAULT_FLAGS)
    : FrameLayout(context, attrs, flags) {

    // Parent for the pin layout; each showState empties it first, so only the newest pin's views
    // remain in it.
    val container = FrameLayout(context)
    val mapView: MapView
    val touchInterceptor: View

    init {
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.zoo.R.layout.address_map_view, this, true)
        // Full width with height from content; minimumHeight below keeps it at least 160dp tall.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mapView = findViewById(ru.melvilor.dmbonus.zoo.R.id.address_map_view)
        touchInterceptor = findViewById(ru.melvilor.dmbonus.zoo.R.id.address_map_touch_interceptor)

        // The map is a static preview: all gestures are off, clicks go through the touch interceptor
        val controls = mapView.map
        controls.isZoomGesturesEnabled = false
        controls.isRotateGesturesEnabled = false
        controls.isScrollGesturesEnabled = false
        controls.isTiltGesturesEnabled = false
        minimumHeight = DimensionUtils.dpToPx(160f)
    }

    fun showState(state: AddressMap.State) {
        mapView.map.mapObjects.clear()
        container.removeAllViews()

        // With a non-null root, inflate attaches the layout to container and returns container
        // itself, so the lookups below search inside the new pin.
        val pin = LayoutInflater.from(context).inflate(R.layout.store_pin_view, container)
        val pinView = pin.findViewById<AppCompatImageView>(R.id.pin_view_pin)
        val favoriteView = pin.findViewById<AppCompatImageView>(R.id.pin_view_favorite)
        favoriteView.gone()
        val iconView = pin.findViewById<AppCompatImageView>(R.id.pin_view_icon)
        ImageViewCompat.setImageTintList(
            pinView,
            ColorStateList.valueOf(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.primary))
        )
        iconView.setImageResource(R.drawable.ic_user_pin_dot)
        val view = ViewProvider(pin)
        val point = Point(state.latitude, state.longitude)
        // The anchor is at the horizontal centre and 83% down the image, so that point of the pin
        // sits on the coordinate instead of the image centre.
        mapView.map.mapObjects.addPlacemark(
            point, view,
            IconStyle().setAnchor(PointF(0.5f, 0.83f))
        )
        // Centred on the pin at zoom 16, with zero azimuth and zero tilt.
        mapView.map.move(CameraPosition(point, 16f, 0f, 0f))

        // This replaces any earlier listener, and a null onMapClick makes taps do nothing.
        touchInterceptor.setOnClickListener { state.onMapClick?.invoke() }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
