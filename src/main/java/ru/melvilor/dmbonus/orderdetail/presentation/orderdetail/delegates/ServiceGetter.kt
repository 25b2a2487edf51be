/*
 * A no-argument function whose result depends on kind. With 0, it marks an OrderPaymentDelegate as
 * close-requested, navigates back and returns Unit. Any other value returns the system
 * LocationManager from a LocationProvider's context.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import android.location.LocationManager
import ru.melvilor.dmbonus.utils.location.LocationProvider

class ServiceGetter(
    private val receiver: Any,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        // kind selects which of the two shared actions runs
        return when (kind) {
            0 -> {
                val delegate = receiver as OrderPaymentDelegate
                delegate.closeRequested = true
                delegate.navigation.back()
                Unit
            }
            else -> (receiver as LocationProvider).context.getSystemService("location") as LocationManager
        }
    }
}
