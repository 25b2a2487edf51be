/*
 * Turns checkout data into the strings and events that analytics reporting uses. Payment types
 * become their lowercased API names, and a delivery yields its region. The bonus setting becomes a
 * write-off or accumulate label, and payment order goes to the cart reporter as a
 * select-payment-method event. Item tracking keeps state: the first call to formatNewItemIndices
 * remembers the item keys, and each later call compares against that list.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.SelectPaymentMethodTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.express.ExpressReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.mapper.DeliveryMethodTextMapper
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.basket.BasketDeliveryDates
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.BasketDelivery

class CheckoutAnalyticsDelegate(
    private val featureFlags: FeatureFlagManager,
    internal val analytics: Analytics,
    @JvmField internal val cartAnalytics: CartReporter,
    private val superExpressAnalytics: ExpressReporter,
    internal val userPropertyAnalytics: SnowPlowTracker,
    private val triggerCartAnalytics: TriggerCartListener,
    private val basketCheckoutInteractor: BasketOrderLookup,
    private val basketAlternateDeliveryInteractor: BasketDeliveryDates,
    private val deliveryMethodMapper: DeliveryMethodTextMapper,
    internal val deliveryInteractor: DeliveryProvider
) : CheckoutParentAware {

    /**
     * Keys from the first item list; while this stays empty, the next call is treated as the first
     * again.
     */
    private var cachedItemNames = emptyList<String>()

    /**
     * Read once at construction, so later flag changes do not reach this instance.
     */
    private val triggerCommunicationEnabled: Boolean = featureFlags.isEnabled(FeatureFlag.TriggerCommunicationFeature)

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        parentScreen = parent
    }

    private var parentScreen: CheckoutDelegateListener? = null

    /**
     * Gives "write_off" when the bonus card is applied and "accumulate" when it is not, but only
     * if the model enables the bonus strategy and the NewBonusWidget flag is on; otherwise, and
     * for a null model, the result is an empty string.
     */
    fun bonusType(model: CheckoutModel?): String {
        val isBonus = model?.bonusCardIsApply ?: false
        return if (model?.bonusStrategyEnabled == true && featureFlags.isEnabled(FeatureFlag.NewBonusWidget)) {
            if (isBonus) "write_off" else "accumulate"
        } else ""
    }

    companion object {
        @JvmStatic
        fun appendSeparated(body: String, builder: StringBuilder) {
            // The separator depends only on the builder, so an empty body still adds one: builder
            // "a" with body "" becomes "a;", and an empty builder with body "a" becomes "a".
            if (builder.length > 0) builder.append(";")
            if (body.isNotEmpty()) builder.append(body)
        }

        /**
         * A null region on the courier address or the pickup store gives an empty string.
         */
        @JvmStatic
        fun getDeliveryRegion(delivery: BasketDelivery): String = when (delivery) {
            is BasketDelivery.Courier -> delivery.courierAddress.region.orEmpty()
            is BasketDelivery.Pickup -> delivery.store.region.orEmpty()
        }

        /** A payment type as analytics names it (its API name, lower case). */
        @JvmStatic
        fun getPaymentTypeName(type: PaymentType): String = type.apiName

        /**
         * Lowercases nameFromApi, so a name such as "ABC" becomes "abc".
         */
        @JvmStatic
        val PaymentType.apiName get() = nameFromApi.lowercase()
    }

    /**
     * The first call remembers the item keys and returns an empty string; later calls return
     * the 1-based positions of remembered keys that are missing from [newItems].
     */
    fun formatNewItemIndices(newItems: List<GroupDeliveryModel>?): String {
        // newItems is expected to be non-null on both paths.
        if (cachedItemNames.isEmpty()) {
            cachedItemNames = newItems!!.map { it.key }
            return ""
        } else {
            // Example: remembered keys a, b, c and new items holding only b give 1, null, 3, which
            // join to "1, 3".
            val findIndices = cachedItemNames.mapIndexed { index, s ->
                if (newItems!!.any { it.key == s }) {
                    return@mapIndexed null
                } else return@mapIndexed index + 1
            }
            val buildStrings = StringBuilder().apply {
                findIndices.filterNotNull().forEach {
                    // Puts a comma before every number except the first.
                    if (this.isNotEmpty()) append(", ")
                    append(it.toString())
                }
            }
            return buildStrings.toString()
        }
    }

    /**
     * If cashOnStart is true, cash is reported first and card second; otherwise card comes first.
     * paymentCount is passed on as is and may be null.
     */
    fun trackPaymentPriority(paymentCount: Int?, cashOnStart: Boolean) {
        val (firstPayment, secondPayment) = if (cashOnStart) {
            Pair(PaymentType.CASH, PaymentType.CARD)
        } else {
            Pair(PaymentType.CARD, PaymentType.CASH)
        }

        cartAnalytics.onSelectPaymentMethod(
            SelectPaymentMethodTrackable(
                firstPayment.apiName,
                secondPayment.apiName,
                paymentCount
            )
        )
    }
}
