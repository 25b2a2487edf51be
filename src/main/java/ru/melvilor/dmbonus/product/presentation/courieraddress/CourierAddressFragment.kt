/*
 * Shows the user's chosen courier address as a title, an apartment, porch and floor subtitle, and
 * a map with a pin at its coordinates. It then starts three collectors for the view model's
 * buy-now, address and request state flows. Each collector is bound to the view lifecycle at
 * STARTED. The map view's start and stop follow the fragment's onStart and onStop.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress

import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.runtime.ui_view.ViewProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.address.model.toAddress
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

public class CourierAddressFragment : CourierAddressHiltFragment() {

    @Inject
    lateinit var resManager: ResourceProvider

    override val viewModel: CourierAddressViewModel by viewModels()

    private val bindingDelegate = viewBindingLazy(CourierAddressBindingFactory())

    val binding get() = bindingDelegate.value
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.ProductCardCourierAddress
    override val layoutRes: Int? get() = R.layout.fragment_product_courier_address
    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    /**
     * The map starts after super.onStart, and onStop stops it before super.onStop, so the map is
     * active only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        binding.map.onStart()
    }

    override fun onStop() {
        binding.map.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments become an empty Bundle, so start never gets null. It runs before
        // userAddress is read below.
        viewModel.start(arguments ?: Bundle(), savedInstanceState)

        val addressSubtitle = binding.addressSubtitle
        binding.toolbar.bindState(DmToolbar.asJustBack {
            findNavController().popBackStack()
        })

        // With no userAddress, the title, subtitle, map pin, camera and overlay click listener are
        // all left unset.
        viewModel.userAddress?.let { userAddress ->

            binding.addressTitle.text = userAddress.toAddress().humanReadable(true, true)
            val apartment = userAddress.apartment
            // Porch and floor are appended only when an apartment is present. For example,
            // apartment "12", empty porch and floor "3" give the apartment text followed by the
            // floor text. With no apartment, the subtitle is hidden even if porch or floor are
            // set.
            if (!apartment.isNullOrEmpty()) {
                var s = resManager.getFormattedString(R.string.buy_now_address_apartment, userAddress.apartment)
                val porch = userAddress.porch
                if (!porch.isNullOrEmpty()) {
                    s = s + resManager.getFormattedString(R.string.buy_now_address_porch, userAddress.porch)
                }
                val floor = userAddress.floor
                addressSubtitle.text = if (!floor.isNullOrEmpty()) {
                    s + resManager.getFormattedString(R.string.buy_now_address_floor, userAddress.floor)
                } else {
                    s
                }
            } else {
                addressSubtitle.makeGone()
            }

            val lat = userAddress.latitude?.toDoubleOrNull().orZero()
            val lon = userAddress.longitude?.toDoubleOrNull().orZero()
            val recipientPinIconRes = ru.melvilor.dmbonus.ui.R.drawable.ic_recipient_pin_with_shadow

            val mapView = binding.map
            // If the map or its objects are null, the collection is null and the placemark below
            // is skipped.
            val collection = mapView.map?.mapObjects?.addCollection()
            // Together with clipToOutline, this clips the map's drawing to the shape from
            // MapOutlineProvider.
            mapView.outlineProvider = MapOutlineProvider()
            mapView.clipToOutline = true
            val pinView = ImageView(mapView.context)
            pinView.setImageResource(recipientPinIconRes)
            val provider = ViewProvider(pinView, false)
            // The anchor places the coordinate at 50% of the icon's width and 83% of its height.
            collection?.addPlacemark(Point(lat, lon), provider, IconStyle().setAnchor(PointF(0.5f, 0.83f)))
            // Camera is centred slightly north of the pin
            mapView.map?.move(
                CameraPosition(Point(lat + 0.0003, lon), 16.0f, 0.0f, 0.0f),
                Animation(Animation.Type.SMOOTH, 0.0f),
                null
            )
            // Taps on the overlay above the map go to CourierAddressMapClickListener, which is
            // given this fragment.
            binding.mapOverlay.setOnClickListener(CourierAddressMapClickListener(this))
        }

        val buyNowStateFlow = viewModel.buyNowStateFlow
        val buyNowOwner = viewLifecycleOwner
        // All three collectors share this state and the view lifecycle owner, so they are tied to
        // the view, not the fragment. lifecycleScope cancels them when the view is destroyed.
        val state = Lifecycle.State.STARTED
        // Each flow gets its own coroutine, so a collector that stays suspended does not hold back
        // the other two.
        buyNowOwner.lifecycleScope.launch {
            CourierAddressStateCollector(buyNowOwner, state, buyNowStateFlow, this@CourierAddressFragment).collect()
        }
        val addressStateFlow = viewModel.addressStateFlow
        val addressOwner = viewLifecycleOwner
        addressOwner.lifecycleScope.launch {
            CourierDeliveryCollectorJob(addressOwner, state, addressStateFlow, this@CourierAddressFragment).collect()
        }
        val requestStateFlow = viewModel.requestStateFlow
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            RequestStateCollectorJob(requestOwner, state, requestStateFlow, this@CourierAddressFragment).collect()
        }
    }
}
