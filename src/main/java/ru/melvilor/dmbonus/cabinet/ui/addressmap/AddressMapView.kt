/*
 * Shows one fixed location on a Yandex MapKit map with a single custom pin and turns taps on the
 * map into a callback. The constructor inflates the layout and switches off every map gesture, so
 * the map is a static preview. bindState then clears earlier placemarks, places a freshly built
 * pin view at the state's coordinates, centres the camera on it and wires the click. The host must
 * forward its lifecycle through onStart and onStop, which drive both this map view and the shared
 * MapKit instance.
 */
package ru.melvilor.dmbonus.cabinet.ui.addressmap

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.ui_view.ViewProvider
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItemView
import ru.melvilor.dmbonus.utils.DimensionUtils

class AddressMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AddressMap.View {

    /**
     * This is a reused container for the pin view. createPinView empties it before adding a new
     * pin, so only the latest pin view stays attached across repeated binds.
     */
    private val pinParentView = FrameLayout(context)
    private val mapView: MapView

    /**
     * This overlay from the layout receives taps. Because all map gestures are off, it is the only
     * interaction the map offers.
     */
    private val mapInterceptor: View

    init {
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.zoo.R.layout.address_map_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        mapView = findViewById(ru.melvilor.dmbonus.zoo.R.id.address_map_view)
        mapInterceptor = findViewById(ru.melvilor.dmbonus.zoo.R.id.address_map_touch_interceptor)
        // With zoom, rotate, scroll and tilt disabled, the camera moves only through bindState.
        mapView.map.also {
            it.isZoomGesturesEnabled = false
            it.isRotateGesturesEnabled = false
            it.isScrollGesturesEnabled = false
            it.isTiltGesturesEnabled = false
        }
        // The 160 dp floor is converted to pixels so the map keeps a visible height under
        // WRAP_CONTENT.
        minimumHeight = DimensionUtils.dpToPx(MIN_HEIGHT_DP.dp)
    }

    /**
     * Each call builds a new shop-style pin with a dot icon on the primary colour. It parents the
     * pin under pinParentView and returns it for use as a placemark's ViewProvider.
     */
    private fun createPinView(): View {
        pinParentView.removeAllViews()
        return PinPickupItemView(
            context = context
        ).apply {
            bindState(
                PinPickupItem.State(
                    id = "create_shop_pin_id",
                    kind = PinPickupItem.Kind.Shop(
                        condition = PinPickupItem.Kind.Shop.Condition.Custom(
                            icon = ImageValue.Res(R.drawable.uikit_pin_dot),
                            backgroundColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.primary)
                        )
                    ),
                    isSelected = false,
                    isFavorite = false
                )
            )
        }.apply {
            pinParentView.addView(this)
        }
    }

    companion object {
        private const val ZOOM_LEVEL = 16f
        private const val MIN_HEIGHT_DP = 160f
    }

    override fun bindState(state: AddressMap.State) {
        // Clearing first means repeated binds leave exactly one placemark instead of piling up
        // pins.
        mapView.map.mapObjects.clear()
        val pinViewProvider = ViewProvider(createPinView())
        val pointLocation = Point(state.latitude, state.longitude)
        mapView.map.mapObjects
            .addPlacemark(
                pointLocation,
                pinViewProvider,
                IconStyle().apply {
                    // The anchor is in icon-relative fractions: the coordinate lands at the
                    // horizontal centre and 83% down the pin view's height.
                    anchor = PointF(0.5f, 0.83f)
                }
            )
        // The camera centres on the pin at zoom 16 with zero azimuth and zero tilt, so the map is
        // north-up and flat.
        mapView.map.move(
            CameraPosition(
                pointLocation,
                ZOOM_LEVEL,
                0f,
                0f
            )
        )

        // The listener is replaced on every bind, so it fires the latest state's callback. A null
        // onMapClick makes taps do nothing.
        mapInterceptor.setOnClickListener {
            state.onMapClick?.invoke()
        }
    }

    /**
     * Call this from the host's start callback, paired with onStop, so the map and MapKit resume
     * and pause together.
     */
    fun onStart() {
        mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    fun onStop() {
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }
}
