/*
 * Decides which cart checkout step comes next: recipient details, delivery mode choice or the
 * final checkout. resolveDeliveryState takes a given step or derives one from the stored cart
 * delivery data, then may swap it for the result of getDefaultDeliveryMode. getDefaultDeliveryMode
 * refreshes checkout data through loadCheckoutOrNull and reads two feature flags and the stored
 * required address.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartCheckoutStep
import ru.melvilor.dmbonus.domain.cart.model.CartProductsInCartStatusModel
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.erroranalytics.CrashReporter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartDeliveryInteractor(
    private val cartRepository: CartStateRepository,
    private val checkoutRepository: CartRepository,
    private val updateAddressIfNeedInteractor: CartDeliveryAddressSelector,
    feature: FeatureFlagManager,
    private val dmPreferences: AppPreferences,
    private val exceptionsProcessor: CrashReporter,
    private val basketDeliveryInteractor: DeliveryProvider,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {

    /**
     * Both flags are read from the manager lazily, on first access.
     */
    private val requiredAddressThirdStageFlag by feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    private val courierPrivatePropertyFlag by feature.lazyBooleanFlag(FeatureFlag.CourierPrivateProperty)

    /**
     * Null means no mode is forced. If checkout data is missing or not every item can be
     * delivered, STORE is returned, or COURIER when the third-stage flag is on and the stored
     * required address is COURIER.
     */
    suspend fun getDefaultDeliveryMode(): CartCheckoutStep.Delivery? {
        val checkout = loadCheckoutOrNull()
        return if (checkout == null || !checkout.allAvailableForDelivery) {
            val type = if (requiredAddressThirdStageFlag &&
                dmPreferences.requiredAddressData?.type == RequiredAddressType.COURIER
            ) {
                DeliverySelectionMode.COURIER
            } else {
                DeliverySelectionMode.STORE
            }
            CartCheckoutStep.Delivery(type)
        } else if (courierPrivatePropertyFlag && checkout.isApartmentRequired) {
            CartCheckoutStep.Delivery(mode = DeliverySelectionMode.COURIER)
        } else {
            null
        }
    }

    /**
     * A failed refresh is reported and becomes null, which getDefaultDeliveryMode treats like a
     * cart not fully available for delivery.
     */
    suspend fun loadCheckoutOrNull(): CartProductsInCartStatusModel? =
        runCatching { checkoutRepository.refresh() }
            .onFailure { exceptionsProcessor.report(it, null) }
            .getOrNull()

    /**
     * Picks the checkout step: the given delivery step, or one derived from the cart's delivery state.
     */
    suspend fun resolveDeliveryState(deliveryStep: CartCheckoutStep.Delivery?): CartCheckoutStep {
        val cartDeliveryData = cartRepository.getCartState()?.delivery
        // Cleared on every call, whichever step is returned.
        basketDeliveryInteractor.useStoredDelivery = false
        // When no step is given: missing delivery data or recipient info leads to Recipient, a
        // missing type leads to Delivery with its default mode, otherwise Checkout.
        val suitableStep = deliveryStep ?: when {
            cartDeliveryData == null -> CartCheckoutStep.Recipient
            !cartDeliveryData.hasRecipientInfo -> CartCheckoutStep.Recipient
            !cartDeliveryData.hasType -> CartCheckoutStep.Delivery()
            else -> CartCheckoutStep.Checkout
        }
        // The address selector is never consulted for the Recipient step.
        val isAddressSelectionNeeded = if (suitableStep is CartCheckoutStep.Recipient) false else updateAddressIfNeedInteractor.isAddressSelectionNeeded()
        return when (suitableStep) {
            is CartCheckoutStep.Checkout -> getDefaultDeliveryMode() ?: suitableStep
            is CartCheckoutStep.Delivery -> {
                // Any stored type other than USER counts as unspecified, including when nothing is
                // stored.
                val isUnspecifiedAddress = dmPreferences.requiredAddressData?.type != RequiredAddressType.USER
                if (requiredAddressThirdStageFlag && isUnspecifiedAddress &&
                    (isAddressSelectionNeeded || cartDeliveryData?.hasType == true)
                ) {
                    // Example: flag on, no USER address, cart already has a type, refresh succeeds
                    // with all items deliverable and no apartment required, so the default mode is
                    // null and Checkout is returned.
                    getDefaultDeliveryMode() ?: CartCheckoutStep.Checkout
                } else {
                    suitableStep
                }
            }
            is CartCheckoutStep.Recipient -> suitableStep
        }
    }
}
