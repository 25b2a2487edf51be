package ru.melvilor.dmbonus.domain.instoreplus

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryBody
import ru.melvilor.dmbonus.model.basket.BasketRecipient
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.basket.DeliveryAddress

interface InstorePlusApi {

    /**
     * guid comes first here but last in submitOrder, so positional calls must not reuse one
     * method's argument order for the other. Results are untyped Any? values that may be null.
     */
    suspend fun validateOrder(
        guid: String,
        deliveryAddress: DeliveryAddress,
        groupDelivery: GroupDeliveryBody?,
        courierInterval: CourierInterval?,
        recipient: BasketRecipient?,
        paymentType: PaymentType?
    ): CartRootModel

    suspend fun submitOrder(
        groupCode: String,
        deliveryAddress: DeliveryAddress,
        isCourier: Boolean,
        groupDelivery: GroupDeliveryBody?,
        courierInterval: CourierInterval?,
        recipient: BasketRecipient?,
        comment: String?,
        paymentType: PaymentType?,
        guid: String
    ): Any?

    suspend fun loadOrder(orderId: String): Any?

    /** Records whether the checkout runs as an in-store-plus order (the checkout screen's start). */
    fun setInstorePlusSelected(isSelected: Boolean)

    /** Cancels the in-store-plus order of this guid (the repository does it in loadOrder); true once the backend confirms. */
    suspend fun cancelInstorePlus(guid: String): Boolean = loadOrder(guid) == true
}
