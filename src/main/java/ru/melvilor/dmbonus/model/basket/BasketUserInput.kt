/*
 * Holds the user's basket choices in one immutable value: entered card and promo codes, region,
 * store or pickup point with its assembly slot, courier address, delivery and payment variants,
 * recipient, donation and gift-card flags. Since every property has a default, `BasketUserInput()`
 * builds a starting state, and `copy` yields a changed one.
 */
package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.commons.PaymentMethod
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.store.AssemblySlot
import ru.melvilor.dmbonus.model.store.Store

/**
 * Defaults: the two entered codes are empty strings, and the flags are false except
 * `useBonusCard`, which is true. Every nullable property is null. As a data class, its `equals`
 * and `hashCode` compare all properties.
 */
data class BasketUserInput(
    val latestCardEntered: String = "",
    val latestPromoEntered: String = "",
    val promoApplied: Boolean = false,
    val useBonusCard: Boolean = true,
    val applyBonusCard: Boolean = false,
    val region: Region? = null,
    val selectedLoyaltyCard: LoyaltyCard? = null,
    val fastStore: Store? = null,
    val selectedShopId: String? = null,
    val selectedPosId: String? = null,
    val selectedAssemblySlot: AssemblySlot? = null,
    val humanReadableAddress: String? = null,
    val courierAddress: Address? = null,
    val courierAddressPayload: CourierAddressPayload? = null,
    val selectedVariant: DeliveryTypeVariant? = null,
    val selectedPaymentVariant: PaymentVariant? = null,
    val recipient: BasketRecipient? = null,
    val donationAmount: Int? = null,
    val payWithGiftCard: Boolean = false,
    val isPayOnlyBankCard: Boolean = false,
    val preSelectedVariantAvailablePaymentMethods: List<PaymentMethod>? = null,
    val preStoreToVariants: StoreToVariants? = null,
    val basketShopInfo: Store.Shop? = null,
    val basketPosInfo: Store.Pos? = null
)
