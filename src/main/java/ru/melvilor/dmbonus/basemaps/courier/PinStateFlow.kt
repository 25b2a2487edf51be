/*
 * Turns each MapPinState from the view model's source flow into PinStateViewData for the pin view:
 * a bottom offset, the PinDeliveryItem state and a dragging flag. Each collect call subscribes to
 * the source anew and maps every value it receives. Because the source is a StateFlow, a repeated
 * state is not sent again. The build type is checked on every value, so the zoo build gets smaller
 * offsets and no animation.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DimensionUtils

/** Maps the map pin state to the pin view data. */
class PinStateFlow(
    private val source: MutableStateFlow<CourierAddressViewModel.MapPinState>,
    private val owner: CourierAddressViewModel,
) : Flow<CourierAddressViewModel.PinStateViewData> {
    override suspend fun collect(collector: FlowCollector<CourierAddressViewModel.PinStateViewData>) {
        source.collect(
            object : FlowCollector<CourierAddressViewModel.MapPinState> {
                override suspend fun emit(value: CourierAddressViewModel.MapPinState) {
                    // For example, INIT in the zoo build gives 10 dp, while LOADING in another
                    // build gives 5 dp.
                    val isZoo = BuildConfigChecks.isZooBuild(owner.buildConfigProvider)
                    val marginBottomDp = if (isZoo) {
                        if (value == CourierAddressViewModel.MapPinState.INIT || value == CourierAddressViewModel.MapPinState.PIN) 10 else 3
                    } else {
                        if (value == CourierAddressViewModel.MapPinState.INIT || value == CourierAddressViewModel.MapPinState.PIN) 13 else 5
                    }
                    val pinDeliveryItemState = PinDeliveryItem.State(
                        id = "pin_delivery_id",
                        isAnimated = !isZoo,
                        type = when (value) {
                            CourierAddressViewModel.MapPinState.INIT -> PinDeliveryItem.Type.Init
                            CourierAddressViewModel.MapPinState.PIN -> PinDeliveryItem.Type.LocationSettled
                            CourierAddressViewModel.MapPinState.INVALID -> PinDeliveryItem.Type.Error
                            CourierAddressViewModel.MapPinState.DRAG -> PinDeliveryItem.Type.Dragging
                            CourierAddressViewModel.MapPinState.LOADING -> PinDeliveryItem.Type.Loading
                            CourierAddressViewModel.MapPinState.OUT_OF_POLYGONS -> PinDeliveryItem.Type.Disabled
                        },
                    )

                    collector.emit(
                        CourierAddressViewModel.PinStateViewData(
                            marginBottomPx = -DimensionUtils.dpToPx(marginBottomDp.dp),
                            pinDeliveryItemState = pinDeliveryItemState,
                            isDragging = value == CourierAddressViewModel.MapPinState.DRAG,
                        )
                    )
                }
            }
        )
    }
}
