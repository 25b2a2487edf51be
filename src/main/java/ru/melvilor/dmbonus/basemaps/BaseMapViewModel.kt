package ru.melvilor.dmbonus.basemaps

import android.location.Location
import android.os.Bundle
import androidx.core.os.BundleCompat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basemaps.courier.CourierSelectAddressDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresSelectDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegion
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * The view model of a delivery map screen (cart, product, in-store+, express, required address):
 * the selected mode (stores or courier) and its switcher, and the region. Each screen
 * sets its stores and courier delegates and passes the user's location on.
 */
abstract class BaseMapViewModel(
    exchanger: Exchanger,
    private val resourceManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider,
    nav: Navigator,
    preferences: AppPreferences,
    locationRepository: LocationRepository,
    locationManager: LocationProvider,
    private val featureFlags: FeatureFlags,
) : BaseViewModel() {

    enum class DeliveryMode(val id: String) {
        STORE("store"),
        COURIER("courier"),
    }

    open var storesSelectDelegate: StoresSelectDelegate? = null
    open var courierSelectAddressDelegate: CourierSelectAddressDelegate? = null

    /** One slot, so tryEmit succeeds while a collector still handles the previous region. */
    protected val _region = MutableSharedFlow<Region>(extraBufferCapacity = 1)
    val region: SharedFlow<Region> = _region.asSharedFlow()

    protected val _regionState = MutableStateFlow<BasketRegion.State?>(null)
    val regionState: StateFlow<BasketRegion.State?> = _regionState.asStateFlow()

    /** Null until the screen's mode is known: from init, or from the arguments in start. */
    protected val _selectedMode = MutableStateFlow<DeliveryMode?>(null)
    val selectedMode: StateFlow<DeliveryMode?> = _selectedMode.asStateFlow()

    protected val _modeSwitcherState = MutableStateFlow<SegmentedControlItem.State?>(createModeSwitcherState())
    val modeSwitcherState: StateFlow<SegmentedControlItem.State?> = _modeSwitcherState.asStateFlow()

    /** Where the user's location (or the region's, without one) goes on each screen. */
    abstract fun setUserLocation(location: Location)

    open fun onLocationChanged(location: Location) {
        setUserLocation(location)
    }

    fun activateMode(mode: DeliveryMode) {
        _selectedMode.value = mode
        // A screen that hid the switcher (null state) keeps it hidden.
        if (_modeSwitcherState.value != null) {
            _modeSwitcherState.value = createModeSwitcherState()
        }
    }

    /**
     * The mode the screen was opened with (SELECT_DELIVERY_MODE, stores when absent) applies once,
     * unless the screen fixed its mode already.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        if (_selectedMode.value == null) {
            val mode = BundleCompat.getSerializable(arguments, "SELECT_DELIVERY_MODE", DeliverySelectionMode::class.java)
            activateMode(if (mode == DeliverySelectionMode.COURIER) DeliveryMode.COURIER else DeliveryMode.STORE)
        }
    }

    /** Courier can be switched to everywhere but in BY builds, where the DeliveryBy flag allows it. */
    private fun createModeSwitcherState() = SegmentedControlItem.State(
        id = "mode_switcher",
        unselectedSegmentStyle = if (!buildConfigProvider.isByBuild() || featureFlags.isEnabled(FeatureFlag.DeliveryBy)) {
            SegmentedControlItem.SegmentStyle.WHITE
        } else {
            SegmentedControlItem.SegmentStyle.DISABLED
        },
        selectedSegment = if (_selectedMode.value == DeliveryMode.COURIER) {
            SegmentedControlItem.Segment.SECOND
        } else {
            SegmentedControlItem.Segment.FIRST
        },
        firstSegmentTitle = resourceManager.getString(R.string.select_delivery_mode_store),
        secondSegmentTitle = resourceManager.getString(R.string.select_delivery_mode_courier),
        onSelectAction = { segment ->
            activateMode(if (segment == SegmentedControlItem.Segment.FIRST) DeliveryMode.STORE else DeliveryMode.COURIER)
        },
    )
}
