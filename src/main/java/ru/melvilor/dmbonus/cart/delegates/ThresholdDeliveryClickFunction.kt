/*
 * Serves as a no-argument click callback bound to one CheckoutButtonDelegate and one threshold
 * amount. Invoking it opens the free-threshold-delivery screen, passing that amount wrapped in
 * HighThresholdDeliveryArgs.
 */
package ru.melvilor.dmbonus.cart.delegates

import java.math.BigDecimal
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import ru.melvilor.dmbonus.freethresholddelivery.api.model.HighThresholdDeliveryArgs

class ThresholdDeliveryClickFunction(
    @JvmField val delegate: CheckoutButtonDelegate,
    @JvmField val thresholdAmount: BigDecimal
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "onClick",
    "getDeliveryThresholdNotification\$onClick(Lru/melvilor/dmbonus/cart/delegates/ButtonDelegate;Ljava/math/BigDecimal;)V",
    0
), Function0<Unit> {

    override fun invoke() {
        // Uses the delegate's own navigator, so navigation follows whatever that delegate holds
        // when clicked.
        delegate.navFreeThresholdDelivery.navigate(HighThresholdDeliveryArgs(thresholdAmount))
    }
}
