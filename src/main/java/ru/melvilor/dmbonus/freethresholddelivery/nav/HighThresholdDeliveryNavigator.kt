/*
 * Opens the high-threshold delivery dialog when the listener is invoked, passing the args in a
 * bundle under "KEY_ARGS", which HighThresholdViewModel reads back from its SavedStateHandle.
 */
package ru.melvilor.dmbonus.freethresholddelivery.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.freethresholddelivery.api.HighThresholdDeliveryListener
import ru.melvilor.dmbonus.freethresholddelivery.api.model.HighThresholdDeliveryArgs
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class HighThresholdDeliveryNavigator(
    private val navigatorDelegate: NavigationHost,
) : HighThresholdDeliveryListener {

    override fun accept(args: HighThresholdDeliveryArgs) {
        // Action id matches HighThresholdNavProvider.
        navigatorDelegate.navigateWithArgs(
            destinationId = R.id.action_high_threshold_delivery_dialog,
            args = bundleOf("KEY_ARGS" to args),
        )
    }
}
