package ru.melvilor.dmbonus.basemaps.courier


/**
 * index selects the action: 0 marks the pin INVALID and ignores value; any other index throws.
 */
internal class DispatchFunction(private val target: Any?, private val index: Int) : Function1<Any?, Any?> {

    override operator fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                (target as CourierAddressViewModel).pinStateFlow.value = CourierAddressViewModel.MapPinState.INVALID
                Unit
            }

            // The other kind's view (BasketBonusItemViewNewRedesign) is not in this build.
            else -> throw IllegalArgumentException("index $index")
        }
    }
}
