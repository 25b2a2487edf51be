package ru.melvilor.dmbonus.basemaps.courier

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.zoo.R

internal class ErrorHandler(
    arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Throwable, Unit> {
    /**
     * On failure the pin is marked invalid, the initial address is cleared and a generic toast is
     * shown. The error is logged to AppLogger and to monitoring.
     */
    override fun invoke(error: Throwable) {
        val presenter = receiver as CourierAddressViewModel
        AppLogger.logException(error)
        presenter.pinStateFlow.value = CourierAddressViewModel.MapPinState.INVALID
        presenter.applyInitialAddress(null)
        presenter.navigator.showToast(presenter.resources.getString(R.string.general_toast_error), true)
        presenter.logMonitoringError("cart_address_coordinates", error)
    }

}
