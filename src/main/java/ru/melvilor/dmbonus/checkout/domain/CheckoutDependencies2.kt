/*
 * Bundles the collaborators that the checkout load routine uses into one holder, so the extension
 * function checkoutLoadLambda2 can reach them as members of its receiver.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.checkout.domain.mapper.BasketItemsMapper
import ru.melvilor.dmbonus.checkout.domain.mapper.CheckoutMapper
import ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor
import ru.melvilor.dmbonus.domain.instoreplus.InstorePlusApi
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper

/**
 * Only the parameters marked val become properties the extension can read; base supplies the
 * shared basketDataPassRepository, whose paymentMethod the load routine both reads and overwrites.
 */
class CheckoutDependencies2(
    val checkoutModelMapper: CheckoutMapper,
    val setSelectedBasketPaymentVariantUseCase: SelectPaymentVariantsUseCase,
    val basketOrderAddressHelper: BasketDeliveryAddressProvider,
    val cachedGroupDeliveriesInteractor: CheckoutPaymentsProvider,
    groupDeliveryBodyMapper: BasketItemsMapper,
    val base: CheckoutProductTracker,
    val instorePlusRepository: InstorePlusApi,
    val basketPaymentInteractor: BasketPaymentVariantsLoader,
    val basketRecipientsInteractor: BasketRecipientInteractor,
    paymentVariantToPaymentTypeMapper: PaymentVariantMapper,
    val ordersInteractor: OrdersUseCase
)
