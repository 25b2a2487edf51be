/*
 * Decides whether the cart's delivery must be switched to the stored required address and, if so,
 * sets courier or pickup delivery through the checkout repositories. The one method reads the
 * feature flag, the stored preference, the user's authorization and the current cart state. It
 * returns early when the flag is off, the cart already matches or the required type is USER. Only
 * then does it load receiving methods to build courier data, or use the stored id as a pickup
 * code.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryMethod
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor
import ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase5
import ru.melvilor.dmbonus.domain.cartCheckout.model.CartCheckoutCourierDeliveryData
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository

public class CartDeliveryAddressSelector(
    private val checkoutRepository: CartRepository,
    private val feature: FeatureFlagManager,
    private val dmPreferences: AppPreferences,
    private val setCartCheckoutDeliveryCourierInteractor: CartCheckoutRepositoryUseCase5,
    private val setCartCheckoutDeliveryPickupInteractor: CheckoutInteractor,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {
    private val userSelfRepository: UserSelfRepository = userRepository
    /**
     * Read once, on first use, so a later flag change has no effect on this instance.
     */
    private val deliveryRestrictionEnabled: Boolean by lazy { feature.isEnabled(FeatureFlag.RequiredAddress) }
    /**
     * Lazy, so the quick-pay flag is read only when a delivery is actually set.
     */
    private val preferQuickPayFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.PreferQuickPay)

    /**
     * Applies the stored required address to the checkout delivery.
     * Returns true if the checkout delivery was changed.
     */
    public suspend fun isAddressSelectionNeeded(): Boolean {
        if (!deliveryRestrictionEnabled) return false
        val requiredAddress = dmPreferences.requiredAddressData

        // Authorization counts only in the courier match below; an unauthorized user never
        // matches.
        val authorized = userSelfRepository.getUserSelfSuspend() is UserSelf.Authorized

        val cartState = checkoutRepository.getCartState()
        val cartDelivery = cartState?.delivery
        val requiredAddressType = requiredAddress?.type
        val requiredAddressModel = requiredAddress?.addressModel

        val cartDeliveryIsRequired = when {
            requiredAddressType == RequiredAddressType.COURIER -> {
                val deliveryAddress = cartDelivery?.address
                val deliveryType = cartDelivery?.type
                val expectedType =
                    if (requiredAddressType == RequiredAddressType.COURIER) CartDeliveryMethod.COURIER else CartDeliveryMethod.PICKUP
                // Coordinates are compared as strings, so a cart latitude of 55.7 matches "55.7"
                // but not "55.70"; all four conditions must hold.
                deliveryType != null && deliveryType == expectedType &&
                    deliveryAddress?.point?.lat.toString() == requiredAddressModel?.latitude &&
                    deliveryAddress?.point?.lon.toString() == requiredAddressModel?.longitude && authorized
            }
            else -> cartDelivery?.pointOfService?.code == requiredAddress?.id
        }

        // Returning here skips the receiving-methods request when nothing needs changing or the
        // required type is USER.
        if(cartDeliveryIsRequired || requiredAddressType == RequiredAddressType.USER) return false

        val receivingMethods = requiredAddressInteractor.getReceivingMethods(true)

        if (requiredAddressType == RequiredAddressType.COURIER) {
            // Looks up the stored id among the returned addresses; unparseable coordinates become
            // null rather than failing.
            val courierData = receivingMethods.addresses?.firstOrNull { it.id == requiredAddress?.id }?.run {
                CartCheckoutCourierDeliveryData(
                    latitude?.toDoubleOrNull(),
                    longitude?.toDoubleOrNull(),
                    city,
                    street,
                    house,
                    apartment,
                    porch,
                    floor = floor,
                    privateProperty = privateProperty,
                    additionalInformation = notes,
                    code = fiasCode
                )
            }
            // With no matching address, delivery is left untouched and the method falls through to
            // false.
            if (courierData != null) {
                val preferQuickPay = preferQuickPayFlag.value
                setCartCheckoutDeliveryCourierInteractor.cartCheckoutRepository.selectCourierDelivery(courierData, preferQuickPay)
                return true
            }
        } else {
            // The stored id is used directly as the pickup point code; a null id means nothing is
            // set.
            val addressCode = requiredAddress?.id
            if (addressCode != null) {
                val preferQuickPay = preferQuickPayFlag.value
                setCartCheckoutDeliveryPickupInteractor.cartCheckoutRepository.setPickup(addressCode, preferQuickPay)
                return true
            }
        }
        return false
    }
}
